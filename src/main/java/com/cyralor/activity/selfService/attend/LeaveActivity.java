/*
 * Hosts the leave fragment, reusing one the fragment manager restored or adding a new one, and
 * hands it to a LeavePresenter built on the shared repository. The fragment reports fling gestures
 * and the year and month it displays back through the listener methods.
 */
package com.cyralor.activity.selfService.attend;

import android.os.Bundle;
import android.view.MotionEvent;

import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.controller.leavePage.LeaveContract;
import com.cyralor.controller.leavePage.LeavePresenter;
import com.cyralor.fragment.LeaveFragment;

public class LeaveActivity extends BasicActivity implements LeaveFragment.LeaveFragmentListener {

    private LeaveContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        // After a re-creation the restored fragment is wired to the presenter instead of a new one.
        LeaveFragment leaveFragment = (LeaveFragment) getSupportFragmentManager().findFragmentById(R.id.activity_leave);
        if (leaveFragment == null) {
            leaveFragment = LeaveFragment.newInstance("p1", "p2");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_leave, leaveFragment)
                    .commit();
        }
        // The presenter is rebuilt on every onCreate and bound to whichever fragment instance is
        // in place.
        presenter = new LeavePresenter(repository, leaveFragment);

    }

    @Override
    public void onFlingGesture(MotionEvent motionEvent) {
        // Forwards touches reported by the fragment to the inherited gestureDetector.
        this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void setTitleDate(int currentYear, int currentMonth) {
        // The title is the leave label, three spaces, then the year and the month, each followed
        // by its unit character.
        setTitle(getString(R.string.attend_container_leave) +  "   " + currentYear + "年" + currentMonth + "月");
    }
}
