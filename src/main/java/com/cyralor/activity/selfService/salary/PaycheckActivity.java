/*
 * Shows one month's salary slip. onCreate reads the month string and read flag from the launching
 * intent, sets the title from the month, records a StatService event, then asks PaycheckPresenter
 * to load the salary. The presenter returns the result through showPaycheckView, which puts it
 * into the data binding, or through showError. For the month "201901" a Timer shows a
 * non-cancelable hint dialog 1500 ms after start, and onDestroy cancels that timer. onResume and
 * onPause bracket page-time statistics, and onResume also logs a page view through the presenter.
 */
package com.cyralor.activity.selfService.salary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.activity.databinding.ActivityPaycheckBinding;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.paycheckPage.PaycheckContract;
import com.cyralor.controller.paycheckPage.PaycheckPresenter;
import com.cyralor.dataSource.data.salaryData.Salary;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PaycheckActivity extends BasicActivity implements PaycheckContract.View {

    /**
     * Intent key for the month string: its first four characters become the year and the next two
     * the month, e.g. "201901" gives the title arguments "2019" and "01".
     */
    public static final String EXTRA_MONTH = "com.cyralor.PaycheckActivity.extra_month";
    /**
     * Intent key for an int read flag, defaulting to -1 when absent; only 0 records the stat mode
     * "領取", and every other value records "查看".
     */
    public static final String EXTRA_IS_READ = "com.cyralor.PaycheckActivity.extra_is_read";

    private ActivityPaycheckBinding binding;
    private PaycheckContract.Presenter presenter;
    /**
     * Kept in a field so the timer task can reach it after onCreate returns.
     */
    private AlertDialog.Builder dialogBuilder;
    /** Schedules the hint dialog; cancelled when the screen is destroyed. */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_paycheck);
        String month = getIntent().getStringExtra(EXTRA_MONTH);
        int isRead = getIntent().getIntExtra(EXTRA_IS_READ,-1);
        // A null month or one shorter than six characters skips the title and the dialog and shows
        // a toast, but the presenter, the stat event and loadSalary still run with that value.
        if (month!=null && month.length()>=6)  {
            String year = month.substring(0, 4);
            String monthOfYear = month.substring(4, 6);
            if ("201901".equals(month)) {
                dialogBuilder = new AlertDialog.Builder(this);
                timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setMessage(getString(R.string.salary_hint));
                        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // The task runs on the Timer's own thread, so the dialog is shown on the
                        // main thread, and only while this screen is still open.
                        runOnUiThread(() -> {
                            if (!isFinishing() && !isDestroyed()) dialogBuilder.create().show();
                        });
                    }
                };
                // The task runs once, 1500 ms after scheduling; onDestroy's cancel stops it if the
                // screen closes first.
                timer.schedule(timerTask, 1500);
            }
            // With DEBUG set, the title shows the work number from repository instead of the
            // formatted year and month.
            if (DEBUG) {
                setTitle("薪资单(" + repository.getWorkNo() + ')');//测试显示工号
            } else {
                setTitle(getFormatString(R.string.salary_paycheck_title,year,monthOfYear));
            }
        }
        else ZUtil.showToast(this,"查询日期失败");
        // Must be assigned here, before loadSalary below and before onResume calls pageLog on it.
        presenter = new PaycheckPresenter(repository,this);
        // 百度统计
        Map<String,String> map = new HashMap<>();
        if (isRead == 0) {
            map.put("領取模式","領取");
        } else {
            map.put("領取模式","查看");
        }
        // The event id is "salary", the month is its label, the count is 1, and the map carries
        // the mode chosen above.
        StatService.onEvent(this,"salary", month, 1,map);

        presenter.loadSalary(month,this);
        //为View开启手势监听
        ScrollView scrollView = binding.getRoot().findViewById(R.id.scroll_view);
        // Returning false leaves each touch unconsumed, so the ScrollView still scrolls while
        // gestureDetector also sees every event.
        scrollView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "PaycheckPage");
        presenter.pageLog(ZUtil.UseLog.PAGE_SALARY_DETAIL.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "PaycheckPage");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only for the "201901" month, hence the null check.
        if (timer != null) timer.cancel();
    }

    @Override
    public void showError(Throwable e) {
        ZUtil.handleError(this, e, 5);
    }

    @Override
    public void showPaycheckView(Salary salary) {
        // Setting the Salary on the binding lets the layout's binding expressions fill the views;
        // the presenter calls this after loadSalary.
        binding.setSalary(salary);
    }

    @Override
    public void setPresenter(PaycheckContract.Presenter presenter) {
    }
}
