/*
 * Acts as the single app-wide access point for HR data, combining a remote source, a local store
 * and a PreferenceManager behind the three DataSource interfaces it implements. For salary, salary
 * months, tax, overtime, leave and attendance it reads the local store first and falls back to the
 * remote source, saving remote results locally as they pass through; the needRefresh flag skips
 * the local step. Most other calls forward straight to the remote source, the local store or
 * PreferenceManager, some through an identity flatMap that leaves the stream unchanged. Shared
 * state is the singleton instance, the needRefresh flag and the in-memory password and username
 * caches, the password one used by passwordCheck. The stored work number should be set before the
 * salary, leave and attendance getters run, because they key their local reads by it.
 */
package com.cyralor.dataSource;

import android.content.Context;
import android.util.Log;

import com.cyralor.basic.SharedApplication;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.dataSource.data.AdResult;
import com.cyralor.dataSource.data.CookiesResult;
import com.cyralor.dataSource.data.DeviceInfoResult;
import com.cyralor.dataSource.data.FirstLoginResult;
import com.cyralor.dataSource.data.ForgetPwdResult;
import com.cyralor.dataSource.data.LockDataResult;
import com.cyralor.dataSource.data.ModifyPwdResult;
import com.cyralor.dataSource.data.NonceResult;
import com.cyralor.dataSource.data.PageLogResult;
import com.cyralor.dataSource.data.ReadMonthResult;
import com.cyralor.dataSource.data.annualVacationData.AnnualLeave;
import com.cyralor.dataSource.data.attendanceCardData.Attend;
import com.cyralor.dataSource.data.attendanceCardData.AttendEntry;
import com.cyralor.dataSource.data.bankCard.UserBankCardInfoResult;
import com.cyralor.dataSource.data.bonusData.Bonus;
import com.cyralor.dataSource.data.bonusData.BonusList;
import com.cyralor.dataSource.data.busInfo.BusInfo;
import com.cyralor.dataSource.data.busInfo.BusInfoResult;
import com.cyralor.dataSource.data.credit.Credit;
import com.cyralor.dataSource.data.credit.CreditStatistic;
import com.cyralor.dataSource.data.leaveData.Leave;
import com.cyralor.dataSource.data.leaveData.LeaveEntry;
import com.cyralor.dataSource.data.loginData.LoginEntry;
import com.cyralor.dataSource.data.loginData.UserInfo;
import com.cyralor.dataSource.data.mealDataNew.MealDayNew;
import com.cyralor.dataSource.data.mealDataNew.MealMonthNew;
import com.cyralor.dataSource.data.overtimeData.Overtime;
import com.cyralor.dataSource.data.personalTax.Tax;
import com.cyralor.dataSource.data.postcard.PostCertificateInfo;
import com.cyralor.dataSource.data.rewardPunishment.RewardPunishStatistics;
import com.cyralor.dataSource.data.salaryData.Salary;
import com.cyralor.dataSource.data.salaryData.SalaryList;
import com.cyralor.dataSource.data.salaryData.SalaryMonth;
import com.cyralor.dataSource.data.unsignedBill.UnsignedBillEntry;
import com.cyralor.dataSource.data.unsignedBill.UnsignedBillItem;
import com.cyralor.dataSource.data.userInfoData.BaseInfoResult;
import com.cyralor.dataSource.data.userInfoData.EduInfoResult;
import com.cyralor.dataSource.data.userInfoData.FamilyInfoResult;
import com.cyralor.dataSource.data.userInfoData.IdCardInfoResult;
import com.cyralor.dataSource.data.userInfoData.InfoCheckResult;
import com.cyralor.dataSource.data.userInfoData.PfsInfoResult;
import com.cyralor.dataSource.data.userInfoData.PostInfoDataResult;
import com.cyralor.dataSource.data.userInfoData.WorkInfoResult;

import java.sql.SQLException;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * local+remote double cache
 */
public class DataRepository implements DataSource.IRemote, DataSource.ILocal, DataSource.ISharedPreferences {

    /**
     * Lazily created by the first getInstance call and kept for the life of the process;
     * getInstance never replaces it once set.
     */
    private static DataRepository INSTANCE;

    /**
     * Network side: the cached getters fall back to it, and every call not served by the local
     * store or preferences ends here.
     */
    private DataSource.IRemote remoteDataSource;

    /**
     * Read first by the cached getters, and written by every save method after a remote result
     * arrives.
     */
    private DataSource.ILocal localDataSource;

    /**
     * Obtained once in the constructor from the Context given to the first getInstance call; backs
     * every ISharedPreferences method below.
     */
    private PreferenceManager preferenceManager;

    /**
     * When true, the cached getters return only the remote stream. It is read when the Observable
     * is built, not when it is subscribed. It is cleared on completion of the salary, tax,
     * overtime and attendance remote pipelines and of the salary-months cache path. setNeedRefresh
     * is the only method here that sets it to true.
     */
    private boolean needRefresh = false;

    private String cacheWorkNo = "";

    /**
     * Starts as an empty string, not null. passwordCheck compares against this value locally once
     * a login has set it; while it is empty or null the remote source is asked.
     */
    private String cachePassword = "";

