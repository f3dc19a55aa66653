/*
 * Fetches six sections of a user's profile from the DataRepository, turns each into lists of
 * UserInfo rows for the view, and posts edited lists back. Every load follows one path: show the
 * loading page, create empty option maps, request with the repository's ticket and company id on
 * the IO scheduler, then on the main thread fill those maps from the reply's parameter list before
 * building rows that hold them. A reply code of "500" or an emitted error ends the Activity;
 * otherwise each record's rows go to initInfo and showSuccessPage follows. Saves refuse an empty
 * list, post it, and on code 200 return a result Intent and finish.
 */
package com.cyralor.controller.userInfoPage;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.cyralor.common.utils.IToast;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.dataSource.DataRepository;
import com.cyralor.dataSource.data.userInfoData.BaseInfoResult;
import com.cyralor.dataSource.data.userInfoData.EduInfoResult;
import com.cyralor.dataSource.data.userInfoData.FamilyInfoResult;
import com.cyralor.dataSource.data.userInfoData.IdCardInfoResult;
import com.cyralor.dataSource.data.userInfoData.PfsInfoResult;
import com.cyralor.dataSource.data.userInfoData.UserInfo;
import com.cyralor.dataSource.data.userInfoData.WorkInfoResult;
import com.cyralor.zdtapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no state beyond the three collaborators passed in. Each load creates its own fresh option
 * maps, so two loads running at once never write into the same map.
 */
public class UserInfoPresenter implements UserInfoContract.Presenter {
    /**
     * Supplies every request and also the ticket and company id passed with each load.
     */
    private DataRepository repository;
    /**
     * Receives loading and success page switches and one initInfo call per row list; only
     * callbacks already moved to the main thread call it.
     */
    private UserInfoContract.View view;
    /**
     * Held as an Activity rather than a plain Context because the callbacks call finish and
     * setResult on it, besides using it for toasts and for resolving hint strings.
     */
    private Activity context;

    /**
     * Only stores the collaborators; no request starts until one of the get or save methods is
     * called.
     */
    public UserInfoPresenter(DataRepository repository, UserInfoContract.View view, Activity context) {
        this.repository = repository;
        this.view = view;
        this.context = context;
    }

    @Override
    public void getBaseInfo() {
        // The loading page is shown before the request starts. Only the success path later
        // switches to showSuccessPage; the "500" and error paths finish the Activity instead, so
        // the loading page is never replaced on those paths.
        view.showLoadingPage();

        //证件类型
        ArrayMap<String, String> mapIdCardType = new ArrayMap<>();
        //国籍
        ArrayMap<String,String >  mapNationality= new ArrayMap<>();
        //婚姻状态
        ArrayMap<String,String >  mapMarriage= new ArrayMap<>();
        //性别
        ArrayMap<String,String >  mapSex= new ArrayMap<>();
        //星座
        ArrayMap<String,String >  mapConstellation= new ArrayMap<>();
        //政治面貌
        ArrayMap<String,String >  mapPolityVisage= new ArrayMap<>();
        // Created empty here and filled only later, on the main thread, from the reply's ICQ_NO
        // entries; every row that takes it shares this same instance.
        ArrayMap<String,String >  mapIcqNo= new ArrayMap<>();
        //血型
        ArrayMap<String,String >  mapBloodType= new ArrayMap<>();
        //民主党派
        ArrayMap<String,String >  mapDemocracyParty= new ArrayMap<>();
        // The seven maps from here down match the codetypes CODE_VALUE6, 11, 12, 13, 14, 16 and
        // 17. Code values 1 to 5, 7 to 10, 15 and 18 get no map, so their rows are built without
        // options.
        ArrayMap<String,String >  mapCode6= new ArrayMap< >();
        ArrayMap<String,String >  mapCode11= new ArrayMap<>();
        ArrayMap<String,String >  mapCode12= new ArrayMap<>();
        ArrayMap<String,String >  mapCode13= new ArrayMap<>();
        ArrayMap<String,String >  mapCode14= new ArrayMap<>();
        ArrayMap<String,String >  mapCode16= new ArrayMap<>();
        ArrayMap<String,String >  mapCode17= new ArrayMap<>();
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // both callbacks may touch the view and the Activity directly. The success callback is a
        // BaseInfoAction holding this presenter and all sixteen maps in declaration order; the
        // maps are still empty when they are handed over.
        repository.getUserInfo(repository.getTicket(), repository.getCompanyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseInfoAction(this, mapIdCardType, mapNationality, mapMarriage, mapSex,
                        mapConstellation, mapPolityVisage, mapIcqNo, mapBloodType, mapDemocracyParty, mapCode6,
                        mapCode11, mapCode12, mapCode13, mapCode14, mapCode16, mapCode17), throwable -> {
                    // Any error emitted by the request shows its message in a long toast and ends
                    // the Activity; there is no retry and the loading page is never replaced.
                    IToast.showLong(context, throwable.getMessage());
                    context.finish();
                });
    }

