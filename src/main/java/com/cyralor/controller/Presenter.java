/*
 * Implements the plain page contract: it keeps a data repository and its view, and registers
 * itself with the view when built. pageLog sends the login ID, the page ID and the current time to
 * the repository. The request runs on the IO scheduler, and its callbacks run on the Android main
 * thread.
 */
package com.cyralor.controller;

import com.cyralor.common.utils.PhoneUtil;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.PageLogResult;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Presenter implements Contract.Presenter {

    private DataRepository repository;
    Contract.View view;

    public Presenter(DataRepository repository, Contract.View view) {
        this.repository = repository;
        this.view = view;
        // Registers this presenter with the view, so the view can reach it as soon as construction
        // ends.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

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
}
