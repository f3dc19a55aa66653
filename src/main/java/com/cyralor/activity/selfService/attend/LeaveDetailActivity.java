/*
 * Lists the leave records of one type for the year and month passed in the starting Intent.
 * onCreate reads the extras, prepares the list and calls loadLeaves. loadLeaves fetches the user's
 * leaves for that month on the io scheduler, filters them, collects them into one list and hands
 * it to showLeaveListView on the main thread. When the noneback extra is set, only leaves that
 * need reporting back and have not yet been reported back are kept. Each item's upload button is
 * routed to uploadCertifyFile.
 */
package com.cyralor.activity.selfService.attend;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.adapter.LeaveDetailListAdapter;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.leaveData.Leave;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LeaveDetailActivity extends BasicActivity implements Contract.View {
    @BindView(R.id.leave_list_view)
    ListView leaveListView;
    private Contract.Presenter presenter;
    private LeaveDetailListAdapter leaveDetailListAdapter;
    private String currentYear;
    private String currentMonth;
    private String type;
    private boolean isNoneBack;
    /**
     * Intent keys; callers put type as a string, noneback as a boolean, and month and year as
     * ints.
     */
    public static final String EXTRA_TYPE = "com.cyralor.LeaveDetailActivity.type";
    public static final String EXTRA_IS_NONEBACK = "com.cyralor.LeaveDetailActivity.is_noneback";
    public static final String EXTRA_MONTH = "com.cyralor.LeaveDetailActivity.month";
    public static final String EXTRA_YEAR = "com.cyralor.LeaveDetailActivity.year";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_detail);
        ButterKnife.bind(this);
        setTitle(getString(R.string.leave_detail));
        Intent intent = getIntent();
        type = intent.getStringExtra(EXTRA_TYPE);
        isNoneBack = intent.getBooleanExtra(EXTRA_IS_NONEBACK, false);
        // A missing month or year defaults to -1 and reaches the repository query as the string
        // "-1".
        currentMonth = intent.getIntExtra(EXTRA_MONTH, -1) + "";
        currentYear = intent.getIntExtra(EXTRA_YEAR, -1)  + "";
        // The footer is added before any adapter is set, which ListView requires on older platform
        // versions.
        leaveListView.addFooterView(getLayoutInflater().inflate(R.layout.item_leave_detail_foot, null));
        leaveListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                // Returning false lets the list still handle the touch for scrolling and taps
                // while gestures are detected.
                return false;
            }
        });
        loadLeaves();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this,"LeaveDetailPage");
        // Builds a fresh presenter on each resume and logs one page view.
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_LEAVE_DETAIL.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"LeaveDetailPage");
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
    }

    public void loadLeaves() {
        repository.getLeaveList(repository.getWorkNo(), currentYear, currentMonth)
                .filter(new Func1<Leave, Boolean>() {
                    @Override
                    public Boolean call(Leave leave) {
                        // With isNoneBack, a leave passes only if its type matches, its
                        // reported-back value is the listed negative marker and its
                        // need-reported-back flag is "1"; otherwise the type alone decides.
                        if (isNoneBack) {
                            return leave.getType().equals(type)
                                    && leave.getIsReportedBack().equals("否")
                                    && leave.getNeedReportedBack().equals("1");
                        } else {
                            return leave.getType().equals(type);
                        }
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<List<Leave>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to ZUtil.handleError with code 0, and the list is left as it
                        // was.
                        ZUtil.handleError(LeaveDetailActivity.this, e, 0);
                    }

                    @Override
                    public void onNext(List<Leave> leaves) {
                        showLeaveListView(leaves);
                    }
                });

    }


    public void showLeaveListView(List<Leave> leaves) {
        // Each call builds a new adapter that replaces the previous one.
        leaveDetailListAdapter = new LeaveDetailListAdapter(this, leaves, new LeaveDetailListAdapter.Callback() {
            @Override
            public void onUploadButtonClick() {
                uploadCertifyFile();
            }
        });
        leaveListView.setAdapter(leaveDetailListAdapter);
    }


    /**
     * Shows a fixed toast message.
     */
    private void uploadCertifyFile() {
        ZUtil.showToast(this, "上傳銷假證明");
    }

}
