/*
 * Builds seven user-information fragments in onCreate, in the order of titles, and shows only the
 * first, a BasicInfoFragment, in R.id.info_user_container. The activity implements
 * BasicInfoFragListener, but its getInfoData and nextPage callbacks have empty bodies here.
 */
package com.cyralor.activity.userInfo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.fragment.userInfoFragment.BasicInfoFragment;
import com.cyralor.fragment.userInfoFragment.CertificateFragment;
import com.cyralor.fragment.userInfoFragment.EducationFragment;
import com.cyralor.fragment.userInfoFragment.FamilyFragment;
import com.cyralor.fragment.userInfoFragment.ProfessionFragment;
import com.cyralor.fragment.userInfoFragment.RelativeFragment;
import com.cyralor.fragment.userInfoFragment.WorkFragment;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BasicActivity implements BasicInfoFragment.BasicInfoFragListener {

    public static final String ARG_TITLE = "title";
    /**
     * Index order matches titles: 0 is basic info, 1 education, 2 work, 3 profession, 4
     * certificates, 5 family and 6 relatives. The list is rebuilt on every onCreate, so after
     * re-creation index 0 is a new instance, not the restored fragment shown on screen.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Only titles[0] and titles[1] are passed to fragments; the other five fragments are built
     * with no-argument constructors.
     */
    private String[] titles = {"個人基本信息", "教育背景（由高至低），多筆", "工作經歷（由遠至近），多筆", "專業特長（多筆）",
            "證照管理（身份證/專業證書），多笔", "家庭成員信息，多笔", "三等親信息，多笔"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_user);
        mFragments.add(BasicInfoFragment.newInstance(titles[0]));
        mFragments.add(EducationFragment.newInstance(titles[1]));
        mFragments.add(new WorkFragment());
        mFragments.add(new ProfessionFragment());
        mFragments.add(new CertificateFragment());
        mFragments.add(new FamilyFragment());
        mFragments.add(new RelativeFragment());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only the basic-info fragment is added, under tag "tag_frag_basic_info"; the other six
        // are built but not attached here. After a re-creation the fragment manager has already
        // restored it, so it is added only on a fresh start.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.info_user_container,mFragments.get(0),"tag_frag_basic_info").commit();
        }
    }

    @Override
    public void getInfoData() {

    }

    @Override
    public void nextPage() {

    }
}
