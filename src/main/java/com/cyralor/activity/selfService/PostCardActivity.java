/*
 * Shows the current user's post certificate info in a fragment declared in the layout. The
 * fragment asks for data through loadPostCertificateInfo, which checks the network, fetches on an
 * IO thread and picks the empty, list or error page on the main thread. Each onResume creates a
 * presenter with this activity as its view and logs a page visit.
 */
package com.cyralor.activity.selfService;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.postcard.Post;
import com.cyralor.fragment.PostCertificateFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostCardActivity extends BasicActivity implements
        PostCertificateFragment.OnPostCertificateFragListener, Contract.View {

    private Contract.Presenter presenter;
    // The latest certificate request, unsubscribed when the screen is destroyed.
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_card);

        setTitle(R.string.post_card_title);
    }

    @Override
    public void loadPostCertificateInfo() {
        PostCertificateFragment certificateFragment =
                (PostCertificateFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment);

        // The fragment is looked up by its layout id; without it there is nowhere to show the
        // result.
        if (certificateFragment == null) {
            return;
        }
        //判断这里的 网络情况；
        if (!ZUtil.isNetworkUsable(this)) {
            // With no usable network a toast and the error page appear, and no request is made.
            ZUtil.showToast(this, getResources().getString(R.string.network_not_usable));
            certificateFragment.showErrorPage(new Throwable(getResources().getString(R.string.network_not_usable)));
            return;
        }
        certificateFragment.showLoadingPage();

        // Keeping the subscription lets onDestroy cut off callbacks that would otherwise reach a
        // finished screen; a second call overwrites the stored one.
        subscription = repository.getPostCertificateInfo(repository.getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postCertificateInfo -> {
                    String eventID = "work_license";
                    StatService.onEvent(this, eventID, "1");
                    //取第一个岗位
                    Post firstPost = null;
                    // showSuccess is called only when at least one post exists, and only the first
                    // post is passed on.
                    if (postCertificateInfo.getPost() != null && postCertificateInfo.getPost().size() > 0) {
                        certificateFragment.showSuccess();
                        firstPost = postCertificateInfo.getPost().get(0);
                    }
                    // The empty page is used only when there is neither a post nor any
                    // certificate; otherwise the list is shown, possibly with a null post.
                    if (firstPost == null && postCertificateInfo.getPostcards().size() == 0) {
                        certificateFragment.showEmptyPage();
                        ZUtil.showToast(this, R.string.post_card_no_certificate);
                    } else {
                        certificateFragment.showPostCertificateList(firstPost, postCertificateInfo.getPostcards());

                    }
                }, error -> certificateFragment.showErrorPage(error));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is made on every resume, so each return to the screen logs the page
        // again.
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_POST_CARD.getValue());
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }
}
