package com.cyralor.controller.loginPage;

import android.app.Activity;

import com.cyralor.controller.BasePresenter;
import com.cyralor.controller.BaseView;

import java.util.List;

public interface LoginContract {

    interface View extends BaseView<Presenter>{

        boolean isNetworkEnabled();

        void showError(Throwable throwable);

        void postDeviceInfo();

        /**
         * errorTimes, the count of failed logins so far (0 where a failure is not counted), comes
         * with the error so the view can tell login failures apart.
         */
        void showLoginError(Throwable throwable,int errorTimes);

        void showPrivacyPage();

        void showLoginProgressDialog(boolean show);

        void showInfoSettingPage(List<String> list);

        void showHomePage(String userName, String password);

        void showFirstLoginPage();

        /**
         * Called with the count of failed logins so far each time a wrong password is counted.
         */
        void pwdErrorManyTimes(int errorTimes);





    }

    interface Presenter extends BasePresenter {
        /**
         * Besides the account and password, the device UUID, the app version and the device details
         * are passed on; the Activity is supplied by the caller.
         */
        void loginAuth(String account , String password ,
                       final String uuid,
                       final String appVersion,
                       final String deviceInfo,
                       final Activity activity);

        /**
         * Sends device details for the logged-in account; the resolution is passed through as a
         * string.
         */
        void deviceInfoPost(String workNo,String manufacturer,String systemVersion,
                            String model,String uuid ,
                             String phoneNumber, String systemId,String resolution);

        void saveUUID(String uuid);

        void postLockData(String workNo,String lockNum,String uuid);

        /**
         * Stores the session values from a login: work number, password, user name, ticket,
         * factory name, login ID and company ID.
         */
        void refreshRepository(String workNo,String password,String cacheUsername,
                String ticket,String factName,int loginId,String companyId);

        boolean getLocked();

        void setLocked(boolean locked);

        /**
         * installTime is compared with the value saved through setAppInstallTime.
         */
        boolean isFirstInstallApp(long installTime);

        void setAppInstallTime(long time);

    }
}
