/*
 * Opens the local SQLite cache through ORMLite using a pregenerated table config resource, and
 * hands out one lazily created RuntimeExceptionDao per cached entity. Creation builds all twelve
 * tables; a version increase drops all twelve and rebuilds them empty, so cached rows do not
 * survive an upgrade. Each getter keeps its DAO in a field until close clears them all, after
 * which the next getter call fetches a fresh DAO.
 */
package com.cyralor.dataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cyralor.dataSource.data.attendanceCardData.Attend;
import com.cyralor.dataSource.data.busInfo.BusInfo;
import com.cyralor.dataSource.data.busInfo.BusUpdateTime;
import com.cyralor.dataSource.data.leaveData.Leave;
import com.cyralor.dataSource.data.leaveData.LeaveSummary;
import com.cyralor.dataSource.data.leaveData.Noneback;
import com.cyralor.dataSource.data.loginData.UserInfo;
import com.cyralor.dataSource.data.overtimeData.OvertimeHour;
import com.cyralor.dataSource.data.overtimeData.OvertimeSummary;
import com.cyralor.dataSource.data.personalTax.Tax;
import com.cyralor.dataSource.data.salaryData.Salary;
import com.cyralor.dataSource.data.salaryData.SalaryMonth;
import com.cyralor.zdtapp.R;

import java.sql.SQLException;

