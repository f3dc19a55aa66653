package com.cyralor.dataSource.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.mobstat.StatService;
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
import com.cyralor.dataSource.data.SMSVCodeResult;
import com.cyralor.dataSource.data.annualVacationData.AnnualVacationRequestResult;
import com.cyralor.dataSource.data.attendanceCardData.AttendanceCardRequestResult;
import com.cyralor.dataSource.data.bankCard.BankNumberUpdateResult;
import com.cyralor.dataSource.data.bankCard.UserBankCardInfoResult;
import com.cyralor.dataSource.data.bonusData.BonusRequestResult;
import com.cyralor.dataSource.data.busInfo.BusInfoResult;
import com.cyralor.dataSource.data.credit.CreditResult;
import com.cyralor.dataSource.data.credit.CreditStatisticResult;
import com.cyralor.dataSource.data.leaveData.LeaveRequestResult;
import com.cyralor.dataSource.data.loginData.LoginEntry;
import com.cyralor.dataSource.data.mealDataNew.MealMonthResultNew;
import com.cyralor.dataSource.data.mealDataNew.MealResultNew;
import com.cyralor.dataSource.data.overtimeData.OvertimeRequestResult;
import com.cyralor.dataSource.data.personalTax.PersonalTaxResult;
import com.cyralor.dataSource.data.postcard.PostCardResult;
import com.cyralor.dataSource.data.rewardPunishment.RewardPunishmentResult;
import com.cyralor.dataSource.data.salaryData.SalaryMonthResult;
import com.cyralor.dataSource.data.salaryData.SalaryRequestResult;
import com.cyralor.dataSource.data.unsignedBill.UnsignedBillEntryResult;
import com.cyralor.dataSource.data.unsignedBill.UnsignedBillItemResult;
import com.cyralor.dataSource.data.userInfoData.BaseInfoResult;
import com.cyralor.dataSource.data.userInfoData.EduInfoResult;
import com.cyralor.dataSource.data.userInfoData.FamilyInfoResult;
import com.cyralor.dataSource.data.userInfoData.IdCardInfoResult;
import com.cyralor.dataSource.data.userInfoData.InfoCheckResult;
import com.cyralor.dataSource.data.userInfoData.PfsInfoResult;
import com.cyralor.dataSource.data.userInfoData.PostInfoDataResult;
import com.cyralor.dataSource.data.userInfoData.WorkInfoResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * 类描述：远程数据
 */
public class HttpRequest {
    public static final String SERVER_DOMAIN = System.getProperty("zdtapp.server_domain", "http://appweb.company.example/");
    private static final String COOKIES_AUTH_BASE_URL = SERVER_DOMAIN;
    private static final String BASE_URL = System.getProperty("zdtapp.base_url", "https://app01.company.example/TongBao/");
    private static final String AD_BASE_URL = System.getProperty("zdtapp.ad_base_url", "http://www.vendor.example");

    private CookiesAuthService cookiesAuthService;
    private HttpService httpService;
    private AdService adService;
    private Context context;

    //baidu statistic service event
    private static final String EVENT_ID = "serverAPI";
    private static final String LABEL_ATTEND = "考勤";
    private static final String LABEL_OVERTIME = "加班";
    private static final String LABEL_ANNUAL_LEAVE = "年休假";
    private static final String LABEL_LEAVE = "請假";
    private static final String LABEL_SALARY = "薪資單";
    private static final String LABEL_SALARY_LIST = "薪資單列表";
    private static final String LABEL_BONUS = "奖金单";
    private static final String LABEL_MEAL = "就餐明细";
    private static final String LABEL_LOGIN = "登入";
    private static final String LABEL_FIRST_LOGIN = "首次登入";
    private static final String LABEL_MODIFY_PWD = "修改密碼";
    private static final String LABEL_FORGET_PWD = "忘記密碼";
    private static final String LABEL_CREDIT = "学分明细";
    private static final String LABEL_AWARD_PUNISH = "奖惩查询";
    private static final String LABEL_POST = "上岗证查询";

    private static final String GETSMSVCODE ="获取验证码";

    HttpRequest(Context context) {
        this.context = context;
        this.cookiesAuthService = getRetrofit(COOKIES_AUTH_BASE_URL).create(CookiesAuthService.class);
        this.httpService = getRetrofit(BASE_URL).create(HttpService.class);
        this.adService = getRetrofit(AD_BASE_URL).create(AdService.class);
    }

    Observable<NonceResult> getNonce() {
        return cookiesAuthService.getNonce("auth", "generate_auth_cookie");
    }

    Observable<CookiesResult> generateAuthCookies(String userName, String password,
                                                  String nonce) {
        return cookiesAuthService.generateAuthCookies(userName, password, nonce,
                "cool");
    }

