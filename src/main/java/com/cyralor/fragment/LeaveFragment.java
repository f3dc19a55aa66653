/*
 * Shows one month of leave data in two two-column grids, one for leave summaries and one for leave
 * that has not been cancelled, with previous/next buttons to move between months. The year and
 * month start at the device's current month and live only in this fragment; every month change
 * reloads through the presenter, updates the host's title, the month label and an analytics event.
 * Tapping a grid cell asks the presenter for that leave type's detail, and showLeaveDetailPage
 * then opens the detail screen for the displayed month. onAttach must set the host listener before
 * onCreate, which already calls it.
 */
package com.cyralor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.selfService.attend.LeaveDetailActivity;
import com.cyralor.adapter.LeaveGridAdapter;
import com.cyralor.adapter.NotDestroyLeaveGridAdapter;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.Callback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.leavePage.LeaveContract;
import com.cyralor.dataSource.data.leaveData.LeaveSummary;
import com.cyralor.dataSource.data.leaveData.Noneback;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LeaveFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LeaveFragment extends BaseFragment implements LeaveContract.View, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    /**
     * Host callback used for the title date; cleared in onDetach.
     */
    private LeaveFragmentListener listener;
    private LeaveContract.Presenter presenter;
    /**
     * Backing list shared with leaveGridAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps the same reference.
     */
    private List<LeaveSummary> leaveItems;
    private LeaveGridAdapter leaveGridAdapter;
    /**
     * Backing list for the non-cancelled grid, updated in place in the same way.
     */
    private List<Noneback> leaveNotDestroyItems;
    private NotDestroyLeaveGridAdapter leaveNotDestroyGridAdapter;
    /**
     * Month is kept in the range 1 to 12; onClick wraps it and adjusts currentYear at each year
     * boundary.
     */
    private int currentYear;
    private int currentMonth;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.leave_view)
    LinearLayout leaveView;
    @BindView(R.id.previous)
    TextView btnPreMonth;
    @BindView(R.id.next)
    TextView btnNextMonth;
    @BindView(R.id.leave_grid_view)
    GridView leaveGridView;
    @BindView(R.id.leave_not_destroy_grid_view)
    GridView leaveNotDestroyGridView;
    @BindView(R.id.this_text)
    TextView tvThisMonth;
    @BindView(R.id.date_selector_background)
    LinearLayout dateSelectorLayout;

    public LeaveFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LeaveFragment.
     */
    public static LeaveFragment newInstance(String param1, String param2) {
        LeaveFragment fragment = new LeaveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 实现fragment与activity交互接口
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement LeaveFragmentListener; otherwise attachment fails with a
        // RuntimeException.
        if (context instanceof LeaveFragmentListener) {
            listener = (LeaveFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }

        // Month and year are read from the device clock when the fragment is created.
        currentMonth = getCurrentMonth();
        currentYear = getCurrentYear();
        // Calls the listener from onCreate, which works only because onAttach has already assigned
        // it.
        listener.setTitleDate(currentYear, currentMonth);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_leave, container, false);
        // ButterKnife fills the @BindView fields from the inflated root; they are null before this
        // line.
        ButterKnife.bind(this, root);

        btnPreMonth.setText("上一月");
        btnNextMonth.setText("下一月");
        btnPreMonth.setOnClickListener(this);
        btnNextMonth.setOnClickListener(this);

        leaveItems = new ArrayList<>();
        leaveGridAdapter = new LeaveGridAdapter(parentActivity, leaveItems);
        leaveGridView.setAdapter(leaveGridAdapter);
        // Both grids are fixed at two columns.
        leaveGridView.setNumColumns(2);
        leaveGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The size guard keeps a tap on an empty grid from calling get on an empty list.
                if (leaveItems.size() > 0) {
                    LeaveSummary leaveSummary = leaveItems.get(i);
                    // false marks an ordinary leave summary; the non-cancelled grid passes true
                    // for the same call.
                    presenter.loadSalaryLeaveData(leaveSummary.getType(), false);
                }
            }
        });


        leaveNotDestroyItems = new ArrayList<>();
        leaveNotDestroyGridAdapter = new NotDestroyLeaveGridAdapter(parentActivity, leaveNotDestroyItems);
        leaveNotDestroyGridView.setAdapter(leaveNotDestroyGridAdapter);
        leaveNotDestroyGridView.setNumColumns(2);
        leaveNotDestroyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (leaveNotDestroyItems.size() > 0) {
                    Noneback noneback = leaveNotDestroyItems.get(i);
                    // true tells the presenter that the type comes from the non-cancelled list.
                    presenter.loadSalaryLeaveData(noneback.getType(), true);
                }
            }
        });
        dateSelectorLayout.setBackgroundColor(ZUtil.getColor(parentActivity, R.color.date_selector_background));
        tvThisMonth.setText(currentMonth + "月份");
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Year and month are sent to the presenter as plain strings, and the month is not
        // zero-padded, for example "3".
        presenter.loadLeaveData(currentYear + "", currentMonth + "");
        // The analytics label pads single-digit months: month 3 becomes "03", while month 11 stays
        // "11", because 11 / 10 is 1.
        baiduEvent(currentYear + "", currentMonth / 10 == 0 ?  "0" + currentMonth + "" : currentMonth + "");
    }


    @Override
    public void onResume() {
        super.onResume();
        //百度 mob
        StatService.onPageStart(getActivity(), "LeavePage");
        // Page timing starts on resume and is closed with the same page name in onPause; a
        // page-view log is also sent through the presenter.
        presenter.pageLog(ZUtil.UseLog.PAGE_LEAVE.getValue());
    }

    /**
     * Ends the analytics page timing begun in onResume, using the same "LeavePage" name.
     */
    @Override
    public void onPause() {
        super.onPause();
        //百度 mob
        StatService.onPageEnd(getActivity(), "LeavePage");
    }

    /**
     * 撤销activity与fragment交互接口
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void showTotalLeaveView(List<LeaveSummary> leaveSummaryList) {
        // The list is cleared and refilled rather than replaced so the adapter, which holds this
        // same list, sees the new items.
        leaveItems.clear();
        leaveItems.addAll(leaveSummaryList);
        leaveGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNotDestroyLeaveView(List<Noneback> notDestroyLeaveList) {
        leaveNotDestroyItems.clear();
        leaveNotDestroyItems.addAll(notDestroyLeaveList);
        leaveNotDestroyGridAdapter.notifyDataSetChanged();
    }


    @Override
    public void setPresenter(LeaveContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoadProgressBar(boolean loading) {
        // isShown is true only if the bar and all of its ancestors are visible.
        boolean currentlyLoading = progressBar.isShown();
        // The bar is shown and the content hidden only when loading is requested and the bar is
        // not already visible; every other call hides the bar and shows the content, including a
        // second loading request while the bar is up.
        if (!currentlyLoading && loading) {
            progressBar.setVisibility(View.VISIBLE);
            leaveView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            leaveView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLeaveDetailPage(String type, boolean isNotDestroy) {
        // The detail screen receives the type, the non-cancelled flag and the month being viewed,
        // under fully qualified extra keys it must read back by the same strings.
        Intent intent = new Intent(parentActivity, LeaveDetailActivity.class);
        intent.putExtra("com.cyralor.LeaveDetailActivity.type", type);
        intent.putExtra("com.cyralor.LeaveDetailActivity.is_noneback", isNotDestroy);
        intent.putExtra("com.cyralor.LeaveDetailActivity.year", currentYear);
        intent.putExtra("com.cyralor.LeaveDetailActivity.month", currentMonth);
        startActivity(intent);
    }


    @Override
    public void showError(Throwable throwable) {
        // The errorFour callback ends the session through BasicActivity.exit, so parentActivity
        // must be a BasicActivity or the cast throws.
        ZUtil.handleError(parentActivity, throwable, new Callback() {
            @Override
            public void errorFour() {
                ((BasicActivity) parentActivity).exit();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous:
                // Going back from January: month 1 becomes 0, so the year drops by one and the
                // month becomes 12.
                currentMonth--;
                if (currentMonth == 0) {
                    --currentYear;
                    currentMonth = 12;
                }
                break;
            case R.id.next:
                currentMonth ++;
                // Going forward from December: month 12 becomes 13, so the year rises by one and
                // the month becomes 1.
                if (currentMonth == 13) {
                    currentYear ++;
                    currentMonth = 1;
                }
                break;
        }

        // Runs after any click, including ids other than the two buttons, so it then reloads and
        // retitles the unchanged month.
        baiduEvent(currentYear + "", currentMonth / 10 == 0 ?  "0" + currentMonth + "" : currentMonth + "");

        // The same reload, title and label update as the initial view, now for the new month.
        presenter.loadLeaveData(currentYear + "", currentMonth +"");
        listener.setTitleDate(currentYear, currentMonth);
        tvThisMonth.setText(currentMonth + "月份");
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding one gives 1 for January through 12 for December.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        // Uses the default time zone and locale, as Calendar.getInstance does.
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Sends a "leave" analytics event whose label is the year followed directly by the month
     * string the caller built.
     */
    public void baiduEvent(String year, String month) {
        //百度 mob
        StatService.onEvent(this.parentActivity, "leave", year + month);
    }

    /**
     * 响应fragment事件监听器
     */
    public interface LeaveFragmentListener {
        /**
         * 设置title 时间
         * @param year  年
         * @param month 月
         */
        void setTitleDate(int year, int month);

        /**
         * 任意方向滑动
         */
        void onFlingGesture(MotionEvent event);
    }

}
