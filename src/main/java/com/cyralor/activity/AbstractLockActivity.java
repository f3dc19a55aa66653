package com.cyralor.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyralor.basic.BasicActivity;

/**
 * Base of the screens that lock after too many failed password tries: 6 failures lock for 15
 * minutes, 12 for 24 hours. Subclasses keep the lock flag, its start time and the failure count,
 * and give the dialog whose tvTime shows the time left. A lock still running when the screen is
 * created again resumes from the stored start time.
 */
public abstract class AbstractLockActivity extends BasicActivity {

    protected AlertDialog timeDialog;
    protected long startCountTime;
    protected TextView tvTime;

    private TimeTask timeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        timeDialog = getTimeDialog();
        if (isLocked()) {
            startCountTime = getStartTimeRecord();
            // Twelve or more failures resume the 24-hour limit. Any other count in a running lock
            // resumes the 15-minute one.
            startTimeTask(getPwdErrorTimes() >= 12 ? 12 : 6);
        }
    }

    @Override
    protected void onDestroy() {
        // The lock flag stays set, so the countdown resumes when the screen is created again.
        if (timeTask != null) {
            timeTask.cancel(true);
            timeTask = null;
        }
        super.onDestroy();
    }

    /**
     * Locks and counts down from startCountTime: 15 minutes for 6 failures, 24 hours for 12. A
     * countdown already running is replaced.
     */
    protected void startTimeTask(int errorTimes) {
        if (timeTask != null) {
            timeTask.cancel(true);
        }
        timeTask = new TimeTask(errorTimes);
        // The thread pool executor keeps this countdown from waiting behind other AsyncTasks on
        // the default serial executor.
        timeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, startCountTime);
    }

    abstract void init();

    abstract void lock();

    abstract void unlock();

    abstract boolean isLocked();

    abstract long getStartTimeRecord();

    abstract int getPwdErrorTimes();

    abstract String getActivityName();

    abstract AlertDialog getTimeDialog();

    private class TimeTask extends AsyncTask<Long, Long, Void> {

        long limit;

        TimeTask(int errorTimes) {
            // The limit is in milliseconds: 6 gives 15 * 60 * 1000 = 900000, and any other count
            // gives 86400000, which is 24 hours.
            limit = errorTimes == 6 ? 15 * 60 * 1000L : 24 * 60 * 60 * 1000L;
        }

        @Override
        protected void onPreExecute() {
            lock();
        }

        @Override
        protected Void doInBackground(Long... params) {
            long startTime = params[0];
            // Time is measured from the stored start, so a resumed lock shows only what is left. A
            // lock already past its limit skips the loop and unlocks at once.
            long runTime = System.currentTimeMillis() - startTime;
            try {
                while (runTime <= limit) {
                    publishProgress(runTime);
                    Thread.sleep(1000);
                    runTime = System.currentTimeMillis() - startTime;
                }
            } catch (InterruptedException e) {
                // cancelled: onCancelled runs instead of onPostExecute, so the lock stays
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Long... runTime) {
            // This is never negative, because progress is published only while runTime <= limit.
            // For example, 3725 s shows as 01, 02, 05.
            long lessTime = (limit - runTime[0]) / 1000;
            tvTime.setText(getFormatString(R.string.time_text,
                    String.format("%02d", lessTime / 3600),
                    String.format("%02d", lessTime % 3600 / 60),
                    String.format("%02d", lessTime % 60)));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            unlock();
            // The field is cleared so that a later onDestroy does not cancel a task that has
            // already finished.
            timeTask = null;
        }
    }
}
