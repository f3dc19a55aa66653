/*
 * Fetches overtime records from DataRepository on an IO thread and pushes the results to the
 * overtime view on the Android main thread. A month query marks each day with nonzero hours on the
 * calendar and shows the G1, G2 and G3 totals. A day query shows one day's hours under a
 * hyphen-joined date label. Requests are not kept as subscriptions, so unSubscribe only clears the
 * repository's overtime data and cancels nothing. Page visits are logged fire-and-forget with the
 * login ID and the current time.
 */
package com.cyralor.controller.overtimePage;

import android.util.Log;

import com.cyralor.common.utils.PhoneUtil;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.PageLogResult;
import com.cyralor.dataSource.data.overtimeData.Overtime;
import com.cyralor.dataSource.data.overtimeData.OvertimeSummary;
import com.cyralor.widget.eventCalendar.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OvertimePresenter implements OvertimeContract.Presenter{

    private DataRepository repository;
    private OvertimeContract.View overtimeView;


    public OvertimePresenter(DataRepository repository, OvertimeContract.View view) {
        this.repository = repository;
        overtimeView = view;
    }

    @Override
    public void loadOvertimesForMonth(String year, String month) {
        // The spinner is shown before the request, which is built with the value the repository
        // returns from getTicket.
        overtimeView.showLoading(true);
        repository.getOvertimeEntry(repository.getTicket(), year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Overtime>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        overtimeView.showLoading(false);
                        overtimeView.showError(e);
                    }

                    @Override
                    public void onNext(Overtime overtime) {
                        // A null record is reported through showError and ends handling without
                        // touching the calendar or the summary.
                        if (overtime == null){
                            overtimeView.showError(new Throwable("无加班数据"));
                            return;
                        }
                        List<CalendarDay> overtimeCalendarDays = new ArrayList<>();
                        Calendar calendar = Calendar.getInstance();
                        // Index i of getHours is day i+1 of the month, so a list "0", "2.5", ""
                        // marks only day 2. Only entries exactly equal to "0" or empty are
                        // skipped, so other text such as "0.0" still counts as overtime.
                        for (int i = 0; i < overtime.getHours().size() ; i++){
                            String hour = overtime.getHours().get(i);
                            if (!hour.equals("0") && !hour.equals("")){
                                // One Calendar instance is reused for every day. Year and month
                                // are reparsed on each pass, and month is shifted to the
                                // zero-based Calendar.MONTH, so "3" becomes 2. Non-numeric year or
                                // month text throws NumberFormatException inside onNext.
                                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                                calendar.set(Calendar.DAY_OF_MONTH, i+1);
                                calendar.set(Calendar.MONTH, Integer.parseInt(month)-1);
                                CalendarDay calendarDay = CalendarDay.from(calendar);
                                overtimeCalendarDays.add(calendarDay);
                                Log.d("test", "overtime day = " + calendarDay.getDay());
                            }
                        }
                        // Calendar marks go to the view before the summary is built, so the view
                        // receives these two updates in this order.
                        overtimeView.updateCalendarEvent(overtimeCalendarDays);
                        OvertimeSummary overtimeSummary = new OvertimeSummary();
                        overtimeSummary.setG1(overtime.getG1Total());
                        overtimeSummary.setG2(overtime.getG2Total());
                        overtimeSummary.setG3(overtime.getG3Total());
                        // The summary carries only the three totals copied from the record, and
                        // the total argument is fixed at 0.0.
                        overtimeView.showOvertimeSummaryView(overtimeSummary, 0.0);
                    }
                });
    }

    @Override
    public void loadOvertimesForDay(String year, String month, String day) {
        // There is no loading toggle; a failed day query is shown as an error and leaves the
        // view unchanged.
        repository.getOvertimeForDay(year, month, day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        overtimeView.showError(e);
                    }

                    @Override
                    public void onNext(String time) {
                        // A null reply is shown as "0" hours rather than as an error.
                        if (time == null){
                            time= "0";
                        }
                        // The label joins the arguments exactly as passed, so month "3" and day
                        // "7" appear unpadded as "-3-7" after the year.
                        overtimeView.showMonthOvertimeView(year + "-" + month + "-" + day, time);
                    }
                });
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // Only the repository's overtime data is cleared; no request is cancelled here.
        repository.clearOvertimeData();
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

    /**
     * Positions 0–3 are read as the year, 5–6 as the month (made zero-based) and everything from 8
     * on as the day. Shorter text throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    private CalendarDay getCalendarDay(String date){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(date.substring(0, 4)),
                Integer.parseInt(date.substring(5, 7)) - 1,
                Integer.parseInt(date.substring(8)));
        return CalendarDay.from(calendar);
    }
}
