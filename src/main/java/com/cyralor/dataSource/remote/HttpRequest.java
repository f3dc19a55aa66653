/*
 * Wraps three Retrofit services, each built against its own base URL, behind package-private
 * methods that return cold RxJava Observables, so no request is sent until a caller subscribes.
 * Most methods forward their arguments to HttpService, some adding fixed string arguments, while
 * the nonce and auth-cookie calls go to CookiesAuthService and the advert call to AdService. Many
 * calls also report timing to StatService under one event id: the start is recorded when the
 * method is called and the end only when the Observable completes. The stored Context is used only
 * for those statistics calls.
 */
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
    /**
     * Base URLs are read once, when the class loads, from system properties, falling back to
     * built-in defaults; a property set after that has no effect. The auth-cookie service shares
     * the server domain.
     */
    public static final String SERVER_DOMAIN = System.getProperty("zdtapp.server_domain", "http://appweb.company.example/");
    private static final String COOKIES_AUTH_BASE_URL = SERVER_DOMAIN;
    private static final String BASE_URL = System.getProperty("zdtapp.base_url", "https://app01.company.example/TongBao/");
    private static final String AD_BASE_URL = System.getProperty("zdtapp.ad_base_url", "http://www.vendor.example");

    /**
     * Created once in the constructor and reused for every call; each wraps its own Retrofit and
     * OkHttpClient.
     */
    private CookiesAuthService cookiesAuthService;
    private HttpService httpService;
    private AdService adService;
    /**
     * Needed by every StatService call; held for the lifetime of this object.
     */
    private Context context;

    //baidu statistic service event
    private static final String EVENT_ID = "serverAPI";
    /**
     * Each label names one timed event under EVENT_ID; a method passes the same label to its start
     * and end calls so they form one event.
     */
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

    /**
     * Package-private, so only code in this package can build one. Each getRetrofit call makes a
     * fresh OkHttpClient, so the three services share no connection pool.
     */
    HttpRequest(Context context) {
        this.context = context;
        this.cookiesAuthService = getRetrofit(COOKIES_AUTH_BASE_URL).create(CookiesAuthService.class);
        this.httpService = getRetrofit(BASE_URL).create(HttpService.class);
        this.adService = getRetrofit(AD_BASE_URL).create(AdService.class);
    }

    /**
     * The fixed controller and method ask for a nonce meant for the auth-cookie call; pass the
     * returned nonce to generateAuthCookies.
     */
    Observable<NonceResult> getNonce() {
        return cookiesAuthService.getNonce("auth", "generate_auth_cookie");
    }

    /**
     * Adds a fixed value for the insecure form field, so callers supply only the credentials and
     * the nonce from getNonce.
     */
    Observable<CookiesResult> generateAuthCookies(String userName, String password,
                                                  String nonce) {
        return cookiesAuthService.generateAuthCookies(userName, password, nonce,
                "cool");
    }

    Observable<LoginEntry> loginAuth(String workNo, String password, String uuid,
                                     String appVersion, String deviceParam) {
        // The start is logged when this method runs, not on subscription; the end is attached with
        // doOnCompleted, so an error or unsubscribe before completion records no end for
        // LABEL_LOGIN.
        StatService.onEventStart(context, EVENT_ID, LABEL_LOGIN);
        return httpService.loginAuth(workNo, password, uuid, appVersion, deviceParam).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_LOGIN));
    }

    //test
    Observable<LoginEntry> loginTestAuth(String workNo) {
        // Sends fixed values for the remaining parameters and records no statistics event.
        return httpService.loginTestAuth(workNo, "45", null, "APPTest");
    }

    //first log in modify password
    Observable<FirstLoginResult> putFirstLogin(String workNo, String password, String newPassword,
                                               String confirmPassword, String deviceParam) {
        // Same start and end pattern as loginAuth, under LABEL_FIRST_LOGIN.
        StatService.onEventStart(context, EVENT_ID, LABEL_FIRST_LOGIN);
        return httpService.putFirstLogin(workNo, password, newPassword, confirmPassword, deviceParam).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_FIRST_LOGIN));
    }

    //modify password
    Observable<ModifyPwdResult> putModifyPwd(String ticket, String password, String newPassword,
                                             String confirmPassword) {
        // Identifies the user by session ticket instead of work number, and takes no device
        // parameter.
        StatService.onEventStart(context, EVENT_ID, LABEL_MODIFY_PWD);
        return httpService.putModifyPwd(ticket, password, newPassword, confirmPassword).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_MODIFY_PWD));
    }

    //forget password
    Observable<ForgetPwdResult> putForgetPwd(String workNo, String password, String newPassword,
                                             String confirmPassword, String deviceParam) {
        // Identifies the user by work number plus deviceParam, like putFirstLogin, rather than by
        // ticket.
        StatService.onEventStart(context, EVENT_ID, LABEL_FORGET_PWD);
        return httpService.putForgetPwd(workNo, password, newPassword, confirmPassword, deviceParam).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_FORGET_PWD));
    }

    Observable<DeviceInfoResult> deviceInfoPost(String workNo,String supplier,String version,String model,
                                                String uuid,String phoneNumber,String systemId,String resolution){
        // Plain pass-through with no statistics event.
        return httpService.deviceInfoPost(workNo,supplier,version,model,uuid,phoneNumber,systemId,resolution);
    }


    Observable<AttendanceCardRequestResult> getAttendanceCardData(String ticket, String year, String month) {
        StatService.onEventStart(context, EVENT_ID, LABEL_ATTEND);
        // Adds the fixed "PunchCard" first argument; year and month are forwarded as strings
        // unchanged, so any formatting is up to the caller.
        return httpService.getAttendanceCardDataDWH("PunchCard", ticket, year, month).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_ATTEND));
    }

    Observable<PersonalTaxResult> getTax(String workNo) {
        // Unlike most calls, keyed by work number rather than ticket, and not timed.
        return httpService.getTax("Tax", workNo);
    }

    Observable<OvertimeRequestResult> getOvertimeData(String ticket, String year, String month) {
        StatService.onEventStart(context, EVENT_ID, LABEL_OVERTIME);
        return httpService.getOvertimeDataDWH("RealOvertime", ticket, year, month).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_OVERTIME));
    }

    Observable<AnnualVacationRequestResult> getAnnualVacationData(String ticket) {
        StatService.onEventStart(context, EVENT_ID, LABEL_ANNUAL_LEAVE);
        // Takes no year or month; only the ticket is sent, after the fixed "AnnualLeave" argument.
        return httpService.getAnnualVacationDataDWH("AnnualLeave", ticket).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_ANNUAL_LEAVE));
    }

    Observable<LeaveRequestResult> getLeaveData(String ticket, String year, String month) {
        StatService.onEventStart(context, EVENT_ID, LABEL_LEAVE);
        return httpService.getLeaveDataDWH("Leave", ticket, year, month).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_LEAVE));
    }

    Observable<SalaryRequestResult> getSalary(String month, String ticket) {
        StatService.onEventStart(context, EVENT_ID, LABEL_SALARY);
        // Argument order differs from the year and month calls above: month comes first, then
        // ticket, both here and in the HttpService call.
        return httpService.getSalary("Salary", month, ticket).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_SALARY));
    }

    Observable<SalaryMonthResult> getSalaryMonths(String ticket) {
        StatService.onEventStart(context, EVENT_ID, LABEL_SALARY_LIST);
        // Shares the fixed "Salary" argument with getSalary but sends no month, and is timed under
        // the separate LABEL_SALARY_LIST event.
        return httpService.getSalaryMonths("Salary", ticket).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_SALARY_LIST));
    }

    Observable<BonusRequestResult> getBonus(String ticket) {
        StatService.onEventStart(context, EVENT_ID, LABEL_BONUS);
        return httpService.getBonus("Bonus", ticket).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_BONUS));
    }

    Observable<ReadMonthResult> postReadMonthSalary(String workNo, String yearMonth, String uuid) {
        // Pass-through without statistics; the salary variant also sends the device uuid, the
        // bonus one below does not.
        return httpService.postReadMonthSalary(workNo, yearMonth, uuid);
    }

    Observable<ReadMonthResult> postReadMonthBonus(String workNo, String yearMonth) {
        return httpService.postReadMonthBonus(workNo, yearMonth);
    }

    Observable<LockDataResult> postLockData(String workNo, String lockNum, String uuid) {
        // Pass-through; lockNum is sent as a string exactly as given.
        return httpService.postLockData(workNo, lockNum, uuid);
    }


    Observable<AdResult> getAd() {
        // Goes through AdService, whose separate base URL and client are used only here.
        return adService.getAd();
    }

