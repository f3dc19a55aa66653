/*
 * Shows and edits one category of an employee's personal records: base info, education, work,
 * professional, ID card or family, picked by an int extra from 0 to 5. onCreate sets the title and
 * notice for that category and asks the presenter for data. The presenter hands rows back through
 * initInfo, which appends one RecyclerView block per record to linearLayout, and the new button
 * asks for one more block. The save methods read every block from child 1 on, copy each row's
 * EditText tags into data beans by row position, stop on an empty required row, and return the
 * beans as Gson JSON.
 */
package com.cyralor.activity.userInfo;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.cyralor.activity.R;
import com.cyralor.adapter.BasicInfoAdapter;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.userInfoPage.UserInfoContract;
import com.cyralor.controller.userInfoPage.UserInfoPresenter;
import com.cyralor.dataSource.data.userInfoData.BaseInfoResult;
import com.cyralor.dataSource.data.userInfoData.EduInfoResult;
import com.cyralor.dataSource.data.userInfoData.FamilyInfoResult;
import com.cyralor.dataSource.data.userInfoData.IdCardInfoResult;
import com.cyralor.dataSource.data.userInfoData.PfsInfoResult;
import com.cyralor.dataSource.data.userInfoData.UserInfo;
import com.cyralor.dataSource.data.userInfoData.WorkInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 各员工个人信息界面
 */
public class BaseInfoActivity extends BasicActivity implements UserInfoContract.View, View.OnClickListener {

    /**
     * Bound views become usable only after ButterKnife.bind in onCreate. linearLayout holds the
     * record blocks after a leading child 0, which the save methods never read, and scrollView is
     * scrolled to the bottom whenever showSuccessPage runs.
     */
    @BindView(R.id.scr_info_base)
    ScrollView scrollView;
    @BindView(R.id.ll_info_base)
    LinearLayout linearLayout;
    @BindView(R.id.btn_info_submit)
    Button btnSubmit;
    @BindView(R.id.btn_new)
    Button btnNewInfo;
    @BindView(R.id.tv_info_notice)
    TextView tvNotice;

    /**
     * Registered in onCreate. The show methods check it for null so that a presenter callback
     * arriving before registration does nothing.
     */
    private LoadService mLoadService;

    /**
     * Replaced each time initInfo adds a block, so it always holds the adapter of the newest block
     * only.
     */
    public BasicInfoAdapter basicAdapter;
    public UserInfoContract.Presenter presenter;

