/*
 * Base class for the app's activities. On creation it loads the shared repository, applies the
 * stored language and sets up a fling detector that treats a fast rightward swipe as Back. While
 * an activity is resumed, it listens for a local exit broadcast and finishes when one arrives.
 * Subclasses also get helpers for a progress dialog they create themselves, a background password
 * check, date-part formatting, a return to a fresh login task and fire-and-forget page logging
 * through the repository.
 */
package com.cyralor.basic;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;

import com.cyralor.activity.LoginActivity;
import com.cyralor.common.utils.PhoneUtil;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.PageLogResult;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BasicActivity extends AppCompatActivity {

    protected static final String PACKAGE_NAME = "com.cyralor";
    protected static final int DELAY_TIME = 500;
    /**
     * Static, so every activity shares one value; each onCreate rewrites it from the build's debug
     * flag.
     */
    protected static boolean DEBUG = false;
    protected static final String EXIT_ACTION = "EXIT_ACTION";
    /**
     * Created by subclasses, if at all; showProgressDialog does nothing while it is null, and
     * onDestroy dismisses and clears it.
     */
    protected ProgressDialog progressDialog;

    private static final String TAG = "BasicActivity";

    protected GestureDetectorCompat gestureDetector;

    protected DataRepository repository;
    protected SharedApplication sharedApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedApplication = (SharedApplication) getApplicationContext();
        // Must be set before setLocale below, which reads the saved language from it.
        repository = ((SharedApplication) getApplication()).getRepository();
        gestureDetector = new GestureDetectorCompat(this, new FlingDetector());
        setLocale(repository.getLanguage());
        DEBUG = ZUtil.isApkInDebug(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver is registered only from here until onPause, so an exit broadcast sent while
        // this activity is paused or stopped does not reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(EXIT_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 14 refuses an app's own broadcast receiver that does not say whether other
            // apps may reach it; the exit broadcast comes from this app alone.
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver,filter);
        }
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so each resume registers the receiver once.
        unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Finishes this activity on any intent it receives; the exit action is the only one in its
     * filter.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Feeds each touch the activity itself receives to the fling detector, then lets the
        // default handling run; touches consumed by child views do not arrive here.
        this.gestureDetector.onTouchEvent(event);

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up button behaves like Back.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void showProgressDialog(boolean isShow) {
        if(this.progressDialog == null) return;
        // hide, unlike dismiss, keeps the dialog so it can be shown again.
        if(isShow) this.progressDialog.show();
        else this.progressDialog.hide();
    }

    /**
     * Applies a language code, such as the one the repository returns, to this context's
     * Resources; strings loaded after the call use it.
     */
    protected void setLocale(String languageToLoad){

        Locale locale = new Locale(languageToLoad);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();

        conf.locale = locale;
        resources.updateConfiguration(conf, displayMetrics);

    }

    /**
     * Checks the password for the repository's stored work number; the request runs on the IO
     * scheduler and its result arrives on the main thread for the caller's subscriber.
     */
    protected Observable<Boolean> passwordCheck(String password) {
        return this.repository.passwordCheck(repository.getWorkNo(), password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pads one-digit days to two digits: 7 gives "07" and 12 gives "12". day / 10 is also 0 for
     * -9..-1, so -5 gives "0-5".
     */
    protected String getDayString(int day) {
        if(day / 10 == 0) {
            return "0" + day;
        }
        else {
            return "" + day;
        }
    }

    /**
     * Turns a zero-based month into its calendar number without padding: 0 gives "1" and 11 gives
     * "12".
     */
    protected String getMonthString(int month) {
        return (month + 1) + "";
    }

    /**
     * Fills the placeholders of string resource id with the arguments, using String.format with
     * the default locale.
     */
    protected String getFormatString(int id, Object ... objects) {
        return String.format(getResources().getString(id), objects);
    }

    private class FlingDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * The system touch slop in pixels, read once per detector; a swipe must move right by more
         * than this.
         */
        final int GESTURE_THRESHOLD_DP = ViewConfiguration.get(getApplication()).getScaledTouchSlop();

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        /**
         * Treats a mostly horizontal, fast, rightward swipe as Back. The angle from the horizontal
         * is asin(dy / distance): for dx = 300 and dy = 100 the distance is about 316.2 and the
         * angle 18, which is under the 30-degree limit. A fling with no movement gives NaN, which
         * rounds to 0, but it then fails the distance test. Returning false leaves the event
         * unclaimed in every case.
         */
        public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {

            // Either event can be null here, and without both there is no distance to measure.
            if(down == null || up == null) return false;

            float distanceX = Math.abs(up.getX() - down.getX());
            float distanceY = Math.abs(up.getY() - down.getY());
            double diagonalDistance = Math.sqrt(distanceX * distanceX + distanceY * distanceY);
            int angleDeg = Math.round((float) (Math.asin(distanceY / diagonalDistance) / Math.PI * 180));

            // velocityX is in pixels per second and is positive only for a rightward move.
            if (angleDeg < 30 && up.getX() - down.getX() > GESTURE_THRESHOLD_DP && velocityX > 500) {

                onBackPressed();
                return false;
            }
            return false;
        }
    }

    /**
     * Starts the login screen in a new task after clearing the current one, so every activity in
     * that task is removed and Back from login cannot return to them.
     */
    public void exit() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Sends a page-step log with the stored login id and the current time; the request runs on the
     * IO scheduler and its result is ignored.
     */
    public void pageLog(int step) {

        final int loginId = repository.getLoginID();
        final String currentTime = PhoneUtil.getCurrentTime();

        repository.pageLog(loginId, step, currentTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PageLogResult>() {
                    @Override
                    public void onCompleted() {}

                    // An empty onError still counts as handling the failure, so a failed log is
                    // dropped silently and RxJava raises no error.
                    @Override
                    public void onError(Throwable throwable) {}

                    @Override
                    public void onNext(PageLogResult pageLogResult) {}
                });
    }
}
