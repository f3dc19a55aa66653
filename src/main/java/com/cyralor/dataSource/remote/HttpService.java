/*
 * Declares the Retrofit contract the app uses to reach its backend for login, password changes,
 * employee records, attendance, payroll, meals, SMS codes, bank cards, credit, bills and device
 * reporting. Retrofit builds the implementation at runtime from the annotations: each method maps
 * to a path relative to the configured base URL, and the result is parsed into the named type by
 * the converter registered on the Retrofit instance. Each call returns an RxJava 1 Observable that
 * performs the request when it is subscribed to. Many calls carry the session ticket in a header,
 * while the login, first-login and forgot-password calls send credentials as form fields instead.
 * Several methods share one path and differ only in their result class, so the form "type" value
 * passed by the caller must match the class the method declares.
 */
package com.cyralor.dataSource.remote;

import com.cyralor.dataSource.data.DeviceInfoResult;
import com.cyralor.dataSource.data.FirstLoginResult;
import com.cyralor.dataSource.data.ForgetPwdResult;
import com.cyralor.dataSource.data.LockDataResult;
import com.cyralor.dataSource.data.ModifyPwdResult;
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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 网络接口
 */
public interface HttpService {
    //region 测试登录接口
    @FormUrlEncoded//入参无ticket
    @POST("api/Authorization/Verify")
    Observable<LoginEntry> loginTestAuth(@Field("WorkNo") String UserName, @Field("Password") String password,
                                         @Field("UUID") String UUID, @Field("Developer") String Developer);
    //endregion

    //region 登录相关接口
    @FormUrlEncoded//入参无ticket
    @POST("api/Authorization/Verify")
    Observable<LoginEntry> loginAuth(@Field("WorkNo") String UserName, @Field("Password") String password,
                                     @Field("UUID") String UUID, @Field("APP_VERSION") String APP_VERSION,
                                     @Field("Device_param") String Device_param);
    //endregion

    //region 用户信息相关接口

    /*第一次登陆或修改初始密码*/
    @FormUrlEncoded//入参无ticket
    @PUT("api/Account/PutFirstLoginUser")
    Observable<FirstLoginResult> putFirstLogin(
            @Field("WORKNO")String workNo,
            @Field("PASSWORD")String password,
            @Field("NEW_PASSWORD")String newPwd,
            @Field("CONFIRM_NEW_PASSWORD")String confrim_new_password,
            @Field("Device_param")String device_param
    );

    /*忘记密码*/
    @FormUrlEncoded//入参无ticket
    @PUT("api/Account/PutForgetPassword")
    Observable<ForgetPwdResult> putForgetPwd(
            @Field("WORKNO")String workNo,
            @Field("PASSWORD")String password,
            @Field("NEW_PASSWORD")String newPwd,
            @Field("CONFIRM_NEW_PASSWORD")String confrim_new_password,
            @Field("Device_param")String device_param
    );

    /*修改密码*/
    @FormUrlEncoded
    @PUT("api/Account/PutChangePassword")
    Observable<ModifyPwdResult> putModifyPwd(
            @Header("Ticket")String ticket,
            @Field("PASSWORD")String password,
            @Field("NEW_PASSWORD")String newPwd,
            @Field("CONFIRM_NEW_PASSWORD")String confrim_new_password
    );

    /*获取员工信息*/
    @FormUrlEncoded
    @POST("api/EmpInfo/query_info")
    Observable<BaseInfoResult> getUserInfo(
            @Header("ticket")String ticket,
            @Field("company_id")String company_id,
            @Field("type")String type
    );

    /*获取身份证信息*/
    @FormUrlEncoded
    @POST("api/EmpInfo/query_info")
    Observable<IdCardInfoResult> getIdCardInfo(
            @Header("ticket")String ticket,
            @Field("company_id")String company_id,
            @Field("type")String type
    );

