/*
 * Stores and reads an employee's salary, tax, login, overtime, leave and attendance records and a
 * bus timetable in a local database. It works through ORMLite DAOs taken from one DatabaseHelper,
 * behind a single lazily created instance. Most save methods query the rows already stored for a
 * worker and month, update them in place when the counts match, and otherwise delete them and
 * insert the new rows. Read methods wrap the result in an RxJava Observable and often emit a
 * single null when nothing is stored. Readers build the month key as year + month, while savers
 * take it ready made, so both must produce the same string.
 */
package com.cyralor.dataSource.local;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.cyralor.dataBase.DatabaseHelper;
import com.cyralor.dataSource.DataSource;
import com.cyralor.dataSource.data.attendanceCardData.Attend;
import com.cyralor.dataSource.data.attendanceCardData.AttendEntry;
import com.cyralor.dataSource.data.busInfo.BusInfo;
import com.cyralor.dataSource.data.busInfo.BusInfoByCar;
import com.cyralor.dataSource.data.busInfo.BusInfoResult;
import com.cyralor.dataSource.data.busInfo.BusUpdateTime;
import com.cyralor.dataSource.data.leaveData.Leave;
import com.cyralor.dataSource.data.leaveData.LeaveEntry;
import com.cyralor.dataSource.data.leaveData.LeaveSummary;
import com.cyralor.dataSource.data.leaveData.Noneback;
import com.cyralor.dataSource.data.loginData.UserInfo;
import com.cyralor.dataSource.data.overtimeData.Overtime;
import com.cyralor.dataSource.data.overtimeData.OvertimeHour;
import com.cyralor.dataSource.data.overtimeData.OvertimeSummary;
import com.cyralor.dataSource.data.personalTax.Tax;
import com.cyralor.dataSource.data.salaryData.Salary;
import com.cyralor.dataSource.data.salaryData.SalaryList;
import com.cyralor.dataSource.data.salaryData.SalaryMonth;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class LocalDataSource implements DataSource.ILocal {
    /**
     * Created on the first getInstance call and reused for the life of the process; nothing here
     * resets it.
     */
    private static LocalDataSource INSTANCE;
    /**
     * The one helper every method gets its DAOs from. RuntimeExceptionDao rethrows SQLException as
     * an unchecked exception, so database errors surface as runtime exceptions from most methods
     * here.
     */
    private DatabaseHelper dbHelper;

    /**
     * Only the first caller's context builds the DatabaseHelper; the context given on later calls
     * is ignored once the instance exists.
     */
    public static LocalDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LocalDataSource(context);
        }
        return INSTANCE;
    }

    private LocalDataSource(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Looks up salary rows whose number equals workNo and whose month equals the month string, and
     * emits each match as a separate item. With no match it emits one null, so subscribers must
     * handle a null Salary.
     */
    @Override
    public Observable<Salary> getSalaryForMonth(String month, String workNo, Context context) {
        RuntimeExceptionDao<Salary, Integer> dao = dbHelper.getSalaryDao();
        Map<String, Object> map = new HashMap<>();
        map.put("number", workNo);
        map.put("month", month);
        List<Salary> salaryList =dao.queryForFieldValues(map);
        if (salaryList != null && salaryList.size() > 0) {
            return Observable.from(salaryList);
        }else {
            return Observable.just(null);
        }
    }

    /**
     * Unlike getSalaryForMonth, the whole matching list is emitted as one item, or one null when
     * the worker has no stored months.
     */
    @Override
    public Observable<List<SalaryMonth>> getSalaryMonths(String workNo) {
        RuntimeExceptionDao<SalaryMonth, Integer> dao = dbHelper.getSalaryMonthDao();
        Map<String, Object> map = new HashMap<>();
        map.put("workNo", workNo);
        List<SalaryMonth> salaryMonths =dao.queryForFieldValues(map);
        if (salaryMonths != null && salaryMonths.size() > 0) {
            return Observable.just(salaryMonths);
        }else {
            return Observable.just(null);
        }
    }

    /**
     * Replaces the stored month list for workNo. With 12 rows stored and 12 given, each given
     * object is updated by its own id and its workNo is left as is. With 12 stored and 13 given,
     * the 12 are deleted and the 13 are inserted with workNo stamped on each. A null list leaves
     * the table untouched.
     */
    @Override
    public void saveSalaryMonths(String workNo, List<SalaryMonth> list) {
        Map<String, Object> map = new HashMap<>();
        map.put("workNo", workNo);
        RuntimeExceptionDao<SalaryMonth, Integer> dao = dbHelper.getSalaryMonthDao();
        if (list != null) {
            List<SalaryMonth> storedMonths = dao.queryForFieldValues(map);
            if (storedMonths.size() == list.size()) {
                for (SalaryMonth m : list) {
                    dao.update(m);
                }
            } else {
                dao.delete(storedMonths);
                for (SalaryMonth m : list) {
                    m.setWorkNo(workNo);
                    dao.create(m);
                }
            }
        }
    }

    /**
     * Deletes every SalaryMonth row for all workers, not just one.
     */
    @Override
    public void clearSalaryMonths() {
        RuntimeExceptionDao<SalaryMonth, Integer> dao = dbHelper.getSalaryMonthDao();
        dao.delete(dao.queryForAll());
    }

    /**
     * Same count-based replace as saveSalaryMonths, keyed on the number column. Inserted rows keep
     * whatever number the incoming Salary objects carry, since none is set here.
     */
    @Override
    public void saveSalaryList(String workNo, SalaryList list) {
        Map<String, Object> map = new HashMap<>();
        map.put("number", workNo);
        RuntimeExceptionDao<Salary, Integer> dao = dbHelper.getSalaryDao();
        if (list != null) {
            List<Salary> storedSalaries = dao.queryForFieldValues(map);
            // list.getSalary() is called on each use, so a null salary list inside a non-null
            // SalaryList throws here.
            if (storedSalaries.size() == list.getSalary().size()) {
                for (Salary s : list.getSalary()) {
                    dao.update(s);
                }
            } else {
                dao.delete(storedSalaries);
                for (Salary s : list.getSalary()) {
                    dao.create(s);
                }
            }
        }
    }

    /**
     * Loads every tax row and filters in memory by workNo. If rows exist but none matches, the
     * Observable completes without emitting; only an empty table yields a single null.
     */
    @Override
    public Observable<Tax> getTax(String workNo) {
        List<Tax> taxList = dbHelper.getTaxDao().queryForAll();
        if (taxList != null && taxList.size() > 0) {
            return Observable.from(taxList)
                    .filter(new Func1<Tax, Boolean>() {
                        @Override
                        public Boolean call(Tax tax) {
                            // getWorkNo() is called on each stored row, so a row stored with a
                            // null workNo throws here. saveTax sets it from its argument before
                            // inserting.
                            return tax.getWorkNo().equals(workNo);
                        }
                    });
        }
        return Observable.just(null);
    }

    /**
     * Ignores a null tax. Otherwise it stamps workNo on the given object itself before inserting
     * it.
     */
    @Override
    public void saveTax(String workNo, Tax tax) {
        if (tax == null) {
            return;
        }
        RuntimeExceptionDao<Tax, Integer> dao = dbHelper.getTaxDao();
        tax.setWorkNo(workNo);
        // The worker's earlier copy is replaced, so getTax finds only the latest one.
        dao.delete(dao.queryForEq("workNo", workNo));
        dao.create(tax);
    }

    /**
     * Each non-null call inserts with create; no existing row is looked up or removed first.
     */
    @Override
    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        dbHelper.getUserInfoDao().create(userInfo);
    }

    /**
     * Both the per-day hours and the month summary must exist, otherwise one null is emitted.
     * Hours are copied in the order the query returns them. The three totals come from the first
     * summary row; saveOvertimes leaves exactly one per worker and month.
     */
    @Override
    public Observable<Overtime> getOvertimeEntry(String workNo, String year, String month) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", year + month);
        map.put("workNo", workNo);
        RuntimeExceptionDao<OvertimeHour, Integer> detalHourDao = dbHelper.getOvertimeHourDao();
        RuntimeExceptionDao<OvertimeSummary, Integer> summaryDao = dbHelper.getOvertimeSummaryDao();
        Overtime overtimeEntry = new Overtime();
        List<OvertimeHour> detalHours = detalHourDao.queryForFieldValues(map);
        List<OvertimeSummary> overtimeSummaries = summaryDao.queryForFieldValues(map);
        if (detalHours == null || detalHours.size() == 0 || overtimeSummaries == null || overtimeSummaries.size() == 0) {
            return Observable.just(null);
        }
        List<String> hours = new ArrayList<>();
        for (OvertimeHour h : detalHours) {
            hours.add(h.getHour());
        }
        overtimeEntry.setHours(hours);
        overtimeEntry.setG1Total(overtimeSummaries.get(0).getG1());
        overtimeEntry.setG2Total(overtimeSummaries.get(0).getG2());
        overtimeEntry.setG3Total(overtimeSummaries.get(0).getG3());
        return Observable.just(overtimeEntry);
    }

    /**
     * Writes one OvertimeHour per entry of overtime.getHours() plus one summary row for the given
     * month and workNo; a null overtime is ignored.
     */
    @Override
    public void saveOvertimes(Overtime overtime, String month, String workNo) {
        if (overtime == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("month", month);
        map.put("workNo", workNo);
        List<OvertimeHour> hours = new ArrayList<>();
        // hours.get(i) is stored as day i + 1 of the saved month, whatever the current month's length.
        for (int i = 0; i < overtime.getHours().size(); i++) {
            hours.add(new OvertimeHour(workNo, month, i + 1, overtime.getHours().get(i)));
        }
        OvertimeSummary summary = new OvertimeSummary();
        summary.setG1(overtime.getG1Total());
        summary.setG2(overtime.getG2Total());
        summary.setG3(overtime.getG3Total());
        summary.setMonth(month);
        summary.setWorkNo(workNo);
        RuntimeExceptionDao<OvertimeHour, Integer> detailDao = dbHelper.getOvertimeHourDao();
        RuntimeExceptionDao<OvertimeSummary, Integer> summaryDao = dbHelper.getOvertimeSummaryDao();
        List<OvertimeHour> storedHours = detailDao.queryForFieldValues(map);
        List<OvertimeSummary> storedSummaries = summaryDao.queryForFieldValues(map);
        // Rows are paired by position, so the i-th stored row, in the order the query returns,
        // receives the i-th new hour.
        if (storedHours.size() == hours.size()) {
            // The new rows take the stored rows' ids, so the update rewrites those rows.
            for (int i = 0; i < hours.size(); i++) {
                hours.get(i).setId(detailDao.extractId(storedHours.get(i)));
                detailDao.update(hours.get(i));
            }
        } else {
            detailDao.delete(storedHours);
            for (OvertimeHour d : hours) {
                detailDao.create(d);
            }
        }
        // Exactly one stored summary is overwritten in place. Zero or several are all deleted and
        // one is created, so after this call one summary exists for the worker and month.
        if (storedSummaries.size() == 1) {
            summary.setId(summaryDao.extractId(storedSummaries.get(0)));
            summaryDao.update(summary);
        } else {
            summaryDao.delete(storedSummaries);
            summaryDao.create(summary);
        }
    }

    /**
     * Filters only on the month key and day number, not on worker, so when several workers have
     * rows the first match is returned. Emits the string "0" rather than null when nothing is
     * stored. day must parse as an int or NumberFormatException is thrown.
     */
    @Override
    public Observable<String> getOvertimeForDay(String year, String month, String day) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", year + month);
        map.put("day", Integer.parseInt(day));
        List<OvertimeHour> hours = dbHelper.getOvertimeHourDao().queryForFieldValues(map);
        if (hours != null && hours.size() != 0) {
            return Observable.just(hours.get(0).getHour());
        } else {
            return Observable.just("0");
        }
    }

    /**
     * Empties both overtime tables for every worker and month.
     */
    @Override
    public void clearOvertimeData() {
        RuntimeExceptionDao<OvertimeHour, Integer> detailDao = dbHelper.getOvertimeHourDao();
        RuntimeExceptionDao<OvertimeSummary, Integer> summaryDao = dbHelper.getOvertimeSummaryDao();
        detailDao.delete(detailDao.queryForAll());
        summaryDao.delete(summaryDao.queryForAll());
    }

    /**
     * Only the leave list decides emptiness: if leaves exist, the summary and noneback lists are
     * attached even when they are empty.
     */
    @Override
    public Observable<LeaveEntry> getLeaveData(String workNo, String year, String month) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", year + month);
        map.put("workNo", workNo);
        RuntimeExceptionDao<Leave, Integer> leaveDao = dbHelper.getLeaveDao();
        RuntimeExceptionDao<LeaveSummary, Integer> summaryDao = dbHelper.getLeaveSummaryDao();
        RuntimeExceptionDao<Noneback, Integer> nonebacksDao = dbHelper.getNonebackDao();
        LeaveEntry leaveEntry = new LeaveEntry();
        List<Leave> leaveList = leaveDao.queryForFieldValues(map);
        List<LeaveSummary> summary = summaryDao.queryForFieldValues(map);
        List<Noneback> nonebacks = nonebacksDao.queryForFieldValues(map);
        if (leaveList == null || leaveList.size() == 0) {
            return Observable.just(null);
        } else {
            leaveEntry.setLeave(leaveList);
            leaveEntry.setLeaveSummary(summary);
            leaveEntry.setNoneback(nonebacks);
            return Observable.just(leaveEntry);
        }
    }

    /**
     * leaveEntry and its three lists are used without null checks, so each must be non-null.
     */
    @Override
    public void saveLeaves(LeaveEntry leaveEntry, String month, String workNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", month);
        map.put("workNo", workNo);
        List<Leave> leaveList = leaveEntry.getLeaves();
        List<LeaveSummary> summaries = leaveEntry.getLeaveSummary();
        List<Noneback> nonebacks = leaveEntry.getNonebacks();
        RuntimeExceptionDao<Leave, Integer> leaveDao = dbHelper.getLeaveDao();
        RuntimeExceptionDao<LeaveSummary, Integer> leaveSummaryDao = dbHelper.getLeaveSummaryDao();
        RuntimeExceptionDao<Noneback, Integer> nonebackDao = dbHelper.getNonebackDao();
        // These three deletes empty the tables for every worker and month before the lookups
        // below, so the stored lists come back empty. The update branches therefore run only when
        // the incoming list is also empty; otherwise every incoming row is created.
        leaveDao.delete(leaveDao.queryForAll());
        leaveSummaryDao.delete(leaveSummaryDao.queryForAll());
        nonebackDao.delete(nonebackDao.queryForAll());
        List<Leave> storedLeaves = leaveDao.queryForFieldValues(map);
        List<LeaveSummary> storedSummaries = leaveSummaryDao.queryForFieldValues(map);
        List<Noneback> storedNonebacks = nonebackDao.queryForFieldValues(map);
        if (storedLeaves.size() == leaveList.size()) {
            for (Leave d : leaveList) {
                leaveDao.update(d);
            }
        } else {
            leaveDao.delete(storedLeaves);
            for (Leave d : leaveList) {
                // Leave rows get the month stamped but not workNo, unlike the summaries and
                // nonebacks below.
                d.setMonth(month);
                leaveDao.create(d);
            }
        }
        if (storedSummaries.size() == summaries.size()) {
            for (LeaveSummary s : summaries) {
                leaveSummaryDao.update(s);
            }
        } else {
            leaveSummaryDao.delete(storedSummaries);
            for (LeaveSummary s : summaries) {
                s.setWorkNo(workNo);
                s.setMonth(month);
                leaveSummaryDao.create(s);
            }
        }
        if (storedNonebacks.size() == nonebacks.size()) {
            for (Noneback n : nonebacks) {
                nonebackDao.update(n);
            }
        } else {
            nonebackDao.delete(storedNonebacks);
            for (Noneback n : nonebacks) {
                n.setWorkNo(workNo);
                n.setMonth(month);
                nonebackDao.create(n);
            }
        }
    }

    /**
     * Checks only for null: an empty result yields an Observable that completes with no items
     * rather than emitting null.
     */
    @Override
    public Observable<Leave> getLeaveList(String workNo, String year, String month) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", year + month);
        map.put("workNo", workNo);
        RuntimeExceptionDao<Leave, Integer> leaveDao = dbHelper.getLeaveDao();
        List<Leave> leaves = leaveDao.queryForFieldValues(map);
        if (leaves == null) {
            return Observable.just(null);
        } else {
            return Observable.from(leaves);
        }
    }

    /**
     * All attends are keyed under the first element's workNo, so the list is expected to hold one
     * worker's days. An empty or null list is ignored.
     */
    @Override
    public void saveAttends(List<Attend> list, String month) {
        if (list == null || list.size() == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("month", month);
        map.put("workNo", list.get(0).getWorkNo());
        RuntimeExceptionDao<Attend, Integer> attendRuntimeExceptionDao = dbHelper.getAttendDao();
        List<Attend> storedAttends = attendRuntimeExceptionDao.queryForFieldValues(map);
        // Equal counts update each object by its own id without setting its month or day fields.
        if (storedAttends.size() == list.size()) {
            for (Attend a : list) {
                attendRuntimeExceptionDao.update(a);
            }
        } else {
            attendRuntimeExceptionDao.delete(storedAttends);
            for (Attend a : list) {
                a.setMonth(month);
                // The day is the text from index 8 of eDate, so a ten-character value ending in
                // "07" gives 7. A shorter string throws StringIndexOutOfBoundsException, and
                // non-digits throw NumberFormatException.
                a.setDay(Integer.parseInt(a.geteDate().substring(8)));
                attendRuntimeExceptionDao.create(a);
            }
        }
    }

    /**
     * Emits the worker's attends for the month wrapped in one AttendEntry, or one null when none
     * are stored.
     */
    @Override
    public Observable<AttendEntry> getAttendData(String workNo, String year, String month, Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", year + month);
        map.put("workNo", workNo);
        RuntimeExceptionDao<Attend, Integer> attendDao = dbHelper.getAttendDao();
        AttendEntry attendEntry = new AttendEntry();
        List<Attend> attends = attendDao.queryForFieldValues(map);
        if (attends == null || attends.size() == 0) {
            return Observable.just(null);
        } else {
            attendEntry.setAttend(attends);
            return Observable.just(attendEntry);
        }
    }

    /**
     * Like getOvertimeForDay, this ignores the worker and returns the first row for the month key
     * and day, or emits null.
     */
    @Override
    public Observable<Attend> getAttendForDay(String year, String month, String day) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", year + month);
        map.put("day", Integer.parseInt(day));
        List<Attend> attends = dbHelper.getAttendDao().queryForFieldValues(map);
        if (attends != null && attends.size() != 0) {
            return Observable.just(attends.get(0));
        } else {
            return Observable.just(null);
        }
    }

    /**
     * Removes all attendance rows for every worker.
     */
    @Override
    public void clearAttendData() {
        RuntimeExceptionDao<Attend, Integer> attendDao = dbHelper.getAttendDao();
        attendDao.delete(attendDao.queryForAll());
    }

    /**
     * Applies a timetable change in three passes: inserts, then updates, then deletes. Each car
     * becomes one row per station, and locationSno is the 1-based station index, so a car with 3
     * stations yields rows 1, 2 and 3. staTimeArr must have at least as many entries as staArr or
     * get(i) throws.
     */
    @Override
    public void saveBuses(BusInfoResult.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        RuntimeExceptionDao<BusInfo, Integer> busInfoRuntimeExceptionDao = dbHelper.getBusInfoDao();
        if (dataBean.getInsert() != null) {
            List<BusInfo> busInfoList = new ArrayList<>();
            for (BusInfoByCar b : dataBean.getInsert()) {
                for (int i = 0; i < b.getStaArr().size(); i++) {
                    busInfoList.add(new BusInfo(b.getCarId(), b.getFac(), b.getBanbie(),
                            b.getCommute(), i + 1, b.getWeekBinary(), b.getWeek(), b.getDepartureTime(), b.getDepartureStation()
                            , b.getTerminalStation(), b.getLastStationTime(), b.getCarAmount(), b.getStaArr().get(i), b.getStaTimeArr().get(i)));
                }
            }
            // Rows are inserted as one batch after all cars are expanded.
            busInfoRuntimeExceptionDao.create(busInfoList);
        }
        if (dataBean.getUpdate() != null) {
            List<BusInfo> busInfoList = new ArrayList<>();
            for (BusInfoByCar b : dataBean.getUpdate()) {
                // An update drops every stored row of that car before its new stations are queued,
                // so a changed station count leaves no stale rows. The queued rows are inserted
                // after the loop.
                busInfoRuntimeExceptionDao.executeRaw("DELETE FROM BusInfo WHERE carId=" + b.getCarId());
                for (int i = 0; i < b.getStaArr().size(); i++) {
                    busInfoList.add(new BusInfo(b.getCarId(), b.getFac(), b.getBanbie(),
                            b.getCommute(), i + 1, b.getWeekBinary(), b.getWeek(), b.getDepartureTime(), b.getDepartureStation()
                            , b.getTerminalStation(), b.getLastStationTime(), b.getCarAmount(), b.getStaArr().get(i), b.getStaTimeArr().get(i)));
                }
            }
            busInfoRuntimeExceptionDao.create(busInfoList);
        }
        // Removing a car deletes all of its station rows.
        if (dataBean.getDelete() != null) {
            for (Integer carId : dataBean.getDelete()) {
                busInfoRuntimeExceptionDao.executeRaw("DELETE FROM BusInfo WHERE carId=" + carId);
            }
        }

    }

    /**
     * Wrapping the work in flatMap over just(null) defers the query until subscription, so it runs
     * on the subscribing scheduler rather than at call time. Returns the distinct locations for
     * fac, one String[] per row holding the single column. A SQLException is printed and null is
     * emitted.
     */
    @Override
    public Observable<List<String[]>> getPlace(final int fac) {
        return Observable.<List<BusInfo>>just(null).flatMap(new Func1<List<BusInfo>, Observable<List<String[]>>>() {
            @Override
            public Observable<List<String[]>> call(List<BusInfo> busInfos) {
                RuntimeExceptionDao<BusInfo, Integer> busInfoRuntimeExceptionDao = dbHelper.getBusInfoDao();
                GenericRawResults<String[]> places = busInfoRuntimeExceptionDao.queryRaw("SELECT DISTINCT location FROM BusInfo WHERE fac=" + fac);
                List<String[]> res = null;
                try {
                    res = places.getResults();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                return Observable.just(res);
            }
        });
    }

    /**
     * Builds a raw query from the filters that are set; a zero int or an empty location means no
     * filter on that column. Example: fac 2, banbie 0, commute 1, week 4 and no location give
     * SELECT * FROM BusInfo WHERE fac=2 AND commute=1 AND locationSno=1 AND weekBinary&4!=0.
     */
    @Override
    public Observable<List<BusInfo>> searchBus(final int fac, final int banbie, final int commute, final int week, final String location) {
        return Observable.<List<BusInfo>>just(null).flatMap(new Func1<List<BusInfo>, Observable<List<BusInfo>>>() {
            @Override
            public Observable<List<BusInfo>> call(List<BusInfo> busInfos) {
                StringBuilder rawQuery = new StringBuilder("SELECT * FROM BusInfo");
                // Stays empty unless a location is given, in which case the single placeholder
                // gets the pattern.
                String[] args = new String[0];
                boolean isFirst = true;
                if (fac != 0) {
                    rawQuery.append(add(isFirst));
                    rawQuery.append("fac=");
                    rawQuery.append(fac);
                    isFirst = false;
                }
                if (banbie != 0) {
                    rawQuery.append(add(isFirst));
                    rawQuery.append("banbie=");
                    rawQuery.append(banbie);
                    isFirst = false;
                }
                if (commute != 0) {
                    rawQuery.append(add(isFirst));
                    rawQuery.append("commute=");
                    rawQuery.append(commute);
                    isFirst = false;
                }
                if (location != null && !location.equals("")) {
                    rawQuery.append(add(isFirst));
                    rawQuery.append("location like ?");
                    // Wrapping in % matches the text anywhere in the location; the value is bound
                    // as an argument rather than spliced into the SQL.
                    args = new String[]{"%" + location + "%"};
                    isFirst = false;
                } else {
                    // without a location only the first station of each car is listed
                    rawQuery.append(add(isFirst));
                    rawQuery.append("locationSno=1");
                    isFirst = false;
                }
                // Because the location branch always appends a condition, a WHERE is already
                // present here and add() returns AND.
                if (week != 0) {
                    // weekBinary is a bit mask of the days the car runs
                    rawQuery.append(add(isFirst));
                    rawQuery.append("weekBinary&");
                    rawQuery.append(week);
                    rawQuery.append("!=0");
                }
                RuntimeExceptionDao<BusInfo, Integer> busInfoRuntimeExceptionDao = dbHelper.getBusInfoDao();
                // Columns are looked up by name, so their order in the result does not matter. A
                // missing column gives index -1 and an ArrayIndexOutOfBoundsException, and a null
                // numeric column makes parseInt throw. The arguments follow the same order as the
                // BusInfo constructor call in saveBuses.
                GenericRawResults<BusInfo> busInfoList = busInfoRuntimeExceptionDao.queryRaw(rawQuery.toString(), new RawRowMapper<BusInfo>() {
                    @Override
                    public BusInfo mapRow(String[] columnNames, String[] resultColumns) {
                        List<String> nameList = Arrays.asList(columnNames);
                        return new BusInfo(Integer.parseInt(resultColumns[nameList.indexOf("carId")]),
                                Integer.parseInt(resultColumns[nameList.indexOf("fac")]),
                                Integer.parseInt(resultColumns[nameList.indexOf("banbie")]),
                                Integer.parseInt(resultColumns[nameList.indexOf("commute")]),
                                Integer.parseInt(resultColumns[nameList.indexOf("locationSno")]),
                                Integer.parseInt(resultColumns[nameList.indexOf("weekBinary")]),
                                resultColumns[nameList.indexOf("week")],
                                resultColumns[nameList.indexOf("departureTime")],
                                resultColumns[nameList.indexOf("departureStation")],
                                resultColumns[nameList.indexOf("terminalStation")],
                                resultColumns[nameList.indexOf("lastStationTime")],
                                Integer.parseInt(resultColumns[nameList.indexOf("carAmount")]),
                                resultColumns[nameList.indexOf("location")],
                                resultColumns[nameList.indexOf("elapsedTime")]
                        );
                    }
                }, args);
                // On SQLException the empty list remains and is emitted, unlike getPlace, which
                // emits null.
                List<BusInfo> res = new ArrayList<>();
                try {
                    res = busInfoList.getResults();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                Log.d("TestG1823426", String.valueOf(res));

                return Observable.just(res);
            }
        });
    }

    /**
     * Returns every station row of one car sorted by locationSno, which reproduces the station
     * order saveBuses stored. The query is deferred the same way as in getPlace.
     */
    @Override
    public Observable<List<BusInfo>> getBusStation(final int carId) {
        return Observable.<List<BusInfo>>just(null).flatMap(new Func1<List<BusInfo>, Observable<List<BusInfo>>>() {
            @Override
            public Observable<List<BusInfo>> call(List<BusInfo> busInfos) {
                RuntimeExceptionDao<BusInfo, Integer> busInfoRuntimeExceptionDao = dbHelper.getBusInfoDao();
                GenericRawResults<BusInfo> busInfoList = busInfoRuntimeExceptionDao.queryRaw("select * from BusInfo where carId=" + carId + " ORDER by locationSno",
                        new RawRowMapper<BusInfo>() {
                            @Override
                            public BusInfo mapRow(String[] columnNames, String[] resultColumns) {
                                List<String> nameList = Arrays.asList(columnNames);
                                return new BusInfo(Integer.parseInt(resultColumns[nameList.indexOf("carId")]),
                                        Integer.parseInt(resultColumns[nameList.indexOf("fac")]),
                                        Integer.parseInt(resultColumns[nameList.indexOf("banbie")]),
                                        Integer.parseInt(resultColumns[nameList.indexOf("commute")]),
                                        Integer.parseInt(resultColumns[nameList.indexOf("locationSno")]),
                                        Integer.parseInt(resultColumns[nameList.indexOf("weekBinary")]),
                                        resultColumns[nameList.indexOf("week")],
                                        resultColumns[nameList.indexOf("departureTime")],
                                        resultColumns[nameList.indexOf("departureStation")],
                                        resultColumns[nameList.indexOf("terminalStation")],
                                        resultColumns[nameList.indexOf("lastStationTime")],
                                        Integer.parseInt(resultColumns[nameList.indexOf("carAmount")]),
                                        resultColumns[nameList.indexOf("location")],
                                        resultColumns[nameList.indexOf("elapsedTime")]
                                );
                            }
                        });
                List<BusInfo> res = new ArrayList<>();
                try {
                    res = busInfoList.getResults();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                Log.d("TestG1823426", String.valueOf(res));

                return Observable.just(res);
            }
        });
    }

    /**
     * Keeps a single row with id 1. The first call creates it, and later calls run an UPDATE with
     * no WHERE, which rewrites every row of the UpdateTime table.
     */
    @Override
    public void saveUpdateTime(String updateTime) {
        RuntimeExceptionDao<BusUpdateTime, Integer> busUpdateTimeDao = dbHelper.getBusUpdateTimeDao();
        if (busUpdateTimeDao.queryForId(1) == null) {
            busUpdateTimeDao.create(new BusUpdateTime(1, updateTime));
        } else {
            busUpdateTimeDao.executeRaw("UPDATE UpdateTime SET updateTime=?", updateTime);
        }
    }

    /**
     * Returns the literal text "null", not a null reference, when no row exists, so callers must
     * compare against that string. SQLite matches column names without regard to case, so
     * updatetime reads the updateTime column written above.
     */
    @Override
    public String getBusUpdateTime() {
        RuntimeExceptionDao<BusUpdateTime, Integer> busUpdateTimeDao = dbHelper.getBusUpdateTimeDao();
        GenericRawResults<String[]> rawResults = busUpdateTimeDao.queryRaw("SELECT updatetime FROM UpdateTime WHERE id=1");
        List<String[]> results = new ArrayList<>();
        try {
            results = rawResults.getResults();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (results == null || results.size() == 0) return "null";
        return results.get(0)[0];
    }

    /**
     * Supplies the connective for searchBus: WHERE before the first condition and AND before each
     * later one, both padded with spaces.
     */
    public String add(boolean isFirst) {
        if (isFirst) {
            return " WHERE ";
        } else {
            return " AND ";
        }
    }


}
