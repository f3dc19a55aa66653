/*
 * Declares the data-access contract for an app's attendance, leave, overtime, salary and tax
 * records, whose shared reads hand results back as rx Observables keyed mainly by work number.
 * IRemote and ILocal both extend that contract, so either a remote or a local source can answer
 * the same reads. IRemote adds sign-in, password, SMS-code, profile, bus and other calls, most of
 * which identify the user by a ticket string instead. ILocal adds save and clear methods plus
 * cache queries. ISharedPreferences stands apart as plain key-value settings and is implemented by
 * PreferenceManager.
 */
package com.cyralor.dataSource;

import android.content.Context;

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

/**
 * 数据源接口，分为远程数据、本地数据与 SharedPreferences 接口
 * </p>IRemote
 * </p>ILocal
 * </p>ISharedPreferences
 * @see com.cyralor.dataSource.PreferenceManager
 */
public interface DataSource {

    /**
     * Year and month are passed through as strings; the format is whatever the implementing
     * source expects for both.
     */
    Observable<AttendEntry> getAttendData(String workNo, String year, String month, Context context);

    /**
     * Uses the same key set as getAttendData but takes no Context; the LeaveEntry it emits is the
     * type that ILocal.saveLeaves stores.
     */
    Observable<LeaveEntry> getLeaveData(String workNo, String year, String month);

    /**
     * Its element type is one Overtime, whereas IRemote.getOvertimeDetailList emits a List of
     * them; ILocal.saveOvertimes takes this same type.
     */
    Observable<Overtime> getOvertimeEntry(String workNo, String year, String month);

    /**
     * The argument order differs from the other reads here, with month before workNo. Both are
     * Strings, so swapping them still compiles.
     */
    Observable<Salary> getSalaryForMonth(String month, String workNo, Context context);

    /**
     * The List<SalaryMonth> it yields has the shape that ILocal.saveSalaryMonths takes along with
     * the same work number.
     */
    Observable<List<SalaryMonth>> getSalaryMonths(String workNo);

    /**
     * Keyed only by work number, with no year or month; ILocal.saveTax stores a Tax under a work
     * number.
     */
    Observable<Tax> getTax(String workNo);

    /**
     * 远程数据源接口
     */
    interface IRemote extends DataSource {

        /**
         * Shares its parameter shape with putForgetPwd: both identify the user by work number
         * rather than by ticket, and both carry device parameters.
         */
        Observable<FirstLoginResult> putFirstLogin(String workNo, String password, String newPassword, String confirmPassword, String deviceParam);

        /**
         * Signs in with the work number and password; the uuid, app version and device parameters
         * are sent along with them.
         */
        Observable<LoginEntry> loginAuth(String workNo, String password, String uuid, String appVersion, String deviceParam);

        /**
         * Takes only the work number and password, without the uuid, app version and device
         * parameters that loginAuth sends.
         */
        Observable<LoginEntry> loginTestAuth(String workNo, String password);

        /**
         * Like most IRemote calls, it identifies the user by a ticket string instead of a work
         * number; the shown preferences keep one under ISharedPreferences.getTicket.
         */
        Observable<UnsignedBillEntry> getUnsignedBillEntry(String ticket);

        /**
         * Company, page and limit select which bill items are returned.
         */
        Observable<UnsignedBillItem> getUnsignedBillItem(String company, String ticket, String page, String limit);

        /**
         * The month comes before the ticket here, matching the month-first order of
         * getSalaryForMonth.
         */
        Observable<Bonus> getBonusForMonth(String month, String ticket);

        Observable<BonusList> getBonusDataList(String ticket);

        /**
         * Unlike the ticket-based calls, it takes a language, a timestamp, a nonce and a work
         * number, all as Strings.
         */
        Observable<List<Overtime>> getOvertimeDetailList(String lang, String timeStamp, String nonce, String workNo);

        Observable<AnnualLeave> getAnnualVacation(String ticket);

        /**
         * The month selects which meal days are returned.
         */
        Observable<List<MealDayNew>> getMealsNew(String ticket, String month);

        /**
         * 获取年月，以及月包含日期
         */
        Observable<List<MealMonthNew>> getMealMonthsNew(String ticket);

        /**
         * Checks the SMS verification code that getSMSVCodeStatus sent to the same phone.
         */
        Observable<Boolean> checkSMSVCodeStatus(String phone, String ticket, String appName, String token, String uuid, String vcode);

        /**
         * Reports only success or failure as a Boolean, as do checkSMSVCodeStatus,
         * getSMSVCodeStatus and passwordCheck.
         */
        Observable<Boolean> updateBankCardNumber(String cardOwner, String ticket, String cardNo, String phone);

        Observable<UserBankCardInfoResult.DataBean> getUserBankCardInfoData(String ticket);

