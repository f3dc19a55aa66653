package com.cyralor.activity.selfService.bonus;

import android.os.Bundle;
import android.view.MotionEvent;

import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.bonusPage.BonusContract;
import com.cyralor.controller.bonusPage.BonusPresenter;
import com.cyralor.fragment.BonusFragment;

/**
 * Hosts BonusFragment and wires a BonusPresenter to it; the fragment is the presenter's view.
 */
public class BonusActivity extends BasicActivity implements BonusFragment.BonusFragmentListener {

    private BonusContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);
        setTitle(R.string.bonus_title);
        // After a re-creation the restored fragment is wired to the presenter instead of a new one.
        BonusFragment fragment = (BonusFragment) getSupportFragmentManager().findFragmentById(R.id.activity_bonus);
        if (fragment == null) {
            fragment = BonusFragment.newInstance("p1", "p2");
            getSupportFragmentManager().beginTransaction().add(R.id.activity_bonus, fragment).commit();
        }
        presenter = new BonusPresenter(repository, fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.pageLog(ZUtil.UseLog.PAGE_BONUS_LIST.getValue());
    }

    @Override
    protected void onDestroy() {
        // A bonus list still loading is cancelled, so it does not reach the destroyed fragment.
        presenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void onFlingGesture(MotionEvent event) {
        // Fling gestures from the fragment go to the activity's shared gesture detector.
        gestureDetector.onTouchEvent(event);
    }
}
