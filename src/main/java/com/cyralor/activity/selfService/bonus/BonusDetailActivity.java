/*
 * Shows the bonus breakdown for the month passed in EXTRA_BONUS_MONTH. Each onResume sends a read
 * notice for that month, loads the month's bonus from the repository on an IO thread and renders
 * it on the main thread. Rows whose formatted amount is "0" are hidden. The load's Subscription is
 * kept and cancelled in onPause, so a result arriving after the page leaves the foreground is
 * dropped.
 */
package com.cyralor.activity.selfService.bonus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.ReadMonthResult;
import com.cyralor.dataSource.data.bonusData.Bonus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BonusDetailActivity extends BasicActivity implements Contract.View {

    /**
     * Intent extra key under which the caller puts the month string. Without it, bonusMonth is
     * null and that null is sent to both requests.
     */
    public static final String EXTRA_BONUS_MONTH = "com.cyralor.Activity.SelfService.Bonus.BonusDetailActivity.bonus_month";
    @BindView(R.id.pay_bonus_month)
    TextView tvPayBonusMonth;
    @BindView(R.id.year_end_performance_bonus)
    TextView tvYearEndPerformanceBonus;
    @BindView(R.id.continuous_service_bonus)
    TextView tvContinuousServiceBonus;
    @BindView(R.id.sign_bonus)
    TextView tvSignBonus;
    @BindView(R.id.intellectual_bonus)
    TextView tvIntellectual;
    @BindView(R.id.hard_work_bonus)
    TextView tvHardWorkBonus;
    @BindView(R.id.material_bonus)
    TextView tvMaterialBonus;
    @BindView(R.id.incentive_bonus)
    TextView tvIncentiveBonus;
    @BindView(R.id.special_bonus)
    TextView tvSpecialBonus;
    @BindView(R.id.punish_cut)
    TextView tvPunishCut;
    @BindView(R.id.bonus_tax)
    TextView tvBonusTax;
    @BindView(R.id.salary_of_actual_pay)
    TextView tvSalaryOfActualPay;

    private Contract.Presenter presenter;

    private String bonusMonth;
    /** The bonus load started in onResume; dropped in onPause. */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_detail);
        ButterKnife.bind(this);
        setTitle(R.string.bonus_detail_title);
        Intent intent = getIntent();
        bonusMonth = intent.getStringExtra(EXTRA_BONUS_MONTH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning to the page sends the read notice again
        // and reloads the bonus. The presenter is recreated each time and is used here only for
        // the page log.
        postReadMonthBonus();
        loadBonusData(bonusMonth);
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_BONUS_DETAIL.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }

    private void loadBonusData(final String month) {
        // Overwrites the field with the new Subscription, which is the one onPause cancels.
        subscription = repository.getBonusForMonth(month, repository.getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bonus>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to ZUtil.handleError, whose errorFour callback closes the
                        // page through exit().
                        ZUtil.handleError(BonusDetailActivity.this, e, new com.cyralor.common.utils.Callback() {
                            @Override
                            public void errorFour() {
                                exit();
                            }
                        }, new String[0]);
                    }

                    @Override
                    public void onNext(Bonus bonus) {
                        // The stat event is tagged with the requested month, not the month carried
                        // in the response.
                        StatService.onEvent(BonusDetailActivity.this, "bonus_form", month);
                        showBonusView(bonus);
                    }
                });
    }

    private void postReadMonthBonus() {
        // The subscription is not stored, so onPause does not cancel it. Success and failure are
        // only written to the debug log.
        repository.postReadMonthBonus(repository.getWorkNo(), bonusMonth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReadMonthResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("test", "error = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ReadMonthResult readMonthResult) {
                        Log.d("test", "post result = " + readMonthResult.getMeta().getStatus());
                    }
                });
    }

    private void showBonusView(Bonus bonus) {
        // The bonus month is split by position: the first four characters are the year and the
        // rest is the month, as in "YYYYMM". A value shorter than four characters throws.
        final String year = bonus.getMonth().substring(0, 4);
        final String month = bonus.getMonth().substring(4);
        tvPayBonusMonth.setText(ZUtil.getString(this, R.string.bonus_txt_month, year, month));
        setBonusTxtView(tvYearEndPerformanceBonus, R.string.bonus_txt_year_end, bonus.getBonusYearEnd());
        setBonusTxtView(tvContinuousServiceBonus, R.string.bonus_txt_service, bonus.getBonusContinuous());
        setBonusTxtView(tvSignBonus, R.string.bonus_txt_signing, bonus.getBonusSign());
        setBonusTxtView(tvIntellectual, R.string.bonus_txt_intellectual, bonus.getBonusSmart());
        setBonusTxtView(tvHardWorkBonus, R.string.bonus_txt_hard_work, bonus.getBonusLabour());
        setBonusTxtView(tvMaterialBonus, R.string.bonus_txt_material, bonus.getBonusTeam());
        setBonusTxtView(tvIncentiveBonus, R.string.bonus_txt_incentive, bonus.getBonusInspire());
        setBonusTxtView(tvSpecialBonus, R.string.bonus_txt_special, bonus.getBonusSpecial());
        setBonusTxtView(tvPunishCut, R.string.bonus_txt_punish, bonus.getPunishCut());
        setBonusTxtView(tvBonusTax, R.string.bonus_txt_tax, bonus.getBonusTax());
        setBonusTxtView(tvSalaryOfActualPay, R.string.bonus_txt_real, bonus.getBonusActual());
    }

    private void setBonusTxtView(TextView textView, @StringRes int id, String bonus) {
        String formatBonus = ZUtil.formatStr(bonus);
        // The row is hidden only when ZUtil.formatStr returns exactly "0". Any other string is
        // placed into the row's string resource.
        if (formatBonus.equals("0")) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(ZUtil.getString(this, id, formatBonus));
        }
    }
}