    /*获取工作信息*/
    @FormUrlEncoded
    @POST("api/EmpInfo/query_info")
    Observable<WorkInfoResult> getWorkInfo(
            @Header("ticket")String ticket,
            @Field("company_id")String company_id,
            @Field("type")String type
    );

    /*获取教育信息*/
    @FormUrlEncoded
    @POST("api/EmpInfo/query_info")
    Observable<EduInfoResult> getEduInfo(
            @Header("ticket")String ticket,
            @Field("company_id")String company_id,
            @Field("type")String type
    );

    /*获取家庭信息*/
    @FormUrlEncoded
    @POST("api/EmpInfo/query_info")
    Observable<FamilyInfoResult> getFamilyInfo(
            @Header("ticket")String ticket,
            @Field("company_id")String company_id,
            @Field("type")String type
    );

    /*获取特殊能力信息*/
    @FormUrlEncoded
    @POST("api/EmpInfo/query_info")
    Observable<PfsInfoResult> getPfsInfo(
            @Header("ticket")String ticket,
            @Field("company_id")String company_id,
            @Field("type")String type
    );

    @POST("api/EmpInfo/insert_personnel")
    Observable<PostInfoDataResult> getPostInfoResult(
            @Body List<BaseInfoResult.DataBean> baseInfos
            );

    //endregion

    //上传身份证
    @POST("api/EmpInfo/insert_license")
    Observable<PostInfoDataResult> getPostCardResult(
            @Body List<IdCardInfoResult.DataBean> idCardInfos
    );

    //工作信息上传
    @POST("api/EmpInfo/insert_carreer")
    Observable<PostInfoDataResult> getPostWorkResult(
            @Body List<WorkInfoResult.DataBean> workInfos
    );
    //教育信息上传
    @POST("api/EmpInfo/insert_education")
    Observable<PostInfoDataResult> getPostEduResult(
            @Body List<EduInfoResult.DataBean> eduInfos
    );
    //家庭信息上传
    @POST("api/EmpInfo/insert_homestate")
    Observable<PostInfoDataResult> getPostFamilyResult(
            @Body List<FamilyInfoResult.DataBean> familyInfos
    );

    //专业信息上传
    @POST("api/EmpInfo/insert_speciality")
    Observable<PostInfoDataResult> getPostPfsResult(
            @Body List<PfsInfoResult.DataBean> pfsInfos
    );

    //region 仪表盘相关接口

    /*解锁数据*/
    @FormUrlEncoded
    @POST("api/Authorization/LockData")
    Observable<LockDataResult> postLockData(
            @Field("workno")String workNo,
            @Field("lock_num")String lockNum,
            @Field("UUID")String uuid
    );
    //endregion

    //region 仪表盘对应的数据源请求

    /*参数记录*/
    @FormUrlEncoded
    @POST("api/UsageLog/PageLog")
    Observable<PageLogResult> pageLog(
            @Field("LOGIN_ID")int userNo,
            @Field("PAGEENUM")int pageNo,
            @Field("LOADPAGETIME")String timeStamp
    );

    /**
     * 获取餐食消费信息-新
     */
    @FormUrlEncoded
    @POST("api/Payroll/NewRepast")
    Observable<MealResultNew> getMealsNew(
            @Header("Ticket") String ticket,
            @Field("stime") String stime
    );

    /**
     * 获取单月日菜品总额
     */
    @POST("api/Payroll/NEwRepastCount")
    Observable<MealMonthResultNew> getMealMonthsNew(
            @Header("Ticket") String ticket
    );

    //校验手机验证码
    @FormUrlEncoded
    @POST("api/SMS/checkvcode")
    Observable<SMSVCodeResult> checkSMSVCode(
            @Field("phone") String phone,
            @Header("Ticket") String ticket,
            @Field("appname") String appName,
            @Field("token") String token,
            @Field("uuid") String uuid,
            @Field("vcode")String vcode
    );

    //手机验证码
    @FormUrlEncoded
    @POST("api/SMS/getvcode")
    Observable<SMSVCodeResult> getSMSVCode(
            @Field("phone") String phone,
            @Header("Ticket") String ticket,
            @Field("appname") String appName,
            @Field("token") String token,
            @Field("uuid") String uuid
    );

