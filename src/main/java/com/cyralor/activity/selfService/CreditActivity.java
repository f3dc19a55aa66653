/*
 * Hosts the credit screens: a yearly statistics list and, on selection, a detail list for one
 * year, swapped in fragment_container. The fragments call back through their listener interfaces
 * to load data and set the title. The activity then fetches from the repository on an IO thread
 * and hands results or errors back, on the main thread, to the fragment found by tag. The
 * presenter field is replaced whenever a different fragment becomes the active page.
 */
package com.cyralor.activity.selfService;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.baidu.mobstat.StatService;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.Callback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.credit.CreditStatistic;
import com.cyralor.fragment.CreditFragment;
import com.cyralor.fragment.CreditStatisticFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreditActivity extends BasicActivity
        implements CreditFragment.OnCreditFragListener,
        CreditStatisticFragment.OnCreditStatisticFragListener {

    private static final String TAG_FRAG_CREDIT_STATISTICS = "tag_frag_credit_statistics";
    private static final String TAG_FRAG_CREDIT = "tag_frag_credit";

    private Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credit);

        setTitle(R.string.credit_statistic_title);

        //用于 初始化 frag 列表页面；
        // A recreated activity gets its fragments back under their tags.
        CreditStatisticFragment creditStatisticFragment = savedInstanceState == null ? CreditStatisticFragment.newInstance(1)
                : (CreditStatisticFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAG_CREDIT_STATISTICS);
        // The presenter is built for the list fragment first and is swapped below only if a detail
        // page was restored.
        presenter = new Presenter(repository,creditStatisticFragment);
        FragmentManager fm = getSupportFragmentManager();
        // Only a first start adds the list fragment; a restored detail page gets its own presenter.
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.fragment_container,
                    creditStatisticFragment, TAG_FRAG_CREDIT_STATISTICS).commit();
        } else if (fm.findFragmentByTag(TAG_FRAG_CREDIT) != null) {
            presenter = new Presenter(repository, (CreditFragment) fm.findFragmentByTag(TAG_FRAG_CREDIT));
        }
    }

    @Override
    public void startCreditPage(CreditStatistic creditStatistic) {
        FragmentManager fm = getSupportFragmentManager();
        CreditStatisticFragment creditStatisticFragment = (CreditStatisticFragment)
                fm.findFragmentByTag(TAG_FRAG_CREDIT_STATISTICS);

        // The detail page is created for the year taken from the selected statistics row, and the
        // presenter is pointed at it.
        CreditFragment creditFragment = CreditFragment.newInstance(1,creditStatistic.getCyear());
        presenter = new Presenter(repository,creditFragment);
        // Hides the list and puts the detail page in the container; the back stack entry lets Back
        // undo this transaction and show the list again.
        fm.beginTransaction()
                .hide(creditStatisticFragment)
                .replace(R.id.fragment_container,creditFragment, TAG_FRAG_CREDIT)
                .show(creditFragment)
                .addToBackStack("credit_stack")
                .commit();
    }

    @Override
    public void setCreditStatisticTitle(String title) {
        setTitle(title);
    }

    public void showError(Throwable throwable) {
        // Errors go to the shared handler; only its errorFour callback is overridden here, and
        // that one calls exit().
        ZUtil.handleError(this, throwable, new Callback() {
            @Override
            public void errorFour() {
                //强制退出
                exit();
            }
        });
    }

    @Override
    public void loadCreditStatistics() {
        FragmentManager fm = getSupportFragmentManager();
        final CreditStatisticFragment creditStatisticFragment = (CreditStatisticFragment)
                fm.findFragmentByTag(TAG_FRAG_CREDIT_STATISTICS);

        // Without the list fragment there is nowhere to show results, so the request is skipped.
        if (creditStatisticFragment == null) {
            return;
        }
        creditStatisticFragment.showLoadingPage();


        // The request carries the session ticket; the fetch runs on an IO thread and both
        // callbacks run on the main thread, where the fragment updates its views.
        repository.getCreditStatistics(repository.getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(creditStatistics ->
                        creditStatisticFragment.showCreditStatistics(creditStatistics),
                        throwable -> creditStatisticFragment.showErrorPage(throwable));
    }

    @Override
    public void loadCredits(String year) {
        FragmentManager fm = getSupportFragmentManager();
        final CreditFragment creditFragment = (CreditFragment)
                fm.findFragmentByTag(TAG_FRAG_CREDIT);

        if (creditFragment== null) {
            return;
        }
        creditFragment.showLoadingPage();

        // Records an analytics event labelled with the requested year before the fetch starts.
        StatService.onEvent(this, "credit_detail", year);

        repository.getCredits(repository.getTicket(), year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(credits ->
                                creditFragment.showCreditList(credits),
                        throwable -> creditFragment.showError(throwable));
    }

    @Override
    public void setCreditPageTitle(String title) {
        setTitle(title);

    }
}