//    -------------------------------签收-------------------------------------
    Observable<UnsignedBillEntryResult> getUnsignedBillEntry(String ticket) {
        // Pass-through to HttpService with no statistics event.
        return httpService.getUnsignedBillEntry(ticket);
    }

    Observable<UnsignedBillItemResult> getUnsignedBillItem(String company, String ticket, String page,
                                                           String limit) {
        // page and limit are strings passed through unchanged, so paging values are formatted and
        // bounded by the caller.
        return httpService.getUnsignedBillItem(company, ticket, page, limit);
    }

    Observable<MealResultNew> getMealsNew(String ticket, String month) {
        StatService.onEventStart(context, EVENT_ID, LABEL_MEAL);
        // Timed under LABEL_MEAL; getMealMonthsNew below is not timed.
        return httpService.getMealsNew(ticket, month).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_MEAL));
    }

    Observable<MealMonthResultNew> getMealMonthsNew(String ticket) {
        return httpService.getMealMonthsNew(ticket);
    }

//    -------------------------学分奖惩上岗证-----------------------------------
    Observable<CreditResult> getCredits(String ticket, String year) {
        return httpService.getCredits(ticket, year).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_CREDIT));
    }

    Observable<CreditStatisticResult> getCreditStatistics(String ticket) {
        return httpService.getCreditStatistics(ticket);
    }


    Observable<RewardPunishmentResult> getRewardPunishment(String ticket) {
        return httpService.getRewardPunishment(ticket).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_AWARD_PUNISH));
    }

    Observable<PostCardResult> getPostCertificate(String ticket) {
        return httpService.getPostCertificates(ticket).
                doOnCompleted(() -> StatService.onEventEnd(context, EVENT_ID, LABEL_POST));
    }