/**
 * 数据库帮助类，用于存放缓存数据的数据表。
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * 如果需要在数据库中添加新表 需要将数据库版本号
     * 一直增加 这样新的数据表才能被创建
     */
    private final static int DATABASE_VERSION = 16;

    /**
     * Database file name; changing it makes SQLite open a different, empty file rather than the
     * existing one.
     */
    private final static String DB_NAME = "zdt.db";


    /**
     * Every DAO field below stays null until its getter first runs and is reset to null by close.
     */
    private RuntimeExceptionDao<Tax, Integer> taxDao = null;
    private RuntimeExceptionDao<UserInfo, Integer> userInfoDao = null;

    private RuntimeExceptionDao<Salary, Integer> salaryDao = null;
    private RuntimeExceptionDao<SalaryMonth, Integer> salaryMonthDao = null;

    private RuntimeExceptionDao<Attend, Integer> attendDao = null;
    private RuntimeExceptionDao<OvertimeHour, Integer> overtimeHourDao = null;
    private RuntimeExceptionDao<OvertimeSummary, Integer> overtimeSummaryDao = null;

    private RuntimeExceptionDao<Leave, Integer> leaveDao = null;
    private RuntimeExceptionDao<LeaveSummary, Integer> leaveSummaryDao = null;
    private RuntimeExceptionDao<Noneback, Integer> nonebackDao = null;

    private RuntimeExceptionDao<BusInfo, Integer> busInfoDao = null;
    private RuntimeExceptionDao<BusUpdateTime, Integer> busUpdateTimeDao = null;


    /**
     * Passing R.raw.ormlite_config lets ORMLite read table definitions from the generated file
     * instead of reflecting over annotations at runtime; the null cursor factory means SQLite's
     * default is used.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            Log.d("test", "onCreate");
            TableUtils.createTable(connectionSource, Tax.class);
            TableUtils.createTable(connectionSource, UserInfo.class);

            TableUtils.createTable(connectionSource, Salary.class);
            TableUtils.createTable(connectionSource, SalaryMonth.class);
            TableUtils.createTable(connectionSource, Attend.class);
            TableUtils.createTable(connectionSource, OvertimeHour.class);
            TableUtils.createTable(connectionSource, OvertimeSummary.class);
            TableUtils.createTable(connectionSource, Leave.class);
            TableUtils.createTable(connectionSource, LeaveSummary.class);
            TableUtils.createTable(connectionSource, Noneback.class);
            TableUtils.createTable(connectionSource, BusInfo.class);

            TableUtils.createTable(connectionSource, BusUpdateTime.class);

        } catch (SQLException e) {
            Log.d("test", "SQLException");
            // Wrapping is needed because the overridden signature cannot declare SQLException; the
            // exception leaves through whatever open call triggered creation.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        /*
         *当数据库版本升级时 需要丢弃原有的表并调用onCreate()方法创建新的表
         * */
        if (newVersion > oldVersion) {
            Log.d("test", "database upgrade");
            try {
                // The true flag tells ORMLite to ignore errors, so a table that never existed in
                // the old version does not stop the upgrade.
                TableUtils.dropTable(connectionSource, Tax.class, true);
                TableUtils.dropTable(connectionSource, UserInfo.class, true);
                TableUtils.dropTable(connectionSource, Salary.class, true);
                TableUtils.dropTable(connectionSource, SalaryMonth.class, true);
                TableUtils.dropTable(connectionSource, Attend.class, true);
                TableUtils.dropTable(connectionSource, OvertimeHour.class, true);
                TableUtils.dropTable(connectionSource, OvertimeSummary.class, true);
                TableUtils.dropTable(connectionSource, Leave.class, true);
                TableUtils.dropTable(connectionSource, LeaveSummary.class, true);
                TableUtils.dropTable(connectionSource, Noneback.class, true);
                TableUtils.dropTable(connectionSource, BusInfo.class, true);
                TableUtils.dropTable(connectionSource, BusUpdateTime.class, true);
                // Rebuilding through onCreate reuses its table list, but an entity created there
                // and missing from the drops above would make its createTable fail on the
                // still-existing table.
                onCreate(sqLiteDatabase, connectionSource);

            } catch (SQLException e) {
                // Logged before rethrowing, so the cause is in the log even if a caller swallows
                // the runtime exception.
                Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
                throw new RuntimeException(e);
            }
        }


    }

    @Override
    public void close() {
        super.close();
        taxDao = null;
        userInfoDao = null;
        salaryDao = null;
        salaryMonthDao = null;
        attendDao = null;
        overtimeHourDao = null;
        overtimeSummaryDao = null;
        leaveDao = null;
        leaveSummaryDao = null;
        nonebackDao = null;
        busInfoDao = null;
        busUpdateTimeDao = null;
    }

    /**
     * Same lazy pattern as every getter below: the first call asks ORMLite for a DAO whose methods
     * rethrow SQLException unchecked, and later calls return that cached instance until close.
     */
    public RuntimeExceptionDao<Tax, Integer> getTaxDao() {
        if (taxDao == null)
            taxDao = getRuntimeExceptionDao(Tax.class);
        return taxDao;
    }

    public RuntimeExceptionDao<UserInfo, Integer> getUserInfoDao() {
        if (userInfoDao == null)
            userInfoDao = getRuntimeExceptionDao(UserInfo.class);
        return userInfoDao;
    }

    /**
     * Salary and SalaryMonth are kept in separate tables, each with its own DAO.
     */
    public RuntimeExceptionDao<Salary, Integer> getSalaryDao() {
        if (salaryDao == null)
            salaryDao = getRuntimeExceptionDao(Salary.class);
        return salaryDao;
    }

    public RuntimeExceptionDao<SalaryMonth, Integer> getSalaryMonthDao() {
        if (salaryMonthDao == null)
            salaryMonthDao = getRuntimeExceptionDao(SalaryMonth.class);
        return salaryMonthDao;
    }

    public RuntimeExceptionDao<Attend, Integer> getAttendDao() {
        if (attendDao == null)
            attendDao = getRuntimeExceptionDao(Attend.class);
        return attendDao;
    }

    /**
     * Overtime data is split the same way into hourly rows and summaries, with one DAO per table.
     */
    public RuntimeExceptionDao<OvertimeHour, Integer> getOvertimeHourDao() {
        if (overtimeHourDao == null)
            overtimeHourDao = getRuntimeExceptionDao(OvertimeHour.class);
        return overtimeHourDao;
    }

    public RuntimeExceptionDao<OvertimeSummary, Integer> getOvertimeSummaryDao() {
        if (overtimeSummaryDao == null)
            overtimeSummaryDao = getRuntimeExceptionDao(OvertimeSummary.class);
        return overtimeSummaryDao;
    }

    public RuntimeExceptionDao<Leave, Integer> getLeaveDao() {
        if (leaveDao == null)
            leaveDao = getRuntimeExceptionDao(Leave.class);
        return leaveDao;
    }

    /**
     * Leave has three tables, this one and the leave and noneback tables, each reached through its
     * own getter.
     */
    public RuntimeExceptionDao<LeaveSummary, Integer> getLeaveSummaryDao() {
        if (leaveSummaryDao == null)
            leaveSummaryDao = getRuntimeExceptionDao(LeaveSummary.class);
        return leaveSummaryDao;
    }

    public RuntimeExceptionDao<Noneback, Integer> getNonebackDao() {
        if (nonebackDao == null)
            nonebackDao = getRuntimeExceptionDao(Noneback.class);
        return nonebackDao;
    }


    /**
     * Bus info and its update time are separate tables, and nothing in this helper links their
     * rows.
     */
    public RuntimeExceptionDao<BusInfo, Integer> getBusInfoDao() {
        if (busInfoDao == null)
            busInfoDao = getRuntimeExceptionDao(BusInfo.class);
        return busInfoDao;
    }

    /**
     * Last of the twelve getters; a new entity needs a field, a getter like this, a createTable in
     * onCreate, a dropTable in onUpgrade and a null reset in close.
     */
    public RuntimeExceptionDao<BusUpdateTime, Integer> getBusUpdateTimeDao() {
        if (busUpdateTimeDao == null)
            busUpdateTimeDao = getRuntimeExceptionDao(BusUpdateTime.class);
        return busUpdateTimeDao;
    }
}