    Observable<LoginEntry> loginAuth(String userId, String password, String nonce,
                                     String deviceInfo, String deviceIdentity) {
        StatService.onEventStart(context, EVENT_ID, LABEL_LOGIN);
        return httpService.loginAuth(userId, password, nonce, deviceInfo, deviceIdentity).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_LOGIN));
    }

    //test
    Observable<LoginEntry> loginTestAuth(String userId) {
        return httpService.loginTestAuth(userId, "45", null, "APPTest");
    }

    //first log in modify password
    Observable<FirstLoginResult> putFirstLogin(String userId, String password, String nonce,
                                               String deviceInfo, String deviceIdentity) {
        StatService.onEventStart(context, EVENT_ID, LABEL_FIRST_LOGIN);
        return httpService.putFirstLogin(userId, password, nonce, deviceInfo, deviceIdentity).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_FIRST_LOGIN));
    }

    //modify password
    Observable<ModifyPwdResult> putModifyPwd(String userId, String password, String newPassword,
                                             String nonce) {
        StatService.onEventStart(context, EVENT_ID, LABEL_MODIFY_PWD);
        return httpService.putModifyPwd(userId, password, newPassword, nonce).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_MODIFY_PWD));
    }

    //forget password
    Observable<ForgetPwdResult> putForgetPwd(String userId, String password, String nonce,
                                             String deviceInfo, String uuid) {
        StatService.onEventStart(context, EVENT_ID, LABEL_FORGET_PWD);
        return httpService.putForgetPwd(userId, password, nonce, deviceInfo, uuid).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_FORGET_PWD));
    }

    Observable<DeviceInfoResult> deviceInfoPost(String userId,String nonce,String deviceName,String deviceModel,
                                                String deviceId,String platform,String date,String testPrompt){
        return httpService.deviceInfoPost(userId,nonce,deviceName,deviceModel,deviceId,platform,date,testPrompt);
    }


    Observable<AttendanceCardRequestResult> getAttendanceCardData(String userId, String queryTime, String nonce) {
        StatService.onEventStart(context, EVENT_ID, LABEL_ATTEND);
        return httpService.getAttendanceCardDataDWH("PunchCard", userId, queryTime, nonce).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_ATTEND));
    }

    Observable<PersonalTaxResult> getTax(String userId) {
        return httpService.getTax("Tax", userId);
    }

    Observable<OvertimeRequestResult> getOvertimeData(String userId, String queryTime, String nonce) {
        StatService.onEventStart(context, EVENT_ID, LABEL_OVERTIME);
        return httpService.getOvertimeDataDWH("RealOvertime", userId, queryTime, nonce).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_OVERTIME));
    }

    Observable<AnnualVacationRequestResult> getAnnualVacationData(String userId) {
        StatService.onEventStart(context, EVENT_ID, LABEL_ANNUAL_LEAVE);
        return httpService.getAnnualVacationDataDWH("AnnualLeave", userId).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_ANNUAL_LEAVE));
    }

    Observable<LeaveRequestResult> getLeaveData(String userId, String queryTime, String nonce) {
        StatService.onEventStart(context, EVENT_ID, LABEL_LEAVE);
        return httpService.getLeaveDataDWH("Leave", userId, queryTime, nonce).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_LEAVE));
    }

    Observable<SalaryRequestResult> getSalary(String userId, String queryTime) {
        StatService.onEventStart(context, EVENT_ID, LABEL_SALARY);
        return httpService.getSalary("Salary", userId, queryTime).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_SALARY));
    }

    Observable<SalaryMonthResult> getSalaryMonths(String userId) {
        StatService.onEventStart(context, EVENT_ID, LABEL_SALARY_LIST);
        return httpService.getSalaryMonths("Salary", userId).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_SALARY_LIST));
    }

    Observable<BonusRequestResult> getBonus(String userId) {
        StatService.onEventStart(context, EVENT_ID, LABEL_BONUS);
        return httpService.getBonus("Bonus", userId).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_BONUS));
    }

    Observable<ReadMonthResult> postReadMonthSalary(String userId, String queryTime, String nonce) {
        return httpService.postReadMonthSalary(userId, queryTime, nonce);
    }

    Observable<ReadMonthResult> postReadMonthBonus(String userId, String nonce) {
        return httpService.postReadMonthBonus(userId, nonce);
    }

    Observable<LockDataResult> postLockData(String userId, String password, String nonce) {
        return httpService.postLockData(userId, password, nonce);
    }


    Observable<AdResult> getAd() {
        return adService.getAd();
    }