    public BaseInfoResult.DataBean baseBean = new BaseInfoResult.DataBean();
    public List<BaseInfoResult.ParameterBean> pBeans = new ArrayList<>();
    public List<EduInfoResult.DataBean> eduBeans = new ArrayList<>();
    public List<WorkInfoResult.DataBean> workBeans = new ArrayList<>();
    public List<PfsInfoResult.DataBean> pfsBeans = new ArrayList<>();
    public List<IdCardInfoResult.DataBean> cardBeans = new ArrayList<>();
    public List<FamilyInfoResult.DataBean> familyBeans = new ArrayList<>();
    /**
     * Category index taken from the intent, 0 when the extra is missing. It indexes the six-entry
     * title array directly, so any value outside 0 to 5 throws in onCreate.
     */
    public int infoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates, and must come before tvNotice or the buttons are touched below.
        ButterKnife.bind(this);
        // title is indexed by infoType itself, but notice has no entry for base info, so it is
        // indexed by infoType - 1. For example, infoType 3 gives title[3], the professional info
        // title, and notice[2], the professional notice.
        String[] title = {getString(R.string.base_user_info), getString(R.string.edu_info),
                getString(R.string.work_info), getString(R.string.pfs_info),
                getString(R.string.card_info), getString(R.string.family_info)};
        String[] notice = {getString(R.string.notice_edu), getString(R.string.notice_work),
                getString(R.string.notice_pfs), getString(R.string.notice_id_card),
                getString(R.string.notice_family)};
        infoType = getIntent().getIntExtra(UserInfoSettingActivity.INFO_TYPE, 0);
        setTitle(title[infoType]);
        // repository is not declared here and comes from BasicActivity. The activity is passed in
        // twice, and the presenter reports back through initInfo and the show methods.
        presenter = new UserInfoPresenter(repository, this, this);
        // Registering with LoadSir wraps this activity's content so that loading overlays can
        // cover it. The reload listener is empty, so tapping an overlay does nothing.
        mLoadService = LoadSir.getDefault().register(this, view -> {
        });
        // Each list category (1 to 5) sets its notice text and requests its first data with
        // argument 0, while btn_new requests more with argument 1. Base info (0) makes no request
        // here.
        switch (infoType) {
            case 0:
                tvNotice.setVisibility(View.GONE);
                break;
            case 1:
                tvNotice.setText(notice[0]);
                presenter.getEduInfoData(0);
                break;
            case 2:
                tvNotice.setText(notice[1]);
                tvNotice.setVisibility(View.GONE);
                presenter.getWorkInfoData(0);
                break;
            case 3:
                tvNotice.setText(notice[2]);
                presenter.getPFSInfoData(0);
                break;
            case 4:
                tvNotice.setText(notice[3]);
                presenter.getCardInfoData(0);
                break;
            case 5:
                tvNotice.setText(notice[4]);
                presenter.getFMLInfoData(0);
                break;
        }
        // Only the list categories can hold several records, so only they show and wire the new
        // button. For base info the button keeps whatever visibility the layout gives it.
        if (infoType != 0) {
            btnNewInfo.setVisibility(View.VISIBLE);
            btnNewInfo.setOnClickListener(this);
        }
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Callback from the presenter with the rows of one record. Each call inflates a fresh block,
     * so every record gets its own RecyclerView and adapter inside linearLayout.
     */
    @SuppressLint("InflateParams")
    @Override
    public void initInfo(List<UserInfo> listInfo) {
        // Inflated without a parent, which is why the InflateParams lint check is suppressed. The
        // XML root's layout attributes are not applied, and addView later gives the block
        // LinearLayout default params.
        View infoView = getLayoutInflater().inflate(R.layout.info_recycler, null);
        RecyclerView recyclerView = infoView.findViewById(R.id.rcl_basic_info);
        // The height spec is always replaced with AT_MOST 1700, so the measured height is the
        // rows' height, raised to the minimum height and capped at 1700 px. For example, rows
        // totalling 2400 px give 1700 and the rest scroll inside the list, while 500 px of rows
        // with a minimum of 800 give 800.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
                super.setMeasuredDimension(childrenBounds, wSpec,
                        View.MeasureSpec.makeMeasureSpec(1700, View.MeasureSpec.AT_MOST));
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        int childLimit = 0;
        // Picks the block cap and a minimum height in pixels for each category. Professional info
        // (3) keeps the RecyclerView's default minimum height, and base info leaves childLimit at
        // 0.
        switch (infoType) {
            case 1:
                childLimit = 7;
                recyclerView.setMinimumHeight(800);
                break;
            case 2:
                childLimit = 8;
                recyclerView.setMinimumHeight(1200);
                break;
            case 3:
                childLimit = 10;
                break;
            case 4:
                childLimit = 10;
                recyclerView.setMinimumHeight(800);
                break;
            case 5:
                childLimit = 9;
                recyclerView.setMinimumHeight(950);
                break;
            default:
                childLimit = 0;
                break;
        }
        // childLimit caps how many children linearLayout may hold for each record type. For
        // example, with education (childLimit = 7) a block is added only while the layout has
        // fewer than 7 children. The save methods skip child 0, so at most 6 education blocks are
        // collected. Base info (type 0) has no cap, and every call adds a block.
        if (infoType == 0 || linearLayout.getChildCount() < childLimit) {
            // Each block gets its own adapter over its own listInfo, so the rows of different
            // records never share data.
            basicAdapter = new BasicInfoAdapter(listInfo, this);
            recyclerView.setAdapter(basicAdapter);
            // Keeps up to 50 scrolled-off rows bound in the view cache rather than sending them to
            // the shared pool, so their EditTexts and tags stay in memory longer.
            recyclerView.setItemViewCacheSize(50);
            linearLayout.addView(infoView);
        }
    }

    /**
     * Both buttons share this listener and are told apart by view id.
     */
    @Override
    public void onClick(View view) {
        // btn_new reaches the inner switch only for categories 1 to 5, because onCreate wires that
        // button only when infoType is not 0. Each case asks for one more block of the current
        // category with argument 1.
        switch (view.getId()) {
            case R.id.btn_info_submit:
                saveInfoData();
                break;
            case R.id.btn_new:
                switch (infoType) {
                    case 1:
                        presenter.getEduInfoData(1);
                        break;
                    case 2:
                        presenter.getWorkInfoData(1);
                        break;
                    case 3:
                        presenter.getPFSInfoData(1);
                        break;
                    case 4:
                        presenter.getCardInfoData(1);
                        break;
                    case 5:
                        presenter.getFMLInfoData(1);
                        break;
                }
        }
    }

