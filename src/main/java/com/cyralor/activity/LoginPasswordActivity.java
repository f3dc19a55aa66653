/*
 * Lets a user set a new password in one of three modes picked by an int intent extra: first login,
 * forgotten password, or changing a known password. onCreate shapes the form for the mode and
 * wires the confirm button. The button validates the input, checks the network, builds a JSON
 * device description and calls the matching put* method. Each put* method runs an RxJava request
 * on the io scheduler and handles the reply on the main thread; success ends in returnLoginDialog.
 * Forgotten-password failures are counted in ERRORTIMES and in the repository, and
 * pwdErrorManyTimes starts the lock timer at 6 failures and again at 12 or more.
 */
package com.cyralor.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.cyralor.R;
import com.cyralor.common.utils.PhoneUtil;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.PreferenceManager;
import com.cyralor.dataSource.data.FirstLoginResult;
import com.cyralor.dataSource.data.ForgetPwdResult;
import com.cyralor.dataSource.data.ModifyPwdResult;
import com.cyralor.dataSource.data.loginData.DeviceParamObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPasswordActivity extends AbstractLockActivity implements Contract.View {
    /**
     * Key of the int extra that picks the mode; when it is missing, getIntExtra returns -1, which
     * matches no case, so no mode-specific setup runs.
     */
    public static final String EXTRA_TYPE = "com.cyralorCreatePwdActivity.type";

    /**
     * Mode values read from EXTRA_TYPE; the switches in onCreate, onResume, onPause and the click
     * handler all branch on these three.
     */
    public static final int TYPE_FIRST_LOGIN = 0;
    public static final int TYPE_FORGET_PASSWORD = 1;
    public static final int TYPE_CHANGE_PASSWORD = 3;

    /**
     * Read once in onCreate and consulted later by validation, analytics and returnLoginDialog.
     */
    private int type;
    /**
     * The failure count, loaded in onCreate from the stored forget_pwd_error_times that
     * LoginActivity reads too (-1 = none stored, counted as 0). It is reset only by a successful
     * forgotten-password submission.
     */
    private static int ERRORTIMES;
    /**
     * Created in onCreate and nulled in onDestroy; showProgressDialog assumes it still exists.
     */
    private ProgressDialog progressDialog;
    /**
     * Rebuilt on every onResume; in this class it is used only for page logging.
     */
    private Contract.Presenter presenter;
    /** The running submit request, cancelled in onDestroy so a late reply finds no torn-down page. */
    private Subscription subscription;
    /**
     * Holds the app's versionName for the device description; if the package lookup fails it keeps
     * its previous value, which is null on the first click.
     */
    private String versionCodeStr;

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.work_no)
    EditText edtWorkNo;
    @BindView(R.id.identify_container)
    TextInputLayout tilIdentifyContainer;
    @BindView(R.id.identify_last_4_code)
    EditText edtIdentify;
    @BindView(R.id.birthday_container)
    TextInputLayout tilBirthdayContainer;
    @BindView(R.id.birthday_last_4_code)
    EditText edtBirthday;
    @BindView(R.id.new_password)
    EditText edtNewPwd;
    @BindView(R.id.confirm_new_password)
    EditText edtConfirmNewPwd;
    @BindView(R.id.confirm_button)
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra(EXTRA_TYPE, -1);
        // Reloaded each time the page is created, so the static count takes the persisted value
        // rather than whatever an earlier instance left behind.
        ERRORTIMES = Math.max(repository.getForgetPwdErrorTimes(), 0);

        switch (type) {
            case TYPE_FIRST_LOGIN:
                setTitle(getString(R.string.first_login));
                btnConfirm.setText(R.string.modify_pwd);
                edtWorkNo.setText(repository.getWorkNo());
                edtWorkNo.setFocusable(false);
                break;
            case TYPE_FORGET_PASSWORD:
                setTitle(getString(R.string.forget_password));
                btnConfirm.setText(R.string.confirm_button);
                break;
            case TYPE_CHANGE_PASSWORD:
                setTitle(getString(R.string.modify_pwd));
                btnConfirm.setText(R.string.confirm_button);

                // Change mode needs no ID digits: edtIdentify stays empty and isInputValid skips
                // its check in this mode.
                tilIdentifyContainer.setVisibility(View.GONE);

                // the birthday field is reused for the old password
                tilBirthdayContainer.setHint(getString(R.string.old_password));
                // The reused field now holds the old password, so it is capped at 20 characters
                // and masked as password input.
                InputFilter[] fArray = new InputFilter[1];
                fArray[0] = new InputFilter.LengthFilter(20);
                edtBirthday.setFilters(fArray);
                edtBirthday.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                edtWorkNo.setText(repository.getWorkNo());
                edtWorkNo.setFocusable(false);
                break;
        }

        // One spinner dialog is reused for every submit; outside taps don't dismiss it, so the
        // form stays blocked until a reply hides it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.post_info));
        Glide.with(this).load(R.drawable.avarylogo).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).into(logo);

        btnConfirm.setOnClickListener(v -> {

            // Every field is trimmed first, so a value made only of spaces counts as empty in
            // isInputValid.
            String workNo = edtWorkNo.getText().toString().trim();
            String identify = edtIdentify.getText().toString().trim();
            String birthday = edtBirthday.getText().toString().trim();
            String newPassword = edtNewPwd.getText().toString().trim();
            String confirmPassword = edtConfirmNewPwd.getText().toString().trim();
            // Joins the two partial ID entries, e.g. "1234" and "5678" give "12345678"; only first
            // login and forgotten password send it.
            String idcard = identify + birthday;
            // The work number format is checked, with error type 9, before the empty and length
            // checks in isInputValid.
            if (!ZUtil.isAlphaOrNumber(workNo)) {
                showError(new Throwable(getString(R.string.work_no_invalid)), 9);
                edtWorkNo.requestFocus();
                return;
            }

            if (!isInputValid(workNo, identify, birthday, newPassword, confirmPassword)) {
                return;
            }
            if (!ZUtil.isNetworkUsable(LoginPasswordActivity.this)) {
                ZUtil.showToast(LoginPasswordActivity.this, getResources().getString(R.string.network_not_usable));
                return;
            }
            try {
                PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionCodeStr = pi.versionName;

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Device details from PhoneUtil and the stored UUID are gathered into one object,
            // which Gson serialises to a single JSON string for the request.
            DeviceParamObject deviceParamObject = new DeviceParamObject(
                    workNo,
                    PhoneUtil.getCurrentTime(),
                    getUUID(),
                    versionCodeStr,
                    PhoneUtil.getBrand(),
                    PhoneUtil.getModel(),
                    PhoneUtil.getSerialNo(),
                    "Android " + PhoneUtil.getSystem(),
                    PhoneUtil.getResolution(getApplicationContext()),
                    PhoneUtil.getNetWorkType(getApplicationContext()),
                    0);
            String deviceParam = new Gson().toJson(deviceParamObject);
            Log.d("DeviceParam", deviceParam);
            // The spinner is shown before dispatch; each put* path hides it when a reply arrives,
            // and the locked forgotten-password path hides it at once.
            showProgressDialog(true);
            switch (type) {
                case TYPE_FIRST_LOGIN:
                    putFirstLogin(workNo, idcard, newPassword, confirmPassword, deviceParam);
                    break;
                case TYPE_FORGET_PASSWORD:
                    putForgetPassword(workNo, idcard, newPassword, confirmPassword, deviceParam);
                    break;
                case TYPE_CHANGE_PASSWORD:
                    // Change mode sends the stored ticket instead of the work number and the
                    // birthday field's text as the old password, with no device parameters.
                    putChangePwd(repository.getTicket(), birthday, newPassword, confirmPassword);
                    break;

            }
        });
    }

    private String getUUID() {
        PreferenceManager pm = PreferenceManager.getInstance(this);
        return pm.getUUID();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh presenter logs the page for the current mode; the StatService page name started
        // here must match the one ended in onPause.
        presenter = new Presenter(repository, this);
        switch (type) {
            case TYPE_FIRST_LOGIN:
                StatService.onPageStart(this, "FirstLoginPage");
                presenter.pageLog(ZUtil.UseLog.PAGE_LOGIN_FIRST.getValue());
                break;
            case TYPE_FORGET_PASSWORD:
                StatService.onPageStart(this, "ForgetPasswordPage");
                presenter.pageLog(ZUtil.UseLog.PAGE_PASSWORD_FORGET.getValue());
                break;
            case TYPE_CHANGE_PASSWORD:
                StatService.onPageStart(this, "ChangePasswordPage");
                presenter.pageLog(ZUtil.UseLog.PAGE_PASSWORD_MODIFY.getValue());
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The names must equal those in onResume exactly, or StatService cannot pair the page
        // start with its end.
        switch (type) {
            case TYPE_FIRST_LOGIN:
                StatService.onPageEnd(this, "FirstLoginPage");
                break;
            case TYPE_FORGET_PASSWORD:
                StatService.onPageEnd(this, "ForgetPasswordPage");
                break;
            case TYPE_CHANGE_PASSWORD:
                StatService.onPageEnd(this, "ChangePasswordPage");
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending callbacks, so none can call showProgressDialog after the
        // dialog is nulled just below.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (progressDialog != null) {

            progressDialog.cancel();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void showProgressDialog(boolean isShow) {
        // hide keeps the dialog for the next show; the isShowing check turns a hide call with no
        // visible dialog into a no-op.
        if (isShow) {
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.hide();
            }
        }
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }

    @Override
    void init() {

    }

    public void putForgetPassword(String workNo, String idcard, String newPassword, String confirmPassword, String deviceParam) {
        // While the lock flag is set no request is sent; the inherited timeDialog is shown and the
        // spinner shown by the click handler is hidden.
        if (!repository.getForgetPwdLocked()) {
            subscription = repository.putForgetPwd(workNo, idcard, newPassword, confirmPassword, deviceParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ForgetPwdResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            showProgressDialog(false);
                            // The shared count is incremented, then pwdErrorManyTimes persists it
                            // and may start a lock, all before the message is chosen.
                            ERRORTIMES++;
                            pwdErrorManyTimes(ERRORTIMES);
                            // Worked cases: count 4 gives the six-attempt message with 2 left;
                            // count 9 gives the twelve-attempt message with 3 left; counts 6 and
                            // 12 or more, which have just started a lock, get the plain error.
                            if (ERRORTIMES > 0 && ERRORTIMES < 6) {
                                String msg = getFormatString(R.string.error_login_lock_six, 6 - ERRORTIMES, 15);
                                showError(e, ZUtil.TYPE_PAGE_FORGET_PWD, msg);
                            } else if (ERRORTIMES > 6 && ERRORTIMES < 12) {
                                String msg = getFormatString(R.string.error_login_lock_twelve, 12 - ERRORTIMES, 24);
                                showError(e, ZUtil.TYPE_PAGE_FORGET_PWD, msg);
                            } else {
                                showError(e, ZUtil.TYPE_PAGE_FORGET_PWD);
                            }
                        }

                        @Override
                        public void onNext(ForgetPwdResult result) {
                            // Only status "OK" counts as success; any other status is treated as a
                            // failure and counted like a transport error.
                            if (result.getMeta().getStatus().equals("OK")) {
                                // Both the persisted and the static count go back to 0, so the
                                // next failure starts again at 1.
                                repository.setForgetPwdErrorTimes(0);
                                ERRORTIMES = 0;
                                returnLoginDialog();
                            } else {
                                showProgressDialog(false);
                                showError(new Throwable("提交失敗"), ZUtil.TYPE_PAGE_FORGET_PWD);
                                // On this path the error is shown before the count rises, so it
                                // carries no remaining-attempts text.
                                ERRORTIMES++;
                                pwdErrorManyTimes(ERRORTIMES);
                            }
                        }
                    });
        } else {
            timeDialog.show();
            showProgressDialog(false);
        }
    }

    // locks the page after 6 and again after 12 failed attempts
    private void pwdErrorManyTimes(int times) {
        // The count is persisted on every call; exactly 6 starts the first lock, and every count
        // from 12 up restarts the lock on each further failure.
        repository.setForgetPwdErrorTimes(times);
        if (times == 6) {
            long time = System.currentTimeMillis();
            // The start time is written and then read back, so startCountTime equals the stored
            // value the timer later compares against.
            repository.setForgetPwdStartTimeRecord(time);
            startCountTime = repository.getForgetPwdStartTimeRecord();
            startTimeTask(6);

        } else if (times >= 12) {
            long time = System.currentTimeMillis();
            repository.setForgetPwdStartTimeRecord(time);
            startCountTime = repository.getForgetPwdStartTimeRecord();
            startTimeTask(12);
        }
    }

    @Override
    void lock() {
        repository.setForgetPwdLocked(true);
    }

    @Override
    void unlock() {
        repository.setForgetPwdLocked(false);
    }

    @Override
    boolean isLocked() {
        return repository.getForgetPwdLocked();
    }

    @Override
    long getStartTimeRecord() {
        return repository.getForgetPwdStartTimeRecord();
    }

    @Override
    int getPwdErrorTimes() {
        return repository.getForgetPwdErrorTimes();
    }

    @Override
    String getActivityName() {
        return LoginPasswordActivity.this.getComponentName().toShortString();
    }

    @Override
    AlertDialog getTimeDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(LoginPasswordActivity.this);
        builder.setCustomTitle(getLayoutInflater().inflate(R.layout.title_dialog_stop_watch, null));
        View dialogView = getLayoutInflater().inflate(R.layout.item_dialog_stop_watch, null);
        tvTime = dialogView.findViewById(R.id.time_text);
        TextView errorText = dialogView.findViewById(R.id.tv_login_error);
        errorText.setText("忘记密码");
        builder.setView(dialogView);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                onBackPressed();
            }
        });
        return builder.create();
    }

    public void putFirstLogin(String workNo, String idcard, String newPassword, String confirmPassword, String deviceParam) {
        // First-login failures are not counted and never lock: a transport error uses
        // TYPE_PAGE_FIRST_LOGIN, and a non-OK status uses type 9.
        subscription = repository.putFirstLogin(workNo, idcard, newPassword, confirmPassword, deviceParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FirstLoginResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        showProgressDialog(false);
                        showError(e, ZUtil.TYPE_PAGE_FIRST_LOGIN);
                    }

                    @Override
                    public void onNext(FirstLoginResult result) {
                        if (result.getMeta().getStatus().equals("OK")) {
                            returnLoginDialog();
                        } else {
                            showProgressDialog(false);
                            showError(new Throwable("提交失敗"), 9);
                        }
                    }
                });

    }

    public void putChangePwd(String ticket, String oldPwd, String newPwd, String confirmPwd) {
        // A password change reports transport errors with type 8 and a non-OK status with type 9,
        // and keeps no failure count.
        subscription = repository.putModifyPwd(ticket, oldPwd, newPwd, confirmPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModifyPwdResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("test", "error: " + e.getMessage());

                        showProgressDialog(false);
                        showError(e, 8);
                    }

                    @Override
                    public void onNext(ModifyPwdResult result) {
                        if (result.getMeta().getStatus().equals("OK")) {
                            returnLoginDialog();
                        } else {
                            showProgressDialog(false);
                            showError(new Throwable("提交失敗"), 9);
                        }
                    }
                });
    }

    public void showError(Throwable e, int type, String... msg) {
        // When msg is omitted, the varargs array passed on to ZUtil.handleError is empty.
        ZUtil.handleError(LoginPasswordActivity.this, e, type, msg);
    }

    /**
     * Runs the checks in order, and the first one that fails shows a toast and returns false. In
     * change mode the ID field is skipped and an empty birthday field is reported as the old
     * password. Both passwords need at least 8 characters after trimming and must then match, so
     * "abc12345" with "abc1234" fails the length check before the match check.
     */
    public boolean isInputValid(String workNo, String identify, String birthday, String newPassword, String confirmPassword) {
        String prefix = getString(R.string.please_enter);
        String workNoStr = getString(R.string.work_no);
        String identifyStr = getString(R.string.identify_last_8_code);
        String oldPwdStr = getString(R.string.old_password);
        String birthdayStr = getString(R.string.birthday_8_code);
        String newPwdStr = getString(R.string.new_password);
        String confirmPwdStr = getString(R.string.confirm_new_password);
        String pwdLengthMsg = getString(R.string.pwd_must_length_enough);
        if (TextUtils.isEmpty(workNo)) {
            ZUtil.showToast(LoginPasswordActivity.this, prefix + workNoStr);
        } else if (type != TYPE_CHANGE_PASSWORD && TextUtils.isEmpty(identify)) {
            ZUtil.showToast(LoginPasswordActivity.this, prefix + identifyStr);
        } else if (type == TYPE_CHANGE_PASSWORD && TextUtils.isEmpty(birthday)) {
            ZUtil.showToast(LoginPasswordActivity.this, prefix + oldPwdStr);
        }else if ( TextUtils.isEmpty(birthday)) {
            ZUtil.showToast(LoginPasswordActivity.this, prefix + birthdayStr);
        } else if (TextUtils.isEmpty(newPassword)) {
            ZUtil.showToast(LoginPasswordActivity.this, prefix + newPwdStr);
        } else if (newPassword.length() < 8) {
            ZUtil.showToast(LoginPasswordActivity.this, pwdLengthMsg);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ZUtil.showToast(LoginPasswordActivity.this, prefix + confirmPwdStr);
        } else if (confirmPassword.length() < 8) {
            ZUtil.showToast(LoginPasswordActivity.this, pwdLengthMsg);
        } else if (!newPassword.equals(confirmPassword)) {
            ZUtil.showToast(LoginPasswordActivity.this, getString(R.string.check_password_match_error));
        } else {
            return true;
        }
        return false;
    }

    public void returnLoginDialog() {

        // The spinner is hidden before asking the user to log in again with the new password.
        showProgressDialog(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.login_again));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Change mode restarts at LoginActivity with a cleared task, so no earlier screen
                // stays on the back stack; the other modes return to the caller by going back.
                if (type == TYPE_CHANGE_PASSWORD) {
                    Intent intent = new Intent(LoginPasswordActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    onBackPressed();
                }
            }
        });
        builder.show();
    }
}
