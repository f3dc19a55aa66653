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
     * Date range arguments are passed through as strings; the format is whatever the implementing
     * source expects for both start and end.
     */
    Observable<AttendEntry> getAttendData(String workNo, String start, String end, Context context);

    Observable<LeaveEntry> getLeaveData(String workNo, String start, String end);

    Observable<Overtime> getOvertimeEntry(String workNo, String sTime, String eTime);

    Observable<Salary> getSalaryForMonth(String month, String workNo, Context context);

    /**
     * Lists the months for which salary data exists for the given work number.
     */
    Observable<List<SalaryMonth>> getSalaryMonths(String workNo);

    Observable<Tax> getTax(String workNo);

    /**
     * 远程数据源接口
     */
    interface IRemote extends DataSource {

        Observable<FirstLoginResult> putFirstLogin(String url, String newPassword, String repeatPassword, String lang, String graduatetype);

        /**
         * Signs in with a cookie and one-time credential; timestamp and nonce must accompany it as
         * a pair.
         */
        Observable<LoginEntry> loginAuth(String cookie, String otac, String lang, String timestamp, String nonce);

        Observable<LoginEntry> loginTestAuth(String workNo, String lang);

        Observable<UnsignedBillEntry> getUnsignedBillEntry(String workNo);

        /**
         * Needs the same timestamp and nonce pairing as the other signed requests.
         */
        Observable<UnsignedBillItem> getUnsignedBillItem(String otac, String timeStamp, String nonce, String workNo);

        Observable<Bonus> getBonusForMonth(String month, String workNo);

        Observable<BonusList> getBonusDataList(String workNo);

        Observable<List<Overtime>> getOvertimeDetailList(String lang, String timeStamp, String nonce, String workNo);

        Observable<AnnualLeave> getAnnualVacation(String workNo);

        /**
         * Start and end bound the range of meal days returned.
         */
        Observable<List<MealDayNew>> getMealsNew(String start, String end);

        /**
         * 获取年月，以及月包含日期
         */
        Observable<List<MealMonthNew>> getMealMonthsNew(String workNo);

        /**
         * Checks the state of an SMS verification code using the token issued earlier in the same
         * flow.
         */
        Observable<Boolean> checkSMSVCodeStatus(String token, String otac, String lang, String timeStamp, String nonce, String workNo);

        /**
         * Returns true or false for the update result rather than a result object.
         */
        Observable<Boolean> updateBankCardNumber(String bankNo, String token, String timeStamp, String nonce);

        Observable<UserBankCardInfoResult.DataBean> getUserBankCardInfoData(String workNo);

        Observable<Boolean> passwordCheck(String otac, String workNo);

        /**
         * Supplies the nonce used by the signed requests in this interface.
         */
        Observable<NonceResult> getNonce();

        Observable<CookiesResult> generateAuthCookies(String openid, String openid1, String uid);

        Observable<AdResult> getAd();

        /**
         * The uid and page code identify which page view is being logged.
         */
        Observable<PageLogResult> pageLog(int uid, int pageCode, String token);

        Observable<Boolean> getSMSVCodeStatus(String otac, String lang, String timeStamp, String nonce, String workNo);

        Observable<ModifyPwdResult> putModifyPwd(String otac, String t, String t_nonce, String workNo);

        Observable<ForgetPwdResult> putForgetPwd(String workNo, String lang, String timestamp, String nonce, String graduatetype);

        Observable<PfsInfoResult> getPfsInfo(String otac, String workNo);

        /**
         * The post methods below each send one section of the personal profile back as a list of
         * that section's beans.
         */
        Observable<PostInfoDataResult> postPfsData(List<PfsInfoResult.DataBean> data);

        Observable<PostInfoDataResult> postInfoData(List<BaseInfoResult.DataBean> data);

        Observable<PostInfoDataResult> postWorkData(List<WorkInfoResult.DataBean> data);

        Observable<PostInfoDataResult> postCardData(List<IdCardInfoResult.DataBean> data);

        Observable<PostInfoDataResult> postEduData(List<EduInfoResult.DataBean> data);

        Observable<PostInfoDataResult> postFamilyData(List<FamilyInfoResult.DataBean> data);

        Observable<InfoCheckResult> postInfoCheck(String workNo, String otac);

        Observable<WorkInfoResult> getWorkInfo(String otac, String workNo);

        Observable<EduInfoResult> getEduInfo(String otac, String workNo);

        Observable<BaseInfoResult> getUserInfo(String otac, String workNo);

        Observable<IdCardInfoResult> getIdCardInfo(String otac, String workNo);

        Observable<FamilyInfoResult> getFamilyInfo(String otac, String workNo);

        Observable<LockDataResult> postLockData(String workNo, String timeStamp, String nonce);

        Observable<PostCertificateInfo> getPostCertificateInfo(String workNo);

        Observable<List<Credit>> getCredits(String workNo, String month);

        Observable<List<CreditStatistic>> getCreditStatistics(String workNo);

        Observable<BusInfoResult.DataBean> getRemoteBuses(String otac, String workNo);

        Observable<String> getRemoteBusUpdateTime(String otac, String workNo);

        Observable<ReadMonthResult> postReadMonthSalary(String otac, String timeStamp, String nonce);

        /**
         * Unlike postReadMonthSalary, this call takes no nonce.
         */
        Observable<ReadMonthResult> postReadMonthBonus(String otac, String timeStamp);

        /**
         * Sends device details together with the signed request fields.
         */
        Observable<DeviceInfoResult> deviceInfoPost(String code, String production, String brand, String uuid,
                                                    String otac, String timeStamp, String nonce, String workNo);

        Observable<List<RewardPunishStatistics>> getRewardPunishStatistics(String workNo);
    }

    /**
     * 本地数据源接口
     */
    interface ILocal extends DataSource {

        void saveUserInfo(UserInfo userDataResult);

        /**
         * Clearing before a save keeps rows from earlier fetches from mixing with new ones.
         */
        void clearSalaryMonths();

        void saveSalaryMonths(String workNo, List<SalaryMonth> result);

        void clearAttendData();

        void clearOvertimeData();

        void saveSalaryList(String month, SalaryList result);

        void saveAttends(List<Attend> result, String workNo);

        void saveTax(String workNo, Tax tax);

        /**
         * The time range is stored with the result so later local reads can match it.
         */
        void saveOvertimes(Overtime result, String sTime, String eTime);

        void saveLeaves(LeaveEntry result, String sTime, String eTime);

        /**
         * Reads one day's attendance from the local cache within the given time window.
         */
        Observable<Attend> getAttendForDay(String startDate, String startTime, String endTime);

        /**
         * The type argument selects which set of bus stations is returned.
         */
        Observable<List<BusInfo>> getBusStation(int type);

        void saveUpdateTime(String time);

        void saveBuses(BusInfoResult.DataBean busInfoResult);

        /**
         * Queries cached bus data by type, stop pair, direction and time period; database access
         * may throw SQLException.
         */
        Observable<List<BusInfo>> searchBus(int type, int startId, int stopId, int isUp, String timePeriod) throws SQLException;

        /**
         * Returns the time saved by saveUpdateTime, letting callers decide whether to refresh
         * buses from the remote source.
         */
        String getBusUpdateTime();

        /**
         * Each array in the list describes one place for the given type.
         */
        Observable<List<String[]>> getPlace(int type) throws SQLException;

        Observable<String> getOvertimeForDay(String date, String start, String end);

        Observable<Leave> getLeaveList(String sTime, String eTime, String today);
    }

    /**
     * SharedPreferences 数据接口
     * @see com.cyralor.dataSource.PreferenceManager
     *
     */
    interface ISharedPreferences {
        void setLanguage(String language);

        String getLanguage();

        void setWorkNo(String workNo);

        String getWorkNo();

        void setUUID(String uuid);

        String getUUID();

        void setVersionCode(String code);

        String getVersionCode();

        /**
         * Start time and error count together support a timed lockout after repeated wrong
         * passwords.
         */
        void setStartTimeRecord(long startTime);

        long getStartTimeRecord();

        void setPwdErrorTimes(int errorTimes);

        int getPwdErrorTimes();

        /**
         * Same lockout pair, kept separately for the forgotten-password flow.
         */
        void setForgetPwdStartTimeRecord(long startTime);

        long getForgetPwdStartTimeRecord();

        void setForgetPwdErrorTimes(int errorTimes);

        int getForgetPwdErrorTimes();

        void setTicket(String ticket);

        String getTicket();

        void setLoginID(int loginID);

        int getLoginID();

        void setGraduateType(String graduateType);

        String getGraduateType();

        /**
         * Key names a stored ad entry; the value is a time in milliseconds.
         */
        void setAdStartTime(String key, long System);

        long getAdStartTime(String key);

        void setFactName(String FactName);

        String getFactName();

        void setCompanyId(String companyId);

        String getCompanyId();

        void setLocked(boolean locked);

        boolean getLocked();

        void setForgetPwdLocked(boolean locked);

        boolean getForgetPwdLocked();

        void setIsAgreePrivacy(int isAgreePrivacy);

        int getIsAgreePrivacy();

        /**
         * Removes stored ad entries that do not appear in the given list.
         */
        void clearAdCaches(List<AdResult.Data> data);

        void setAppLastInstallTime(long current);

        long getAppLastInstallTime();

        void setAppUpdateCheckTime(long current);

        long getAppUpdateCheckTime();

        void setIsAlreadyDownloadHPY(boolean b);

        boolean getIsAlreadyDownloadHPY();
    }
}
