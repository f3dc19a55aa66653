/*
 * Adapts an HTTP client into the remote side of the app's data source: most methods hand their
 * arguments to one shared HttpRequest and return an RxJava 1 Observable. Many of them pass the
 * request's Observable straight through. Others use flatMap to unwrap one field of the response
 * envelope, to split a list into single emissions and filter them, or to reduce the envelope's
 * meta status to a Boolean that is true only for "OK". One instance is built lazily through
 * getInstance and reused, so every caller shares the same HttpRequest.
 */
package com.cyralor.dataSource.remote;

import android.content.Context;

import com.cyralor.dataSource.DataSource;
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
import com.cyralor.dataSource.data.attendanceCardData.AttendEntry;
import com.cyralor.dataSource.data.bankCard.UserBankCardInfoResult;
import com.cyralor.dataSource.data.bonusData.Bonus;
import com.cyralor.dataSource.data.bonusData.BonusList;
import com.cyralor.dataSource.data.busInfo.BusInfoResult;
import com.cyralor.dataSource.data.credit.Credit;
import com.cyralor.dataSource.data.credit.CreditStatistic;
import com.cyralor.dataSource.data.leaveData.LeaveEntry;
import com.cyralor.dataSource.data.loginData.LoginEntry;
import com.cyralor.dataSource.data.mealDataNew.MealDayNew;
import com.cyralor.dataSource.data.mealDataNew.MealMonthNew;
import com.cyralor.dataSource.data.overtimeData.Overtime;
import com.cyralor.dataSource.data.personalTax.Tax;
import com.cyralor.dataSource.data.postcard.PostCertificateInfo;
import com.cyralor.dataSource.data.rewardPunishment.RewardPunishStatistics;
import com.cyralor.dataSource.data.salaryData.Salary;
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

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RemoteDataSource implements DataSource.IRemote{

    private static final String TAG = "RemoteDataSource";
    /**
     * Set by the first getInstance call and returned unchanged by every later call.
     */
    private static RemoteDataSource INSTANCE = null;
    /**
     * Built once in the constructor from the first Context passed in; each request below goes
     * through this object.
     */
    private HttpRequest httpRequest;

    /**
     * The context matters only on the first call, when it builds the instance. Later calls return
     * the same object and ignore their argument, even if it is a different Context.
     */
    public static RemoteDataSource getInstance(Context context){
        if(INSTANCE == null){
            INSTANCE = new RemoteDataSource(context);
        }
        return INSTANCE;
    }

    private RemoteDataSource(Context context) {
        httpRequest = new HttpRequest(context);
    }


    @Override
    public Observable<Salary> getSalaryForMonth(final String month, final String ticket, Context context) {
        // The context parameter is not used. flatMap emits each salary in the response list, and
        // filter keeps those whose month string equals the argument exactly. If none matches, the
        // stream completes without emitting anything. A salary with a null month throws inside
        // filter, which ends the stream with an error.
        return httpRequest.getSalary(month,ticket)
            // 过滤一层，筛选出符合月份的salary
            .flatMap(salaryEntry -> {
                return Observable.from(salaryEntry.getSalaryList().getSalary());
            })
            .filter(salary -> {
                return salary.getMonth().equals(month);
            });

    }

    @Override
    public Observable<List<SalaryMonth>> getSalaryMonths(String ticket) {
        // Unwraps the month list from the response, so subscribers get one List per response
        // rather than one item per month.
        return httpRequest.getSalaryMonths(ticket)
            .flatMap(salaryMonthResult -> {
                return Observable.just(salaryMonthResult.getSalaryMonths());
            });
    }

    @Override
    public Observable<Tax> getTax(String workNo) {
        // Emits the tax object held under the response's data field. The work number is the only
        // value sent.
        return httpRequest.getTax(workNo).flatMap(personalTaxResult -> {
            return Observable.just(personalTaxResult.getData().getTax());
        });
    }

    @Override
    public Observable<Boolean> passwordCheck(final String workNo, String password) {
        // 直接使用远程登录接口
        return httpRequest.loginAuth(workNo, password,null, null, null)
              .flatMap(loginEntry -> {
                  // Reuses the full login request with null uuid, version and device values. The
                  // result is true only when the server's meta status is exactly "OK", and any
                  // other status gives false. An error from the request itself passes through as
                  // an error rather than as false.
                  return Observable.just(loginEntry.getMeta().getStatus().equals("OK"));
              });
    }

    @Override
    public Observable<Bonus> getBonusForMonth(String month, String ticket) {
        return httpRequest.getBonus(ticket)
            .flatMap(bonusEntry -> {
                // All bonuses are fetched with the ticket and filtered on the client; the month
                // must match the bonus month field exactly or nothing is emitted.
                return Observable.from(bonusEntry.getBonusList().getBonus());
            })
            .filter(bonus -> {
                // equals is called on the bonus's own month, so a bonus without a month ends the
                // stream with an error instead of being skipped.
                return bonus.getMonth().equals(month);
            });
    }

    @Override
    public Observable<BonusList> getBonusDataList(String ticket) {
        // Sends the same request as getBonusForMonth but emits the whole list once, without
        // filtering.
        return httpRequest.getBonus(ticket)
            .flatMap(bonusEntry -> {
                return Observable.just(bonusEntry.getBonusList());
            });
    }

    @Override
    public Observable<LoginEntry> loginAuth(String workNo, String password,String uuid,String appVersion,String deviceParam) {
        // Forwards all five values unchanged. passwordCheck above calls the same request with the
        // last three set to null.
        return httpRequest.loginAuth(workNo, password,uuid,appVersion,deviceParam);
    }

    @Override
    public Observable<LoginEntry> loginTestAuth(String workNo, String password) {
        // Only the work number is sent; the password is accepted to satisfy the interface but not forwarded.
        return httpRequest.loginTestAuth(workNo);
    }

    @Override
    public Observable<ForgetPwdResult> putForgetPwd(String workNo, String password, String newPassword,String confirmPassword,String deviceParam) {
        // The password methods are pass-throughs: the raw result object is emitted, and callers
        // must read its status themselves.
        return httpRequest.putForgetPwd(workNo, password, newPassword, confirmPassword, deviceParam);
    }

    @Override
    public Observable<ModifyPwdResult> putModifyPwd(String ticket, String oldPassword, String newPassword, String confirmPassword) {
        return httpRequest.putModifyPwd(ticket, oldPassword, newPassword, confirmPassword);
    }

    @Override
    public Observable<FirstLoginResult> putFirstLogin(String workNo, String password, String newPassword, String confirmPassword,String deviceParam) {
        return httpRequest.putFirstLogin(workNo, password, newPassword, confirmPassword, deviceParam);
    }

    @Override
    public Observable<NonceResult> getNonce() {
        // getNonce and generateAuthCookies are independent pass-throughs. This class does not link
        // the nonce fetched here to the one passed to generateAuthCookies; the caller supplies it.
        return httpRequest.getNonce();
    }

    @Override
    public Observable<CookiesResult> generateAuthCookies(String username, String password, String nonce) {
        return httpRequest.generateAuthCookies(username, password, nonce);
    }

    @Override
    public Observable<DeviceInfoResult> deviceInfoPost(String workNo, String supplier, String version, String model, String uuid, String phoneNumber, String systemId, String resolution) {
        // All eight device fields are forwarded to the request in the same order they are
        // received.
        return httpRequest.deviceInfoPost(workNo, supplier, version, model, uuid, phoneNumber, systemId, resolution);
    }

    @Override
    public Observable<Overtime> getOvertimeEntry(String ticket, String year, String month) {

        return httpRequest.getOvertimeData(ticket,year,month)
            .flatMap(overtimeRequestResult -> {
                // When the response carries no overtime object, a zeroed one is built so
                // subscribers receive a value instead of null. The three totals become "0" and
                // hours holds 31 "0" strings.
                Overtime overtime = overtimeRequestResult.getData().getOrvertime();
                if (overtime == null){
                    overtime = new Overtime();
                    overtime.setG1Total("0");
                    overtime.setG2Total("0");
                    overtime.setG3Total("0");
                    List<String> hours = new ArrayList<>();
                    // Exactly 31 entries are added, so code that reads hours by index gets "0" for
                    // every index from 0 to 30.
                    for (int i =0; i<31; i++){
                        hours.add("0");
                    }
                    overtime.setHours(hours);
                }
                return Observable.just(overtime);
            });
    }

    @Override
    public Observable<AnnualLeave> getAnnualVacation(String ticket) {
        return httpRequest.getAnnualVacationData(ticket)
            .flatMap(annualVacationRequestResult -> {
                // Unwraps data and then the annual leave object. A response without data throws
                // inside flatMap, and the stream ends with an error.
                return Observable.just(annualVacationRequestResult.getData().getAnnualLeave());
            });
    }

    @Override
    public Observable<LeaveEntry> getLeaveData(String ticket, String year, String month) {
        return httpRequest.getLeaveData(ticket, year, month)
            .flatMap(leaveRequestResult -> {
                // Emits the leave entry as one value. Year and month are sent as separate strings.
                return Observable.just(leaveRequestResult.getLeaveEntry());
            });
    }

    @Override
    public Observable<AttendEntry> getAttendData(String ticket, String year, String month, Context context) {
        // The context parameter is not used. One attendance entry is emitted per response.
        return httpRequest.getAttendanceCardData(ticket, year, month)
            .flatMap(attendanceCardRequestResult -> {
                return Observable.just(attendanceCardRequestResult.getAttendEntry());
            });
    }

    @Override
    public Observable<ReadMonthResult> postReadMonthSalary(String workNo, String yearMonth, String uuid) {
        // postReadMonthSalary also sends a uuid, while postReadMonthBonus sends only the work
        // number and the year-month value.
        return httpRequest.postReadMonthSalary(workNo, yearMonth, uuid);
    }

    @Override
    public Observable<ReadMonthResult> postReadMonthBonus(String workNo, String yearMonth) {
        return httpRequest.postReadMonthBonus(workNo, yearMonth);
    }

    @Override
    public Observable<LockDataResult> postLockData(String workNo, String lockNum, String uuid) {
        // Pass-through: the lock count and uuid go to the request unchanged.
        return httpRequest.postLockData(workNo, lockNum,uuid);
    }

    @Override
    public Observable<AdResult> getAd() {
        return httpRequest.getAd();
    }

    @Override
    public Observable<UnsignedBillEntry> getUnsignedBillEntry(String ticket) {
        return httpRequest.getUnsignedBillEntry(ticket).flatMap(unsignedBillEntryResult -> {
            // Observable.from splits the entry list, so each entry reaches subscribers as its own
            // emission. An empty list completes without emitting.
            return Observable.from(unsignedBillEntryResult.getUnsignedBillEntries());
        });
    }

    @Override
    public Observable<UnsignedBillItem> getUnsignedBillItem(String company, String ticket, String page, String limit) {
        // Page and limit are passed as strings straight to the request. Each item of the returned
        // page is emitted separately.
        return httpRequest.getUnsignedBillItem(company, ticket, page, limit).flatMap(unsignedBillItemResult -> {
            return Observable.from(unsignedBillItemResult.getUnsignedBillItems());
        });
    }

    @Override
    public Observable<List<MealDayNew>> getMealsNew(String ticket, String month) {
        return  httpRequest.getMealsNew(ticket, month).flatMap(mealResultNew -> {
            // Emits the day list as a single value rather than one item per day.
            return Observable.just(mealResultNew.getData());
        });
    }

    @Override
    public Observable<List<MealMonthNew>> getMealMonthsNew(String ticket) {
        return httpRequest.getMealMonthsNew(ticket).flatMap(mealMonthResultNew -> {
            // Emits the month list as a single value, like getMealsNew.
            return Observable.just(mealMonthResultNew.getData());
        });
    }

    @Override
    public Observable<List<Credit>> getCredits(String ticket, String year) {
        // Credits for the given year arrive as one List emission.
        return httpRequest.getCredits(ticket, year)
            .flatMap(creditResult -> {
                return Observable.just(creditResult.getCredits());
            });
    }

    @Override
    public Observable<List<CreditStatistic>> getCreditStatistics(String ticket) {
        // Unwraps the statistics list and emits it once per response.
        return httpRequest.getCreditStatistics(ticket)
            .flatMap(creditStatisticResult -> {
                return Observable.just(creditStatisticResult.getCreditStatistics());
            });
    }

    @Override
    public Observable<List<RewardPunishStatistics>> getRewardPunishStatistics(String ticket) {
        // The reward-and-punishment request result is reduced to its statistics list.
        return httpRequest.getRewardPunishment(ticket)
            .flatMap(rewardPunishmentResult -> {
                return Observable.just(rewardPunishmentResult.getRewardPunishStatistics());
            });
    }

    @Override
    public Observable<PostCertificateInfo> getPostCertificateInfo(String ticket) {
        return httpRequest.getPostCertificate(ticket)
                .flatMap(postCardResult -> {
                   // Only the first certificate in the data list is emitted. An empty list makes
                   // get(0) throw, and the stream ends with an error.
                   return Observable.just(postCardResult.getData().get(0));
                });
    }

    @Override
    public Observable<Boolean> getSMSVCodeStatus(String phone, String ticket, String appName, String token,String uuid) {
        return httpRequest.getSMSVCode(phone, ticket, appName, token,uuid)
                .flatMap(smsvCodeResult -> {
                    // Emits true only when the meta status is exactly "OK". Any other value,
                    // including one with different letter case, gives false.
                    return Observable.just(smsvCodeResult.getMeta().getStatus().equals("OK"));
                });
    }

    @Override
    public Observable<Boolean> checkSMSVCodeStatus(String phone, String ticket, String appName, String token, String uuid,String vcode) {
        return httpRequest.checkSMSVCode(phone, ticket, appName, token, uuid,vcode)
                .flatMap(smsvCodeResult -> {
                    // Uses the same "OK" rule as getSMSVCodeStatus, applied to the check request
                    // that also carries vcode.
                    return Observable.just(smsvCodeResult.getMeta().getStatus().equals("OK"));
                });
    }

    @Override
    public Observable<UserBankCardInfoResult.DataBean> getUserBankCardInfoData(String ticket) {
        return httpRequest.getUserBankCardInfo(ticket).flatMap(userBankCardInfoResult -> {
            return Observable.just(userBankCardInfoResult.getData());
        });
    }

    @Override
    public Observable<Boolean> updateBankCardNumber(String cardOwner,String ticket,String cardNo,String phone) {
        return httpRequest.updateBankNumber(cardOwner,ticket,cardNo,phone).flatMap(bankNumberUpdateResult -> {
            // Reduces the update response to a Boolean with the same "OK" rule, so any other part
            // of the response is not available to the caller.
            return Observable.just(bankNumberUpdateResult.getMeta().getStatus().equals("OK"));
        });
    }

    @Override
    public Observable<PageLogResult> pageLog(int loginId, int pageId, String loadTime) {
        // Pass-through: the two integer ids and the load time are forwarded unchanged.
        return httpRequest.pageLog(loginId, pageId, loadTime);
    }

    @Override
    public Observable<BusInfoResult.DataBean> getRemoteBuses(String ticket, String updateTime) {
        return httpRequest.getBuses(ticket,updateTime).flatMap(busInfoResult -> {
            BusInfoResult.DataBean dataBean = new BusInfoResult.DataBean();
            // A status other than "OK" reaches subscribers as an error.
            if (!busInfoResult.getMeta().getStatus().equals("OK")){
                return Observable.error(new IllegalStateException(busInfoResult.getMeta().getStatus()));
            }else {
                // updateStatus 0 emits null, 1 emits the server's data, and any other value emits
                // the empty DataBean created above. For example, status "OK" with updateStatus 2
                // yields a blank DataBean, not null.
                if (busInfoResult.getMeta().getUpdateStatus() == 0){
                    // RxJava 1 accepts null items, so subscribers must handle a null emission
                    // here.
                    dataBean = null;
                }
                if (busInfoResult.getMeta().getUpdateStatus() == 1){
                    dataBean = busInfoResult.getData();
                }
                return Observable.just(dataBean);
            }
        });
    }

    @Override
    public Observable<String> getRemoteBusUpdateTime(String ticket, String updateTime) {
        // Sends the same request as getRemoteBuses, so calling both methods issues two requests.
        // The update time is emitted without checking the meta status.
        return httpRequest.getBuses(ticket,updateTime).flatMap(busInfoResult -> {

            return Observable.just(busInfoResult.getMeta().getUpdateTime());

        });
    }

    @Override
    public Observable<BaseInfoResult> getUserInfo(String ticket, String companyId) {
        // flatMap with Observable::just re-emits each result unchanged. These six user-info
        // getters therefore return the whole result object, status included.
        return httpRequest.getUserInfo(ticket,companyId).flatMap(Observable::just);
    }

    @Override
    public Observable<EduInfoResult> getEduInfo(String ticket, String companyId) {
        return httpRequest.getEduInfo(ticket,companyId).flatMap(Observable::just);
    }

    @Override
    public Observable<WorkInfoResult> getWorkInfo(String ticket, String companyId) {
        return httpRequest.getWorkInfo(ticket,companyId).flatMap(Observable::just);
    }

    @Override
    public Observable<PfsInfoResult> getPfsInfo(String ticket, String companyId) {
        return httpRequest.getPfsInfo(ticket,companyId).flatMap(Observable::just);
    }

    @Override
    public Observable<IdCardInfoResult> getIdCardInfo(String ticket, String companyId) {
        return httpRequest.getIdCardInfo(ticket, companyId).flatMap(Observable::just);
    }

    @Override
    public Observable<FamilyInfoResult> getFamilyInfo(String ticket, String companyId) {
        return httpRequest.getFamilyInfo(ticket, companyId).flatMap(Observable::just);
    }

    @Override
    public Observable<PostInfoDataResult> postInfoData(List<BaseInfoResult.DataBean> data) {
        // Each post method sends a whole list of records and returns the server's result without
        // reading it. All six share the PostInfoDataResult type.
        return httpRequest.getPostInfoResult(data);
    }

    @Override
    public Observable<PostInfoDataResult> postEduData(List<EduInfoResult.DataBean> data) {
        return httpRequest.getPostEduResult(data);
    }

    @Override
    public Observable<PostInfoDataResult> postWorkData(List<WorkInfoResult.DataBean> data) {
        return httpRequest.getPostWorkResult(data);
    }

    @Override
    public Observable<PostInfoDataResult> postPfsData(List<PfsInfoResult.DataBean> data) {
        return httpRequest.getPostPfsResult(data);
    }

    @Override
    public Observable<PostInfoDataResult> postCardData(List<IdCardInfoResult.DataBean> data) {
        return httpRequest.getPostCardResult(data);
    }

    @Override
    public Observable<PostInfoDataResult> postFamilyData(List<FamilyInfoResult.DataBean> data) {
        return httpRequest.getPostFamilyResult(data);
    }

    @Override
    public Observable<InfoCheckResult> postInfoCheck(String companyId, String workNo) {
        // Pass-through: the company id and work number go to the request in that order.
        return httpRequest.getInfoCheckResult(companyId,workNo);
    }

    @Override
    public Observable<List<Overtime>> getOvertimeDetailList(String token, String orvertime_verify, String feetype, String hourly_wage) {
        return null;
    }
}
