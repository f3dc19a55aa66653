/*
 * Shows the second form page, reached from the basic info page and built on that page's layout
 * with its own title and a visible add button. getInfoList inflates a fresh recycler frame and
 * appends it to the page's LinearLayout on each call: once from onCreateView with flag 0, then
 * again with flag 1 on each add click, so the page gains one list per click. The next button hides
 * this page and adds WorkFragment on the back stack.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class EducationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from the "title" argument when the fragment comes from newInstance.
     */
    public String title;
    /**
     * Found in onCreateView; getInfoList appends to it, so it must be set before any call to
     * getInfoList.
     */
    public LinearLayout linearLayout;

    public EducationFragment() {
        // Required empty public constructor
    }


    public static EducationFragment newInstance(String title) {
        EducationFragment fragment = new EducationFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_info, container, false);
        parentActivity.setTitle("教育背景（由高至低），多筆");

        Button before = view.findViewById(R.id.btn_before);
        Button next = view.findViewById(R.id.btn_next);
        Button newInfo = view.findViewById(R.id.btn_new_info);
        linearLayout = view.findViewById(R.id.lly_basic_info);

        // Must follow the lookup of linearLayout above; flag 0 fills the first list from
        // getApiData.
        getInfoList(0);

        // The add button is made visible here and, like the other two buttons, handled in onClick.
        newInfo.setVisibility(View.VISIBLE);
        newInfo.setOnClickListener(this);

        before.setOnClickListener(this);
        next.setOnClickListener(this);

        return view;
    }

    /**
     * flag 0 takes rows from getApiData and 1 from getInfoData, while any other value leaves the
     * new list empty. Each call adds one more frame, so three add clicks leave four lists stacked
     * in order below one another.
     */
    private void getInfoList(int flag) {
        List<UserInfo> infos = new ArrayList<>();
        FrameLayout frameLayout = (FrameLayout)getLayoutInflater()
                .inflate(R.layout.info_recycler, null);
        // Every frame has its own RecyclerView, layout manager, divider and adapter; the frames
        // share no state.
        RecyclerView rvlBasicInfo = frameLayout.findViewById(R.id.rcl_basic_info);
        rvlBasicInfo.setLayoutManager(new LinearLayoutManager(parentActivity));
        rvlBasicInfo.addItemDecoration(new DividerItemDecoration(parentActivity,
                DividerItemDecoration.VERTICAL));
        switch (flag) {
            case 0:
                infos = getApiData();
                break;
            case 1:
                infos = getInfoData();
                break;
            default:
                break;
        }
        rvlBasicInfo.setAdapter(new BasicInfoAdapter(infos, parentActivity));
        rvlBasicInfo.setItemViewCacheSize(100);
        linearLayout.addView(frameLayout);
    }



    /**
     * Unlike the basic info page, no listener is required of the host here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private List<UserInfo> getApiData() {
        return new ArrayList<>();
    }

    private List<UserInfo> getInfoData() {
        return new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back to the basic info page, which the back stack shows again.
            case R.id.btn_before:
                parentActivity.onBackPressed();
                break;
            // Hides this page and adds the work page, as the basic info page does with this one.
            case R.id.btn_next:
                parentActivity.getSupportFragmentManager().beginTransaction()
                        .hide(this).addToBackStack(null)
                        .add(R.id.info_user_container, new WorkFragment(), "tag_frag_work_info")
                        .commit();
                break;
            // Appends another list below the existing ones; it replaces none of them.
            case R.id.btn_new_info:
                getInfoList(1);
                break;
            default:
                break;
        }
    }
}
