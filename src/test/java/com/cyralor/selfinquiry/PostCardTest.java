/*
 * Robolectric tests of the post certificate screen. It lists the employee's post as a header row,
 * then one row for each certificate. The tests check the seeded rows, the toast and empty page for
 * a user without certificates, and the adapter going from no post to a post. Each test settles
 * server work and fades before reading the screen's text through Screens.text.
 */
package com.cyralor.selfinquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.selfService.PostCardActivity;
import com.cyralor.adapter.PostCertificateAdapter;
import com.cyralor.dataSource.data.postcard.Post;
import com.cyralor.dataSource.data.postcard.PostCertificate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Post certificates (api/SelfInquiry/WorkLicense): the post as header, then one row per certificate. */
@RunWith(RobolectricTestRunner.class)
public class PostCardTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void showsThePostAndItsCertificates() {
        TestSupport.login("A1001", "zhang1234");
        PostCardActivity activity = Robolectric.buildActivity(PostCardActivity.class).setup().get();
        Screens.settle();

        RecyclerView list = activity.findViewById(R.id.list);
        // Three items: the post header and the two certificate rows.
        assertEquals(3, list.getAdapter().getItemCount());
        String text = Screens.text(list);
        // The header shows the post name, its key-post label and its yes value.
        assertTrue(text, text.contains("SMT操作员") && text.contains("关键岗位") && text.contains("是"));
        assertTrue(text, text.contains("SMT设备操作证") && text.contains("2026-05-31") && text.contains("静电防护上岗证"));
    }

    @Test
    public void noCertificateShowsItsMessage() {
        TestSupport.login("A1002", "li@na5678");
        PostCardActivity activity = Robolectric.buildActivity(PostCardActivity.class).setup().get();
        Screens.settle();

        // A user without certificates gets both a toast and the empty page text.
        assertEquals(activity.getString(R.string.post_card_no_certificate), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.load_empty), Screens.text(activity.findViewById(R.id.fragment)).trim());
    }

    @Test
    public void aPostShownAfterNoneHidesTheNoDataView() {
        TestSupport.login("A1001", "zhang1234");
        PostCardActivity activity = Robolectric.buildActivity(PostCardActivity.class).setup().get();
        Screens.settle();
        RecyclerView list = activity.findViewById(R.id.list);
        // The adapter is driven directly to test a change of data without a new server call.
        PostCertificateAdapter adapter = (PostCertificateAdapter) list.getAdapter();

        // The first update has no post, so the no-data view shows; settling lets its fade finish.
        adapter.notifyItemsChanged(null, Collections.singletonList(new PostCertificate()));
        Screens.settle();
        Post post = new Post();
        post.setPostname("SMT操作员");
        // The second update brings a post, which must hide the no-data view again.
        adapter.notifyItemsChanged(post, Collections.singletonList(new PostCertificate()));
        Screens.settle();

        String text = Screens.text(list);
        // The post name must show and the empty text must be gone.
        assertTrue(text, text.contains("SMT操作员") && !text.contains(activity.getString(R.string.load_empty)));
    }
}
