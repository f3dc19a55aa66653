/*
 * Loads the list of salary months from DataRepository on an IO thread and shows the newest three
 * on the main thread, moving the view between loading, error, empty and success pages. Choosing a
 * month only forwards it to the view's password page. The months request is tracked in a
 * CompositeSubscription, so unSubscribe can cancel it and then clear the repository's cached
 * months. Page logs are not tracked.
 */
package com.cyralor.controller.salaryPage;

import android.content.Context;

import com.cyralor.common.utils.PhoneUtil;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.PageLogResult;
import com.cyralor.dataSource.data.salaryData.SalaryMonth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SalaryPresenter implements SalaryContract.Presenter{

    private DataRepository repository;

    private static final String TAG = "SalaryPresenter";
    private SalaryContract.View salaryView;
    private List<Integer> yearList = new ArrayList<>();
    private CompositeSubscription subscriptions;
    /**
     * The literal is replaced in the constructor by the device's current calendar year.
     */
    private int currentYear = 2017;

    public SalaryPresenter(DataRepository repository, SalaryContract.View view) {
        this.repository = repository;
        salaryView = view;
        subscriptions = new CompositeSubscription();
        // The presenter registers itself with the view during construction, so the view is bound
        // without a separate call.
        salaryView.setPresenter(this);
        currentYear = getCurrentYear();
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void loadSalaryDateEntries(Context context) {
        salaryView.showLoadingPage();
        repository.setNeedRefresh(true);
        Subscription subscription = repository.getSalaryMonths(repository.getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<SalaryMonth>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        salaryView.showErrorPage(e);
                    }

                    @Override
                    public void onNext(List<SalaryMonth> salaryMonths) {
                        // Null and empty lists both lead to the empty page, whereas a failed
                        // request leads to the error page through onError.
                        if (salaryMonths != null && salaryMonths.size() != 0){
                            // newest month first, keep only the latest three
                            Collections.sort(salaryMonths, (front, back) ->
                                    Integer.parseInt(back.getSalaryMonth()) - Integer.parseInt(front.getSalaryMonth()));
                            // The list is already sorted descending by the parsed month value, and
                            // non-numeric month text would have thrown in the sort. Once i reaches
                            // 3, each pass removes index 3 and steps i back, so deletion repeats
                            // until three remain. For example, months sorted 12, 9, 7, 4, 1 end as
                            // 12, 9, 7.
                            for (int i = 0 ; i < salaryMonths.size();i++){
                                if (i >= 3){
                                    salaryMonths.remove(i);
                                    i--;
                                }
                            }
                            salaryView.showSuccessPage();
                            salaryView.showCurrentYearSalaryView(salaryMonths);
                        } else {
                            salaryView.showEmptyPage();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void querySalaryDateForYear(int date) {
    }

    @Override
    public void querySalaryForMonth(String date, int position) {
        // No lookup happens here; the date and position go straight to the password page.
        salaryView.showSalaryPasswordPage(date, position);
    }

    @Override
    public void unSubscribe() {
        subscriptions.clear();
        // The pending months request is cancelled first, then the repository's cached months are
        // cleared.
        repository.clearSalaryMonths();
    }

    @Override
    public void pageLog(int pageId) {
        // Fire-and-forget: every callback is empty, so the result and any error are dropped.
        repository.pageLog(repository.getLoginID(), pageId, PhoneUtil.getCurrentTime())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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

    public int getCurrentYear()
    {
        // Read from the device clock in the default time zone on each call.
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