    //绑定银行卡
    @FormUrlEncoded
    @POST("api/BankCard/updateCard")
    Observable<BankNumberUpdateResult> updateBankNumber(
            @Field("cardowner") String userName,
            @Header("Ticket") String ticket,
            @Field("bankcardno") String bankNumber,
            @Field("phone") String phoneNumber
    );

    /**
     * 获取年假条款数据
     *
     * @param type   接口类型
     * @param ticket 标识
     * @return 年假条款实体
     */
    @FormUrlEncoded
    @POST("api/Attend/AttendData")
    Observable<AnnualVacationRequestResult> getAnnualVacationDataDWH(

            @Field("type") String type,
            @Header("Ticket") String ticket
    );

    /**
     * 获取考勤卡片数据
     *
     * @param type   接口类型
     * @param ticket 标识
     * @param year   年份
     * @param month  月份
     * @return 考勤卡片实体
     */
    @FormUrlEncoded
    @POST("api/Attend/AttendData")
    Observable<AttendanceCardRequestResult> getAttendanceCardDataDWH(

            @Field("type") String type,
            @Header("Ticket") String ticket,
            @Field("year") String year,
            @Field("month") String month
    );

    /**
     * Posts to the same PayrollData path as getSalary and getTax. The server tells these calls
     * apart only by the "type" field, so passing a type that belongs to another method yields a
     * response that will not fit BonusRequestResult. The ticket travels as a header. If it is
     * null, Retrofit leaves the header out rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("api/Payroll/PayrollData")
    Observable<BonusRequestResult> getBonus(
            @Field("type") String type,//接口类型-奖金
            @Header("Ticket") String ticket//标识
    );

    @FormUrlEncoded
    @POST("api/Bus/downloadBus")
    Observable<BusInfoResult> getBuses(
            @Header("Ticket") String ticket,
            @Field("updatetime") String updateTime
    );

    /**
     * 获取信用扣分条款
     *
     * @param ticket 标识
     * @param cyear  年份
     * @return 信用分借口实体类
     */
    @FormUrlEncoded
    @POST("api/SelfInquiry/Credit")
    Observable<CreditResult> getCredits(@Header("Ticket") String ticket, @Field("cyear") String cyear);

    /**
     * 信用扣分统计
     *
     * @param ticket 标识
     */
    @POST("api/SelfInquiry/SUMCredit")
    Observable<CreditStatisticResult> getCreditStatistics(@Header("Ticket") String ticket);

    //检查用户信息是否更新
    @FormUrlEncoded
    @POST("api/EmpInfo/check_update_person")
    Observable<InfoCheckResult> getInfoCheckResult(
            @Field("seg_segment_no")String segment_no,
            @Field("id_no_sz")String id_no_sz
    );

    //离职证明验证结果
    @POST("api/SelfInquiry/WorkLicense")
    Observable<PostCardResult> getPostCertificates(@Header("Ticket") String Ticket);

    /*假期信息*/
    @FormUrlEncoded
    @POST("api/Attend/AttendData")
    Observable<LeaveRequestResult> getLeaveDataDWH(
            @Field("type") String type,
            @Header("Ticket") String ticket,
            @Field("year") String year,
            @Field("month") String month
    );

    /**
     * Uses the PayrollDataList path, unlike the single-record PayrollData calls. The month values
     * in the returned SalaryMonthResult are presumably what callers pass as "salary_month" to
     * getSalary. The type field selects the kind of list the server returns.
     */
    @FormUrlEncoded
    @POST("api/Payroll/PayrollDataList")
    Observable<SalaryMonthResult> getSalaryMonths(
            @Field("type") String type,//接口类型-月份
            @Header("Ticket") String ticket//标识
    );