    /**
     * Builds the base-info rows from one query_info (type 1) reply; BaseInfoAction calls it with the option
     * maps that getBaseInfo made, in the order they are declared there.
     */
    void onBaseInfoLoaded(ArrayMap<String, String> mapIdCardType, ArrayMap<String, String> mapNationality,
                          ArrayMap<String, String> mapMarriage, ArrayMap<String, String> mapSex,
                          ArrayMap<String, String> mapConstellation, ArrayMap<String, String> mapPolityVisage,
                          ArrayMap<String, String> mapIcqNo, ArrayMap<String, String> mapBloodType,
                          ArrayMap<String, String> mapDemocracyParty, ArrayMap<String, String> mapCode6,
                          ArrayMap<String, String> mapCode11, ArrayMap<String, String> mapCode12,
                          ArrayMap<String, String> mapCode13, ArrayMap<String, String> mapCode14,
                          ArrayMap<String, String> mapCode16, ArrayMap<String, String> mapCode17,
                          BaseInfoResult baseInfoResult) {
            // A code of "500" stops before any map is filled or row is built: a short toast says
            // the server is busy and asks to try again later, and the Activity is finished. Every
            // other code, including other failure codes, falls through to row building.
            String code = baseInfoResult.getCode();
            if (code.equals("500")) {
                IToast.showShort(context,"当前服务器繁忙，请稍后再试");
                context.finish();
                return;
            }

            // Holds one entry per record to display; each entry becomes its own row list below.
            List<BaseInfoResult.DataBean> dataBeanList = baseInfoResult.getData();
            // Holds the option codes for every list field, each tagged with a codetype that
            // decides which map it lands in.
            List<BaseInfoResult.ParameterBean> mapData = baseInfoResult.getParameter();

            // Sort the option codes into one lookup map per field type
            for (BaseInfoResult.ParameterBean parameter : mapData) {
                // Codetypes with no matching case fall through the switch and are dropped. For a
                // hypothetical entry with codetype "MARRIAGE", codeid "A" and codevalue "X",
                // mapMarriage gains A mapped to X; a later entry with the same codeid replaces
                // that value, so the last one in the list wins.
                String type = parameter.getCodetype();
                switch (type){
                    case "ID_CARD_TYPE":
                        mapIdCardType.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "NATIONALITY":
                        mapNationality.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "MARRIAGE":
                        mapMarriage.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "SEX":
                        mapSex.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "CONSTELLATION":
                        mapConstellation.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "POLITY_VISAGE":
                        mapPolityVisage.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "ICQ_NO":
                        mapIcqNo.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "BLOOD_TYPE":
                        mapBloodType.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "DEMOCRACY_PARTY":
                        mapDemocracyParty.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    // The CODE_VALUE cases pair codetypes with the numbered maps one for one: the
                    // number in the codetype string is the number in the map name.
                    case "CODE_VALUE6":
                        mapCode6.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "CODE_VALUE11":
                        mapCode11.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "CODE_VALUE12":
                        mapCode12.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "CODE_VALUE13":
                        mapCode13.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "CODE_VALUE14":
                        mapCode14.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "CODE_VALUE16":
                        mapCode16.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                    case "CODE_VALUE17":
                        mapCode17.put(parameter.getCodeid(),parameter.getCodevalue());
                        break;
                }
            }


            // One row list is built per record and sent to initInfo straight away, so a reply with
            // two records calls initInfo twice before showSuccessPage. An empty data list skips
            // initInfo entirely but the success page is still shown.
            for (BaseInfoResult.DataBean dataBean : dataBeanList) {
                List<UserInfo> data = new ArrayList<>();
                // Each row passes a string resource for its label, the record's value, a hint
                // (empty when there is none), an optional option map, an int, an optional second
                // int, two booleans and a trailing int. The second boolean is true on every row
                // built from fetched records, here and in the type 0 branches below.
                data.add(new UserInfo(R.string.work_no, dataBean.getIdNoSz(), "",
                        1, false, true, 0));
                data.add(new UserInfo(R.string.user_name, dataBean.getNameSz(), "",
                        1, false, true, 0));
                data.add(new UserInfo(R.string.user_ename, dataBean.getEname(), context.getString(R.string.hint_ename),
                        1, false, true, 1));
                // Date rows in this list pass 3 as their first int; the education and work date
                // rows further down pass 4 instead.
                data.add(new UserInfo(R.string.indate, dataBean.getIndate(), "",
                        3, false, true, 0));
                // Rows that carry an option map pass it right after the hint and use 2 as their
                // first int, so the map's code ids are the options offered for this field.
                data.add(new UserInfo(R.string.id_card_type, dataBean.getIdCardType(), "", mapIdCardType,
                        2, false, true, 0));
                data.add(new UserInfo(R.string.id_card, dataBean.getIdCard(), "",
                        1, false, true, 0));
                data.add(new UserInfo(R.string.nationality, dataBean.getNationality(), "",mapNationality,
                        2, true, true, 1));
                data.add(new UserInfo(R.string.origin, dataBean.getOrigin(), "",
                        1, true, true, 1));
                data.add(new UserInfo(R.string.marriage, dataBean.getMarriage(), "",mapMarriage,
                        2, true, true, 1));
                data.add(new UserInfo(R.string.sex, dataBean.getSex(), "",mapSex,
                        1, false, true, 0));
                data.add(new UserInfo(R.string.birth, dataBean.getBirth(), "",
                        3, false, true, 0));
                data.add(new UserInfo(R.string.birth_year, dataBean.getBirthYear(), "",
                        1, false, true, 0));
                data.add(new UserInfo(R.string.constellation, dataBean.getConstellation(), "",mapConstellation,
                        2, false, true, 1));
                data.add(new UserInfo(R.string.polity_visage, dataBean.getPolityVisage(), "",mapPolityVisage,
                        2, true, true, 1));
                data.add(new UserInfo(R.string.join_party_date, dataBean.getJoinPartyDate(), "",
                        3, false, true, 1));
                data.add(new UserInfo(R.string.address_man, dataBean.getAddressMan(), context.getString(R.string.exp_li_san)
                        , 1, true, true, 1));
                // This overload takes one more int after the first one. It is 11 on every row
                // labelled as a telephone in this class, 6 on the zip code row and 3 on code
                // values 2 and 3.
                data.add(new UserInfo(R.string.address_tel, dataBean.getAddressTel(), context.getString(R.string.exp_136)
                        , 1, 11, true, true, 1));
                data.add(new UserInfo(R.string.address, dataBean.getAddress(), context.getString(R.string.hint_address),
                        1, true, true, 1));
                data.add(new UserInfo(R.string.icq_no, dataBean.getIcqNo(), "",mapIcqNo,
                        2, true, true, 1));
                // The one row in the class whose extra int is 6.
                data.add(new UserInfo(R.string.addresszipcode, dataBean.getAddresszipcode(),
                        context.getString(R.string.hint_addresszipcode), 1, 6, true, true, 1));
                data.add(new UserInfo(R.string.mailaddress, dataBean.getMailaddress(), context.getString(R.string.hint_mailaddress),
                        1, true, true, 1));
                data.add(new UserInfo(R.string.email, dataBean.getEmail(), context.getString(R.string.hint_emali),
                        1, false, true, 1));
                data.add(new UserInfo(R.string.mobiletel, dataBean.getMobiletel(), context.getString(R.string.exp_136),
                        1, 11, true, true, 1));
                data.add(new UserInfo(R.string.emergencycontactor, dataBean.getEmergencycontactor(), context.getString(R.string.exp_li_san),
                        1, true, true, 1));
                data.add(new UserInfo(R.string.emergencycontactor_tel, dataBean.getEmergencycontactorTel(),
                        context.getString(R.string.exp_136), 1, 11, true, true, 1));
                data.add(new UserInfo(R.string.job_relation, dataBean.getJobRelation(),
                        context.getString(R.string.hint_job_relation), 1, true, true, 1));
                data.add(new UserInfo(R.string.tel_part, dataBean.getTelPart(),
                        context.getString(R.string.hint_tel_part), 1, 11, false, true, 1));
                data.add(new UserInfo(R.string.nation, dataBean.getNation(),
                        context.getString(R.string.hint_nation), 1, true, true, 1));
                data.add(new UserInfo(R.string.blood_type, dataBean.getBloodType(), "",mapBloodType ,
                        2, false, true, 1));
                data.add(new UserInfo(R.string.democracy_party, dataBean.getDemocracyParty(), "",mapDemocracyParty,
                        2, true, true, 1));

                // From here the list follows the record's custom code values in a fixed order: 18
                // comes right after 5, and 11 to 14 each sit directly after 7 to 10 in turn. The
                // view receives the rows in exactly this list order.
                data.add(new UserInfo(R.string.my_identity, dataBean.getMyIdentity(),
                        context.getString(R.string.hint_my_identity),
                        1, false, true, 1));
                data.add(new UserInfo(R.string.code_value1, dataBean.getCodeValue1(), context.getString(R.string.hint_code_value1),
                        1, false, true, 1));
                data.add(new UserInfo(R.string.code_value2, dataBean.getCodeValue2(), context.getString(R.string.hint_code_value2),
                        1, 3, true, true, 1));
                data.add(new UserInfo(R.string.code_value3, dataBean.getCodeValue3(), context.getString(R.string.hint_code_value3),
                        1, 3, true, true, 1));
                data.add(new UserInfo(R.string.code_value4, dataBean.getCodeValue4(), "",
                        1, true, true, 1));
                data.add(new UserInfo(R.string.code_value5, dataBean.getCodeValue5(), context.getString(R.string.hint_codevalue5),
                        1, false, true, 1));

                data.add(new UserInfo(R.string.code_value18, dataBean.getCodeValue18(), context.getString(R.string.hint_codevalue18),
                        1, false, true, 1));

                // The first of the code value rows that carries an option map, filled from the
                // CODE_VALUE6 entries.
                data.add(new UserInfo(R.string.code_value6, dataBean.getCodeValue6(), context.getString(R.string.hint_code_value6),
                        mapCode6, 2, true, true, 1));
                data.add(new UserInfo(R.string.code_value7, dataBean.getCodeValue7(), context.getString(R.string.hint_code_value7),
                        1, false, true, 1));
                data.add(new UserInfo(R.string.code_value11, dataBean.getCodeValue11(), "",mapCode11,
                        2, false, true, 1));
                data.add(new UserInfo(R.string.code_value8, dataBean.getCodeValue8(), context.getString(R.string.hint_code_value7),
                        1, false, true, 1));
                data.add(new UserInfo(R.string.code_value12, dataBean.getCodeValue12(), "",mapCode12,
                        2, false, true, 1));
                data.add(new UserInfo(R.string.code_value9, dataBean.getCodeValue9(), context.getString(R.string.hint_code_value7),
                        1, false, true, 1));
                data.add(new UserInfo(R.string.code_value13, dataBean.getCodeValue13(), "",mapCode13,
                        2, false, true, 1));
                data.add(new UserInfo(R.string.code_value10, dataBean.getCodeValue10(), context.getString(R.string.hint_code_value7),
                        1, false, true, 1));
                data.add(new UserInfo(R.string.code_value14, dataBean.getCodeValue14(), "",mapCode14,
                        2, false, true, 1));

                data.add(new UserInfo(R.string.code_value15, dataBean.getCodeValue15(), context.getString(R.string.hint_mailaddress),
                        1, false, true, 1));
                data.add(new UserInfo(R.string.code_value16, dataBean.getCodeValue16(), "",mapCode16,
                        2, false, true, 1));
                data.add(new UserInfo(R.string.code_value17, dataBean.getCodeValue17(), "",mapCode17,
                        2, false, true, 1));
                // Called inside the loop, once per record, with a new list each time, so no list
                // is shared between records.
                view.initInfo(data);
            }
            // Reached for every reply whose code is not "500", even when no record was sent to
            // initInfo.
            view.showSuccessPage();

    }

