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
         * statusCode comes with the error so the view can tell login failures apart.
         */
        void showLoginError(Throwable throwable,int statusCode);

        void showPrivacyPage();

        void showLoginProgressDialog(boolean show);

        void showInfoSettingPage(List<String> list);

        void showHomePage(String userName, String firstLogin);

        void showFirstLoginPage();

        /**
         * Called with the status code when the password has been wrong too many times.
         */
        void pwdErrorManyTimes(int statusCode);





    }

    interface Presenter extends BasePresenter {
        /**
         * Besides the account and password, a random string, its SHA-1 string and a verification
         * code are passed on; the Activity is supplied by the caller.
         */
        void loginAuth(String account , String password ,
                       final String randomString,
                       final String sha1String,
                       final String verCode,
                       final Activity activity);

        /**
         * Sends device and app details for the logged-in device; logFileStatus is passed through
         * as a string.
         */
        void deviceInfoPost(String deviceId,String hostName,String phoneBrend,
                            String phoneModel,String androidVer ,
                             String randuuid, String versionCode,String logFileStatus);

        void saveUUID(String uuid);

        void postLockData(String loginID,String country,String city);

        /**
         * Stores the session values from a login: ticket, login ID, employee ID, station, job
         * title, position type and registration info.
         */
        void refreshRepository(String ticket,String loginID,String employeeID,
                String station,String jobTitle,int posType,String infoReg);

        boolean getLocked();

        void setLocked(boolean locked);

        /**
         * installTime is compared with the value saved through setAppInstallTime.
         */
        boolean isFirstInstallApp(long installTime);

        void setAppInstallTime(long time);

    }
}