        Observable<Boolean> passwordCheck(String workNo, String password);

        /**
         * Supplies the nonce that generateAuthCookies needs.
         */
        Observable<NonceResult> getNonce();

        Observable<CookiesResult> generateAuthCookies(String username, String password, String nonce);

        Observable<AdResult> getAd();

        /**
         * The login id and page id identify which page view is being logged.
         */
        Observable<PageLogResult> pageLog(int loginId, int pageId, String loadTime);

        /**
         * Takes the same phone, ticket, app name, token and uuid that checkSMSVCodeStatus needs;
         * only the check call takes the vcode.
         */
        Observable<Boolean> getSMSVCodeStatus(String phone, String ticket, String appName, String token, String uuid);

        /**
         * Identified by ticket rather than work number, and takes no device parameters, unlike
         * putFirstLogin and putForgetPwd.
         */
        Observable<ModifyPwdResult> putModifyPwd(String ticket, String oldPassword, String newPassword, String confirmPassword);

        Observable<ForgetPwdResult> putForgetPwd(String workNo, String password, String newPassword, String confirmPassword, String deviceParam);

        /**
         * The same ticket and companyId pair is the key for getWorkInfo, getEduInfo, getUserInfo,
         * getIdCardInfo and getFamilyInfo.
         */
        Observable<PfsInfoResult> getPfsInfo(String ticket, String companyId);

        /**
         * Each post method here takes a list whose element type is the DataBean of the matching
         * get result, so PfsInfoResult from getPfsInfo supplies this one. None of these posts
         * takes a ticket or a companyId.
         */
        Observable<PostInfoDataResult> postPfsData(List<PfsInfoResult.DataBean> data);

        /**
         * Pairs with getUserInfo, whose result type is BaseInfoResult, rather than with a method
         * named after the info type.
         */
        Observable<PostInfoDataResult> postInfoData(List<BaseInfoResult.DataBean> data);

        Observable<PostInfoDataResult> postWorkData(List<WorkInfoResult.DataBean> data);

        /**
         * Pairs with getIdCardInfo through IdCardInfoResult.DataBean.
         */
        Observable<PostInfoDataResult> postCardData(List<IdCardInfoResult.DataBean> data);

        Observable<PostInfoDataResult> postEduData(List<EduInfoResult.DataBean> data);

        Observable<PostInfoDataResult> postFamilyData(List<FamilyInfoResult.DataBean> data);

        /**
         * Identified by companyId and work number instead of a ticket.
         */
        Observable<InfoCheckResult> postInfoCheck(String companyId, String workNo);

        Observable<WorkInfoResult> getWorkInfo(String ticket, String companyId);

        Observable<EduInfoResult> getEduInfo(String ticket, String companyId);

        Observable<BaseInfoResult> getUserInfo(String ticket, String companyId);

        Observable<IdCardInfoResult> getIdCardInfo(String ticket, String companyId);

        Observable<FamilyInfoResult> getFamilyInfo(String ticket, String companyId);

        Observable<LockDataResult> postLockData(String workNo, String lockNum, String uuid);

        Observable<PostCertificateInfo> getPostCertificateInfo(String ticket);

        Observable<List<Credit>> getCredits(String ticket, String year);

        Observable<List<CreditStatistic>> getCreditStatistics(String ticket);

        /**
         * The DataBean it emits is the type that ILocal.saveBuses accepts, so a remote fetch and a
         * local save share one type.
         */
        Observable<BusInfoResult.DataBean> getRemoteBuses(String ticket, String updateTime);

        /**
         * Emits the update time as a String, the type that ILocal.saveUpdateTime stores and
         * ILocal.getBusUpdateTime returns.
         */
        Observable<String> getRemoteBusUpdateTime(String ticket, String updateTime);

        /**
         * yearMonth is one String holding both year and month, unlike the separate year and month
         * arguments of the shared reads.
         */
        Observable<ReadMonthResult> postReadMonthSalary(String workNo, String yearMonth, String uuid);

        /**
         * Unlike postReadMonthSalary, this call takes no uuid.
         */
        Observable<ReadMonthResult> postReadMonthBonus(String workNo, String yearMonth);

        /**
         * Sends device details together with the work number and uuid.
         */
        Observable<DeviceInfoResult> deviceInfoPost(String workNo, String supplier, String version, String model,
                                                    String uuid, String phoneNumber, String systemId, String resolution);

        Observable<List<RewardPunishStatistics>> getRewardPunishStatistics(String ticket);
    }

    /**
     * 本地数据源接口
     */
    interface ILocal extends DataSource {

        /**
         * Returns nothing and declares no checked exception, so a failed save can only surface as
         * an unchecked exception.
         */
        void saveUserInfo(UserInfo userDataResult);

        /**
         * Takes no work number, unlike saveSalaryMonths, so its signature does not limit it to one
         * user.
         */
        void clearSalaryMonths();

