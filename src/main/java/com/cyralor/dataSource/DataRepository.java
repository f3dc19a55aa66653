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
     * Process-wide single instance. Only the first getInstance call creates it, so the sources and
     * context passed on later calls are ignored.
     */
    private static DataRepository INSTANCE;

    private DataSource.IRemote remoteDataSource;

    private DataSource.ILocal localDataSource;

    private PreferenceManager preferenceManager;

    /**
     * When true, the cached getters skip the local store and go straight to the remote source.
     * Several remote chains set it back to false once they complete, so one setNeedRefresh(true)
     * forces at most one round of remote reads.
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

    private DataRepository(DataSource.IRemote remoteDataSource,
                           DataSource.ILocal localDataSource, Context mContext) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
        preferenceManager = PreferenceManager.getInstance(mContext);
    }

    /**
     * Later calls return the existing instance no matter which arguments they pass.
     */
    public static DataRepository getInstance(DataSource.IRemote remoteDataSource,
                                             DataSource.ILocal localDataSource, Context mContext) {
        if (null == INSTANCE) {
            INSTANCE = new DataRepository(remoteDataSource, localDataSource, mContext);
        }
        return INSTANCE;
    }

    /**
     * Cache-first read. Local results come first, and the remote source is only subscribed if
     * local completes without a non-null Salary, because concat subscribes in order and first()
     * stops at the first item that passes the filter. If neither source yields a non-null item,
     * first() ends with an error instead of completing empty.
     */
    @Override
    public Observable<Salary> getSalaryForMonth(String month, String ticket, Context context) {
        Observable salaryFromLocal = localDataSource.
                getSalaryForMonth(month, getWorkNo(), context);
        Observable salaryFromRemote = getAndSaveRemoteSalary(month, ticket, context);
        // A forced refresh returns only the remote stream. That stream also writes the result to
        // the local store and clears needRefresh.
        if (needRefresh) {
            return salaryFromRemote;
        } else {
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
     * SalaryList keyed by month. The items are then re-emitted one by one, so on the cache path
     * first() hands back only the first salary.
     */
    private Observable<Salary> getAndSaveRemoteSalary(String workNo, String month, Context context) {
        return remoteDataSource.getSalaryForMonth(workNo, month, context)
                .toList()
                .flatMap(salaries -> {
                    SalaryList lists = new SalaryList();
                    lists.setSalary(salaries);
                    saveSalaryList(month, lists);
                    return Observable.from(salaries);
                })
                .doOnCompleted(() -> needRefresh = false);
    }

    /**
     * Same local-then-remote order as the salary read. Here needRefresh is also cleared when the
     * cached path completes, even if the item came from the local store.
     */
    @Override
    public Observable<List<SalaryMonth>> getSalaryMonths(String workNo) {
        Observable salaryMonths = localDataSource.getSalaryMonths(workNo);
        Observable salaryMonthsCar = getAndSaveRemoteSalaryMonths(workNo);
        if (needRefresh) {
            return salaryMonthsCar;
        } else {
            return Observable.concat(salaryMonths, salaryMonthsCar).
                    filter(new Func1<List<SalaryMonth>, Boolean>() {
                        @Override
                        public Boolean call(List<SalaryMonth> monthBeans) {
                            return monthBeans != null;
                        }
                    }).first().
                    doOnCompleted(() -> needRefresh = false);
        }
    }

    /**
     * Every list received from the remote source is written locally before it is passed on.
     */
    private Observable<List<SalaryMonth>> getAndSaveRemoteSalaryMonths(String workNo) {
        return remoteDataSource.getSalaryMonths(workNo)
                .flatMap(salaryMonths -> {
                    saveSalaryMonths(workNo, salaryMonths);
                    return Observable.just(salaryMonths);
                });
    }

    @Override
    public void saveSalaryMonths(String workNo, List<SalaryMonth> salaryMonths) {
        localDataSource.saveSalaryMonths(workNo, salaryMonths);
    }

    @Override
    public void clearSalaryMonths() {
        localDataSource.clearSalaryMonths();
    }

    @Override
    public void saveSalaryList(String month, SalaryList salaryList) {
        localDataSource.saveSalaryList(month, salaryList);
    }


    // 稅務信息
    @Override
    public Observable<Tax> getTax(String workNo) {
        Observable taxRemote = getAndSaveTax(workNo);
        Observable taxLocal = localDataSource.getTax(workNo);
        if (needRefresh) {
            return taxRemote;
        } else {
            Log.d("test", "加載本地數據");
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
        return remoteDataSource.getTax(workNo)
                .flatMap(new Func1<Tax, Observable<Tax>>() {
                    @Override
                    public Observable<Tax> call(Tax tax) {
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
        localDataSource.saveTax(workNo, tax);
    }

    /**
     * A cachePassword set by a login is compared with plain equals and the remote source is never
     * contacted. An empty or null cache (no login in this process yet) falls back to the remote
     * check.
     */
    @Override
    public Observable<Boolean> passwordCheck(String workNo, String password) {
        Observable<Boolean> passwordRemote = null;
        if (cachePassword != null && !cachePassword.isEmpty()) {
            passwordRemote = Observable.just(cachePassword.equals(password));
        } else {
            passwordRemote = remoteDataSource.passwordCheck(workNo, password);
        }
        return passwordRemote;
    }

    @Override
    public Observable<Bonus> getBonusForMonth(String workNo, String date) {
        return remoteDataSource.getBonusForMonth(workNo, date);
    }

    @Override
    public Observable<BonusList> getBonusDataList(String workNo) {
        return remoteDataSource.getBonusDataList(workNo);
    }

    @Override
    public Observable<DeviceInfoResult> deviceInfoPost(String account, String pwd, String uuid, String versionName, String phoneModel, String gpsMsg, String ip, String networkRd) {
        return remoteDataSource.deviceInfoPost(account, pwd, uuid, versionName, phoneModel, gpsMsg, ip, networkRd);
    }


    // 加班
    @Override
    public Observable<Overtime> getOvertimeEntry(String workNo, String month, String day) {
        Observable overtimeRemote = getAndSaveOvertimeFromRemote(workNo, month, day);
        Observable overtimeLocal = localDataSource.getOvertimeEntry(workNo, month, day);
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
    public Observable<Overtime> getAndSaveOvertimeFromRemote(String workNo, String year, String month) {
        return remoteDataSource.getOvertimeEntry(workNo, year, month)
                .flatMap(new Func1<Overtime, Observable<Overtime>>() {
                    @Override
                    public Observable<Overtime> call(Overtime overtime) {
                        saveOvertimes(overtime, year + month, workNo);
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
    public void saveOvertimes(Overtime otrbean, String ym, String workno) {
        localDataSource.saveOvertimes(otrbean, ym, workno);
    }

    /**
     * Always returns null, not an empty Observable, so callers must not subscribe to the result
     * directly.
     */
    @Override
    public Observable<List<Overtime>> getOvertimeDetailList(String workNo, String year, String month, String day) {
        return null;
    }

    @Override
    public Observable<String> getOvertimeForDay(String workNo, String year, String month) {
        return localDataSource.getOvertimeForDay(workNo, year, month);
    }

    @Override
    public Observable<AnnualLeave> getAnnualVacation(String workNo) {
        // The flatMap re-emits each item unchanged, so the result is the same as the remote
        // stream.
        return remoteDataSource.getAnnualVacation(workNo).flatMap(new Func1<AnnualLeave, Observable<AnnualLeave>>() {
            @Override
            public Observable<AnnualLeave> call(AnnualLeave annualLeave) {
                return Observable.just(annualLeave);
            }
        });
    }


    // 休假申請記錄
    @Override
    public Observable<Leave> getLeaveList(String workNo, String year, String month) {
        return localDataSource.getLeaveList(workNo, year, month);
    }


    /**
     * Same cache-first order as the other getters. The remote chain used here saves each entry but
     * does not touch needRefresh.
     */
    @Override
    public Observable<LeaveEntry> getLeaveData(String workNo, String year, String month) {
        Observable leaveFromRemote = getAndSaveLeaveFromRemote(workNo, year, month);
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

    /**
     * Entries are saved under year plus month joined as strings, for example "2020" plus "03"
     * gives "202003".
     */
    private Observable<LeaveEntry> getAndSaveLeaveFromRemote(String workNo, String year, String month) {
        return remoteDataSource.getLeaveData(workNo, year, month)
                .flatMap(new Func1<LeaveEntry, Observable<LeaveEntry>>() {
                    @Override
                    public Observable call(LeaveEntry leaveEntry) {
                        saveLeaves(leaveEntry, year + month, getWorkNo());
                        return Observable.just(leaveEntry);
                    }
                });
    }

    @Override
    public void saveLeaves(LeaveEntry leaveEntry, String ym, String workno) {
        localDataSource.saveLeaves(leaveEntry, ym, workno);
    }

    /**
     * Cache-first read of attendance data. A non-null local entry stops the chain before any
     * remote request is made.
     */
    @Override
    public Observable<AttendEntry> getAttendData(String workNo, String year, String month, Context context) {
        Observable attendFromRemote = getAndSaveAttendFromRemote(workNo, year, month, context);
        Observable attendFromLocal = localDataSource.getAttendData(getWorkNo(), year, month, context);
        if (needRefresh) {
            return attendFromRemote;
        } else {
            return Observable.concat(attendFromLocal, attendFromRemote).
                    filter(attendEntry -> attendEntry != null).first();
        }
    }

    /**
     * Only the attendance list inside the entry is saved, keyed by year plus month; workNo is not
     * part of this key. needRefresh is cleared on completion.
     */
    private Observable<AttendEntry> getAndSaveAttendFromRemote(String workNo, String year, String
            month, Context context) {

        return remoteDataSource.getAttendData(workNo, year, month, context)
                .flatMap(attendEntry -> {
                    // The lambda calls getAttends on the emitted entry, so a null entry from the
                    // remote source would throw here.
                    saveAttends(attendEntry.getAttends(), year + month);
                    return Observable.just(attendEntry);
                })
                .doOnCompleted(() -> needRefresh = false);
    }

    @Override
    public Observable<Attend> getAttendForDay(String workNo, String year, String month) {
        return localDataSource.getAttendForDay(workNo, year, month);
    }

    @Override
    public void saveAttends(List<Attend> attends, String ym) {
        localDataSource.saveAttends(attends, ym);
    }

    @Override
    public Observable<ReadMonthResult> postReadMonthSalary(String workNo, String year, String month) {
        return remoteDataSource.postReadMonthSalary(workNo, year, month);
    }

    @Override
    public Observable<ReadMonthResult> postReadMonthBonus(String workNo, String date) {
        return remoteDataSource.postReadMonthBonus(workNo, date);
    }

    @Override
    public Observable<LockDataResult> postLockData(String workNo, String year, String month) {
        return remoteDataSource.postLockData(workNo, year, month);
    }

    /**
     * Saves the user info from every successful login before passing the entry on, so the local
     * profile always reflects the latest login response.
     */
    @Override
    public Observable<LoginEntry> loginAuth(String username, String password, String nonce, String authCookies, String authTime) {
        // The lambda calls getUserInfo on the emitted entry, so a null LoginEntry would throw
        // here.
        return remoteDataSource.loginAuth(username, password, nonce, authCookies, authTime).
                // flatMap operators transform the items emitted by an Observable into Observables and then flatten the emissions from those into a single Observable
                flatMap(new Func1<LoginEntry, Observable<LoginEntry>>() {
                    @Override
                    public Observable<LoginEntry> call(LoginEntry loginEntry) {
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
        localDataSource.saveUserInfo(ui);
    }

    @Override
    public Observable<ForgetPwdResult> putForgetPwd(String dbtype, String username, String idPicNo, String pwd, String authcodeIn) {
        return remoteDataSource.putForgetPwd(dbtype, username, idPicNo, pwd, authcodeIn);
    }

    @Override
    public Observable<ModifyPwdResult> putModifyPwd(String username, String oldPwd, String newPwd, String dbType) {
        return remoteDataSource.putModifyPwd(username, oldPwd, newPwd, dbType);
    }

    @Override
    public Observable<FirstLoginResult> putFirstLogin(String dbtype, String username, String idPicNo, String pwd, String authcodeIn) {
        return remoteDataSource.putFirstLogin(dbtype, username, idPicNo, pwd, authcodeIn);
    }

    @Override
    public Observable<NonceResult> getNonce() {
        return remoteDataSource.getNonce();
    }

    @Override
    public Observable<CookiesResult> generateAuthCookies(String username, String password, String nonce) {
        return remoteDataSource.generateAuthCookies(username, password, nonce);
    }

    @Override
    public Observable<AdResult> getAd() {
        return remoteDataSource.getAd();
    }

    @Override
    public void clearOvertimeData() {
        localDataSource.clearOvertimeData();
    }

    @Override
    public void clearAttendData() {
        localDataSource.clearAttendData();
    }

    @Override
    public Observable<UnsignedBillEntry> getUnsignedBillEntry(String workNo) {
        return remoteDataSource.getUnsignedBillEntry(workNo);
    }

    @Override
    public Observable<UnsignedBillItem> getUnsignedBillItem(String workNo, String status, String year, String month) {
        return remoteDataSource.getUnsignedBillItem(workNo, status, year, month);
    }

    @Override
    public Observable<List<MealDayNew>> getMealsNew(String workNo, String year) {
        return remoteDataSource.getMealsNew(workNo, year);
    }

    @Override
    public Observable<List<MealMonthNew>> getMealMonthsNew(String workNo) {
        return remoteDataSource.getMealMonthsNew(workNo);
    }

    @Override
    public Observable<List<Credit>> getCredits(String workNo, String year) {
        return remoteDataSource.getCredits(workNo, year);
    }

    @Override
    public Observable<List<CreditStatistic>> getCreditStatistics(String workNo) {
        return remoteDataSource.getCreditStatistics(workNo);
    }

    @Override
    public Observable<List<RewardPunishStatistics>> getRewardPunishStatistics(String workNo) {
        return remoteDataSource.getRewardPunishStatistics(workNo);
    }

    @Override
    public Observable<PostCertificateInfo> getPostCertificateInfo(String workNo) {
        return remoteDataSource.getPostCertificateInfo(workNo);
    }

    @Override
    public Observable<Boolean> getSMSVCodeStatus(String workNo, String password, String dbType, String permissionNo, String mobile) {
        return remoteDataSource.getSMSVCodeStatus(workNo, password, dbType, permissionNo, mobile);
    }

    @Override
    public Observable<Boolean> checkSMSVCodeStatus(String workNo, String password, String dbType, String permissionNo, String mobile, String smsVCode) {
        return remoteDataSource.checkSMSVCodeStatus(workNo, password, dbType, permissionNo, mobile, smsVCode);
    }

    @Override
    public Observable<UserBankCardInfoResult.DataBean> getUserBankCardInfoData(String workNo) {
        return remoteDataSource.getUserBankCardInfoData(workNo);
    }

    @Override
    public Observable<Boolean> updateBankCardNumber(String workNo, String newCardNo, String bankName, String needModifyDirectDeposit) {
        return remoteDataSource.updateBankCardNumber(workNo, newCardNo, bankName, needModifyDirectDeposit);
    }

    /**
     * Debug builds emit a single null item instead of reporting, so subscribers must accept a null
     * PageLogResult.
     */
    @Override
    public Observable<PageLogResult> pageLog(int pageSize, int pageIndex, String remark) {
        // 調試包不上報頁面日誌
        if (ZUtil.isApkInDebug(SharedApplication.getContext())) {
            return Observable.just(null);
        }
        return remoteDataSource.pageLog(pageSize, pageIndex, remark);
    }

    /**
     * Each bus data set is written locally before it is emitted, so later local searches see the
     * newest data.
     */
    @Override
    public Observable<BusInfoResult.DataBean> getRemoteBuses(String workNo, String dbType) {
        return remoteDataSource.getRemoteBuses(workNo, dbType)
                .flatMap(dataBean -> {
                    saveBuses(dataBean);
                    return Observable.just(dataBean);
                });
    }

    /**
     * The update time is stored before it is emitted. getBusUpdateTime then reads this stored
     * value without a network call.
     */
    @Override
    public Observable<String> getRemoteBusUpdateTime(String workNo, String dbType) {
        return remoteDataSource.getRemoteBusUpdateTime(workNo, dbType)
                .flatMap(busUpdateTime -> {
                    saveUpdateTime(busUpdateTime);
                    return Observable.just(busUpdateTime);
                });
    }

    /**
     * The flatMap here and in the similar methods below re-emits each item unchanged.
     */
    @Override
    public Observable<BaseInfoResult> getUserInfo(String workNo, String phoneNumber) {
        return remoteDataSource.getUserInfo(workNo, phoneNumber).flatMap(new Func1<BaseInfoResult, Observable<BaseInfoResult>>() {
            @Override
            public Observable<BaseInfoResult> call(BaseInfoResult baseInfoResult) {
                return Observable.just(baseInfoResult);
            }
        });
    }

    @Override
    public Observable<EduInfoResult> getEduInfo(String workNo, String phoneNumber) {
        return remoteDataSource.getEduInfo(workNo, phoneNumber).flatMap(new Func1<EduInfoResult, Observable<EduInfoResult>>() {
            @Override
            public Observable<EduInfoResult> call(EduInfoResult eduInfoResult) {
                return Observable.just(eduInfoResult);
            }
        });
    }


    @Override
    public Observable<WorkInfoResult> getWorkInfo(String workNo, String phoneNumber) {
        return remoteDataSource.getWorkInfo(workNo, phoneNumber).flatMap(new Func1<WorkInfoResult, Observable<WorkInfoResult>>() {
            @Override
            public Observable<WorkInfoResult> call(WorkInfoResult workInfoResult) {
                return Observable.just(workInfoResult);
            }
        });
    }


    @Override
    public Observable<PfsInfoResult> getPfsInfo(String workNo, String phoneNumber) {
        return remoteDataSource.getPfsInfo(workNo, phoneNumber).flatMap(new Func1<PfsInfoResult, Observable<PfsInfoResult>>() {
            @Override
            public Observable<PfsInfoResult> call(PfsInfoResult pfsInfoResult) {
                return Observable.just(pfsInfoResult);
            }
        });
    }


    @Override
    public Observable<IdCardInfoResult> getIdCardInfo(String workNo, String phoneNumber) {
        return remoteDataSource.getIdCardInfo(workNo, phoneNumber).flatMap(new Func1<IdCardInfoResult, Observable<IdCardInfoResult>>() {
            @Override
            public Observable<IdCardInfoResult> call(IdCardInfoResult idCardInfoResult) {
                return Observable.just(idCardInfoResult);
            }
        });
    }


    @Override
    public Observable<FamilyInfoResult> getFamilyInfo(String workNo, String phoneNumber) {
        return remoteDataSource.getFamilyInfo(workNo, phoneNumber).flatMap(new Func1<FamilyInfoResult, Observable<FamilyInfoResult>>() {
            @Override
            public Observable<FamilyInfoResult> call(FamilyInfoResult familyInfoResult) {
                return Observable.just(familyInfoResult);
            }
        });
    }

    @Override
    public Observable<PostInfoDataResult> postInfoData(List<BaseInfoResult.DataBean> dataBeans) {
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
    public Observable<InfoCheckResult> postInfoCheck(String workNo, String type) {
        return remoteDataSource.postInfoCheck(workNo, type).flatMap(new Func1<InfoCheckResult, Observable<InfoCheckResult>>() {
            @Override
            public Observable<InfoCheckResult> call(InfoCheckResult infoCheckResult) {
                return Observable.just(infoCheckResult);
            }
        });
    }



    @Override
    public void saveBuses(BusInfoResult.DataBean dataBeans) {
        localDataSource.saveBuses(dataBeans);
    }

    @Override
    public void saveUpdateTime(String busUpdateTime) {
        localDataSource.saveUpdateTime(busUpdateTime);
    }

    @Override
    public String getBusUpdateTime() {
        return localDataSource.getBusUpdateTime();
    }

    /**
     * Reads only from the local bus store, so results depend on getRemoteBuses having saved data
     * earlier.
     */
    @Override
    public Observable<List<String[]>> getPlace(int companyId) throws SQLException {
        return localDataSource.getPlace(companyId);
    }

    /**
     * Local query over stored bus data. An SQLException from the store is passed straight to the
     * caller.
     */
    @Override
    public Observable<List<BusInfo>> searchBus(int placeToId, int startTime, int endTime, int companyId, String date) throws SQLException {
        return localDataSource.searchBus(placeToId, startTime, endTime, companyId, date);
    }

    @Override
    public Observable<List<BusInfo>> getBusStation(int stationId) {
        return localDataSource.getBusStation(stationId);
    }

    @Override
    public void setIsAgreePrivacy(int isFirstLogin) {
        preferenceManager.setIsAgreePrivacy(isFirstLogin);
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
    public void setAdStartTime(String adStartTime, long time) {
        preferenceManager.setAdStartTime(adStartTime, time);
    }

    @Override
    public long getAdStartTime(String adStartTime) {
        return preferenceManager.getAdStartTime(adStartTime);
    }

    @Override
    public void setPwdErrorTimes(int pwdErrorTimes) {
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


    /**
     * In-memory only and never persisted, so it is lost when the process ends.
     */
    public String getCachePassword() {
        return cachePassword;
    }

    public void setCachePassword(String cachePassword) {
        this.cachePassword = cachePassword;
    }

    /**
     * Setting this to true makes the next cached getter go to the remote source. The remote chains
     * for salary, tax, overtime and attendance reset it when they complete.
     */
    public void setNeedRefresh(boolean refresh) {
        this.needRefresh = refresh;
    }

    public String getCacheUsername() {
        return cacheUsername;
    }

    public void setCacheUsername(String cacheUsername) {
        this.cacheUsername = cacheUsername;
    }


}
