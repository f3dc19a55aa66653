/*
 * Shows the first page of a multi-page user form. onCreateView inflates the page, builds a
 * RecyclerView inside a separately inflated frame, fills it through BasicInfoAdapter with the list
 * from getInfoData, and appends the frame to the page's LinearLayout. The host activity must
 * implement BasicInfoFragListener; onAttach stores it, and onClick uses it when the form moves
 * forward. Moving on hides this fragment and adds EducationFragment to the same container on the
 * back stack, so Back or the previous button brings this page back.
 */
package com.cyralor.fragment.userInfoFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.adapter.BasicInfoAdapter;
import com.cyralor.dataSource.data.userInfoData.UserInfo;
import com.cyralor.fragment.BaseFragment;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

public class BasicInfoFragment extends BaseFragment
        implements View.OnClickListener {
    /**
     * Set from the "title" argument in onCreate; stays null when the fragment is built with the
     * bare constructor.
     */
    private String title ;
    /**
     * Set in onAttach from the host context; onClick calls it, so it must be set before any click.
     */
    private BasicInfoFragListener listener;

    public BasicInfoFragment() {
    }

    /**
     * The title travels in the arguments Bundle rather than through a constructor, so the
     * framework can recreate the fragment with the no-argument constructor and onCreate can still
     * read it.
     */
    public static BasicInfoFragment newInstance(String title) {
        BasicInfoFragment fragment = new BasicInfoFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment is built with the constructor directly, and
        // title then stays null.
        if (getArguments() != null){
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_basic_info, container, false);
        parentActivity.setTitle("個人基本信息");

        Button btnBefore = view.findViewById(R.id.btn_before);
        Button btnNext = view.findViewById(R.id.btn_next);
        LinearLayout llyInfos = view.findViewById(R.id.lly_basic_info);

        // The frame is inflated with no parent, so the layout attributes on its XML root are not
        // applied; addView below gives it the default params of llyInfos.
        FrameLayout frameLayout = (FrameLayout)getLayoutInflater()
                .inflate(R.layout.info_recycler, null);
        RecyclerView rvlBasicInfo = frameLayout.findViewById(R.id.rcl_basic_info);
        rvlBasicInfo.setLayoutManager(new LinearLayoutManager(parentActivity));
        rvlBasicInfo.addItemDecoration(new DividerItemDecoration(parentActivity,
                DividerItemDecoration.VERTICAL));
        rvlBasicInfo.setAdapter(new BasicInfoAdapter(getInfoData(), parentActivity));
        // Up to 100 off-screen rows keep their own views instead of being recycled, so a row
        // scrolled away keeps whatever state its views hold.
        rvlBasicInfo.setItemViewCacheSize(100);
        llyInfos.addView(frameLayout);

        btnBefore.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener fails at attach time with a
        // RuntimeException, before any view is built.
        if (context instanceof BasicInfoFragListener) {
            listener = (BasicInfoFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    /**
     * Returns a new empty list on each call, so the recycler starts with no rows.
     */
    public List<UserInfo> getInfoData() {
        String[] certificate = new String[]{" ", "居民身份證"};
        String[] marriage = new String[]{" ", "未婚", "已婚", "離婚", "喪偶"};
        String[] xingZuo = new String[]{"员1选填，其他人员必填", "水瓶座", "雙魚座", "白羊座",
                "金牛座", "巨蟹座", "雙子座", "獅子座", "處女座", "天秤座",
                "天蠍座", "射手座", "摩羯座"};
        String[] political = new String[]{" ", "共產黨員", "預備黨員", "共青團員", "群眾"};
        String[] AB = new String[]{" ", "A", "B", "AB", "O"};
        String[] candre = new String[]{"菁干必填，其他人员无需填写", "本碩菁干", "大專菁干"};
        String[] yn = new String[]{" ", "是", "否"};
        String[] houseArea = new String[]{" ", "100平方以下", "101-150平方", "151平方及以上"};
        String[] houseKind = new String[]{" ", "单间", "一室一厅", "两室一厅",
                "三室一厅", "四室一厅", "其他"};
        String[] trafficKind = new String[]{" ", "自驾", "班车", "公交车/地铁", "自行车", "电动车", "其他"};

        return new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        // The previous button goes back as Back does; the next button leads on.
        if (v.getId() == R.id.btn_before) {
            parentActivity.onBackPressed();
            return;
        }
        // The order is kept on each next click: subSaveData first, then nextPage on the host, then
        // the page swap.
        subSaveData();
        listener.nextPage();
        // hide keeps this fragment and its views alive rather than replacing them, and
        // addToBackStack(null) lets Back undo the whole transaction, which removes
        // EducationFragment and shows this page again.
        parentActivity.getSupportFragmentManager().beginTransaction()
                .hide(this).addToBackStack(null)
                .add(R.id.info_user_container, new EducationFragment(), "tag_frag_edu_info")
                .commit();
    }

    /**
     * The contract the host activity must fulfil; nextPage is called on each move forward from
     * this page.
     */
    public interface BasicInfoFragListener {
        void getInfoData();
        void nextPage();
    }

    public void subSaveData() {
    }

}