    private void saveInfoData() {
    }

    /**
     * Reads the single base-info block at child 1 and walks every adapter position, not only the
     * visible ones. getHolder supplies a bound holder for rows that are off screen. Returns null
     * after a toast if a required row is empty, otherwise one JSON object.
     */
    public String saveBaseInfoData() {
        RecyclerView recyclerView = linearLayout.getChildAt(1).findViewById(R.id.rcl_basic_info);
        BaseInfoResult.DataBean baseBean = new BaseInfoResult.DataBean();
        // Every save method writes this same constant segment value, and it takes the id from
        // repository.getWorkNo(), so all submitted beans carry the same two values.
        baseBean.setSegSegmentNo("3913");
        baseBean.setIdNoSz(repository.getWorkNo());
        for (int i = 0; i < recyclerView.getLayoutManager().getItemCount(); i++) {
            EditText editText = getHolder(recyclerView, i)
                    .itemView.findViewById(R.id.edt_basic_info);
            // Row positions map to bean fields, so this switch depends on the presenter always
            // building base-info rows in the same order. Positions with no case (0, 1, 3, 4, 5, 7,
            // 9, 10, 11) set no field but still get the required check below. Plain text rows
            // store a String tag, and String.valueOf turns a missing tag into the text "null".
            switch (i) {
                case 27:
                    baseBean.setNation(String.valueOf(editText.getTag(R.string.nation)));
                    break;
                case 8: {
                    // Picker rows store a Pair tag, and only its first element is sent. When
                    // nothing has been picked the tag is null, and an empty string is sent
                    // instead.
                    Pair tag = (Pair) editText.getTag(R.string.marriage);
                    baseBean.setMarriage(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 30:
                    baseBean.setMyIdentity(String.valueOf(editText.getTag(R.string.my_identity)));
                    break;
                case 2:
                    baseBean.setEname(String.valueOf(editText.getTag(R.string.remark)));
                    break;
                case 15:
                    baseBean.setAddressMan(String.valueOf(editText.getTag(R.string.address_man)));
                    break;
                case 16:
                    baseBean.setAddressTel(String.valueOf(editText.getTag(R.string.address_tel)));
                    break;
                case 25:
                    baseBean.setJobRelation(String.valueOf(editText.getTag(R.string.job_relation)));
                    break;
                case 19:
                    baseBean.setAddresszipcode(String.valueOf(editText.getTag(R.string.addresszipcode)));
                    break;
                case 17:
                    baseBean.setAddress(String.valueOf(editText.getTag(R.string.address)));
                    break;
                case 14:
                    baseBean.setJoinPartyDate(String.valueOf(editText.getTag(R.string.join_party_date)));
                    break;
                case 12: {
                    Pair tag = (Pair) editText.getTag(R.string.constellation);
                    baseBean.setConstellation(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 13: {
                    Pair tag = (Pair) editText.getTag(R.string.polity_visage);
                    baseBean.setPolityVisage(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 29: {
                    Pair tag = (Pair) editText.getTag(R.string.democracy_party);
                    baseBean.setDemocracyParty(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 24:
                    baseBean.setEmergencycontactorTel(String.valueOf(editText.getTag(R.string.emergencycontactor_tel)));
                    break;
                case 28: {
                    Pair tag = (Pair) editText.getTag(R.string.blood_type);
                    baseBean.setBloodType(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 26:
                    baseBean.setTelPart(String.valueOf(editText.getTag(R.string.tel_part)));
                    break;
                case 20:
                    baseBean.setMailaddress(String.valueOf(editText.getTag(R.string.mailaddress)));
                    break;
                case 6: {
                    Pair tag = (Pair) editText.getTag(R.string.nationality);
                    baseBean.setNationality(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 22:
                    baseBean.setMobiletel(String.valueOf(editText.getTag(R.string.mobiletel)));
                    break;
                case 23:
                    baseBean.setEmergencycontactor(String.valueOf(editText.getTag(R.string.emergencycontactor)));
                    break;
                case 21:
                    baseBean.setEmail(String.valueOf(editText.getTag(R.string.email)));
                    break;
                case 18: {
                    Pair tag = (Pair) editText.getTag(R.string.icq_no);
                    baseBean.setIcqNo(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 37: {
                    Pair tag = (Pair) editText.getTag(R.string.code_value6);
                    baseBean.setCodeValue6(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 38:
                    baseBean.setCodeValue7(String.valueOf(editText.getTag(R.string.code_value7)));
                    break;
                case 39: {
                    Pair tag = (Pair) editText.getTag(R.string.code_value11);
                    baseBean.setCodeValue11(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 40:
                    baseBean.setCodeValue8(String.valueOf(editText.getTag(R.string.code_value8)));
                    break;
                case 41: {
                    Pair tag = (Pair) editText.getTag(R.string.code_value12);
                    baseBean.setCodeValue12(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 42:
                    baseBean.setCodeValue9(String.valueOf(editText.getTag(R.string.code_value9)));
                    break;
                case 43: {
                    Pair tag = (Pair) editText.getTag(R.string.code_value13);
                    baseBean.setCodeValue13(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 31:
                    baseBean.setCodeValue1(String.valueOf(editText.getTag(R.string.code_value1)));
                    break;
                case 44:
                    baseBean.setCodeValue10(String.valueOf(editText.getTag(R.string.code_value10)));
                    break;
                case 45: {
                    Pair tag = (Pair) editText.getTag(R.string.code_value14);
                    baseBean.setCodeValue14(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 32:
                    baseBean.setCodeValue2(String.valueOf(editText.getTag(R.string.code_value2)));
                    break;
                case 46:
                    baseBean.setCodeValue15(String.valueOf(editText.getTag(R.string.code_value15)));
                    break;
                case 47: {
                    Pair tag = (Pair) editText.getTag(R.string.code_value16);
                    baseBean.setCodeValue16(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 33:
                    baseBean.setCodeValue3(String.valueOf(editText.getTag(R.string.code_value3)));
                    break;
                case 48: {
                    Pair tag = (Pair) editText.getTag(R.string.code_value17);
                    baseBean.setCodeValue17(tag == null ? "" : (String) tag.first);
                    break;
                }
                case 36:
                    baseBean.setCodeValue18(String.valueOf(editText.getTag(R.string.code_value18)));
                    break;
                case 34:
                    baseBean.setCodeValue4(String.valueOf(editText.getTag(R.string.code_value4)));
                    break;
                case 35:
                    baseBean.setCodeValue5(String.valueOf(editText.getTag(R.string.code_value5)));
                    break;
            }
            // This check runs after the row's value has been copied, but the first required row
            // left empty still discards the whole bean. The toast names that row using its
            // must_text tag and says the field is empty and must be filled in before submitting.
            if (editText.getTag(R.string.is_must) == "true" && editText.getText().toString().equals("")) {
                ZUtil.showToast(this, String.format("'%s'栏位为空，请填写完成后提交", editText.getTag(R.string.must_text)));
                return null;
            }
        }
        // The remark is always blanked for base info, even though position 2 reads the remark tag,
        // which goes into ename.
        baseBean.setRemark("");
        // Gson serializes the bean's fields, so the JSON keys follow the DataBean field names.
        String json = new Gson().toJson(baseBean);
        Log.d("json1823426", json);
        return json;
    }


    /**
     * Builds one education bean for each block from child 1 to the last child and returns them as
     * a JSON array in block order. For example, three children give two blocks and an array of two
     * objects. Only rows that are attached to their RecyclerView are read, and any empty required
     * row makes it return null.
     */
    public String saveEduInfoData() {
        List<EduInfoResult.DataBean> beans = new ArrayList<>();
        for (int i = 1; i < linearLayout.getChildCount(); i++) {
            RecyclerView recyclerView = linearLayout.getChildAt(i).findViewById(R.id.rcl_basic_info);
            EduInfoResult.DataBean eduBean = new EduInfoResult.DataBean();
            eduBean.setSegSegmentNo("3913");
            eduBean.setIdNoSz(repository.getWorkNo());
            // getChildCount counts only the row views the layout manager has attached, not the
            // adapter's item count, so j runs over the attached rows only.
            for (int j = 0; j < recyclerView.getChildCount(); j++) {
                EditText editText = recyclerView.getLayoutManager().findViewByPosition(j)
                        .findViewById(R.id.edt_basic_info);
                switch (j) {
                    case 0:
                        // When row 0 is marked as not enabled, its hint tag is sent as the
                        // education type code directly. Otherwise the first element of the picked
                        // Pair is sent.
                        if (editText.getTag(R.string.is_enabled) == "false") {
                            eduBean.setEduTypeCode(String.valueOf(editText.getTag(R.string.hint)));
                        } else {
                            Pair tag = (Pair) editText.getTag(R.string.edu_type_name);
                            eduBean.setEduTypeCode(tag == null ? "" : (String) tag.first);
                        }
                        break;
                    case 1:
                        eduBean.setSchoolname(String.valueOf(editText.getTag(R.string.school_name)));
                        break;
                    case 2:
                        eduBean.setMajor(String.valueOf(editText.getTag(R.string.major)));
                        break;
                    case 3:
                        eduBean.setBegindate(String.valueOf(editText.getTag(R.string.begindate)));
                        break;
                    case 4:
                        eduBean.setEnddate(String.valueOf(editText.getTag(R.string.enddate)));
                        break;
                    case 5: {
                        Pair tag = (Pair) editText.getTag(R.string.graduateType);
                        eduBean.setGraduatetype(tag == null ? "" : (String) tag.first);
                        break;
                    }
                }
                if (editText.getTag(R.string.is_must) == "true" && editText.getText().toString().equals("")) {
                    ZUtil.showToast(this, String.format("'%s'栏位为空，请填写完成后提交", editText.getTag(R.string.must_text)));
                    return null;
                }

            }
            beans.add(eduBean);
        }
        String json = new Gson().toJson(beans);
        Log.d("json1823426", json);
        return json;
    }

    /**
     * Same walk as saveEduInfoData, applied to work records. Rows 0 to 8 map to company, title,
     * job type, salary, in and out dates, profession, resign reason and reserve. Job type,
     * profession and resign reason are picker Pairs.
     */
    public String saveWorkInfoData() {
        List<WorkInfoResult.DataBean> beans = new ArrayList<>();
        for (int i = 1; i < linearLayout.getChildCount(); i++) {
            RecyclerView recyclerView = linearLayout.getChildAt(i).findViewById(R.id.rcl_basic_info);
            WorkInfoResult.DataBean workBean = new WorkInfoResult.DataBean();
            workBean.setSegSegmentNo("3913");
            workBean.setIdNoSz(repository.getWorkNo());
            for (int j = 0; j < recyclerView.getChildCount(); j++) {
                EditText editText = recyclerView.getLayoutManager().findViewByPosition(j)
                        .findViewById(R.id.edt_basic_info);
                switch (j) {
                    case 0:
                        workBean.setCompanyname(String.valueOf(editText.getTag(R.string.companyname)));
                        break;
                    case 1:
                        workBean.setJobtitle(String.valueOf(editText.getTag(R.string.jobtitle)));
                        break;
                    case 2: {
                        Pair tag = (Pair) editText.getTag(R.string.jobtype);
                        workBean.setJobtype(tag == null ? "" : (String) tag.first);
                        break;
                    }
                    case 3:
                        workBean.setSalary(String.valueOf(editText.getTag(R.string.salary)));
                        break;
                    case 4:
                        workBean.setIndate(String.valueOf(editText.getTag(R.string.job_indate)));
                        break;
                    case 5:
                        workBean.setOutdate(String.valueOf(editText.getTag(R.string.job_outdate)));
                        break;
                    case 6: {
                        Pair tag = (Pair) editText.getTag(R.string.profession);
                        workBean.setProfession(tag == null ? "" : (String) tag.first);
                        break;
                    }
                    case 7: {
                        Pair tag = (Pair) editText.getTag(R.string.resignreason);
                        workBean.setResignreason(tag == null ? "" : (String) tag.first);
                        break;
                    }
                    case 8:
                        workBean.setReserve(String.valueOf(editText.getTag(R.string.reserve)));
                        break;
                }
                if (editText.getTag(R.string.is_must) == "true" && editText.getText().toString().equals("")) {
                    ZUtil.showToast(this, String.format("'%s'栏位为空，请填写完成后提交", editText.getTag(R.string.must_text)));
                    return null;
                }
            }
            beans.add(workBean);
        }
        String json = new Gson().toJson(beans);
        Log.d("json1823426", json);
        return json;
    }

    /**
     * Same walk for professional records, with only three mapped rows: two picker Pairs (code and
     * level) and a text remark. Any further rows still go through the required check.
     */
    public String savePfsInfoData() {
        List<PfsInfoResult.DataBean> beans = new ArrayList<>();
        for (int i = 1; i < linearLayout.getChildCount(); i++) {
            RecyclerView recyclerView = linearLayout.getChildAt(i).findViewById(R.id.rcl_basic_info);
            PfsInfoResult.DataBean pfsBean = new PfsInfoResult.DataBean();
            pfsBean.setSegSegmentNo("3913");
            pfsBean.setIdNoSz(repository.getWorkNo());
            for (int j = 0; j < recyclerView.getChildCount(); j++) {
                EditText editText = recyclerView.getLayoutManager().findViewByPosition(j)
                        .findViewById(R.id.edt_basic_info);
                switch (j) {
                    case 0: {
                        Pair tag = (Pair) editText.getTag(R.string.spcl_code);
                        pfsBean.setSpclCode(tag == null ? "" : (String) tag.first);
                        break;
                    }
                    case 1: {
                        Pair tag = (Pair) editText.getTag(R.string.spcl_level);
                        pfsBean.setSpclLevel(tag == null ? "" : (String) tag.first);
                        break;
                    }
                    case 2:
                        pfsBean.setRemark(String.valueOf(editText.getTag(R.string.remark)));
                        break;
                }
                if (editText.getTag(R.string.is_must) == "true" && editText.getText().toString().equals("")) {
                    ZUtil.showToast(this, String.format("'%s'栏位为空，请填写完成后提交", editText.getTag(R.string.must_text)));
                    return null;
                }
            }
            beans.add(pfsBean);
        }
        String json = new Gson().toJson(beans);
        Log.d("json1823426", json);
        return json;
    }
    
    /**
     * Same walk for ID card records. Row 0's picker Pair is read under the license_name tag, and
     * its first element is stored as the license code. Rows 1 to 5 are text fields for number,
     * issuing department, begin and end dates, and remark.
     */
    private String saveCardInfoData() {
        List<IdCardInfoResult.DataBean> beans = new ArrayList<>();
        for (int i = 1; i < linearLayout.getChildCount(); i++) {
            RecyclerView recyclerView = linearLayout.getChildAt(i).findViewById(R.id.rcl_basic_info);
            IdCardInfoResult.DataBean cardBean = new IdCardInfoResult.DataBean();
            cardBean.setSegSegmentNo("3913");
            cardBean.setIdNoSz(repository.getWorkNo());
            for (int j = 0; j < recyclerView.getChildCount(); j++) {
                EditText editText = recyclerView.getLayoutManager().findViewByPosition(j)
                        .findViewById(R.id.edt_basic_info);
                switch (j) {
                    case 0: {
                        Pair tag = (Pair) editText.getTag(R.string.license_name);
                        cardBean.setLicenseCode(tag == null ? "" : (String) tag.first);
                        break;
                    }
                    case 1:
                        cardBean.setPsnLicenseNo(String.valueOf(editText.getTag(R.string.psn_license_no)));
                        break;
                    case 2:
                        cardBean.setPsnLicenseDept(String.valueOf(editText.getTag(R.string.psn_license_dept)));
                        break;
                    case 3:
                        cardBean.setPsnLicenseBegin(String.valueOf(editText.getTag(R.string.psn_license_begin)));
                        break;
                    case 4:
                        cardBean.setPsnLicenseEnd(String.valueOf(editText.getTag(R.string.psn_license_end)));
                        break;
                    case 5:
                        cardBean.setRemark(String.valueOf(editText.getTag(R.string.remark)));
                        break;
                }
                if (editText.getTag(R.string.is_must) == "true" && editText.getText().toString().equals("")) {
                    ZUtil.showToast(this, String.format("'%s'栏位为空，请填写完成后提交", editText.getTag(R.string.must_text)));
                    return null;
                }
            }
            beans.add(cardBean);
        }
        String json = new Gson().toJson(beans);
        Log.d("json1823426", json);
        return json;
    }
    
    /**
     * Same walk for family records. Rows 1, 3 and 4 are picker Pairs (dependent code, occupation,
     * sex), and rows 0, 2 and 5 are text fields (name, id card and remark).
     */
    private String saveFamilyInfoData() {
        List<FamilyInfoResult.DataBean> beans = new ArrayList<>();
        for (int i = 1; i < linearLayout.getChildCount(); i++) {
            RecyclerView recyclerView = linearLayout.getChildAt(i).findViewById(R.id.rcl_basic_info);
            FamilyInfoResult.DataBean familyBean = new FamilyInfoResult.DataBean();
            familyBean.setSegSegmentNo("3913");
            familyBean.setIdNoSz(repository.getWorkNo());
            for (int j = 0; j < recyclerView.getChildCount(); j++) {
                EditText editText = recyclerView.getLayoutManager().findViewByPosition(j)
                        .findViewById(R.id.edt_basic_info);
                switch (j) {
                    case 0:
                        familyBean.setFamilyEname(String.valueOf(editText.getTag(R.string.family_name)));
                        break;
                    case 1: {
                        Pair tag = (Pair) editText.getTag(R.string.dependentcode);
                        familyBean.setDependentcode(tag == null ? "" : (String) tag.first);
                        break;
                    }
                    case 2:
                        familyBean.setFamilyIdCard(String.valueOf(editText.getTag(R.string.family_id_card)));
                        break;
                    case 3: {
                        Pair tag = (Pair) editText.getTag(R.string.occupation);
                        familyBean.setOccupation(tag == null ? "" : (String) tag.first);
                        break;
                    }
                    case 4: {
                        Pair tag = (Pair) editText.getTag(R.string.family_sex);
                        familyBean.setSex(tag == null ? "" : (String) tag.first);
                        break;
                    }
                    case 5:
                        familyBean.setRemark(String.valueOf(editText.getTag(R.string.remark)));
                        break;
                }
                if (editText.getTag(R.string.is_must) == "true" && editText.getText().toString().equals("")) {
                    ZUtil.showToast(this, String.format("'%s'栏位为空，请填写完成后提交", editText.getTag(R.string.must_text)));
                    return null;
                }
            }
            beans.add(familyBean);
        }
        String json = new Gson().toJson(beans);
        Log.d("json1823426", json);
        return json;
    }

    /**
     * Returns a holder bound to the given adapter position even when that row is not on screen, so
     * saveBaseInfoData can read rows that have scrolled off. Returns null when the list or its
     * adapter is null, the adapter is empty, or the position is out of range. For example, with 49
     * items, position 49 gives null.
     */
    public static RecyclerView.ViewHolder getHolder(RecyclerView recyclerView, int position) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            int itemCount = recyclerView.getAdapter().getItemCount();
            if (itemCount != 0 && position >= 0 && position <= itemCount - 1) {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
                // No bound holder exists for this position. A holder of view type 0 is taken from
                // the recycled pool instead, or made when the pool is empty, and bound to this
                // position so that it carries this row's own values and tags.
                if (vh == null) {
                    RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
                    pool.getRecycledViewCount(0);
                    vh = pool.getRecycledView(0);
                    // View type 0 is used for every position, so this fallback only binds
                    // correctly while the adapter uses that single view type.
                    if (vh == null) vh = recyclerView.getAdapter().createViewHolder(recyclerView, 0);
                    recyclerView.getAdapter().bindViewHolder(vh, position);
                    try {
                        // getRecycledView removes the holder from the pool, so it is put back to
                        // leave the pool size unchanged.
                        pool.putRecycledView(vh);
                    } catch (Exception e) {
                        // If returning the holder to the pool throws, the error is logged and the
                        // holder, already bound, is still returned.
                        Log.e("1823426", e.getLocalizedMessage());
                    }
                }
                return vh;
            } else {
                return null;
            }
        }
        return null;
    }


    /**
     * The presenter is built directly in onCreate, so the contract's injection hook is left empty.
     */
    @Override
    public void setPresenter(Object presenter) {
    }

    /**
     * Covers the content with the LoadingCallback view registered with LoadSir.
     */
    @Override
    public void showLoadingPage() {
        if (mLoadService != null)
            mLoadService.showCallback(LoadingCallback.class);
    }

    /**
     * Removes any overlay, then posts the scroll so that it runs after this call returns, once a
     * block just added by initInfo has had a chance to lay out. The view then shows the newest
     * record at the bottom.
     */
    @Override
    public void showSuccessPage() {
        if (mLoadService != null)
            mLoadService.showSuccess();
        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }
}
