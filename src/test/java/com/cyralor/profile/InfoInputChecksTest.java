/*
 * Drives InfoInputActivity for the base, education and family sections while logged in as A1001.
 * It checks that a submit missing a required value is refused with a toast naming the field while
 * the screen stays open. InfoForm finds rows by their label and works the option pickers, so tests
 * can change a choice and watch dependent rows appear. The last test binds BasicInfoAdapter rows
 * directly to show that a recycled row view takes only the settings and key of the row it is bound
 * to.
 */
package com.cyralor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.TestSupport;
import com.cyralor.activity.R;
import com.cyralor.activity.userInfo.InfoInputActivity;
import com.cyralor.activity.userInfo.UserInfoSettingActivity;
import com.cyralor.adapter.BasicInfoAdapter;
import com.cyralor.dataSource.data.userInfoData.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The checks InfoInputActivity makes before it posts a section with their messages, and its address row. */
@RunWith(RobolectricTestRunner.class)
public class InfoInputChecksTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
        // Logs in so that the screen can load each section.
        TestSupport.login("A1001", "zhang1234");
    }

    /** Opens the input screen of a section (0 base .. 5 family) as UserInfoSettingActivity does. */
    private static InfoInputActivity open(int infoType) {
        // INFO_TYPE selects which section the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoInputActivity.class)
                .putExtra(UserInfoSettingActivity.INFO_TYPE, infoType);
        InfoInputActivity input = Robolectric.buildActivity(InfoInputActivity.class, intent).setup().get();
        // settle lets the section load before its rows are looked up.
        TestSupport.settle();
        return input;
    }

    /** Submits and asserts the screen stays open and showed the message. */
    private static void assertRefused(InfoInputActivity input, String message) {
        input.findViewById(R.id.btn_info_submit).performClick();
        TestSupport.settle();
        // showedToast matches any toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast(message));
        assertFalse(input.isFinishing());
    }

    @Test
    public void emptyRequiredFieldsAreNamed() {
        InfoInputActivity base = open(0);
        InfoForm.field(base, R.string.mobiletel).setText("");
        // The base and family sections word the empty-field message differently.
        assertRefused(base, "请填写'手机'");

        InfoInputActivity family = open(5);
        InfoForm.field(family, R.string.family_tel).setText("");
        assertRefused(family, "'电话'栏位为空，请填写完成后提交");
    }

    @Test
    public void partyMembersMustGiveTheirJoinDate() {
        InfoInputActivity base = open(0);
        EditText joinDate = InfoForm.field(base, R.string.join_party_date);
        // The join-date row is hidden until the party-member option is picked; it is then shown
        // and required.
        assertEquals(View.GONE, InfoForm.row(joinDate).getVisibility());

        InfoForm.pick(InfoForm.field(base, R.string.polity_visage), "1. 共產黨員");
        assertEquals(View.VISIBLE, InfoForm.row(joinDate).getVisibility());
        assertRefused(base, "请填写'入党时间'");
    }

    @Test
    public void homeOwnersMustGiveThePlaceAndAreaOfTheFirstHome() {
        InfoInputActivity base = open(0);
        EditText place = InfoForm.field(base, R.string.code_value7);
        assertEquals(View.GONE, InfoForm.row(place).getVisibility());

        // Picking yes shows the first home's place row, and the place is asked for before the
        // area.
        InfoForm.pick(InfoForm.field(base, R.string.code_value6), "是");
        assertEquals(View.VISIBLE, InfoForm.row(place).getVisibility());
        assertRefused(base, "请填写'购房地点1'");

        place.setText("广东深圳");
        assertRefused(base, "请选择'购房面积1'");
    }

    @Test
    public void schoolPlaceIsPickedAsProvinceThenCity() {
        InfoInputActivity edu = open(1);
        EditText place = InfoForm.field(edu, R.string.school_place);
        // Tapping opens the province picker, choosing a province brings up the city picker, and
        // the field joins both names.
        place.performClick();
        TestSupport.settle();
        InfoForm.choose("河北");
        InfoForm.choose("秦皇岛");
        assertEquals("河北秦皇岛", place.getText().toString());
    }

    /** A form row view that the list reuses for rows of other types takes only the new row's type and key. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aReusedFormRowTakesOnlyItsOwnTypeAndKey() {
        // A bare Activity hosts the adapter, so no form screen is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayMap<String, String> marriage = new ArrayMap<>();
        marriage.put("1", "未婚");
        RecyclerView.Adapter rows = new BasicInfoAdapter(Arrays.asList(
                new UserInfo(R.string.work_no, "A1001", "", 0, false, false, 0),
                new UserInfo(R.string.marriage, "", "", marriage, 2, false, false, 1),
                new UserInfo(R.string.mobiletel, "", "", 1, 11, false, false, 1),
                new UserInfo(R.string.address, "", "", 1, false, false, 1)), activity);
        // One holder of view type 0 is created and bound to every position in turn, as recycling
        // would do.
        RecyclerView.ViewHolder holder = rows.createViewHolder(new LinearLayout(activity), 0);
        EditText field = holder.itemView.findViewById(R.id.edt_basic_info);

        rows.bindViewHolder(holder, 0);
        rows.bindViewHolder(holder, 1);
        // After position 1 the field is enabled and has no background, so nothing set for position
        // 0 carried over.
        assertTrue(field.isEnabled());
        assertNull(holder.itemView.getBackground());
        rows.bindViewHolder(holder, 2);
        // After position 2 the field takes focus on touch and has no click listener, so the picker
        // behaviour of position 1 did not carry over.
        assertTrue(field.isFocusableInTouchMode());
        assertFalse(field.hasOnClickListeners());
        field.setText("13900001111");
        rows.bindViewHolder(holder, 3);
        field.setText("广东省深圳市南山区科技园路1号");
        // Each value is tagged under its own row's label id. The number typed while bound to
        // position 2 is under mobiletel, and the text typed after binding position 3 is under
        // address.
        assertEquals("13900001111", String.valueOf(field.getTag(R.string.mobiletel)));
        assertEquals("广东省深圳市南山区科技园路1号", String.valueOf(field.getTag(R.string.address)));
    }
}