//    -------------------------------签收-------------------------------------
    Observable<UnsignedBillEntryResult> getUnsignedBillEntry(String userId) {
        return httpService.getUnsignedBillEntry(userId);
    }

    Observable<UnsignedBillItemResult> getUnsignedBillItem(String userId, String page, String code,
                                                           String nonce) {
        return httpService.getUnsignedBillItem(userId, page, code, nonce);
    }

    Observable<MealResultNew> getMealsNew(String userId, String queryTime) {
        StatService.onEventStart(context, EVENT_ID, LABEL_MEAL);
        return httpService.getMealsNew(userId, queryTime).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_MEAL));
    }

    Observable<MealMonthResultNew> getMealMonthsNew(String userId) {
        return httpService.getMealMonthsNew(userId);
    }

//    -------------------------学分奖惩上岗证-----------------------------------
    Observable<CreditResult> getCredits(String userId, String queryTime) {
        return httpService.getCredits(userId, queryTime).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_CREDIT));
    }

    Observable<CreditStatisticResult> getCreditStatistics(String userId) {
        return httpService.getCreditStatistics(userId);
    }


    Observable<RewardPunishmentResult> getRewardPunishment(String userId) {
        return httpService.getRewardPunishment(userId).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_AWARD_PUNISH));
    }

    Observable<PostCardResult> getPostCertificate(String userId) {
        return httpService.getPostCertificates(userId).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_POST));
    }
//    ------------------短信验证码----------------------------

    Observable<SMSVCodeResult> getSMSVCode(String employeeId,String type,String sim,String deviceInfo,String uuid){
        return httpService.getSMSVCode(employeeId,type,sim,deviceInfo,uuid);
    }

    Observable<SMSVCodeResult> checkSMSVCode(String employeeId,String code,String type,String sim,String deviceInfo,String uuid){
        return httpService.checkSMSVCode(employeeId,code,type,sim, deviceInfo, uuid);
    }
    //--------------------银行卡信息----------------------

    Observable<UserBankCardInfoResult> getUserBankCardInfo(String userId){
        return httpService.getUserBankCardInfo(userId);
    }

    Observable<BankNumberUpdateResult> updateBankNumber(String userId,String code,String phoneNumber,String nonce){
        return httpService.updateBankNumber(userId,code,phoneNumber,nonce);
    }

    Observable<PageLogResult> pageLog(int page,int pageTome,String nonce){
        return httpService.pageLog(page,pageTome,nonce);
    }
//    ------------------------------班车----------------------------

    Observable<BusInfoResult> getBuses(String userId,String nonce){
        return httpService.getBuses(userId,nonce);
    }

//   --------------------个人信息----------------
    Observable<BaseInfoResult> getUserInfo(String userId,String nouce){
        return httpService.getUserInfo(userId,nouce,"1");
    }

    Observable<EduInfoResult> getEduInfo(String userId,String nouce){
        return httpService.getEduInfo(userId,nouce,"2");
    }
    Observable<WorkInfoResult> getWorkInfo(String userId,String nouce){
        return httpService.getWorkInfo(userId,nouce,"3");
    }
    Observable<PfsInfoResult> getPfsInfo(String userId,String nouce){
        return httpService.getPfsInfo(userId,nouce,"4");
    }
    Observable<IdCardInfoResult> getIdCardInfo(String userId,String nouce){
        return httpService.getIdCardInfo(userId,nouce,"5");
    }
    Observable<FamilyInfoResult> getFamilyInfo(String userId,String nouce){
        return httpService.getFamilyInfo(userId,nouce,"6");
    }

    Observable<PostInfoDataResult> getPostInfoResult(List<BaseInfoResult.DataBean> list){
        return httpService.getPostInfoResult(list);
    }
    Observable<PostInfoDataResult> getPostEduResult(List<EduInfoResult.DataBean> list){
        return httpService.getPostEduResult(list);
    }
    Observable<PostInfoDataResult> getPostWorkResult(List<WorkInfoResult.DataBean> list){
        return httpService.getPostWorkResult(list);
    }
    Observable<PostInfoDataResult> getPostPfsResult(List<PfsInfoResult.DataBean> list){
        return httpService.getPostPfsResult(list);
    }
    Observable<PostInfoDataResult> getPostCardResult(List<IdCardInfoResult.DataBean> list){
        return httpService.getPostCardResult(list);
    }
    Observable<PostInfoDataResult> getPostFamilyResult(List<FamilyInfoResult.DataBean> list){
        return httpService.getPostFamilyResult(list);
    }

    Observable<InfoCheckResult> getInfoCheckResult(String userId,String nouce){
        return httpService.getInfoCheckResult(userId,nouce).timeout(5, TimeUnit.SECONDS);
    }
    //---------------------------Factory------------------------------------

    @NonNull
    private Retrofit getRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }


}
