/*
 * Drives the bonus page: it fetches the bonus list with the session ticket, turns each bonus into
 * an entry holding just its month, and tells the view which page to show. List loads are kept in a
 * CompositeSubscription so unSubscribe can cancel them, but pageLog's request is not added to it.
 * Network work runs on the IO scheduler and view calls on the Android main thread.
 * queryBonusDetail only forwards the month to the view.
 */
package com.cyralor.controller.bonusPage;

import com.cyralor.common.utils.PhoneUtil;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.PageLogResult;
import com.cyralor.dataSource.data.bonusData.Bonus;
import com.cyralor.dataSource.data.bonusData.BonusDateEntry;
import com.cyralor.dataSource.data.bonusData.BonusList;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BonusPresenter implements BonusContract.Presenter {

    private DataRepository repository;
    private BonusContract.View bonusView;
    private CompositeSubscription subscriptions;

    public BonusPresenter(DataRepository repository, BonusContract.View bonusView) {
        this.repository = repository;
        this.bonusView = bonusView;
        subscriptions = new CompositeSubscription();
        this.bonusView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Cancels a list load still running, so a late result does not reach a view that is gone.
        subscriptions.clear();
    }

    @Override
    public void loadBonusDateList() {
        // The loading page appears at once, and onError or onNext later replaces it.
        bonusView.showLoadingPage();
        subscriptions.add(repository.getBonusDataList(repository.getTicket())
                .flatMap(new Func1<BonusList, Observable<List<BonusDateEntry>>>() {
                    @Override
                    public Observable<List<BonusDateEntry>> call(BonusList bonusList) {

                        // Maps each Bonus to a new BonusDateEntry holding only its month. toList
                        // then gathers them into one list per BonusList, so three bonuses reach
                        // the view as a list of three entries in the same order.
                        return Observable.from(bonusList.getBonus()).map(new Func1<Bonus, BonusDateEntry>() {
                            @Override
                            public BonusDateEntry call(Bonus bonus) {
                                BonusDateEntry entry = new BonusDateEntry();
                                entry.setMonth(bonus.getMonth());
                                return entry;
                            }
                        }).toList();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BonusDateEntry>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        bonusView.showErrorPage(e);
                    }

                    @Override
                    public void onNext(List<BonusDateEntry> entries) {

                        // An empty list shows the empty page and stops here. A null list skips
                        // this check and is passed on to showBonusDateList.
                        if(entries != null && entries.size() == 0){
                            bonusView.showEmptyPage();
                            return;
                        }

                        // The list is handed to the view before the success page is shown.
                        bonusView.showBonusDateList(entries);
                        bonusView.showSuccessPage();

                    }
                }));
    }

    @Override
    public void pageLog(int pageId) {

        repository.pageLog(repository.getLoginID(),pageId, PhoneUtil.getCurrentTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PageLogResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PageLogResult pageLogResult) {

                    }
                });

    }

    @Override
    public void queryBonusDetail(String month) {
        // Makes no repository call; the view opens the detail for the given month.
        bonusView.showBonusDetailPage(month);
    }
}
