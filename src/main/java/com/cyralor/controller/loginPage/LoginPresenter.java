/*
 * Drives the login screen. loginAuth checks the network, shows a progress dialog and calls the
 * repository: a test login in debug builds, or a full login with UUID, app version and device info
 * in release builds. Each result is routed on its status and transform code, and a successful
 * login first writes the session values through refreshRepository. Transform code 1 then runs an
 * info check before the home flow, while code 0 opens the first-login page. Failed release
 * attempts are counted in the static ERROR_TIMES, which the constructor seeds from the
 * repository's stored count. The other methods pass lock, install-time and device data to the
 * repository.
 */
package com.cyralor.controller.loginPage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.cyralor.common.utils.Callback;
import com.cyralor.common.utils.IToast;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.zdtapp.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Source of every remote call made here and the store for the cached session fields; the
     * presenter keeps no session state of its own apart from ERROR_TIMES.
     */
    private DataRepository repository;

    LoginContract.View loginView;

    private Context context;
    /**
     * Static, so one counter is shared by every LoginPresenter instance, yet each constructor
     * overwrites it with the stored count. Only the release login path increments it.
     */
    static int ERROR_TIMES = 0;

    public LoginPresenter(DataRepository repository, LoginContract.View loginView, Context context) {
        this.repository = repository;
        this.loginView = loginView;
        this.context = context;
        
        //获得存储的用户名和密码的累计错误登陆次数 (-1 = nothing stored yet, counted as 0)
        ERROR_TIMES = Math.max(repository.getPwdErrorTimes(), 0);
    }

    //登陆处理
    @SuppressLint("CheckResult")
    @Override
    public void loginAuth(String workNo, String password, String UUID,String appVersion,String deviceInfo,Activity activity) {

        //网络不可用，弹出提示
        if(!loginView.isNetworkEnabled()) {
            // Returning before the progress dialog is shown means there is no dialog to close on
            // this path.
            ZUtil.showToast(context, context.getString(R.string.network_not_usable));
            return;
        }

        // Every success and error branch below hides this dialog again. In the release error path,
        // each Callback method does the hiding.
        loginView.showLoginProgressDialog(true);

        //Debug版本登陆处理流程
        if(ZUtil.isApkInDebug(context)) {
            // Debug builds log in with only workNo and password and never touch ERROR_TIMES, so
            // every error shown here passes a count of 0.
            repository.loginTestAuth(workNo, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginEntry -> {
                        loginView.showLoginProgressDialog(false);
                        // Only the status "OK" counts as success; any other status shows the
                        // generic failure text without reading getUserInfo().
                        if(loginEntry.getMeta().getStatus().equals("OK")) {
                            int transformCode = loginEntry.getUserInfo().getTransform();
                            String cacheUsername = loginEntry.getUserInfo().getName();
                            String ticket = loginEntry.getUserInfo().getTicket();
                            String factName = loginEntry.getUserInfo().getFactname();
                            int loginId = loginEntry.getUserInfo().getLoginID();

                            //上传信息时需要此参数
                            String companyId = loginEntry.getUserInfo().getCompanyId();

                            // The transform code picks the route: 1 caches the session and runs
                            // the info check, 0 caches it and opens the first-login page, and any
                            // other value shows an error without caching anything.
                            if(transformCode == 1) {

                                // In this debug branch the cached password is a single space
                                // rather than the typed password; the release branch caches the
                                // real one.
                                refreshRepository(workNo, " ", cacheUsername, ticket, factName, loginId, companyId);

                                //检测资料是否需要更新
                                repository.postInfoCheck(companyId, workNo)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(infoCheckResult -> {
                                            // A code of "500" skips the data check and goes
                                            // straight to the home flow. getCode() is dereferenced
                                            // here, so it has to be non-null.
                                            if (infoCheckResult.getCode().equals("500")) {
                                                showHomePage(workNo, password);
                                                return;
                                            }

                                            // Null data ends in one of two ways: for company id
                                            // "3914" a dialog closes the activity instead of
                                            // continuing, and for every other company the home
                                            // flow runs. companyId must be non-null for equals.
                                            if (infoCheckResult.getData() == null){
                                                if (companyId.equals("3914")) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                    builder.setMessage("您的资料为最新资料，无需更新，点击‘确定’关闭应用");
                                                    // The dialog cannot be cancelled, so the only way
                                                    // out is the button, which dismisses it and finishes
                                                    // the activity passed into loginAuth.
                                                    builder.setCancelable(false);
                                                    builder.setPositiveButton("确定", (dialog, which) -> {
                                                        dialog.dismiss();
                                                        activity.finish();
                                                    });
                                                    builder.create().show();
                                                }else {
                                                    showHomePage(workNo, password);
                                                }
                                            } else {
                                                // Builds one line per known code. For example, data
                                                // ["1","3"] gives "请更新: \n'个人基本信息'\n'工作经历'". A code
                                                // outside "1" to "6" adds no line.
                                                StringBuilder message = new StringBuilder();
                                                message.append("请更新: ");
                                                for (String infoType : infoCheckResult.getData()
                                                        ) {
                                                    switch (infoType) {
                                                        case "1":
                                                            message.append("\n'个人基本信息'");
                                                            break;
                                                        case "2":
                                                            message.append("\n'教育背景'");
                                                            break;
                                                        case "3":
                                                            message.append("\n'工作经历'");
                                                            break;
                                                        case "4":
                                                            message.append("\n'专业特长'");
                                                            break;
                                                        case "5":
                                                            message.append("\n'证照管理'");
                                                            break;
                                                        case "6":
                                                            message.append("\n'家庭成员信息'");
                                                            break;
                                                    }
                                                }
                                                IToast.showLong(context, message.toString());
                                                // The full list goes to the view unchanged,
                                                // including any code that added no line to the
                                                // toast.
                                                loginView.showInfoSettingPage(infoCheckResult.getData());
                                            }
                                        }, throwable -> {
                                            // A failed check does not block the login: the error
                                            // message is toasted and the home flow continues.
                                            IToast.showLong(context, throwable.getMessage());
                                            showHomePage(workNo, password);
                                        });
                            } else if(transformCode == 0) {
                                refreshRepository(workNo, password, cacheUsername, ticket, factName, loginId, companyId);
                                loginView.showFirstLoginPage();
                            } else {
                                // Shown with count 0, so this case does not affect the
                                // failed-attempt display.
                                loginView.showLoginError(new Throwable(context.getString(R.string.error_login_other)), 0);
                            }

                        } else {
                            loginView.showLoginError(new Throwable(context.getString(R.string.error_login_failed)), 0);
                        }

                    }, throwable -> {
                        loginView.showLoginProgressDialog(false);
                        // Network or parse failures in debug only hide the dialog and show the
                        // throwable with count 0.
                        loginView.showLoginError(throwable, 0);
                    });


        //Release版本登陆处理流程
        } else {
            // Release login also sends the device UUID, app version and device info alongside the
            // credentials.
            repository.loginAuth(workNo, password, UUID,appVersion,deviceInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginEntry -> {
                        loginView.showLoginProgressDialog(false);

                        if(loginEntry.getMeta().getStatus().equals("OK")) {
                            // Clears the persisted count on success. The in-memory ERROR_TIMES is
                            // not reset here, and the constructor reads the stored value again.
                            repository.setPwdErrorTimes(0);

                            int transformCode = loginEntry.getUserInfo().getTransform();

                            String cacheUsername = loginEntry.getUserInfo().getName();
                            String ticket = loginEntry.getUserInfo().getTicket();
                            String factName = loginEntry.getUserInfo().getFactname();
                            int loginId = loginEntry.getUserInfo().getLoginID();

                            //上传信息时需要此参数
                            String companyId = loginEntry.getUserInfo().getCompanyId();

                            // Records a Baidu Mobile Stats event "login" with label "成功". It fires
                            // only after a status of "OK", before the transform code is checked.
                            StatService.onEvent(context, "login", "成功");

                            if(transformCode == 1) {

                                // Unlike the debug branch, the real password is cached here.
                                refreshRepository(workNo, password, cacheUsername, ticket, factName, loginId, companyId);

                                //检测资料是否需要更新
                                repository.postInfoCheck(companyId, workNo)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(infoCheckResult -> {
                                            // Same routing as the debug branch: "500" goes
                                            // straight to the home flow, null data depends on
                                            // company "3914", and a list of codes opens the
                                            // info-setting page.
                                            if (infoCheckResult.getCode().equals("500")) {
                                                showHomePage(workNo, password);
                                                return;
                                            }

                                            if (infoCheckResult.getData() == null){
                                                if (companyId.equals("3914")) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                    builder.setMessage("您的资料为最新资料，无需更新，点击‘确定’关闭应用");
                                                    builder.setCancelable(false);
                                                    builder.setPositiveButton("确定", (dialog, which) -> {
                                                        dialog.dismiss();
                                                        activity.finish();
                                                    });
                                                    builder.create().show();
                                                }else {
                                                    showHomePage(workNo, password);
                                                }
                                            } else {
                                                StringBuilder message = new StringBuilder();
                                                message.append("请更新: ");
                                                for (String infoType : infoCheckResult.getData()
                                                        ) {
                                                    switch (infoType) {
                                                        case "1":
                                                            message.append("\n'个人基本信息'");
                                                            break;
                                                        case "2":
                                                            message.append("\n'教育背景'");
                                                            break;
                                                        case "3":
                                                            message.append("\n'工作经历'");
                                                            break;
                                                        case "4":
                                                            message.append("\n'专业特长'");
                                                            break;
                                                        case "5":
                                                            message.append("\n'证照管理'");
                                                            break;
                                                        case "6":
                                                            message.append("\n'家庭成员信息'");
                                                            break;
                                                    }
                                                }
                                                IToast.showLong(context, message.toString());
                                                loginView.showInfoSettingPage(infoCheckResult.getData());
                                            }
                                        }, throwable -> {
                                            IToast.showLong(context, throwable.getMessage());
                                            // The info check is best-effort; its failure still
                                            // leads to the home flow.
                                            showHomePage(workNo, password);
                                        });

                            } else if(transformCode == 0) {
                                refreshRepository(workNo, password, cacheUsername, ticket, factName, loginId, companyId);
                                loginView.showFirstLoginPage();

                            } else {
                                // A status of "OK" with an unknown transform code is still treated
                                // as an error. The persisted count was already cleared at the top
                                // of this branch.
                                loginView.showLoginError(new Throwable(context.getString(R.string.error_login_other)), 0);
                            }

                        } else {
                            // A non-OK status counts as one failed attempt. For example, a stored
                            // count of 2 becomes 3, is passed to pwdErrorManyTimes, and is then
                            // shown with the error. Nothing here writes it back to the repository.
                            ++ERROR_TIMES;
                            loginView.pwdErrorManyTimes(ERROR_TIMES);
                            loginView.showLoginError(new Throwable(context.getString(R.string.error_login_failed)), ERROR_TIMES);
                        }
                    }, throwable -> {

                        // Records a failure event with label "失敗" for any throwable, before
                        // ZUtil.handleError chooses a callback.
                        StatService.onEvent(context, "login", "失敗");

                        // ZUtil.handleError decides which callback runs for this throwable. Only
                        // errorOne counts as a failed password attempt; the others just close the
                        // dialog.
                        ZUtil.handleError(context, throwable, new Callback() {
                            @Override
                            public void errorOne() {
                                // This consumer never hides the dialog itself, so each callback
                                // has to do it.
                                loginView.showLoginProgressDialog(false);
                                ++ERROR_TIMES;
                                loginView.pwdErrorManyTimes(ERROR_TIMES);
                                // The Throwable has an empty message, so the view gets only the
                                // updated count from this case.
                                loginView.showLoginError(new Throwable(""), ERROR_TIMES);
                            }

                            @Override
                            public void errorTwo() {
                              loginView.showLoginProgressDialog(false);
                            }

                            @Override
                            public void errorThree() {
                                loginView.showLoginProgressDialog(false);
                            }

                            @Override
                            public void errorFour() {
                                loginView.showLoginProgressDialog(false);
                            }

                            @Override
                            public void errorOther() {
                                loginView.showLoginProgressDialog(false);
                            }
                        });
                    });
        }
    }

    //上传deviceInfo
    @SuppressLint("CheckResult")
    @Override
    public void deviceInfoPost(String workNo, String manufacturer, String systemVersion, String model, String uuid, String phoneNumber, String systemId, String resolution) {
        // Runs in the background. The result status is only logged under the tag "test", and a
        // failure is logged too and never reaches the view.
        repository.deviceInfoPost(workNo, manufacturer, systemVersion, model, uuid, phoneNumber, systemId, resolution)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceInfoResult -> {
                    Log.d("test", "upload info : " + deviceInfoResult.getMeta().getStatus());
                }, throwable -> {
                    Log.d("test", "error : " + throwable.getMessage());
                });
    }

    //将必要的信息统一存储在数据仓库中
    @Override
    public void refreshRepository(String workNo, String password, String cacheUsername, String ticket, String factName, int loginId, String companyId) {
        // Raises the refresh flag and then overwrites all seven session fields together. Callers
        // run this before postInfoCheck or showFirstLoginPage, so later screens read the new
        // login's values.
        repository.setNeedRefresh(true);
        repository.setWorkNo(workNo);
        repository.setCachePassword(password);
        repository.setCacheUsername(cacheUsername);
        repository.setTicket(ticket);
        repository.setFactName(factName);
        repository.setLoginID(loginId);
        repository.setCompanyId(companyId);
    }

    @Override
    public void saveUUID(String UUID) {
        // Stores the UUID as given; null handling is left to the repository.
        repository.setUUID(UUID);
    }

    /**
     * 上传用户锁屏或者重新登陆数据
     */
    @SuppressLint("CheckResult")
    @Override
    public void postLockData(String workNo, String lockNum, String uuid) {

        // The debug log prints workNo, lockNum and uuid in plain text.
        Log.d("test", "post info: " + workNo + ", " + lockNum + ", " + uuid);

        // Runs in the background like deviceInfoPost: the outcome is only logged and never
        // reported to the view.
        repository.postLockData(workNo, lockNum, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.d("test", "LockDataResult: " + result.getMeta().getStatus());
                }, throwable -> {
                    Log.d("test", "LockDataResult: " + throwable.getMessage());
                });
    }

    @Override
    public void setAppInstallTime(long time) {
        // Records the install time that isFirstInstallApp compares against later.
        repository.setAppLastInstallTime(time);
    }

    @Override
    public boolean isFirstInstallApp(long appInstallTime) {
        long cacheTime = repository.getAppLastInstallTime();
        // True only when the cached time is strictly earlier. For example, cached 1000 and install
        // 2000 gives true, while equal values give false, so after setAppInstallTime(2000) the
        // same time reads as not first.
        return cacheTime < appInstallTime;
    }

    /**
     * 设置用户是否手动点击锁屏
     */
    @Override
    public void setLocked(boolean locked) {
        // Persists the manual-lock flag for getLocked to read later.
        repository.setLocked(locked);
    }

    /**
     * 获得存储的用户是否手动点击锁屏
     */
    @Override
    public boolean getLocked() {
        // Reads back whatever setLocked stored last, straight from the repository.
        return repository.getLocked();
    }

    /**
     * 显示首页
     */
    private void showHomePage(String workNo, String password) {
        //检查用户是否已同意隐私政策
        if (repository.getIsAgreePrivacy() == -1) {
            //显示隐私政策页
            loginView.showPrivacyPage();
            // The device info upload is requested only on this path, when the privacy flag is -1.
            // Otherwise the view gets workNo and password and opens the home page directly.
            loginView.postDeviceInfo();
        } else {
            //直接到首页
            loginView.showHomePage(workNo, password);
        }
    }

    @Override
    public void pageLog(int pageId) {
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