    @Override
    public void getEduInfoData(int type) {
        // A type of 0 shows the user's existing education records; any other value builds one
        // blank row set for a new entry. The request is made either way, because the blank rows
        // still need the EDU_TYPE_CODE and GRADUATETYPE options from the reply.
        view.showLoadingPage();
        // Captured by the success lambda; both maps stay empty until the reply arrives and are
        // then shared by every row built from it.
        ArrayMap<String, String> eduType = new ArrayMap<>();
        ArrayMap<String, String> eduGraduate = new ArrayMap<>();

        repository.getEduInfo(repository.getTicket(), repository.getCompanyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eduInfoResult -> {

                    // The same "500" handling as the base info load: the Activity ends before the
                    // option maps are filled or any row is built.
                    String code = eduInfoResult.getCode();
                    if (code.equals("500")) {
                        IToast.showShort(context,"当前服务器繁忙，请稍后再试");
                        context.finish();
                        return;
                    }

                    List<EduInfoResult.DataBean> data = eduInfoResult.getData();
                    List<EduInfoResult.ParameterBean> mapData = eduInfoResult.getParameter();

                    // Entries with any other codetype are ignored; a repeated codeid keeps the
                    // last value seen.
                    for (EduInfoResult.ParameterBean parameter : mapData) {
                        switch (parameter.getCodetype()) {
                            case "EDU_TYPE_CODE":
                                eduType.put(parameter.getCodeid(), parameter.getCodevalue());
                                break;
                            case "GRADUATETYPE":
                                eduGraduate.put(parameter.getCodeid(), parameter.getCodevalue());
                                break;

                        }
                    }

                    // Only the exact value 0 selects existing records; every other int, negative
                    // ones included, selects the blank set.
                    if (type == 0) {

                        // Each fetched record gets its own list and its own initInfo call; an
                        // empty data list produces no rows but still reaches the success page.
                        for (EduInfoResult.DataBean dataBean : data) {
                            List<UserInfo> rows = new ArrayList<>();
                            rows.add(new UserInfo(R.string.edu_type_name, dataBean.getEduTypeCode(), "",
                                    eduType ,2, true, true, 0));
                            rows.add(new UserInfo(R.string.school_name, dataBean.getSchoolname(), "",
                                    1, true, true, 0));
                            // The school place rows, here and in the blank set, are the only ones
                            // in the class that pass 5 as their first int.
                            rows.add(new UserInfo(R.string.school_place, dataBean.getReverse3(),
                                    context.getString(R.string.hint_school_place), 5, true,true, 1));
                            rows.add(new UserInfo(R.string.major, dataBean.getMajor(), "",
                                    1, false, true, 0));

                            // The trailing int depends on the fetched value: a null begin date or
                            // "" gives 1, and any other text gives 0. The null test comes first,
                            // so equals is never called on null. The end date row beside it always
                            // passes 0.
                            rows.add(new UserInfo(R.string.begindate, dataBean.getBegindate(),
                                    context.getString(R.string.hint_begindate), 4, true, true
                                    , dataBean.getBegindate() == null || dataBean.getBegindate().equals("") ? 1 : 0));
                            rows.add(new UserInfo(R.string.enddate, dataBean.getEnddate(), context.getString(R.string.hint_enddate),
                                    4, true, true, 0));
                            rows.add(new UserInfo(R.string.graduateType, dataBean.getGraduatetype(), "",
                                    eduGraduate, 2, true, true, 1));
                            view.initInfo(rows);
                        }
                    } else {
                        // Values are empty strings, the second boolean is false and the trailing
                        // int is 1 on every blank row, in this and the other add branches. Only
                        // one list is sent, however many records the reply held.
                        List<UserInfo> rows = new ArrayList<>();
                        rows.add(new UserInfo(R.string.edu_type_name, "", "",
                                eduType, 2, true, false, 1));
                        rows.add(new UserInfo(R.string.school_name, "", context.getString(R.string.hint_school_name),
                                1, true, false, 1));
                        rows.add(new UserInfo(R.string.school_place, "", context.getString(R.string.hint_school_place),
                                5, true, false, 1));
                        rows.add(new UserInfo(R.string.major, "", context.getString(R.string.hint_major),
                                1, false, false, 1));
                        rows.add(new UserInfo(R.string.begindate, "",
                                context.getString(R.string.hint_begindate), 4, true, false, 1));
                        rows.add(new UserInfo(R.string.enddate, "", context.getString(R.string.hint_enddate),
                                4, true, false, 1));
                        rows.add(new UserInfo(R.string.graduateType, "", "",
                                eduGraduate, 2, true, false, 1));
                        view.initInfo(rows);
                    }


                    // Shown after either branch, once per reply that passed the "500" check.
                    view.showSuccessPage();

                }, throwable -> {
                    // As with every load, an emitted error shows its message in a long toast and
                    // finishes the Activity.
                    IToast.showLong(context, throwable.getMessage());
                    context.finish();
                });
    }

