/*
 * Shows reward and punishment records in a fragment declared in the layout. The fragment requests
 * data through loadRewardPunishmentRecords, which fetches on an IO thread and passes results or
 * the error back on the main thread. Each onResume creates a presenter with this activity as its
 * view and logs a page visit.
 */
package com.cyralor.activity.selfService;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.fragment.RewardPunishmentFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardPunishmentActivity extends BasicActivity implements
        RewardPunishmentFragment.OnRewardPunishmentFragListener, Contract.View {

    private Contract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_punishment);

        setTitle(R.string.reward_punishment_title);
    }

    @Override
    public void loadRewardPunishmentRecords() {
        RewardPunishmentFragment rewardPunishmentFragment =
                (RewardPunishmentFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment);

        // Returns without a request when the layout has no such fragment.
        if (rewardPunishmentFragment == null) {
            return;
        }
        rewardPunishmentFragment.showLoadingPage();
        String eventID = "reward_punishment";
        // The analytics event is recorded on every load, before the request starts.
        StatService.onEvent(this, eventID, "1");
        repository.getRewardPunishStatistics(repository.getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rewardPunishments -> rewardPunishmentFragment.showRewardPunishments(rewardPunishments),
                        throwable -> rewardPunishmentFragment.showErrorPage(throwable));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh presenter on each resume means the page log is written every time the screen
        // comes back.
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_REWARD_PUNISHMENT.getValue());
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }
}
