/*
 * Drives the bus page. downloadBuses starts two independent requests, one for bus data and one for
 * the remote bus update time, both given the session ticket and the stored update time. Each runs
 * on the IO scheduler with callbacks on the Android main thread, and neither is kept for
 * cancelling. Only the bus data request changes the page; the update-time request logs its error
 * message and otherwise does nothing with its result.
 */
package com.cyralor.controller.busesPage;

import android.util.Log;

import com.cyralor.common.utils.PhoneUtil;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.PageLogResult;
import com.cyralor.dataSource.data.busInfo.BusInfoResult;

import java.sql.SQLException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 班车页面的Presenter
 */

public class BusesPresenter implements BusesContract.Presenter {
    private DataRepository repository;
    private BusesContract.View view;

    /**
     * Only stores the repository and the view.
     */
    public BusesPresenter(DataRepository repository, BusesContract.View view){
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void pageLog(int pageId) {

        // Sends the login ID, page ID and current time; the response arrives on the main thread
        // and is not used.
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
    public void downloadBuses() {
        // A failed download replaces the loading page with the error page.
        view.showLoadingPage();
        // Started before the update-time request below, but both are subscribed without blocking,
        // so their callbacks may arrive in either order.
        repository.getRemoteBuses(repository.getTicket(), repository.getBusUpdateTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BusInfoResult.DataBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showErrorPage(e);
                    }

                    @Override
                    public void onNext(BusInfoResult.DataBean dataBean) {

                        // The success page is shown before init; a SQLException from init then
                        // replaces it with the error page.
                        view.showSuccessPage();

                        try {
                            // init is called once for every DataBean emitted, so a second emission
                            // runs it again.
                            view.init();
                        } catch (SQLException e) {
                            e.printStackTrace();
                            view.showErrorPage(e);
                        }

                    }
                });

        // The emitted string is not used; only a failure leaves a trace, and String.valueOf turns
        // a null message into the text null.
        repository.getRemoteBusUpdateTime(repository.getTicket(),repository.getBusUpdateTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("TestTest", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(String s) {

                    }
        });

    }
}
