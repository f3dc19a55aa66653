/*
 * Asks for a salary password before a month's paycheck is shown. onCreate reads the month and read
 * flag from the intent, prepares a non-cancelable progress dialog and builds the prompt text from
 * the month. When the confirm button is pressed, onClick shows the dialog and runs passwordCheck,
 * and the dialog is hidden once the stream ends. A true result opens PaycheckActivity with the
 * same month and flag and closes this screen. A false result shows a toast and clears the field.
 * onResume builds a new Presenter each time and logs a page view.
 */
package com.cyralor.activity.selfService.salary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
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

import rx.Subscriber;

public class SalaryPasswordActivity extends BasicActivity implements Contract.View {

    public static final String EXTRA_MONTH = "com.cyralor.SalaryPasswordActivity.extra_month";
    public static final String EXTRA_IS_READ = "com.cyralor.SalaryPasswordActivity.extra_is_read";

    /**
     * Filled by ButterKnife.bind in onCreate through SalaryPasswordActivity_ViewBinding.
     */
    @BindView(R.id.salary_password)
    EditText passwordText;
    @BindView(R.id.salary_pwd_text)
    TextView tvSalaryPwd;
    /**
     * Month string from EXTRA_MONTH, passed on unchanged to PaycheckActivity.
     */
    private String month;
    /**
     * Read flag from EXTRA_IS_READ, -1 when absent, passed on unchanged to PaycheckActivity.
     */
    private int isRead;
    private Contract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_password);
        ButterKnife.bind(this);
        setTitle(getString(R.string.salary_query));
        month = getIntent().getStringExtra(EXTRA_MONTH);
        isRead = getIntent().getIntExtra(EXTRA_IS_READ,-1);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在验证...");
        progressDialog.setCancelable(false);
        // The year is the first four characters and monthOfYear is everything after them, e.g.
        // "201901" gives "2019" and "01". The month must be non-null and at least four characters
        // long, or these calls throw.
        String year = month.substring(0,4);
        String monthOfYear = month.substring(4);
        getFormatString(R.string.salary_password_text,"",year,monthOfYear);
        // The formatted prompt followed by a second string resource; only the "201901" branch
        // below shows it.
        String salaryPasswordText =getFormatString(R.string.salary_password_text,"",year,monthOfYear)+getString(R.string.salary_password_text1);
        if ("201901".equals(month)){
            SpannableStringBuilder builder = new SpannableStringBuilder(salaryPasswordText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            // Colors a fixed character range red. The end is inclusive, so text inserted at the
            // span's end is also red. The resulting string must be long enough to cover the
            // offsets, or setSpan throws.
            builder.setSpan(foregroundColorSpan,63,82, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvSalaryPwd.setText(builder);
        } else {
            // Other months show only the formatted prompt, without the second string and without
            // color.
            tvSalaryPwd.setText(getFormatString(R.string.salary_password_text,"",year,monthOfYear));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "SalaryPasswordPage");
        // A new presenter on every resume, replacing any earlier one.
        presenter = new Presenter(repository,this);
        presenter.pageLog(ZUtil.UseLog.PAGE_PASSWORD_CHECK.getValue());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "SalaryPasswordPage");
    }

    public void onClick(View v) {
        // Only the confirm_password button acts; other views reaching this handler are ignored.
        if (v.getId() == R.id.confirm_password) {
            String typed = passwordText.getText().toString().trim();
            showProgressDialog(true);
            // doOnTerminate hides the progress dialog whether the check completes or fails.
            passwordCheck(ZUtil.isApkInDebug(this) ? " " : typed).doOnTerminate(() -> showProgressDialog(false))
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The Callback's errorFour override exits this activity;
                            // ZUtil.handleError decides when it is called.
                            ZUtil.handleError(SalaryPasswordActivity.this, e, new Callback() {
                                @Override
                                public void errorFour() {
                                    SalaryPasswordActivity.this.exit();
                                }
                            });
                        }

                        @Override
                        public void onNext(Boolean passed) {
                            // 密码正确,跳转至工资单页面
                            if (passed) {
                                Intent intent = new Intent(SalaryPasswordActivity.this, PaycheckActivity.class);
                                intent.putExtra(PaycheckActivity.EXTRA_MONTH,month);
                                intent.putExtra(PaycheckActivity.EXTRA_IS_READ,isRead);
                                startActivity(intent);
                                // Finishing removes the password screen, so going back from the
                                // paycheck does not return here.
                                finish();
                            }
                            // 认证不通过
                            else {
                                ZUtil.showToast(SalaryPasswordActivity.this, getString(R.string.salary_pwd_error));
                                // Clearing and refocusing the field ready the screen for another
                                // attempt.
                                passwordText.setText("");
                                passwordText.requestFocus();
                            }
                        }
                    });
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
    }
}