        void saveSalaryMonths(String workNo, List<SalaryMonth> result);

        /**
         * Like clearSalaryMonths, clearAttendData and clearOvertimeData take no arguments.
         */
        void clearAttendData();

        void clearOvertimeData();

        void saveSalaryList(String workNo, SalaryList result);

        /**
         * Attendance is saved with a month but with no work number, unlike saveOvertimes and
         * saveLeaves; getAttendForDay likewise reads without one.
         */
        void saveAttends(List<Attend> result, String month);

        void saveTax(String workNo, Tax tax);

        /**
         * The month and work number are stored with the result so later local reads can match it.
         */
        void saveOvertimes(Overtime result, String month, String workNo);

        /**
         * Takes the result, then the month, then the work number, which reverses the workNo-first
         * order of the shared reads.
         */
        void saveLeaves(LeaveEntry result, String month, String workNo);

        /**
         * Reads one day's attendance from the local cache for the given year, month and day.
         */
        Observable<Attend> getAttendForDay(String year, String month, String day);

        /**
         * The car id selects which car's bus stations are returned.
         */
        Observable<List<BusInfo>> getBusStation(int carId);

        void saveUpdateTime(String time);

        void saveBuses(BusInfoResult.DataBean busInfoResult);

        /**
         * Queries cached bus data by factory, shift, commute, weekday and location; database access
         * may throw SQLException.
         */
        Observable<List<BusInfo>> searchBus(int fac, int banbie, int commute, int week, String location) throws SQLException;

        /**
         * Returns the stored time directly rather than through an Observable, so the read happens
         * during the call itself.
         */
        String getBusUpdateTime();

        /**
         * Each array in the list describes one place for the given factory.
         */
        Observable<List<String[]>> getPlace(int fac) throws SQLException;

        /**
         * Emits a String for the day, whereas its attendance counterpart getAttendForDay emits an
         * Attend.
         */
        Observable<String> getOvertimeForDay(String year, String month, String day);

        /**
         * Emits a Leave, not the LeaveEntry that getLeaveData emits and saveLeaves stores.
         */
        Observable<Leave> getLeaveList(String workNo, String year, String month);
    }

    /**
     * SharedPreferences 数据接口
     * @see com.cyralor.dataSource.PreferenceManager
     *
     */
    interface ISharedPreferences {
        /**
         * In PreferenceManager, getLanguage returns "zhs" when no language has been set.
         */
        void setLanguage(String language);

        String getLanguage();

        void setWorkNo(String workNo);

        String getWorkNo();

        void setUUID(String uuid);

        String getUUID();

        void setVersionCode(String code);

        String getVersionCode();

        /**
         * This start time, setPwdErrorTimes and setLocked make up the login lock state; the
         * forget-password methods below mirror them under separate keys.
         */
        void setStartTimeRecord(long startTime);

        long getStartTimeRecord();

        void setPwdErrorTimes(int errorTimes);

        int getPwdErrorTimes();

        void setForgetPwdStartTimeRecord(long startTime);

        long getForgetPwdStartTimeRecord();

        void setForgetPwdErrorTimes(int errorTimes);

        int getForgetPwdErrorTimes();

        void setTicket(String ticket);

        String getTicket();

        /**
         * In PreferenceManager, getLoginID returns Integer.MAX_VALUE until a login id is stored;
         * pageLog takes its loginId as the same int type.
         */
        void setLoginID(int loginID);

        int getLoginID();

        void setGraduateType(String graduateType);

        String getGraduateType();

        /**
         * The key is chosen by the caller; PreferenceManager also records it in an index that
         * clearAdCaches later prunes.
         */
        void setAdStartTime(String key, long time);

        long getAdStartTime(String key);

        void setFactName(String factName);

        String getFactName();

        void setCompanyId(String companyId);

        String getCompanyId();

        void setLocked(boolean locked);

        boolean getLocked();

        void setForgetPwdLocked(boolean locked);

        boolean getForgetPwdLocked();

        /**
         * Stored as an int rather than a boolean; PreferenceManager returns -1 before anything has
         * been stored.
         */
        void setIsAgreePrivacy(int isAgreePrivacy);

        int getIsAgreePrivacy();

        /**
         * Given the current ad list, removes the stored start times of any ads that are not in it.
         */
        void clearAdCaches(List<AdResult.Data> data);

        void setAppLastInstallTime(long current);

        long getAppLastInstallTime();

        /**
         * PreferenceManager defaults this to 0, while getAppLastInstallTime defaults to -1.
         */
        void setAppUpdateCheckTime(long current);

        long getAppUpdateCheckTime();

        void setIsAlreadyDownloadHPY(boolean b);

        boolean getIsAlreadyDownloadHPY();
    }
}