    private String cacheUsername = "";

    private String cacheVersionCode = "";

    /**
     * Private so that instances come only from getInstance; the Context is used only to fetch the
     * PreferenceManager.
     */
    private DataRepository(DataSource.IRemote remoteDataSource,
                           DataSource.ILocal localDataSource, Context mContext) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
        preferenceManager = PreferenceManager.getInstance(mContext);
    }

    /**
     * The arguments are used only on the first call; later calls return the existing instance and
     * ignore the sources and Context they pass.
     */
    public static DataRepository getInstance(DataSource.IRemote remoteDataSource,
                                             DataSource.ILocal localDataSource, Context mContext) {
        if (null == INSTANCE) {
            INSTANCE = new DataRepository(remoteDataSource, localDataSource, mContext);
        }
        return INSTANCE;
    }

    @Override
    public Observable<Salary> getSalaryForMonth(String month, String ticket, Context context) {
        // The local lookup is keyed by the work number stored in preferences, not by the ticket,
        // so setWorkNo must already hold the right value.
        Observable salaryFromLocal = localDataSource.
                getSalaryForMonth(month, getWorkNo(), context);
        Observable salaryFromRemote = getAndSaveRemoteSalary(month, ticket, context);
        // Refresh path: the local store is not read, but the remote result is still saved and the
        // flag is reset on completion.
        if (needRefresh) {
            return salaryFromRemote;
        } else {
            // concat subscribes to the remote stream only after the local one completes, and
            // first() unsubscribes as soon as one non-null salary passes the filter. A local hit
            // therefore never triggers the remote call or a save. If neither stream yields a
            // non-null item, first() ends with NoSuchElementException.
            return Observable.concat(salaryFromLocal, salaryFromRemote).
                    filter(new Func1<Salary, Boolean>() {
                        @Override
                        public Boolean call(Salary salary) {
                            return salary != null;
                        }
                    }).
                    first();
        }
    }

    /**
     * The whole remote response is gathered with toList so it can be saved once, as a single
     * SalaryList passed with the ticket. The items are then re-emitted one by one, so on the cache path
     * first() hands back only the first salary.
     */
    private Observable<Salary> getAndSaveRemoteSalary(String month, String ticket, Context context) {
        // If the remote source emits nothing, toList still emits an empty list, so an empty
        // SalaryList is saved and nothing goes downstream; on the cache path first() then fails
        // with NoSuchElementException. A remote error skips both the save and the reset, because
        // doOnCompleted runs only on normal completion.
        return remoteDataSource.getSalaryForMonth(month, ticket, context)
                .toList()
                .flatMap(salaries -> {
                    SalaryList salaryList = new SalaryList();
                    salaryList.setSalary(salaries);
                    // The save runs synchronously inside flatMap, before any salary reaches the
                    // subscriber.
                    saveSalaryList(ticket, salaryList);
                    return Observable.from(salaries);
                })
                .doOnCompleted(() -> needRefresh = false);
    }

    @Override
    public Observable<List<SalaryMonth>> getSalaryMonths(String ticket) {
        // Same local-then-remote pattern as getSalaryForMonth, but here the local read is keyed by
        // the ticket argument.
        Observable salaryMonthsFromLocal = localDataSource.getSalaryMonths(ticket);
        Observable salaryMonthsFromRemote = getAndSaveRemoteSalaryMonths(ticket);
        if (needRefresh) {
            return salaryMonthsFromRemote;
        } else {
            // The reset is attached to this whole chain. The refresh branch returns
            // getAndSaveRemoteSalaryMonths alone, which has no reset of its own, so a forced
            // refresh of the month list leaves needRefresh true.
            return Observable.concat(salaryMonthsFromLocal, salaryMonthsFromRemote).
                    filter(new Func1<List<SalaryMonth>, Boolean>() {
                        @Override
                        public Boolean call(List<SalaryMonth> monthBeans) {
                            return monthBeans != null;
                        }
                    }).first().
                    doOnCompleted(() -> needRefresh = false);
        }
    }

    private Observable<List<SalaryMonth>> getAndSaveRemoteSalaryMonths(String ticket) {
        // Each emitted list is saved under the ticket before being re-emitted unchanged, so the
        // next non-refresh call can be answered from the local store.
        return remoteDataSource.getSalaryMonths(ticket)
                .flatMap(salaryMonths -> {
                    saveSalaryMonths(ticket, salaryMonths);
                    return Observable.just(salaryMonths);
                });
    }

    /**
     * getAndSaveRemoteSalaryMonths passes the ticket as this key, and getSalaryMonths reads the
     * local copy with that same ticket.
     */
    @Override
    public void saveSalaryMonths(String workNo, List<SalaryMonth> salaryMonths) {
        localDataSource.saveSalaryMonths(workNo, salaryMonths);
    }

    @Override
    public void clearSalaryMonths() {
        // Delegates to the local store only; salary months are not held in any field of this
        // class.
        localDataSource.clearSalaryMonths();
    }

    @Override
    public void saveSalaryList(String workNo, SalaryList salaryList) {
        // Called from getAndSaveRemoteSalary once per remote response, with the salaries of the
        // whole response gathered into one SalaryList.
        localDataSource.saveSalaryList(workNo, salaryList);
    }


    // 稅務信息
    @Override
    public Observable<Tax> getTax(String workNo) {
        Observable taxRemote = getAndSaveTax(workNo);
        Observable taxLocal = localDataSource.getTax(workNo);
        // Refresh path: the remote stream's doOnCompleted clears needRefresh after the tax has
        // been saved.
        if (needRefresh) {
            return taxRemote;
        } else {
            // Logged on every non-refresh call, under the tag test, before the chain is
            // subscribed.
            Log.d("test", "加載本地數據");
            // A local hit wins. The remote call and its save happen only if the local stream
            // completes without a non-null Tax.
            return Observable.concat(taxLocal, taxRemote).
                    filter(new Func1<Tax, Boolean>() {
                        @Override
                        public Boolean call(Tax tax) {
                            return tax != null;
                        }
                    }).first();
        }
    }


    // 遠程獲取並存儲
    public Observable<Tax> getAndSaveTax(String workNo) {
        // Public, so callers can force a remote fetch and save without setting needRefresh first;
        // the flag is still cleared when the stream completes.
        return remoteDataSource.getTax(workNo)
                .flatMap(new Func1<Tax, Observable<Tax>>() {
                    @Override
                    public Observable<Tax> call(Tax tax) {
                        // A null Tax from the remote source is passed to saveTax as is and then
                        // re-emitted. The cache path filters it out, while the refresh path hands
                        // it to the subscriber.
                        saveTax(workNo, tax);
                        return Observable.just(tax);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        needRefresh = false;
                    }
                });
    }

    @Override
    public void saveTax(String workNo, Tax tax) {
        // getTax reads the local store with the same workNo key that is written here.
        localDataSource.saveTax(workNo, tax);
    }

    /**
     * A cachePassword set by a login is compared with plain equals and the remote source is never
     * contacted. An empty or null cache (no login in this process yet) falls back to the remote
     * check.
     */
    @Override
    public Observable<Boolean> passwordCheck(String workNo, String password) {
        // Starts as null, but both branches assign it, so the method never returns null.
        Observable<Boolean> passwordMatches = null;
        if (cachePassword != null && !cachePassword.isEmpty()) {
            // No remote call is made, so the result reflects only the last value given to
            // setCachePassword, not any later change on the server.
            passwordMatches = Observable.just(cachePassword.equals(password));
        } else {
            passwordMatches = remoteDataSource.passwordCheck(workNo, password);
        }
        return passwordMatches;
    }

    @Override
    public Observable<Bonus> getBonusForMonth(String month, String ticket) {
        // Bonus data bypasses the local store: each call goes to the remote source and nothing is
        // saved.
        return remoteDataSource.getBonusForMonth(month, ticket);
    }

    @Override
    public Observable<BonusList> getBonusDataList(String ticket) {
        return remoteDataSource.getBonusDataList(ticket);
    }

    @Override
    public Observable<DeviceInfoResult> deviceInfoPost(String workNo, String supplier, String version, String model, String uuid, String phoneNumber, String systemId, String resolution) {
        // Pure forwarding; all eight arguments go to the remote source in the same order.
        return remoteDataSource.deviceInfoPost(workNo, supplier, version, model, uuid, phoneNumber, systemId, resolution);
    }


    // 加班
    @Override
    public Observable<Overtime> getOvertimeEntry(String ticket, String year, String month) {
        // Unlike the salary, leave and attendance getters, the local overtime read is keyed by the
        // ticket argument rather than by getWorkNo().
        Observable overtimeRemote = getAndSaveOvertimeFromRemote(ticket, year, month);
        Observable overtimeLocal = localDataSource.getOvertimeEntry(ticket, year, month);
        if (needRefresh) {
            return overtimeRemote;
        } else {
            return Observable.concat(overtimeLocal, overtimeRemote).
                    filter(new Func1<Overtime, Boolean>() {
                        @Override
                        public Boolean call(Overtime overtime) {
                            return overtime != null;
                        }
                    }).first();
        }
    }


    // 遠程獲取並存儲
    public Observable<Overtime> getAndSaveOvertimeFromRemote(String ticket, String year, String month) {
        return remoteDataSource.getOvertimeEntry(ticket, year, month)
                .flatMap(new Func1<Overtime, Observable<Overtime>>() {
                    @Override
                    public Observable<Overtime> call(Overtime overtime) {
                        // The key is year and month joined by plain string concatenation, with no
                        // separator or padding added here, and the ticket is passed as the workno
                        // argument. getOvertimeEntry reads the local store with the same ticket,
                        // year and month.
                        saveOvertimes(overtime, year + month, ticket);
                        return Observable.just(overtime);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        needRefresh = false;
                    }
                });
    }

    @Override
    public void saveOvertimes(Overtime overtime, String ym, String workno) {
        localDataSource.saveOvertimes(overtime, ym, workno);
    }

    @Override
    public Observable<List<Overtime>> getOvertimeDetailList(String workNo, String year, String month, String day) {
        return null;
    }

    @Override
    public Observable<String> getOvertimeForDay(String year, String month, String day) {
        // Day-level overtime is read only from the local store; no remote request is made.
        return localDataSource.getOvertimeForDay(year, month, day);
    }

    @Override
    public Observable<AnnualLeave> getAnnualVacation(String ticket) {
        // The flatMap re-wraps each item in Observable.just, so the caller gets the remote stream
        // unchanged and nothing is cached.
        return remoteDataSource.getAnnualVacation(ticket).flatMap(new Func1<AnnualLeave, Observable<AnnualLeave>>() {
            @Override
            public Observable<AnnualLeave> call(AnnualLeave annualLeave) {
                return Observable.just(annualLeave);
            }
        });
    }


    // 休假申請記錄
    @Override
    public Observable<Leave> getLeaveList(String workNo, String year, String month) {
        // The leave list comes only from the local store; no remote request is made.
        return localDataSource.getLeaveList(workNo, year, month);
    }


    @Override
    public Observable<LeaveEntry> getLeaveData(String ticket, String year, String month) {
        // The local read uses getWorkNo() as its key, while the ticket goes only to the remote
        // request.
        Observable leaveFromRemote = getAndSaveLeaveFromRemote(ticket, year, month);
        Observable leaveFromLocal = localDataSource.getLeaveData(getWorkNo(), year, month);
        if (needRefresh) {
            return leaveFromRemote;
        } else {
            return Observable.concat(leaveFromLocal, leaveFromRemote).
                    filter(new Func1<LeaveEntry, Boolean>() {
                        @Override
                        public Boolean call(LeaveEntry leaveEntry) {
                            return leaveEntry != null;
                        }
                    }).first();
        }
    }

    private Observable<LeaveEntry> getAndSaveLeaveFromRemote(String ticket, String year, String month) {
        return remoteDataSource.getLeaveData(ticket, year, month)
                .flatMap(new Func1<LeaveEntry, Observable<LeaveEntry>>() {
                    @Override
                    public Observable call(LeaveEntry leaveEntry) {
                        // getWorkNo() is evaluated when each entry arrives, not when getLeaveData
                        // was called, so a work number changed in between decides the save key.
                        // Year and month are joined by plain concatenation. Unlike the tax,
                        // overtime and attendance pipelines, this one does not clear needRefresh
                        // on completion.
                        saveLeaves(leaveEntry, year + month, getWorkNo());
                        return Observable.just(leaveEntry);
                    }
                });
    }

    @Override
    public void saveLeaves(LeaveEntry leaveEntry, String ym, String workno) {
        localDataSource.saveLeaves(leaveEntry, ym, workno);
    }

    @Override
    public Observable<AttendEntry> getAttendData(String ticket, String year, String month, Context context) {
        // Same pattern as getLeaveData: the local read is keyed by getWorkNo(), and the Context
        // goes to both sources.
        Observable attendFromRemote = getAndSaveAttendFromRemote(ticket, year, month, context);
        Observable attendFromLocal = localDataSource.getAttendData(getWorkNo(), year, month, context);
        if (needRefresh) {
            return attendFromRemote;
        } else {
            // The lambda filter drops a null AttendEntry from either source, so only a non-null
            // entry can end the chain.
            return Observable.concat(attendFromLocal, attendFromRemote).
                    filter(attendEntry -> attendEntry != null).first();
        }
    }

    /**
     * Only the attendance list inside the entry is saved, keyed by year plus month; the ticket is
     * not part of this key. needRefresh is cleared on completion.
     */
    private Observable<AttendEntry> getAndSaveAttendFromRemote(String ticket, String year, String
            month, Context context) {

        return remoteDataSource.getAttendData(ticket, year, month, context)
                .flatMap(attendEntry -> {
                    // getAttends() is called on the entry directly. A null entry from the remote
                    // source therefore raises NullPointerException, which RxJava turns into
                    // onError, and the needRefresh reset is skipped.
                    saveAttends(attendEntry.getAttends(), year + month);
                    return Observable.just(attendEntry);
                })
                .doOnCompleted(() -> needRefresh = false);
    }

    @Override
    public Observable<Attend> getAttendForDay(String year, String month, String day) {
        // Day-level attendance is read only from the local store.
        return localDataSource.getAttendForDay(year, month, day);
    }

    @Override
    public void saveAttends(List<Attend> attends, String ym) {
        localDataSource.saveAttends(attends, ym);
    }

    @Override
    public Observable<ReadMonthResult> postReadMonthSalary(String workNo, String yearMonth, String uuid) {
        // Read receipts here and the lock state below go straight to the remote source; their
        // results are not cached.
        return remoteDataSource.postReadMonthSalary(workNo, yearMonth, uuid);
    }

    @Override
    public Observable<ReadMonthResult> postReadMonthBonus(String workNo, String yearMonth) {
        return remoteDataSource.postReadMonthBonus(workNo, yearMonth);
    }

    @Override
    public Observable<LockDataResult> postLockData(String workNo, String lockNum, String uuid) {
        return remoteDataSource.postLockData(workNo, lockNum, uuid);
    }

    @Override
    public Observable<LoginEntry> loginAuth(String workNo, String password, String uuid, String appVersion, String deviceParam) {
        return remoteDataSource.loginAuth(workNo, password, uuid, appVersion, deviceParam).
                // flatMap operators transform the items emitted by an Observable into Observables and then flatten the emissions from those into a single Observable
                flatMap(new Func1<LoginEntry, Observable<LoginEntry>>() {
                    @Override
                    public Observable<LoginEntry> call(LoginEntry loginEntry) {
                        // Each emitted entry has its user info saved before it reaches the
                        // subscriber; a null entry throws here and ends the stream with onError.
                        // This method sets neither cachePassword nor the stored work number;
                        // callers do that through setCachePassword and setWorkNo.
                        saveUserInfo(loginEntry.getUserInfo());
                        return Observable.just(loginEntry);
                    }
                });
    }

    /**
     * 單元測試登入
     */
    @Override
    public Observable<LoginEntry> loginTestAuth(String workNo, String password) {
        // Same save-then-pass-on step as loginAuth, wrapped around remoteDataSource.loginTestAuth.
        return remoteDataSource.loginTestAuth(workNo, password)
                .flatMap(new Func1<LoginEntry, Observable<LoginEntry>>() {
                    @Override
                    public Observable<LoginEntry> call(LoginEntry loginEntry) {
                        saveUserInfo(loginEntry.getUserInfo());
                        return Observable.just(loginEntry);
                    }
                });
    }


    @Override
    public void saveUserInfo(UserInfo ui) {
        // Both login methods route through here, so every login emission writes user info to the
        // local store.
        localDataSource.saveUserInfo(ui);
    }

    @Override
    public Observable<ForgetPwdResult> putForgetPwd(String workNo, String password, String newPassword, String confirmPassword, String deviceParam) {
        // The password-change calls go straight to the remote source and do not update
        // cachePassword. passwordCheck keeps comparing against the old value until
        // setCachePassword is called.
        return remoteDataSource.putForgetPwd(workNo, password, newPassword, confirmPassword, deviceParam);
    }

    @Override
    public Observable<ModifyPwdResult> putModifyPwd(String ticket, String oldPwd, String newPwd, String confirmPwd) {
        return remoteDataSource.putModifyPwd(ticket, oldPwd, newPwd, confirmPwd);
    }

    @Override
    public Observable<FirstLoginResult> putFirstLogin(String workNo, String password, String newPassword, String confirmPassword, String deviceParam) {
        return remoteDataSource.putFirstLogin(workNo, password, newPassword, confirmPassword, deviceParam);
    }

    @Override
    public Observable<NonceResult> getNonce() {
        // The nonce and cookie calls are forwarded unchanged, and nothing from either is stored
        // here.
        return remoteDataSource.getNonce();
    }

    @Override
    public Observable<CookiesResult> generateAuthCookies(String username, String password, String nonce) {
        return remoteDataSource.generateAuthCookies(username, password, nonce);
    }

    @Override
    public Observable<AdResult> getAd() {
        // Ads come from the remote source; their start times and cleanup go through
        // setAdStartTime, getAdStartTime and clearAdCaches.
        return remoteDataSource.getAd();
    }

    @Override
    public void clearOvertimeData() {
        // Clears only the local overtime store; no overtime data is held in memory by this class.
        localDataSource.clearOvertimeData();
    }

    @Override
    public void clearAttendData() {
        localDataSource.clearAttendData();
    }

    @Override
    public Observable<UnsignedBillEntry> getUnsignedBillEntry(String ticket) {
        // Unsigned bills, meals, credits, reward and punishment statistics and certificates below
        // are fetched remotely on every call and never saved locally.
        return remoteDataSource.getUnsignedBillEntry(ticket);
    }

    @Override
    public Observable<UnsignedBillItem> getUnsignedBillItem(String company, String ticket, String page, String limit) {
        return remoteDataSource.getUnsignedBillItem(company, ticket, page, limit);
    }

    @Override
    public Observable<List<MealDayNew>> getMealsNew(String ticket, String month) {
        return remoteDataSource.getMealsNew(ticket, month);
    }

    @Override
    public Observable<List<MealMonthNew>> getMealMonthsNew(String ticket) {
        return remoteDataSource.getMealMonthsNew(ticket);
    }

    @Override
    public Observable<List<Credit>> getCredits(String ticket, String year) {
        return remoteDataSource.getCredits(ticket, year);
    }

    @Override
    public Observable<List<CreditStatistic>> getCreditStatistics(String ticket) {
        return remoteDataSource.getCreditStatistics(ticket);
    }

    @Override
    public Observable<List<RewardPunishStatistics>> getRewardPunishStatistics(String ticket) {
        return remoteDataSource.getRewardPunishStatistics(ticket);
    }

    @Override
    public Observable<PostCertificateInfo> getPostCertificateInfo(String ticket) {
        return remoteDataSource.getPostCertificateInfo(ticket);
    }

    @Override
    public Observable<Boolean> getSMSVCodeStatus(String phone, String ticket, String appName, String token, String uuid) {
        // Both SMS calls are forwarded unchanged, and no state is kept here between the request
        // and the check.
        return remoteDataSource.getSMSVCodeStatus(phone, ticket, appName, token, uuid);
    }

    @Override
    public Observable<Boolean> checkSMSVCodeStatus(String phone, String ticket, String appName, String token, String uuid, String smsVCode) {
        return remoteDataSource.checkSMSVCodeStatus(phone, ticket, appName, token, uuid, smsVCode);
    }

    @Override
    public Observable<UserBankCardInfoResult.DataBean> getUserBankCardInfoData(String ticket) {
        // Bank card data is neither cached nor refreshed by updateBankCardNumber, so a change
        // shows only when this is fetched again.
        return remoteDataSource.getUserBankCardInfoData(ticket);
    }

    @Override
    public Observable<Boolean> updateBankCardNumber(String cardOwner, String ticket, String cardNo, String phone) {
        return remoteDataSource.updateBankCardNumber(cardOwner, ticket, cardNo, phone);
    }

    @Override
    public Observable<PageLogResult> pageLog(int loginId, int pageId, String loadTime) {
        // 調試包不上報頁面日誌
        if (ZUtil.isApkInDebug(SharedApplication.getContext())) {
            // Emits a single null item and then completes, with no request made, so subscribers
            // must accept a null PageLogResult.
            return Observable.just(null);
        }
        return remoteDataSource.pageLog(loginId, pageId, loadTime);
    }

    @Override
    public Observable<BusInfoResult.DataBean> getRemoteBuses(String ticket, String updateTime) {
        // Each bus data bean is passed to saveBuses before it reaches the subscriber, so the
        // subscriber sees it only after the save call has returned.
        return remoteDataSource.getRemoteBuses(ticket, updateTime)
                .flatMap(dataBean -> {
                    saveBuses(dataBean);
                    return Observable.just(dataBean);
                });
    }

    @Override
    public Observable<String> getRemoteBusUpdateTime(String ticket, String updateTime) {
        // The returned update time is saved through saveUpdateTime on the same local source that
        // getBusUpdateTime reads, then passed on; the updateTime argument goes through to the
        // remote request.
        return remoteDataSource.getRemoteBusUpdateTime(ticket, updateTime)
                .flatMap(busUpdateTime -> {
                    saveUpdateTime(busUpdateTime);
                    return Observable.just(busUpdateTime);
                });
    }

    @Override
    public Observable<BaseInfoResult> getUserInfo(String ticket, String companyId) {
        // This and the five profile getters after it re-wrap each item with Observable.just,
        // leaving the remote stream unchanged; none of them caches.
        return remoteDataSource.getUserInfo(ticket, companyId).flatMap(new Func1<BaseInfoResult, Observable<BaseInfoResult>>() {
            @Override
            public Observable<BaseInfoResult> call(BaseInfoResult baseInfoResult) {
                return Observable.just(baseInfoResult);
            }
        });
    }

    @Override
    public Observable<EduInfoResult> getEduInfo(String ticket, String companyId) {
        return remoteDataSource.getEduInfo(ticket, companyId).flatMap(new Func1<EduInfoResult, Observable<EduInfoResult>>() {
            @Override
            public Observable<EduInfoResult> call(EduInfoResult eduInfoResult) {
                return Observable.just(eduInfoResult);
            }
        });
    }


    @Override
    public Observable<WorkInfoResult> getWorkInfo(String ticket, String companyId) {
        return remoteDataSource.getWorkInfo(ticket, companyId).flatMap(new Func1<WorkInfoResult, Observable<WorkInfoResult>>() {
            @Override
            public Observable<WorkInfoResult> call(WorkInfoResult workInfoResult) {
                return Observable.just(workInfoResult);
            }
        });
    }


    @Override
    public Observable<PfsInfoResult> getPfsInfo(String ticket, String companyId) {
        return remoteDataSource.getPfsInfo(ticket, companyId).flatMap(new Func1<PfsInfoResult, Observable<PfsInfoResult>>() {
            @Override
            public Observable<PfsInfoResult> call(PfsInfoResult pfsInfoResult) {
                return Observable.just(pfsInfoResult);
            }
        });
    }


    @Override
    public Observable<IdCardInfoResult> getIdCardInfo(String ticket, String companyId) {
        return remoteDataSource.getIdCardInfo(ticket, companyId).flatMap(new Func1<IdCardInfoResult, Observable<IdCardInfoResult>>() {
            @Override
            public Observable<IdCardInfoResult> call(IdCardInfoResult idCardInfoResult) {
                return Observable.just(idCardInfoResult);
            }
        });
    }


    @Override
    public Observable<FamilyInfoResult> getFamilyInfo(String ticket, String companyId) {
        return remoteDataSource.getFamilyInfo(ticket, companyId).flatMap(new Func1<FamilyInfoResult, Observable<FamilyInfoResult>>() {
            @Override
            public Observable<FamilyInfoResult> call(FamilyInfoResult familyInfoResult) {
                return Observable.just(familyInfoResult);
            }
        });
    }

    @Override
    public Observable<PostInfoDataResult> postInfoData(List<BaseInfoResult.DataBean> dataBeans) {
        // The six post methods send edited profile lists to the remote source and pass its result
        // through unchanged. Nothing local is updated, and the getters above always ask the remote
        // source.
        return remoteDataSource.postInfoData(dataBeans).flatMap(new Func1<PostInfoDataResult, Observable<PostInfoDataResult>>() {
            @Override
            public Observable<PostInfoDataResult> call(PostInfoDataResult postInfoDataResult) {
                return Observable.just(postInfoDataResult);
            }
        });
    }

    @Override
    public Observable<PostInfoDataResult> postEduData(List<EduInfoResult.DataBean> dataBeans) {
        return remoteDataSource.postEduData(dataBeans).flatMap(new Func1<PostInfoDataResult, Observable<PostInfoDataResult>>() {
            @Override
            public Observable<PostInfoDataResult> call(PostInfoDataResult postInfoDataResult) {
                return Observable.just(postInfoDataResult);
            }
        });
    }

    @Override
    public Observable<PostInfoDataResult> postWorkData(List<WorkInfoResult.DataBean> dataBeans) {
        return remoteDataSource.postWorkData(dataBeans).flatMap(new Func1<PostInfoDataResult, Observable<PostInfoDataResult>>() {
            @Override
            public Observable<PostInfoDataResult> call(PostInfoDataResult postInfoDataResult) {
                return Observable.just(postInfoDataResult);
            }
        });
    }

    @Override
    public Observable<PostInfoDataResult> postPfsData(List<PfsInfoResult.DataBean> dataBeans) {
        return remoteDataSource.postPfsData(dataBeans).flatMap(new Func1<PostInfoDataResult, Observable<PostInfoDataResult>>() {
            @Override
            public Observable<PostInfoDataResult> call(PostInfoDataResult postInfoDataResult) {
                return Observable.just(postInfoDataResult);
            }
        });
    }

    @Override
    public Observable<PostInfoDataResult> postCardData(List<IdCardInfoResult.DataBean> dataBeans) {
        return remoteDataSource.postCardData(dataBeans).flatMap(new Func1<PostInfoDataResult, Observable<PostInfoDataResult>>() {
            @Override
            public Observable<PostInfoDataResult> call(PostInfoDataResult postInfoDataResult) {
                return Observable.just(postInfoDataResult);
            }
        });
    }

    @Override
    public Observable<PostInfoDataResult> postFamilyData(List<FamilyInfoResult.DataBean> dataBeans) {
        return remoteDataSource.postFamilyData(dataBeans).flatMap(new Func1<PostInfoDataResult, Observable<PostInfoDataResult>>() {
            @Override
            public Observable<PostInfoDataResult> call(PostInfoDataResult postInfoDataResult) {
                return Observable.just(postInfoDataResult);
            }
        });
    }



    @Override
    public Observable<InfoCheckResult> postInfoCheck(String companyId, String workNo) {
        // Forwarded unchanged; the check result is not stored.
        return remoteDataSource.postInfoCheck(companyId, workNo).flatMap(new Func1<InfoCheckResult, Observable<InfoCheckResult>>() {
            @Override
            public Observable<InfoCheckResult> call(InfoCheckResult infoCheckResult) {
                return Observable.just(infoCheckResult);
            }
        });
    }



    @Override
    public void saveBuses(BusInfoResult.DataBean dataBean) {
        // Called by getRemoteBuses for every emitted bean, and also public through ILocal for
        // direct saves.
        localDataSource.saveBuses(dataBean);
    }

    @Override
    public void saveUpdateTime(String busUpdateTime) {
        localDataSource.saveUpdateTime(busUpdateTime);
    }

    @Override
    public String getBusUpdateTime() {
        // Reads only the locally saved value, which changes only when getRemoteBusUpdateTime or
        // saveUpdateTime runs.
        return localDataSource.getBusUpdateTime();
    }

    @Override
    public Observable<List<String[]>> getPlace(int fac) throws SQLException {
        // SQLException is declared here and on searchBus, so callers must catch it even though the
        // result is an Observable.
        return localDataSource.getPlace(fac);
    }

    @Override
    public Observable<List<BusInfo>> searchBus(int fac, int banbie, int commute, int week, String location) throws SQLException {
        // All filters, including the int codes fac, banbie, commute and week, go unchanged to the
        // local store.
        return localDataSource.searchBus(fac, banbie, commute, week, location);
    }

    @Override
    public Observable<List<BusInfo>> getBusStation(int carId) {
        return localDataSource.getBusStation(carId);
    }

    @Override
    public void setIsAgreePrivacy(int isAgreePrivacy) {
        // From here to getAppUpdateCheckTime, every method only forwards to PreferenceManager, so
        // these values are kept there rather than in this object.
        preferenceManager.setIsAgreePrivacy(isAgreePrivacy);
    }

    @Override
    public int getIsAgreePrivacy() {
        return preferenceManager.getIsAgreePrivacy();
    }

    @Override
    public void setLanguage(String language) {
        preferenceManager.setLanguage(language);
    }

    @Override
    public String getLanguage() {
        return preferenceManager.getLanguage();
    }

    @Override
    public void setWorkNo(String workNo) {
        // getSalaryForMonth, getLeaveData, getAttendData and the leave save read this value
        // through getWorkNo() on each call, so it must be changed before those calls.
        preferenceManager.setWorkNo(workNo);
    }

    @Override
    public String getWorkNo() {
        return preferenceManager.getWorkNo();
    }

    @Override
    public void setUUID(String uuid) {
        preferenceManager.setUUID(uuid);
    }

    @Override
    public String getUUID() {
        return preferenceManager.getUUID();
    }

    @Override
    public void setForgetPwdStartTimeRecord(long startTime) {
        preferenceManager.setForgetPwdStartTimeRecord(startTime);
    }

    @Override
    public long getForgetPwdStartTimeRecord() {
        return preferenceManager.getForgetPwdStartTimeRecord();
    }

    @Override
    public void setStartTimeRecord(long startTime) {
        preferenceManager.setStartTimeRecord(startTime);
    }

    @Override
    public long getStartTimeRecord() {
        return preferenceManager.getStartTimeRecord();
    }

    @Override
    public void setAdStartTime(String key, long time) {
        preferenceManager.setAdStartTime(key, time);
    }

    @Override
    public long getAdStartTime(String key) {
        return preferenceManager.getAdStartTime(key);
    }

    @Override
    public void setPwdErrorTimes(int pwdErrorTimes) {
        // The error counters and lock flags are plain stored values; no method here increments
        // them or locks on a threshold, so callers own that logic.
        preferenceManager.setPwdErrorTimes(pwdErrorTimes);
    }

    @Override
    public int getPwdErrorTimes() {
        return preferenceManager.getPwdErrorTimes();
    }

    @Override
    public void setForgetPwdErrorTimes(int errorTimes) {
        preferenceManager.setForgetPwdErrorTimes(errorTimes);
    }

    @Override
    public int getForgetPwdErrorTimes() {
        return preferenceManager.getForgetPwdErrorTimes();
    }

    @Override
    public void setFactName(String factName) {
        preferenceManager.setFactName(factName);
    }

    @Override
    public String getFactName() {
        return preferenceManager.getFactName();
    }

    @Override
    public void setCompanyId(String companyId) {
        preferenceManager.setCompanyId(companyId);
    }

    @Override
    public String getCompanyId() {
        return preferenceManager.getCompanyId();
    }

    @Override
    public void setLocked(boolean locked) {
        preferenceManager.setLocked(locked);
    }

    @Override
    public boolean getLocked() {
        return preferenceManager.getLocked();
    }

    @Override
    public void setForgetPwdLocked(boolean forgetLocked) {
        preferenceManager.setForgetPwdLocked(forgetLocked);
    }

    @Override
    public boolean getForgetPwdLocked() {
        return preferenceManager.getForgetPwdLocked();
    }

    @Override
    public String getVersionCode() {
        return preferenceManager.getVersionCode();
    }

    @Override
    public void setVersionCode(String versionCode) {
        preferenceManager.setVersionCode(versionCode);
    }

    @Override
    public void setIsAlreadyDownloadHPY(boolean isAlreadyDownloadHPY) {
        preferenceManager.setIsAlreadyDownloadHPY(isAlreadyDownloadHPY);
    }

    @Override
    public boolean getIsAlreadyDownloadHPY() {
        return preferenceManager.getIsAlreadyDownloadHPY();
    }

    @Override
    public String getTicket() {
        // Methods in this class take the ticket as an argument rather than reading it from here.
        return preferenceManager.getTicket();
    }

    @Override
    public void setTicket(String ticket) {
        preferenceManager.setTicket(ticket);
    }

    @Override
    public void setLoginID(int id) {
        preferenceManager.setLoginID(id);
    }

    @Override
    public int getLoginID() {
        return preferenceManager.getLoginID();
    }

    @Override
    public String getGraduateType() {
        return preferenceManager.getGraduateType();
    }

    @Override
    public void setGraduateType(String graduateType) {
        preferenceManager.setGraduateType(graduateType);
    }

    @Override
    public void clearAdCaches(List<AdResult.Data> adDatas) {
        preferenceManager.clearAdCaches(adDatas);
    }

    @Override
    public void setAppLastInstallTime(long appLastInstallTime) {
        preferenceManager.setAppLastInstallTime(appLastInstallTime);
    }

    @Override
    public long getAppLastInstallTime() {
        return preferenceManager.getAppLastInstallTime();
    }

    @Override
    public void setAppUpdateCheckTime(long appUpdateCheckTime) {
        preferenceManager.setAppUpdateCheckTime(appUpdateCheckTime);
    }

    @Override
    public long getAppUpdateCheckTime() {
        return preferenceManager.getAppUpdateCheckTime();
    }


    public String getCachePassword() {
        // Held in memory only and never written to preferences, so it is empty again in each new
        // process until setCachePassword runs.
        return cachePassword;
    }

    public void setCachePassword(String cachePassword) {
        // Setting null or an empty string sends passwordCheck back to the remote source.
        this.cachePassword = cachePassword;
    }

    public void setNeedRefresh(boolean refresh) {
        // Pass true to make the next cached getter fetch remotely.
        this.needRefresh = refresh;
    }

    public String getCacheUsername() {
        // Like cachePassword, this is held only in memory and is not read by any other method
        // here.
        return cacheUsername;
    }

    public void setCacheUsername(String cacheUsername) {
        this.cacheUsername = cacheUsername;
    }


}
