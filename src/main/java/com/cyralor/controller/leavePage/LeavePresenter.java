/*
 * Drives the leave page. loadLeaveData fetches leave data for a year and month with the session
 * ticket and hands the summaries and Noneback list to the view. loadSalaryLeaveData only forwards
 * its month and flag to the view. The presenter registers itself with the view when built.
 * Requests run on the IO scheduler with callbacks on the Android main thread, and none are kept
 * for cancelling.
 */
package com.cyralor.controller.leavePage;

import com.cyralor.common.utils.PhoneUtil;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.PageLogResult;
import com.cyralor.dataSource.data.leaveData.LeaveEntry;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LeavePresenter implements LeaveContract.Presenter {

    private DataRepository repository;
    private LeaveContract.View leaveView;


    public LeavePresenter(DataRepository repository, LeaveContract.View leaveView) {
        this.repository = repository;
        this.leaveView = leaveView;
        this.leaveView.setPresenter(this);

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void pageLog(int pageId) {

        repository.pageLog(repository.getLoginID(), pageId, PhoneUtil.getCurrentTime())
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
    public void loadLeaveData(String year, String month) {
        leaveView.showLoadProgressBar(true);
        // Sets the repository's refresh flag before getLeaveData is called, so the flag is already
        // set when the fetch is built.
        repository.setNeedRefresh(true);
        repository.getLeaveData(repository.getTicket(), year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LeaveEntry>() {
                    // The progress bar is hidden on both completion and error, so it is cleared
                    // whichever way the stream ends.
                    @Override
                    public void onCompleted() {
                        leaveView.showLoadProgressBar(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bar is hidden before the error is shown.
                        leaveView.showLoadProgressBar(false);
                        leaveView.showError(e);

                    }

                    @Override
                    public void onNext(LeaveEntry leaveEntry) {
                        // Both lists come from the same LeaveEntry, with the summaries passed
                        // first.
                        leaveView.showTotalLeaveView(leaveEntry.getLeaveSummary());
                        leaveView.showNotDestroyLeaveView(leaveEntry.getNonebacks());
                    }

                });
    }

    @Override
    public void loadSalaryLeaveData(String month, boolean detailed) {
        // No data is fetched here; the view opens the detail page with the month and flag as
        // given.
        leaveView.showLeaveDetailPage(month, detailed);
    }
}
