/*
 * Loads one month's salary through DataRepository on an IO thread and delivers it to the paycheck
 * view on the main thread. When the returned Salary is still unread, it also posts a read mark for
 * that month using the repository's work number and UUID. Only the salary request is kept in the
 * CompositeSubscription. So unSubscribe cancels that request, while read marks and page logs run
 * to completion untracked.
 */
package com.cyralor.controller.paycheckPage;

import android.content.Context;
import android.util.Log;

import com.cyralor.common.utils.PhoneUtil;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.PageLogResult;
import com.cyralor.dataSource.data.ReadMonthResult;
import com.cyralor.dataSource.data.salaryData.Salary;
import com.cyralor.zdtapp.R;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PaycheckPresenter implements PaycheckContract.Presenter{

    PaycheckContract.View paycheckView;
    DataRepository repository;
    /**
     * Holds salary loads so unSubscribe can cancel them; clear() unsubscribes them but leaves the
     * composite usable for later adds.
     */
    private CompositeSubscription subscriptions;

    public PaycheckPresenter(DataRepository dataRepository, PaycheckContract.View view){
        repository = dataRepository;
        paycheckView = view;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        subscriptions.clear();
    }

    @Override
    public void pageLog(int pageId) {
        // Fire-and-forget: all callbacks are empty, so the outcome is discarded.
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

    @Override
    public void loadSalary(String month, Context context) {
        repository.setNeedRefresh(true);
        Subscription subscription = repository.getSalaryForMonth(month, repository.getTicket(), context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Salary>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        paycheckView.showError(e);
                    }

                    @Override
                    public void onNext(Salary salary) {
                        // A getIsRead of 0 starts the read mark, and the salary is then shown
                        // either way. The mark runs in the background, and its outcome never
                        // reaches the view.
                        if (salary!= null){
                            if (salary.getIsRead() == 0){
                                postReadMonth(repository.getWorkNo(), month);
                            }
                            paycheckView.showPaycheckView(salary);
                        } else {
                            // A null Salary becomes an error whose message comes from the
                            // error_paycheck_null string resource, so the Context passed in must
                            // still be usable when the result arrives.
                            paycheckView.showError(new Throwable(context.getString(R.string.error_paycheck_null)));
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void postReadMonth(String workNo, String salaryMonth) {
        // Both a failure and the returned status are only written to the debug log and are never
        // reported to the view.
        Log.d("test", "uuid = " + repository.getUUID());
        repository.postReadMonthSalary(workNo, salaryMonth, repository.getUUID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReadMonthResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("test", "error = " + e.getMessage());
                    }

                    @Override
                    public void onNext(ReadMonthResult readMonthResult) {
                        // The status is read through getMeta and logged; nothing acts on it.
                        Log.d("test", "post result = " + readMonthResult.getMeta().getStatus());
                    }
                });

    }
}