//    ------------------短信验证码----------------------------

    Observable<SMSVCodeResult> getSMSVCode(String phone,String ticket,String appName,String token,String uuid){
        // Forwards phone, ticket, appName, token and uuid unchanged; checkSMSVCode below takes the
        // same five values plus vcode in last position.
        return httpService.getSMSVCode(phone,ticket,appName,token,uuid);
    }

    Observable<SMSVCodeResult> checkSMSVCode(String phone,String ticket,String appName,String token,String uuid,String vcode){
        return httpService.checkSMSVCode(phone,ticket,appName,token, uuid, vcode);
    }
    //--------------------银行卡信息----------------------

    Observable<UserBankCardInfoResult> getUserBankCardInfo(String ticket){
        // Pass-through; no statistics event is recorded for bank card calls.
        return httpService.getUserBankCardInfo(ticket);
    }

    Observable<BankNumberUpdateResult> updateBankNumber(String cardOwner,String ticket,String cardNo,String phone){
        // cardOwner comes before ticket here, unlike the ticket-first calls elsewhere.
        return httpService.updateBankNumber(cardOwner,ticket,cardNo,phone);
    }

    Observable<PageLogResult> pageLog(int loginId,int pageId,String loadTime){
        // The only call taking int arguments; loginId and pageId go through as ints, loadTime as a
        // string.
        return httpService.pageLog(loginId,pageId,loadTime);
    }
//    ------------------------------班车----------------------------

    Observable<BusInfoResult> getBuses(String ticket,String updateTime){
        // updateTime is forwarded as given, with no statistics event.
        return httpService.getBuses(ticket,updateTime);
    }

//   --------------------个人信息----------------
    Observable<BaseInfoResult> getUserInfo(String ticket,String companyId){
        // Each of the six section getters passes a fixed third argument, "1" through "6", one per
        // getter; keep each value paired with its result type.
        return httpService.getUserInfo(ticket,companyId,"1");
    }

    Observable<EduInfoResult> getEduInfo(String ticket,String companyId){
        return httpService.getEduInfo(ticket,companyId,"2");
    }
    Observable<WorkInfoResult> getWorkInfo(String ticket,String companyId){
        return httpService.getWorkInfo(ticket,companyId,"3");
    }
    Observable<PfsInfoResult> getPfsInfo(String ticket,String companyId){
        return httpService.getPfsInfo(ticket,companyId,"4");
    }
    Observable<IdCardInfoResult> getIdCardInfo(String ticket,String companyId){
        return httpService.getIdCardInfo(ticket,companyId,"5");
    }
    Observable<FamilyInfoResult> getFamilyInfo(String ticket,String companyId){
        return httpService.getFamilyInfo(ticket,companyId,"6");
    }

    /**
     * Sends a list of entries back; each post method takes the DataBean list of its matching
     * getter's result type and returns the shared PostInfoDataResult.
     */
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

    Observable<InfoCheckResult> getInfoCheckResult(String companyId,String workNo){
        // The only call with an RxJava timeout: if nothing arrives within 5 seconds of
        // subscribing, the Observable errors with a TimeoutException, well before the 30-second
        // OkHttp timeouts. It is keyed by companyId and workNo, not by ticket.
        return httpService.getInfoCheckResult(companyId,workNo).timeout(5, TimeUnit.SECONDS);
    }
    //---------------------------Factory------------------------------------

    @NonNull
    private Retrofit getRetrofit(String baseUrl) {
        // A new client per call, with 30-second read and connect timeouts; other timeouts keep
        // OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS).build();
        // baseUrl throws IllegalArgumentException if the URL is malformed or its path does not end
        // in '/'. Gson turns JSON response bodies into the result classes, and the RxJava call
        // adapter lets service methods return Observables; with no scheduler given, the request
        // runs on whatever thread subscribes, so callers pick the threads.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }


}
