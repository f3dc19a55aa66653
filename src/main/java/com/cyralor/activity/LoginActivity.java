/*
 * Runs the login screen: it reads the account and password, checks them, packs device details into
 * JSON and hands the attempt to the presenter, which calls back through the LoginContract.View
 * methods to navigate, show errors or report failed-attempt counts. Failure counts of exactly 6 or
 * of 12 and above store a start time in the repository and start a lock countdown. The
 * forgot-password link runs a ForgetPwdTimeTask that counts down 15 minutes or 24 hours from a
 * stored start time and keeps the repository's forgetPwdLocked flag set until it ends. The
 * presenter is assigned only in init, so init must have run before onCreate reaches its
 * install-time check.
 */
package com.cyralor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.cyralor.activity.userInfo.UserInfoSettingActivity;
import com.cyralor.common.manager.versionUpdate.UpdateChecker;
import com.cyralor.common.utils.PhoneUtil;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.loginPage.LoginContract;
import com.cyralor.controller.loginPage.LoginPresenter;
import com.cyralor.dataSource.PreferenceManager;
import com.cyralor.dataSource.data.loginData.DeviceParamObject;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class LoginActivity extends AbstractLockActivity implements LoginContract.View {

    /**
     * Version name read in onCreate; stays null if the package lookup fails, and is then sent as
     * null with each login.
     */
    private String versionCodeStr;
    public static final int REQUEST_CODE_PERMISSION = 1;

    private View loginView;
    private TextInputLayout accountText;
    private TextInputLayout passwordText;
    private TextView tvForgetPassword;

    private LoginContract.Presenter presenter;
    /**
     * Running forgot-password countdown, or null; the click handler starts a new one only while
     * this is null.
     */
    private ForgetPwdTimeTask forgetPwdTimeTask;

    private TextView tvForgetPwdTime;//忘記密碼時鎖定時間
    private TextView tvForgetPwd;//忘記密碼

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatService.setDebugOn(true);
        UpdateChecker.checkForDialog(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.login_ing));
        loginView = findViewById(R.id.loginView);
        accountText = findViewById(R.id.accountText);
        EditText editText = accountText.getEditText();
        // Forces capital letters on entry; login() also upper-cases the account before sending, so
        // both paths agree.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        passwordText = findViewById(R.id.passwordText);
        tvForgetPassword = findViewById(R.id.forget_password_text);
        Button loginButton = findViewById(R.id.loginButton);
        TextView versionCodeView = findViewById(R.id.version_code);
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            this.versionCodeStr = pi.versionName;
            repository.setVersionCode(versionCodeStr);
            versionCodeView.setText(versionCodeStr);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        loginButton.setOnClickListener((view) -> {
            try {
                login();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        tvForgetPassword.setText(R.string.login_forget_pwd);
        tvForgetPassword.setOnClickListener((view) -> {
            // An error count of exactly 6, or any count of 12 or more, starts a countdown from the
            // stored forgot-password start time; counts 7 to 11 start none.
            if (repository.getForgetPwdErrorTimes() == 6) {
                if (forgetPwdTimeTask == null) {
                    forgetPwdTimeTask = new ForgetPwdTimeTask(6);
                    forgetPwdTimeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, repository.getForgetPwdStartTimeRecord());
                }
            } else if (repository.getForgetPwdErrorTimes() >= 12){
                if (forgetPwdTimeTask == null) {
                    forgetPwdTimeTask = new ForgetPwdTimeTask(12);
                    forgetPwdTimeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, repository.getForgetPwdStartTimeRecord());
                }
            }
            // Reads the flag as it stands now; the task sets it from its background thread, so
            // this choice depends on the current flag value, not on whether a task was just
            // started.
            if (repository.getForgetPwdLocked()) {
                timeDialog.show();
            } else {
                Intent intent = new Intent(this, LoginPasswordActivity.class);
                intent.putExtra(LoginPasswordActivity.EXTRA_TYPE, LoginPasswordActivity.TYPE_FORGET_PASSWORD);
                startActivity(intent);
            }
        });
        setBackgroud();
        //Glide cache per install app
        try {
            // Uses the last-modified time of the installed package file as the install stamp, so a
            // reinstall or update gives a new value.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo("com.cyralor.zdtapp", 0);
            String sourceDir = appInfo.sourceDir;
            long lastModifyTime = new File(sourceDir).lastModified();
            if (presenter.isFirstInstallApp(lastModifyTime)) {
                Log.d("test", "FirstInstallApp: clear glide");
                new Thread(() -> {
                    // Glide requires disk-cache clearing off the main thread and memory clearing
                    // on it, hence the split.
                    Glide.get(LoginActivity.this).clearDiskCache();
                }).start();
                Glide.get(LoginActivity.this).clearMemory();
                // Stores the new stamp so the caches are cleared once per install rather than on
                // every launch.
                presenter.setAppInstallTime(lastModifyTime);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (DEBUG) {
            accountText.getEditText().setText("X1234567");
            passwordText.getEditText().setText("PASSWORD_PLACEHOLDER");
        }
    }

    @Override
    void init() {
        presenter = new LoginPresenter(repository, this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When either check is not granted and no rationale is needed, all three permissions are
        // requested; this runs on every resume.
        int permissionState1 = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int permissionState2 = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permissionState1 != PackageManager.PERMISSION_GRANTED ||
                permissionState2 != PackageManager.PERMISSION_GRANTED) {
            // 没有授权，申请权限
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE"}, REQUEST_CODE_PERMISSION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only logs the first result; nothing here reacts to a denial.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION: {
                if (grantResults.length > 0) {
                    Log.d("test", "request res: " + grantResults[0] + ", size = " + grantResults.length);
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupts the countdown's sleep and drops the reference so no callback keeps using this
        // activity.
        if (forgetPwdTimeTask != null) {
            forgetPwdTimeTask.cancel(true);
            forgetPwdTimeTask = null;
        }
        super.onDestroy();
    }

    /**
     * 设置背景图片
     */
    private void setBackgroud() {
        ImageView activityBackgroud = findViewById(R.id.activityBackgroud);
        ImageView backgroud = findViewById(R.id.backgroud);
        ImageView logo = findViewById(R.id.logo);
        // Math.random() is in [0, 1), so the cast gives 1 to 5; for example 0.73 gives 4.65, then
        // 4, then the name "login_bg_4".
        int random = (int)((Math.random() * 5) + 1);
        String bg = "login_bg_" + random;
        // getIdentifier returns 0 when no drawable has that name.
        int id = getResources().getIdentifier(bg, "drawable", getPackageName());

        // The same background loads into two image views; skipping the memory cache keeps these
        // full images out of RAM.
        Glide.with(this)
                .load(id)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(activityBackgroud);
        Glide.with(this)
                .load(id)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .centerCrop()
                .into(backgroud);
        Glide.with(this)
                .load(R.drawable.avarylogo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(logo);
    }

    private void login() throws JSONException {
        // A lock set after repeated failures blocks login and shows the countdown dialog instead.
        if (isLocked()) {
            timeDialog.show();
            return;
        }
        accountText.setError(null);
        passwordText.setError(null);
        String account = accountText.getEditText().getText().toString();
        String password = passwordText.getEditText().getText().toString();
        View focusView = null;
        boolean cancel = false;
        // Checks run in order password, account, then character set, so a later failure overrides
        // focusView; with both fields empty, focus goes to the account field. In DEBUG an empty
        // password passes.
        if (TextUtils.isEmpty(password) && !DEBUG) {
            passwordText.setError(getString(R.string.please_write_password));
            cancel = true;
            focusView = passwordText;
        }
        if (TextUtils.isEmpty(account)) {
            accountText.setError(getString(R.string.please_write_account));
            cancel = true;
            focusView = accountText;
        }
        // An empty account also reaches this check, so it can add a toast on top of the field
        // error.
        if (!ZUtil.isAlphaOrNumber(account)) {
            showError(new Throwable(getString(R.string.work_no_invalid)));
            focusView = accountText;
            cancel = true;
        }
        // Built even when validation fails; only the send is skipped. The last argument is always
        // 0 here.
        DeviceParamObject deviceInfo = new DeviceParamObject(
                account.toUpperCase(Locale.getDefault()),//账号大写显示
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

        String deviceInfoStr = new Gson().toJson(deviceInfo);
        Log.d("X1234567", deviceInfoStr);
        if (cancel) {
            focusView.requestFocus();
        } else {
            // The account is upper-cased with the default locale, matching the value placed in
            // deviceInfo.
            presenter.loginAuth(account.toUpperCase(Locale.getDefault()), password, getUUID(), versionCodeStr, deviceInfoStr, this);
        }
    }

    @Override
    public void pwdErrorManyTimes(int times) {
        // Every reported count is recorded and stored; only 6 and 12 or more lock.
        StatService.onEvent(this, "login_failure_count", "" + times);
        repository.setPwdErrorTimes(times);
        // A count of exactly 6 posts "6" and locks at level 6; any count of 12 or more posts "12"
        // and locks at level 12. The start time is written then read back, so startCountTime holds
        // the stored value.
        if (times == 6) {
            String account = accountText.getEditText().getText().toString();
            presenter.postLockData(account, "6", getUUID());
            long startTime = System.currentTimeMillis();
            repository.setStartTimeRecord(startTime);
            startCountTime = repository.getStartTimeRecord();
            startTimeTask(6);
        } else if (times >= 12) {
            String account = accountText.getEditText().getText().toString();
            presenter.postLockData(account, "12", getUUID());
            long startTime = System.currentTimeMillis();
            repository.setStartTimeRecord(startTime);
            startCountTime = repository.getStartTimeRecord();
            startTimeTask(12);
        }
    }

    @Override
    public void showInfoSettingPage(List<String> mDataList) {
        Intent intent = new Intent(this, UserInfoSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("CheckResult", (Serializable) mDataList);
        startActivity(intent);
    }

    @Override
    public void showHomePage(String account, String password) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(HomeActivity.EXTRA_USERNAME, account);
        intent.putExtra(HomeActivity.EXTRA_PASSWORD, password);
        startActivity(intent);
    }

    @Override
    public void showFirstLoginPage() {
        Intent intent = new Intent(this, LoginPasswordActivity.class);
        intent.putExtra(LoginPasswordActivity.EXTRA_TYPE, LoginPasswordActivity.TYPE_FIRST_LOGIN);
        startActivity(intent);
    }

    @Override
    public void showPrivacyPage() {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public void showError(Throwable e) {
        ZUtil.showToast(this, e.getMessage());
    }

    @Override
    public void showLoginProgressDialog(boolean show) {
        showProgressDialog(show);
    }

    @Override
    public void postDeviceInfo() {
        // Both types are always sent as "0".
        int yidongType = 0;
        int liantongType = 0;
        TelephonyManager telephonyManager = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String account = this.accountText.getEditText().getText().toString().trim();
        String manufacturer = Build.MANUFACTURER;//数据上传的机型、品牌、系统版本、设备号信息
        String systemVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String UUID = PreferenceManager.getInstance(this).getUUID();

        DisplayMetrics dm = new DisplayMetrics();
        Display display = this.getWindowManager().getDefaultDisplay();
        int screenWidth = 0, screenHeight = 0;
        try {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            // API 17 and above have getRealMetrics, which includes system bars; older versions
            // call the hidden raw-size methods by reflection.
            if (currentapiVersion >= 17) {
                display.getRealMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            } else {
                Method getRawHeight = Display.class.getMethod("getRawHeight");
                Method getRawWidth = Display.class.getMethod("getRawWidth");
                screenWidth = (Integer) getRawWidth.invoke(display);
                screenHeight = (Integer) getRawHeight.invoke(display);
            }
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        } catch (InvocationTargetException e4) {
            e4.printStackTrace();
        }

        // For example 1080 by 2340 pixels gives "1080*2340".
        String resolution = screenWidth + "*" + screenHeight;
        // The UUID is saved before the device info is posted.
        presenter.saveUUID(UUID);
        presenter.deviceInfoPost(account,
                manufacturer, systemVersion,
                model,
                UUID,
                yidongType + "",
                liantongType + "",
                resolution
                );
    }

    @Override
    public void showLoginError(Throwable throwable, int errorTimes) {
        // Counts 1 to 5 show the tries left before the 6-failure lock, for example 4 gives 6 - 4 =
        // 2; counts 7 to 11 show the tries left before 12. The 15 and 24 match the two countdown
        // lengths. Counts 0, 6 and 12 or more get no extra text.
        if (errorTimes > 0 && errorTimes < 6) {
            ZUtil.handleError(this, throwable, null, new String[]{getFormatString(R.string.error_login_lock_six, 6 - errorTimes, 15)});
        } else if (errorTimes > 6 && errorTimes < 12) {
            ZUtil.handleError(this, throwable, null, new String[]{getFormatString(R.string.error_login_lock_twelve, 12 - errorTimes, 24)});
        } else {
            ZUtil.handleError(this, throwable, null, new String[]{});
        }
    }

    @Override
    public boolean isNetworkEnabled() {
        return ZUtil.isNetworkUsable(this);
    }

    private String getUUID () {
        return PreferenceManager.getInstance(this).getUUID();
    }

    @Override
    void lock() {
        // Lock state lives in the repository, so it outlasts this activity.
        repository.setLocked(true);
    }

    @Override
    void unlock() {
        repository.setLocked(false);
    }

    @Override
    boolean isLocked() {
        return repository.getLocked();
    }

    @Override
    long getStartTimeRecord() {
        return repository.getStartTimeRecord();
    }

    @Override
    int getPwdErrorTimes() {
        return repository.getPwdErrorTimes();
    }

    @Override
    String getActivityName() {
        // The short form of the component name, used here only to tag log lines.
        return getComponentName().toShortString();
    }

    @Override
    AlertDialog getTimeDialog() {
        AlertDialog.Builder stopWatchDialogBuilder = new AlertDialog.Builder(this);
        stopWatchDialogBuilder.setCustomTitle(getLayoutInflater().inflate(R.layout.title_dialog_stop_watch, null));
        View dialogView = getLayoutInflater().inflate(R.layout.item_dialog_stop_watch, null);
        // Assigns the views that the countdowns write to; ForgetPwdTimeTask uses tvForgetPwd and
        // tvForgetPwdTime, so this dialog must be built before a task starts.
        tvTime = dialogView.findViewById(R.id.time_text);
        tvForgetPwdTime = dialogView.findViewById(R.id.forget_pwd_time_text);
        tvForgetPwd = dialogView.findViewById(R.id.tv_forget_pwd);
        stopWatchDialogBuilder.setView(dialogView);
        stopWatchDialogBuilder.setCancelable(true);
        return stopWatchDialogBuilder.create();
    }

    /**
     * Counts down a forgot-password lock from a start time passed to execute, updating the shared
     * timeDialog once a second.
     */
    protected class ForgetPwdTimeTask extends AsyncTask<Long, Long, Void> {

        int errorTimes;
        long limit;

        public ForgetPwdTimeTask(int errorTimes) {
            this.errorTimes = errorTimes;
            // 6 gives 15 * 60 * 1000 = 900000 ms and 12 gives 24 * 60 * 60 * 1000 = 86400000 ms,
            // which still fits in an int; any other value leaves limit at 0.
            if (errorTimes == 6) {
                limit = 15 * 60 * 1000;
            } else if (errorTimes == 12) {
                limit = 24 * 60 * 60 * 1000;
            }
        }

        @Override
        protected void onPreExecute() {
            timeDialog.show();
            tvForgetPwd.setVisibility(View.VISIBLE);
            tvForgetPwdTime.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Long... params) {
            long startTime = params[0];
            long runTime = System.currentTimeMillis() - startTime;
            try {
                // If the start time is already older than limit, the loop never runs and the flag
                // is cleared at once. The flag is set again after each one-second sleep.
                while (runTime <= limit) {
                    publishProgress(runTime);
                    Thread.sleep(1000);
                    runTime = System.currentTimeMillis() - startTime;
                    repository.setForgetPwdLocked(true);
                }
                repository.setForgetPwdLocked(false);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Long... runTime) {
            // Always 0 or more, since only runTime values up to limit are published. For example
            // limit 900000 and runTime 125000 leave 775000 ms, which is 775 s, so 0 h, 12 min, 55
            // s, shown as "00", "12", "55".
            long lessTime = (limit - runTime[0]);
            lessTime = lessTime / 1000;
            String hour = (lessTime/3600) + "";
            String min = (lessTime % 3600)/60 + "";
            String sec = (lessTime % 3600)%60 + "";
            Log.d("test", getActivityName() + " | " + hour + ":" + min + ":" + sec);

            tvForgetPwdTime.setText(getFormatString(R.string.time_text,
                    hour.length() == 1 ? "0" + hour : hour,
                    min.length() == 1 ? "0" + min : min,
                    sec.length() == 1 ? "0" + sec: sec));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (timeDialog != null)
                timeDialog.hide();
            // Clearing the reference lets the next click start a fresh countdown.
            forgetPwdTimeTask = null;
            tvForgetPwd.setVisibility(View.GONE);
            tvForgetPwdTime.setVisibility(View.GONE);
        }

        @Override
        protected void onCancelled(Void aVoid) {
            // After cancel, AsyncTask calls this instead of onPostExecute, so the dialog and the
            // forgot-password views are not hidden here.
            Log.d("test", "TimeTask cancelled");
        }
    }
}
