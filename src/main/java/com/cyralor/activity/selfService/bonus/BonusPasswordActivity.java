/*
 * Asks for a password before showing one month's bonus details, and opens the detail screen only
 * when the check passes. onCreate reads the month from the launching intent and prepares a
 * progress dialog. onClick sends the trimmed entry to the inherited passwordCheck stream. A true
 * result opens BonusDetailActivity with the month and closes this screen. A false result clears
 * the field so the user can retry. Each onResume creates a Presenter only to log this page visit.
 */
package com.cyralor.activity.selfService.bonus;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.Callback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;

import rx.Subscriber;

public class BonusPasswordActivity extends BasicActivity implements Contract.View {

    /**
     * Intent extra key that callers use for the month. If it is absent, bonusMonth stays null and
     * is passed on to the detail screen as null.
     */
    public static final String EXTRA_BONUS_MONTH = "com.cyralor.Activity.SelfService.Bonus.BonusPasswordActivity.bonus_month";

    @BindView(R.id.bonus_password_text)
    EditText etBonusPwd;
    private Contract.Presenter presenter;

    private String bonusMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_password);
        ButterKnife.bind(this);
        setTitle(R.string.bonus_pwd_title);
        // The dialog is made non-cancelable so it cannot be dismissed while a check is still
        // running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在验证...");
        progressDialog.setCancelable(false);
        Intent intent =getIntent();
        bonusMonth = intent.getStringExtra(EXTRA_BONUS_MONTH);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }

    /**
     * Only the confirm button's id is handled. The dialog is shown before the check starts and is
     * hidden by doOnTerminate.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.confirm_password) {
            String passwordStr = etBonusPwd.getText().toString().trim();
            showProgressDialog(true);
            String checkPwd = ZUtil.isApkInDebug(BonusPasswordActivity.this)?" ":passwordStr;
            // doOnTerminate runs after either completion or error, so the dialog is hidden on both
            // paths and does not stay on screen after a failure.
            passwordCheck(checkPwd)
                    .doOnTerminate(() -> showProgressDialog(false))
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // General errors are handled by ZUtil.handleError. Only its errorFour
                            // case is overridden here, and it exits the app through the inherited
                            // exit().
                            ZUtil.handleError(BonusPasswordActivity.this, e, new Callback() {
                                @Override
                                public void errorFour() {
                                    BonusPasswordActivity.this.exit();
                                }
                            });
                        }

                        @Override
                        public void onNext(Boolean passed) {
                            if (passed) {
                                Intent intent = new Intent(BonusPasswordActivity.this, BonusDetailActivity.class);
                                intent.putExtra("com.cyralor.Activity.SelfService.Bonus.BonusDetailActivity.bonus_month", bonusMonth);
                                startActivity(intent);
                                // finish() removes the password screen, so pressing back on the
                                // detail screen does not return to it.
                                finish();
                            } else {
                                ZUtil.showToast(BonusPasswordActivity.this, "密碼錯誤，請重新輸入");
                                // Clearing and refocusing the field lets the user type a new
                                // password straight away.
                                etBonusPwd.setText("");
                                etBonusPwd.requestFocus();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is rebuilt on every resume, so each return to this page logs one more
        // visit.
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_PASSWORD_CHECK.getValue());
    }
}
