/*
 * Shows the user's annual leave for the year: total days, days used, days remaining and start
 * date. Each onResume starts a fresh load from the repository and logs the page view through a new
 * presenter. onPause ends the stats page and drops the pending load. The result is bound to the
 * text views on the main thread, or a no-data dialog is shown when the repository delivers null.
 */
package com.cyralor.activity.selfService.attend;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.Callback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.annualVacationData.AnnualLeave;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件描述：查看年休假界面Activity
 */
public class AnnualVacationActivity extends BasicActivity implements Contract.View {
    //今年年休假
    @BindView(R.id.annual_vacation_year)
    TextView tvYear;
    //年休假天数
    @BindView(R.id.this_year_has_vacation)
    TextView tvHasVacation;
    //使用天数
    @BindView(R.id.this_year_used_vacation)
    TextView tvUsedVacation;
    //剩余天数
    @BindView(R.id.this_year_remain_vacation)
    TextView tvRemainVacation;
    //开始日期
    @BindView(R.id.this_year_vacation_start_date)
    TextView tvStartDate;
    //进度条
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    //布局
    @BindView(R.id.annual_vacation_layout)
    LinearLayout annualVacationLayout;
    /**
     * Created again on every onResume and used only to log the page visit.
     */
    private Contract.Presenter presenter;
    /** The load started in onResume; dropped in onPause. */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_vacation);
        ButterKnife.bind(this);
        setTitle(getString(R.string.attend_container_annual_vacation));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen always reloads the data.
        loadAnnualVacation();
        StatService.onPageStart(this, "AnnualVacationPage");
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_ANNUAL_VACATION.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "AnnualVacationPage");
        // Unsubscribing stops a load that is still running from reaching views once the screen is
        // paused.
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }

    public void loadAnnualVacation () {
        // The progress bar is hidden when the load completes or fails; success goes to bindView
        // and failure to showError.
        subscription = repository.getAnnualVacation(repository.getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> showLoadProgressBar(false))
                .subscribe(this::bindView , this::showError);
    }
    /**
     * 绑定数据
     * @param leave AnnualLeave
     */
    private void bindView(AnnualLeave leave){
        // A null result means nothing to show, so the dialog replaces the bound views.
        if(leave == null) {
            showNotDataDialog();
            return;
        }
        StatService.onEvent(this, "annual_leave", leave.getYear() + leave.getDays());
        tvYear.setText(getFormatString(R.string.annual_vacation_title, leave.getYear()));
        tvHasVacation.setText(getFormatString(R.string.annual_has_vacation, leave.getDays()));
        tvUsedVacation.setText(getFormatString(R.string.annual_used_vacation, leave.getUseDays()));
        // Remaining days are total minus used, e.g. days "10" and useDays "3.5" give 6.5, which is
        // then formatted for display; both values must parse as numbers.
        String rest = ZUtil.formatFloatNumber(Double.parseDouble(leave.getDays()) - Double.parseDouble(leave.getUseDays()));
        tvRemainVacation.setText(getFormatString(R.string.annual_left_vacation, rest));
        tvStartDate.setText(getFormatString(R.string.annual_vacation_start_date, leave.getStartDate()));
    }

    /**
     * 显示隐藏进度条
     * @param isShow 是否显示
     */
    public void showLoadProgressBar(boolean isShow) {
        // If the bar is already visible, even a call with true hides it, so this acts as a toggle
        // for true; false always hides the bar and shows the content.
        if(progressBar.isShown() || !isShow){
            progressBar.setVisibility(View.GONE);
            annualVacationLayout.setVisibility(View.VISIBLE);
        }else {
            progressBar.setVisibility(View.VISIBLE);
            annualVacationLayout.setVisibility(View.GONE);
        }
    }

    /*
    * 展示请求数据错误信息
    * */
    private void showError(Throwable e) {
        ZUtil.handleError(this, e, new Callback() {
            @Override
            public void errorFour() {
                // Leaves the screen when the shared error handler reports its errorFour case.
                exit();
            }
        });
    }

    /**
     * 显示无数据对话框
     */
    private void showNotDataDialog() {
        // The dialog cannot be dismissed by tapping outside; its only button goes back from the
        // screen.
        new AlertDialog.Builder(this)
                .setMessage("查无资料")
                .setPositiveButton("确定", (dialog, which) -> onBackPressed())
                .setCancelable(false)
                .show();
    }
}