    @Override
    public void getWorkInfoData(int type) {
        // Follows the same load path as the education section; a type of 0 lists existing work
        // records and any other value builds one blank set.
        view.showLoadingPage();

        // The three maps take, in order, the JOBTYPE, RESIGNREASON and PROFESSION codes from the
        // reply.
        ArrayMap<String, String> jabType = new ArrayMap<>();
        ArrayMap<String, String> jabOutType = new ArrayMap<>();
        ArrayMap<String, String> jabProfessionType = new ArrayMap<>();

        repository.getWorkInfo(repository.getTicket(), repository.getCompanyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(workInfoResult -> {
                    // A code of "500" toasts the busy message and finishes the Activity before any
                    // option map is filled.
                    String code = workInfoResult.getCode();
                    if (code.equals("500")) {
                        IToast.showShort(context,"当前服务器繁忙，请稍后再试");
                        context.finish();
                        return;
                    }

                    List<WorkInfoResult.DataBean> data = workInfoResult.getData();
                    List<WorkInfoResult.ParameterBean> mapData = workInfoResult.getParameter();

                    // Unmatched codetypes are dropped; a duplicate codeid keeps the last value.
                    for (WorkInfoResult.ParameterBean parameter : mapData) {
                        switch (parameter.getCodetype()) {
                            case "JOBTYPE":
                                jabType.put(parameter.getCodeid(), parameter.getCodevalue());
                                break;
                            case "RESIGNREASON":
                                jabOutType.put(parameter.getCodeid(), parameter.getCodevalue());
                                break;
                            case "PROFESSION":
                                jabProfessionType.put(parameter.getCodeid(), parameter.getCodevalue());
                                break;
                        }
                    }

                    if (type == 0) {
                        // One list and one initInfo call per work record; in this section every
                        // row passes false as its first boolean.
                        for (WorkInfoResult.DataBean dataBean : data) {
                            List<UserInfo> rows = new ArrayList<>();
                            rows.add(new UserInfo(R.string.companyname, dataBean.getCompanyname(),
                                    context.getString(R.string.hint_companyname), 1, false, true, 1));
                            rows.add(new UserInfo(R.string.jobtitle, dataBean.getJobtitle(), "",
                                    1, false, true, 1));
                            rows.add(new UserInfo(R.string.jobtype, dataBean.getJobtype(), "",
                                   jabType, 2, false, true, 1));
                            rows.add(new UserInfo(R.string.salary, dataBean.getSalary(),
                                    context.getString(R.string.hint_salary),
                                    1, false, true, 1));
                            // Takes the start date from the work record itself, not from the base
                            // info record.
                            rows.add(new UserInfo(R.string.job_indate, dataBean.getIndate(),
                                    context.getString(R.string.hint_job_indate),
                                    4, false, true, 1));
                            rows.add(new UserInfo(R.string.job_outdate, dataBean.getOutdate(), "",
                                    4, false, true, 1));
                            // One of the few rows that passes both a hint string and an option
                            // map.
                            rows.add(new UserInfo(R.string.profession, dataBean.getProfession(),
                                    context.getString(R.string.hint_profession),
                                    jabProfessionType,   2, false, true, 1));
                            rows.add(new UserInfo(R.string.resignreason, dataBean.getResignreason(), "",
                                   jabOutType, 1, false, true, 1));
                            rows.add(new UserInfo(R.string.reserve, dataBean.getReserve(),
                                    context.getString(R.string.hint_reserve),
                                    1, false, true, 1));
                            view.initInfo(rows);
                        }
                    } else {
                        // The blank set mirrors the fetched rows field for field, with empty
                        // values and the second boolean false.
                        List<UserInfo> rows = new ArrayList<>();
                        rows.add(new UserInfo(R.string.companyname, "",
                                context.getString(R.string.hint_companyname), 1, false, false, 1));
                        rows.add(new UserInfo(R.string.jobtitle, "", "",
                                1, false, false, 1));
                        rows.add(new UserInfo(R.string.jobtype, "", "",
                                jabType,  2, false, false, 1));
                        rows.add(new UserInfo(R.string.salary, "", context.getString(R.string.hint_salary),
                                1, false, false, 1));
                        rows.add(new UserInfo(R.string.job_indate, "",
                                context.getString(R.string.hint_job_indate)
                                , 4, false, false, 1));
                        rows.add(new UserInfo(R.string.job_outdate, "", "",
                                4, false, false, 1));
                        rows.add(new UserInfo(R.string.profession, "",
                                context.getString(R.string.hint_profession),
                                jabProfessionType, 2, false, false, 1));
                        rows.add(new UserInfo(R.string.resignreason,"", "",
                                jabOutType, 1, false, false, 1));
                        rows.add(new UserInfo(R.string.reserve,"",
                                context.getString(R.string.hint_reserve), 1, false, false, 1));
                        view.initInfo(rows);
                    }
                    // Reached after either branch for any reply code other than "500".
                    view.showSuccessPage();

                }, throwable -> {
                    // An emitted error toasts its message and ends the Activity.
                    IToast.showLong(context, throwable.getMessage());
                    context.finish();
                });
    }

    @Override
    public void getPFSInfoData(int type) {
        // Loads the section whose rows hold a specialty code, its level and a remark; a type of 0
        // lists fetched records and anything else builds a blank set.
        view.showLoadingPage();

        // Filled from SPCL_CODE and SPCL_LEVEL entries respectively; other codetypes are ignored.
        ArrayMap<String, String> spclCode = new ArrayMap<>();
        ArrayMap<String, String> spclLevel = new ArrayMap<>();

        repository.getPfsInfo(repository.getTicket(), repository.getCompanyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pfsInfoResult -> {
                    // A code of "500" toasts the busy message and finishes the Activity before any
                    // row is built.
                    String code = pfsInfoResult.getCode();
                    if (code.equals("500")) {
                        IToast.showShort(context,"当前服务器繁忙，请稍后再试");
                        context.finish();
                        return;
                    }
                    List<PfsInfoResult.DataBean> data = pfsInfoResult.getData();
                    List<PfsInfoResult.ParameterBean> mapData = pfsInfoResult.getParameter();

                    for (PfsInfoResult.ParameterBean parameter : mapData) {
                        switch (parameter.getCodetype()) {
                            case "SPCL_CODE":
                                spclCode.put(parameter.getCodeid(), parameter.getCodevalue());
                                break;
                            case "SPCL_LEVEL":
                                spclLevel.put(parameter.getCodeid(), parameter.getCodevalue());
                                break;
                        }
                    }

                    if (type == 0) {
                        // One three-row list per fetched record, each passed to initInfo on its
                        // own.
                        for (PfsInfoResult.DataBean dataBean : data) {
                            List<UserInfo> rows = new ArrayList<>();
                            rows.add(new UserInfo(R.string.spcl_code, dataBean.getSpclCode(), "",
                                    spclCode, 2, false, true, 1));
                            // The level row is given both a hint and the level options.
                            rows.add(new UserInfo(R.string.spcl_level, dataBean.getSpclLevel(),
                                    context.getString(R.string.hint_spcl_level),
                                    spclLevel, 2, false, true, 1));
                            rows.add(new UserInfo(R.string.remark, dataBean.getRemark(),
                                    context.getString(R.string.hint_pfs),
                                    1, false, true, 1));
                            view.initInfo(rows);
                        }
                    } else {
                        // Blank rows keep the same maps and hints so a new entry can pick from the
                        // fetched options.
                        List<UserInfo> rows = new ArrayList<>();
                        rows.add(new UserInfo(R.string.spcl_code, "", "",
                                spclCode, 2, false, false, 1));
                        rows.add(new UserInfo(R.string.spcl_level, "",
                                context.getString(R.string.hint_spcl_level),
                                spclLevel, 2, false, false, 1));
                        rows.add(new UserInfo(R.string.remark, "",
                                context.getString(R.string.hint_pfs),
                                1, false, false, 1));
                        view.initInfo(rows);
                    }
                    // Reached after either branch once the "500" check has passed.
                    view.showSuccessPage();

                }, throwable -> {
                    // An emitted error shows its message and finishes the Activity.
                    IToast.showLong(context, throwable.getMessage());
                    context.finish();
                });
    }

    @Override
    public void getCardInfoData(int type) {
        // Loads the section of identity documents; a type of 0 lists fetched records and anything
        // else builds a blank set.
        view.showLoadingPage();

        // The only option map here; unlike the other loads, the codetype is not checked, so every
        // parameter entry in the reply becomes an option of this one map.
        ArrayMap<String, String> licenseName = new ArrayMap<>();

        repository.getIdCardInfo(repository.getTicket(), repository.getCompanyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(idCardInfoResult -> {
                    // A code of "500" shows the busy toast and finishes the Activity before the
                    // map is filled.
                    String code = idCardInfoResult.getCode();
                    if (code.equals("500")) {
                        IToast.showShort(context,"当前服务器繁忙，请稍后再试");
                        context.finish();
                        return;
                    }
                    List<IdCardInfoResult.DataBean> data = idCardInfoResult.getData();
                    List<IdCardInfoResult.ParameterBean> mapData = idCardInfoResult.getParameter();

                    for (IdCardInfoResult.ParameterBean parameter : mapData) {
                        // A repeated codeid replaces the earlier value, so the map holds one
                        // option per distinct code id.
                        licenseName.put(parameter.getCodeid(), parameter.getCodevalue());
                    }

                    if (type == 0) {
                        // One list and one initInfo call per document record; an empty list
                        // produces no rows.
                        for (IdCardInfoResult.DataBean dataBean : data) {
                            List<UserInfo> rows = new ArrayList<>();
                            rows.add(new UserInfo(R.string.license_name, dataBean.getLicenseName(),
                                    context.getString(R.string.hint_license_name),
                                    licenseName, 1, true, true, 1));
                            rows.add(new UserInfo(R.string.psn_license_no, dataBean.getPsnLicenseNo(), "",
                                    1, true, true, 1));
                            rows.add(new UserInfo(R.string.psn_license_dept, dataBean.getPsnLicenseDept(),
                                    context.getString(R.string.hint_psn_license_dept),
                                    1, true, true, 1));
                            // The begin and end date rows of this section pass 3 as their first
                            // int, like the base info dates.
                            rows.add(new UserInfo(R.string.psn_license_begin, dataBean.getPsnLicenseBegin(), "",
                                    3, true, true, 1));
                            rows.add(new UserInfo(R.string.psn_license_end, dataBean.getPsnLicenseEnd(), "",
                                    3, true, true, 1));
                            rows.add(new UserInfo(R.string.remark, dataBean.getRemark(), "",
                                    1, false, true, 1));
                            view.initInfo(rows);
                        }
                    } else {
                        // The blank set keeps the hint strings and the license name map but has
                        // empty values and the second boolean false.
                        List<UserInfo> rows = new ArrayList<>();
                        rows.add(new UserInfo(R.string.license_name, "", context.getString(R.string.hint_license_name),
                                licenseName, 1, true, false, 1));
                        rows.add(new UserInfo(R.string.psn_license_no, "", "",
                                1, true, false, 1));
                        rows.add(new UserInfo(R.string.psn_license_dept, "",
                                context.getString(R.string.hint_psn_license_dept),
                                1, true, false, 1));
                        rows.add(new UserInfo(R.string.psn_license_begin, "", "",
                                3, true, false, 1));
                        rows.add(new UserInfo(R.string.psn_license_end, "", "",
                                3, true, false, 1));
                        rows.add(new UserInfo(R.string.remark, "", ""
                                , 1, false, false, 1));
                        view.initInfo(rows);
                    }
                    // Reached after either branch once the "500" check has passed.
                    view.showSuccessPage();

                }, throwable -> {
                    // An emitted error shows its message and finishes the Activity.
                    IToast.showLong(context, throwable.getMessage());
                    context.finish();
                });
    }

    @Override
    public void getFMLInfoData(int type) {
        // Loads family members; a type of 0 lists each fetched member and any other value builds
        // one blank set.
        view.showLoadingPage();

        // Filled from DEPENDENTCODE, OCCUPATION and SEX entries respectively. The sex map here is
        // separate from the base info one, so the two sections never share options.
        ArrayMap<String, String> dependentcodes = new ArrayMap<>();
        ArrayMap<String, String> occupation = new ArrayMap<>();
        ArrayMap<String, String> sex = new ArrayMap<>();
        repository.getFamilyInfo(repository.getTicket(), repository.getCompanyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(familyInfoResult -> {
                    // A code of "500" toasts the busy message and finishes the Activity before any
                    // row is built.
                    String code = familyInfoResult.getCode();
                    if (code.equals("500")) {
                        IToast.showShort(context,"当前服务器繁忙，请稍后再试");
                        context.finish();
                        return;
                    }
                    List<FamilyInfoResult.DataBean> data = familyInfoResult.getData();
                    List<FamilyInfoResult.ParameterBean> mapData = familyInfoResult.getParameter();

                    // Entries of other codetypes are dropped; a repeated codeid keeps the last
                    // value.
                    for (FamilyInfoResult.ParameterBean parameter : mapData) {
                        switch (parameter.getCodetype()) {
                            case "DEPENDENTCODE":
                                dependentcodes.put(parameter.getCodeid(), parameter.getCodevalue());
                                break;
                            case "OCCUPATION":
                                occupation.put(parameter.getCodeid(), parameter.getCodevalue());
                                break;
                            case "SEX":
                                sex.put(parameter.getCodeid(), parameter.getCodevalue());
                                break;
                        }
                    }

                    if (type == 0) {
                        // One seven-row list per family member, each sent to initInfo on its own.
                        for (FamilyInfoResult.DataBean dataBean : data) {
                            List<UserInfo> rows = new ArrayList<>();
                            rows.add(new UserInfo(R.string.family_name, dataBean.getFamilyName(), "",
                                    1, true, true, 1));
                            rows.add(new UserInfo(R.string.dependentcode, dataBean.getDependentcode(), "",
                                    dependentcodes, 2, true, true, 1));
                            rows.add(new UserInfo(R.string.family_id_card, dataBean.getFamilyIdCard(),
                                    context.getString(R.string.hint_family_id_card),
                                    1, false, true, 1));
                            rows.add(new UserInfo(R.string.occupation, dataBean.getOccupation(),
                                    context.getString(R.string.hint_family_id_card),
                                    occupation, 2, false, true, 1));
                            rows.add(new UserInfo(R.string.family_sex, dataBean.getSex(), ""
                                    , sex, 2, true, true, 1));
                            rows.add(new UserInfo(R.string.family_birth, dataBean.getBirth(), "",
                                    3, true, true, 1));
                            // Passes the extra int 11, like every other telephone row in the
                            // class.
                            rows.add(new UserInfo(R.string.family_tel, dataBean.getTel(), "",
                                    1, 11, true, true, 1));
                            view.initInfo(rows);
                        }
                    } else {
                        // Blank rows for a new family member share the three maps filled above.
                        List<UserInfo> rows = new ArrayList<>();
                        rows.add(new UserInfo(R.string.family_name, "", "",
                                1, true, false, 1));
                        rows.add(new UserInfo(R.string.dependentcode, "", "",
                                dependentcodes, 2, true, false, 1));
                        rows.add(new UserInfo(R.string.family_id_card, "",
                                context.getString(R.string.hint_family_id_card),
                                1, false, false, 1));
                        rows.add(new UserInfo(R.string.occupation, "",
                                context.getString(R.string.hint_family_id_card),
                                occupation, 2, false, false, 1));
                        rows.add(new UserInfo(R.string.family_sex, "", ""
                                , sex, 2, true, false, 1));
                        rows.add(new UserInfo(R.string.family_birth, "", "",
                                3, true, false, 1));
                        rows.add(new UserInfo(R.string.family_tel, "", "",
                                1, 11, true, false, 1));
                        view.initInfo(rows);

                    }
                    // Shown after either branch for any reply code other than "500".
                    view.showSuccessPage();
                }, throwable -> {
                    // An emitted error shows its message and finishes the Activity.
                    IToast.showLong(context, throwable.getMessage());
                    context.finish();
                });
    }

    @Override
    public void saveBaseInfoData(List<BaseInfoResult.DataBean> data) {
        // A null or empty list is refused locally with a short toast asking the user to tap add
        // and fill in the information; no request is sent.
        if (data == null || data.size() == 0) {
            IToast.showShort(context, "请点击新增填写信息");
            return;
        }
        // Posted on the IO scheduler with its reply handled on the main thread, so the Activity
        // can be finished from the callback.
        repository.postInfoData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postDataResult -> {
                    // Unlike the load replies, whose code is a string, the save reply carries an
                    // int code.
                    int code = postDataResult.getCode();
                    // On 200 the server's data text is shown, then a RESULT_OK Intent is set
                    // before finish; setResult must come first, since a result set after finishing
                    // is not delivered to the caller.
                    if (code == 200) {
                        ZUtil.showToast(context, postDataResult.getData());
                        Intent intent = new Intent();
                        // The extra named delete carries 1 for base info; the education, work,
                        // specialty, document and family saves put 2 to 6, so the caller can tell
                        // from one key which section was saved.
                        intent.putExtra("delete", 1);
                        context.setResult(Activity.RESULT_OK, intent);
                        Log.d("1823426", postDataResult.getData());
                        context.finish();
                    } else if (code == 400) {
                        // On 400 the server's errmsg is shown and the screen stays open, so the
                        // user can correct the input and save again.
                        IToast.showLong(context, postDataResult.getError().getErrmsg());
                    } else if (code == 500) {
                        // On 500 only the busy toast is shown. Any other code has no branch, so
                        // nothing at all is shown and the screen stays open.
                        IToast.showLong(context, "当前服务器繁忙，请稍后再试");
                    }
                }, throwable -> {
                    // Unlike load errors, a failed save logs and toasts the message but does not
                    // finish the Activity, so the edited rows stay on screen for another attempt.
                    Log.d("TAG1823426", String.valueOf(throwable.getLocalizedMessage()));
                    IToast.showLong(context, throwable.getLocalizedMessage());

                });
    }

    @Override
    public void saveEduInfoData(List<EduInfoResult.DataBean> data) {
        // An empty or null list is refused with the same toast as the other saves, and nothing is
        // posted.
        if (data == null || data.size() == 0) {
            IToast.showShort(context, "请点击新增填写信息");
            return;
        }

        // Posted off the main thread; the reply is handled on the main thread like every other
        // request here.
        repository.postEduData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postDataResult -> {
                    int code = postDataResult.getCode();
                    // On 200 the result Intent carries delete set to 2 for the education section
                    // before the Activity finishes.
                    if (code == 200) {
                        ZUtil.showToast(context, postDataResult.getData());
                        Intent intent = new Intent();
                        intent.putExtra("delete", 2);
                        context.setResult(Activity.RESULT_OK, intent);
                        Log.d("1823426", postDataResult.getData());
                        context.finish();
                    } else if (code == 400) {
                        IToast.showLong(context, postDataResult.getError().getErrmsg());
                    } else if (code == 500) {
                        IToast.showLong(context, "当前服务器繁忙，请稍后再试");
                    }
                }, throwable -> {
                    // An emitted error is logged and toasted while the screen stays open.
                    Log.d("TAG1823426", String.valueOf(throwable.getLocalizedMessage()));
                    IToast.showLong(context, throwable.getLocalizedMessage());

                });
    }

    @Override
    public void saveWorkInfoData(List<WorkInfoResult.DataBean> data) {
        // Refuses a null or empty list locally without sending a request.
        if (data == null || data.size() == 0) {
            IToast.showShort(context, "请点击新增填写信息");
            return;
        }
        repository.postWorkData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postDataResult -> {
                    int code = postDataResult.getCode();
                    // On 200 the result Intent carries delete set to 3 for the work section, then
                    // the Activity finishes.
                    if (code == 200) {
                        ZUtil.showToast(context, postDataResult.getData());
                        Intent intent = new Intent();
                        intent.putExtra("delete", 3);
                        context.setResult(Activity.RESULT_OK, intent);
                        Log.d("1823426", postDataResult.getData());
                        context.finish();
                    } else if (code == 400) {
                        IToast.showLong(context, postDataResult.getError().getErrmsg());
                    } else if (code == 500) {
                        IToast.showLong(context, "当前服务器繁忙，请稍后再试");
                    }
                }, throwable -> {
                    // An emitted error is logged and toasted; the screen stays open.
                    Log.d("TAG1823426", String.valueOf(throwable.getLocalizedMessage()));
                    IToast.showLong(context, throwable.getLocalizedMessage());

                });
    }