    /**
     * Fetches one month of salary from the shared PayrollData path, selected by the "type" field.
     * The "salary_month" form field carries the date, and its format must match what the server
     * expects; it is not checked here. Parameter order does not matter to Retrofit, because each
     * value is bound by its annotation and not by position. The header is still named "Ticket"
     * even though it comes last.
     */
    @FormUrlEncoded
    @POST("api/Payroll/PayrollData")
    Observable<SalaryRequestResult> getSalary(
            @Field("type") String type,//接口类型-工资
            @Field("salary_month") String date,//日期
            @Header("Ticket") String ticket//标识
    );

    //记录月份已读数据
    @POST("api/Payroll/PostReadSalary")
    Observable<ReadMonthResult> postReadMonthSalary(
            @Query("workno")String WORKNO,
            @Query("yearMonth")String yearMonth,
            @Query("UUID")String UUID
    );

    //记录月份已读数据
    @POST("api/Payroll/PostReadBonus")
    Observable<ReadMonthResult> postReadMonthBonus(
            @Query("workno")String WORKNO,
            @Query("yearMonth")String yearMonth
    );

    @POST("api/selfinquiry/RewardsPunishments")
    Observable<RewardPunishmentResult> getRewardPunishment(@Header("Ticket") String Ticket);

    /**
     * Shares the AttendData path with the annual-vacation, attendance-card and leave queries. Only
     * the "type" field chooses which payload comes back, and the year and month fields narrow it
     * to one period. Both year and month are strings, so any padding, such as "03" rather than
     * "3", is up to the caller.
     */
    @FormUrlEncoded
    @POST("api/Attend/AttendData")
    Observable<OvertimeRequestResult> getOvertimeDataDWH(
            @Field("type") String type,
            @Header("Ticket") String ticket,
            @Field("year") String year,
            @Field("month") String month
    );

    /**
     * Unlike the other PayrollData calls, this one identifies the employee through a "workno" form
     * field and sends no ticket header. The result therefore depends only on the type and work
     * number supplied. The response is parsed as PersonalTaxResult.
     */
    @FormUrlEncoded
    @POST("api/Payroll/PayrollData")
    Observable<PersonalTaxResult> getTax(
            @Field("type") String type,//接口类型-个税
            @Field("workno") String WORKNO//标识
    );

    /**
     * 获取用户银行卡信息
     *
     * @param ticket 标识
     */
    @POST("api/BankCard/selectCard")
    Observable<UserBankCardInfoResult> getUserBankCardInfo(
            @Header("ticket") String ticket
    );

    /**
     * 获取单据数据
     *
     * @param company 单据编号前缀
     * @param Ticket  标识
     * @return 单据实体
     */
    @FormUrlEncoded
    @POST("api/sign/unsigndetail")
    Observable<UnsignedBillItemResult> getUnsignedBillItem(
            @Field("company") String company,
            @Header("Ticket") String Ticket,
            @Field("page") String page,
            @Field("limit") String limit
    );

    /**
     * 获取可签收单据条款
     *
     * @param ticket 标识
     * @return 可签收单据条款实体
     */
    @POST("api/sign/unsigncount")
    Observable<UnsignedBillEntryResult> getUnsignedBillEntry(
            @Header("Ticket") String ticket
    );

    /**
     * Reports device details tied to a work number and UUID, and it sends no ticket, so it can run
     * before a session exists. All eight values go as form fields. Any that are null are dropped
     * from the form by Retrofit, so the server may receive only some of the fields.
     */
    @FormUrlEncoded
    @POST("api/Account/PostUserDevice")
    Observable<DeviceInfoResult> deviceInfoPost(
            @Field("WORKNO") String WORKNO,
            @Field("SUPPLIER") String SUPPLIER,
            @Field("VERSION") String VERSION,
            @Field("MODEL") String MODEL,
            @Field("UUID") String UUID,
            @Field("PHONENUMBER") String PHONENUMBER,
            @Field("SYSTEMID") String SYSTEMID,
            @Field("RESOLUTION") String RESOLUTION
    );
}
