/*
 * Hosts SalaryFragment in R.id.fragment_container and connects it to a SalaryPresenter built on
 * the shared repository. The fragment reports flings and back presses through
 * SalaryFragmentListener, and this activity forwards them to gestureDetector and onBackPressed.
 * onDestroy unsubscribes the presenter before the base teardown.
 */
package com.cyralor.activity.selfService.salary;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.controller.salaryPage.SalaryContract;
import com.cyralor.controller.salaryPage.SalaryPresenter;
import com.cyralor.fragment.SalaryFragment;

public class SalaryActivity extends BasicActivity implements SalaryFragment.SalaryFragmentListener {

    /**
     * Created in onCreate, so onDestroy's unSubscribe depends on onCreate having run.
     */
    SalaryContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a re-creation the restored fragment is wired to the presenter instead of a new one.
        SalaryFragment salaryFragment = (SalaryFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (salaryFragment == null) {
            salaryFragment = SalaryFragment.newInstance("param1","param2");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container,salaryFragment);
            // The commit is scheduled rather than run at once, so the fragment may not be attached
            // yet when the presenter is built below.
            transaction.commit();
        }
        presenter = new SalaryPresenter(repository,salaryFragment);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the presenter's subscriptions are released while the
        // activity is still intact.
        presenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void onFlingGesture(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onFragmentBackPressed() {
        onBackPressed();
    }
}