    @Override
    public void savePfsInfoData(List<PfsInfoResult.DataBean> data) {
        // Refuses a null or empty list locally without sending a request.
        if (data == null || data.size() == 0) {
            IToast.showShort(context, "请点击新增填写信息");
            return;
        }
        repository.postPfsData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postDataResult -> {
                    int code = postDataResult.getCode();
                    // On 200 the result Intent carries delete set to 4 for the specialty section,
                    // then the Activity finishes.
                    if (code == 200) {
                        ZUtil.showToast(context, postDataResult.getData());
                        Intent intent = new Intent();
                        intent.putExtra("delete", 4);
                        context.setResult(Activity.RESULT_OK, intent);
                        Log.d("1823426", postDataResult.getData());
                        context.finish();
                    } else if (code == 400) {
                        IToast.showLong(context, postDataResult.getError().getErrmsg());
                    } else if (code == 500) {
                        IToast.showLong(context, "当前服务器繁忙，请稍后再试");
                    }
                }, throwable -> {
                    // An emitted error is logged and toasted; the screen stays open.
                    Log.d("TAG1823426", String.valueOf(throwable.getLocalizedMessage()));
                    IToast.showLong(context, throwable.getLocalizedMessage());

                });
    }

    @Override
    public void saveCardInfoData(List<IdCardInfoResult.DataBean> data) {
        // Refuses a null or empty list locally without sending a request.
        if (data == null || data.size() == 0) {
            IToast.showShort(context, "请点击新增填写信息");
            return;
        }
        repository.postCardData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postDataResult -> {
                    int code = postDataResult.getCode();
                    // On 200 the result Intent carries delete set to 5 for the document section,
                    // then the Activity finishes.
                    if (code == 200) {
                        ZUtil.showToast(context, postDataResult.getData());
                        Intent intent = new Intent();
                        intent.putExtra("delete", 5);
                        context.setResult(Activity.RESULT_OK, intent);
                        Log.d("1823426", postDataResult.getData());
                        context.finish();
                    } else if (code == 400) {
                        IToast.showLong(context, postDataResult.getError().getErrmsg());
                    } else if (code == 500) {
                        IToast.showLong(context, "当前服务器繁忙，请稍后再试");
                    }
                }, throwable -> {
                    // An emitted error is logged and toasted; the screen stays open.
                    Log.d("TAG1823426", String.valueOf(throwable.getLocalizedMessage()));
                    IToast.showLong(context, throwable.getLocalizedMessage());

                });
    }

    @Override
    public void saveFamilyInfoData(List<FamilyInfoResult.DataBean> data) {
        // Refuses a null or empty list locally without sending a request.
        if (data == null || data.size() == 0) {
            IToast.showShort(context, "请点击新增填写信息");
            return;
        }
        repository.postFamilyData(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postDataResult -> {
                    int code = postDataResult.getCode();
                    // On 200 the result Intent carries delete set to 6 for the family section, the
                    // highest value any save uses, then the Activity finishes.
                    if (code == 200) {
                        ZUtil.showToast(context, postDataResult.getData());
                        Intent intent = new Intent();
                        intent.putExtra("delete", 6);
                        context.setResult(Activity.RESULT_OK, intent);
                        Log.d("1823426", postDataResult.getData());
                        context.finish();
                    } else if (code == 400) {
                        IToast.showLong(context, postDataResult.getError().getErrmsg());
                    } else if (code == 500) {
                        IToast.showLong(context, "当前服务器繁忙，请稍后再试");
                    }
                }, throwable -> {
                    // An emitted error is logged and toasted; the screen stays open so the family
                    // rows can be saved again.
                    Log.d("TAG1823426", String.valueOf(throwable.getLocalizedMessage()));
                    IToast.showLong(context, throwable.getLocalizedMessage());

                });
    }

    @Override
    public void pageLog(int enable) {
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
    }


}
