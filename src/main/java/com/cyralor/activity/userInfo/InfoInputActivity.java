/*
 * Builds and submits a dynamic form for one of six kinds of personal records, chosen by the
 * info_type intent extra. onCreate asks the presenter for field definitions. initInfo is the
 * contract callback that receives a list of UserInfo definitions; it turns each list into a card
 * of label-and-field rows, appended to linearLayout, with pickers, required markers and rows that
 * show or hide based on other rows. Each field keeps its current value as a view tag keyed by the
 * field's string id, either as text or as a code-label Pair. On submit, the save method for the
 * current type walks every card and row by position, reads those tags into beans, validates
 * required and dependent fields, and hands the list to the presenter.
 */
package com.cyralor.activity.userInfo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.common.utils.AddressPickTask;
import com.cyralor.common.utils.IToast;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * description : 信息录入, 用一个Activity处理
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class InfoInputActivity extends BasicActivity implements UserInfoContract.View, View.OnClickListener {
    /**
     * Holds one card per record. initInfo appends a frame here for each field list it accepts, the
     * delete dialog removes frames, and every save method turns each child back into one bean. Its
     * child count is also what recordLimit is compared against.
     */
    @BindView(R.id.ll_info_base)
    LinearLayout linearLayout;
    @BindView(R.id.scr_info_base)
    ScrollView scrollView;
    @BindView(R.id.btn_new)
    Button btnNewInfo;
    @BindView(R.id.btn_info_submit)
    Button btnSubmit;
    /**
     * Hidden for basic info; for the other types it shows the notice string picked in onCreate.
     */
    @BindView(R.id.tv_info_notice)
    TextView tvNotice;

    /**
     * Selects the record kind for the whole activity and is set once in onCreate. onCreate,
     * initInfo, onClick, saveInfoData and showSuccessPage all branch on it.
     */
    public int infoType;
    /**
     * Assigned directly in onCreate rather than through setPresenter, which is empty; every load
     * and save request goes through it.
     */
    public UserInfoContract.Presenter presenter;

    /**
     * Lets showLoadingPage and showSuccessPage swap between the loading layout and the real
     * content; both null-check it.
     */
    private LoadService loadService;

    /**
     * Order matters here. ButterKnife.bind must run after setContentView so the bound views exist,
     * and the presenter and loadService must exist before the switch below issues the first data
     * request, since that request may call back into showLoadingPage or initInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        ButterKnife.bind(this);

        //0:基本信息，1: 教育信息  2: 工作信息 3:PFS 4:身份证信息 5:家庭成员
        String[] tvInfos = {getString(R.string.base_user_info), getString(R.string.edu_info), getString(R.string.work_info),
                getString(R.string.pfs_info), getString(R.string.card_info), getString(R.string.family_info)};
        // Has five entries for types 1 to 5, so type n reads tvNotices[n - 1]; basic info has no
        // notice and hides the view instead.
        String[] tvNotices = {getString(R.string.notice_edu), getString(R.string.notice_work), getString(R.string.notice_pfs),
                getString(R.string.notice_id_card), getString(R.string.notice_family)};

        // A missing extra falls back to 0, basic info. Values outside 0 to 5 throw
        // ArrayIndexOutOfBoundsException at the tvInfos lookup on the next line.
        infoType = getIntent().getIntExtra("info_type", 0);//获取类型
        setTitle(tvInfos[infoType]);                                                        //设置标题
        // Passes the same repository that the save methods later read the company id and work
        // number from.
        presenter = new UserInfoPresenter(repository, this, this);                          //初始化Presenter

        // The reload callback is empty, so tapping a LoadSir error or empty page does not request
        // anything again.
        loadService = LoadSir.getDefault().register(this, view -> {
        });

        linearLayout.setMinimumHeight(100);

        // Each list type requests its initial data with flag 0; basic info calls getBaseInfo,
        // which takes no flag.
        switch (infoType) {
            case 0:
                tvNotice.setVisibility(View.GONE);
                presenter.getBaseInfo();
                break;
            case 1:
                tvNotice.setText(tvNotices[0]);
                presenter.getEduInfoData(0);
                break;
            case 2:
                tvNotice.setText(tvNotices[1]);
                presenter.getWorkInfoData(0);
                break;
            case 3:
                tvNotice.setText(tvNotices[2]);
                presenter.getPFSInfoData(0);
                break;
            case 4:
                tvNotice.setText(tvNotices[3]);
                presenter.getCardInfoData(0);
                break;
            case 5:
                tvNotice.setText(tvNotices[4]);
                presenter.getFMLInfoData(0);
                break;
        }

        // Only list types can add records; for basic info the new-record button keeps its
        // layout-defined visibility and gets no listener.
        if (infoType != 0) {
            btnNewInfo.setVisibility(View.VISIBLE);
            btnNewInfo.setOnClickListener(this);
        }

        btnSubmit.setOnClickListener(this);
    }

    /**
     * Builds one record card from infoList and appends it to linearLayout unless the type's record
     * limit is reached. Each UserInfo becomes one row in the card's inner layout, added in list
     * order. The visibility watchers and the positional switches in the save methods both treat a
     * row's child index as its position in infoList. Every field's current value is kept as a tag
     * on its EditText under info.tvInfoId.
     */
    @SuppressLint("InflateParams")
    @Override
    public void initInfo(List<UserInfo> infoList) {
        FrameLayout newFrameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.info_recycler, null);
        LinearLayout linearLayoutBaseInfo = newFrameLayout.findViewById(R.id.l_ly_basic_info);
        // Long-pressing a card tints it red and asks for confirmation. Confirming removes the
        // whole card from linearLayout, so that record is left out of the next save; cancelling
        // restores a white background. The dialog cannot be cancelled from outside, so one of the
        // two buttons must be chosen.
        newFrameLayout.setOnLongClickListener(view -> {
            newFrameLayout.setBackgroundColor(Color.argb(255, 255, 0, 0));
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("是否要删除这笔数据？").setCancelable(false).
                    setPositiveButton(
                            "确定", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                linearLayout.removeView(newFrameLayout);
                            })
                    .setNegativeButton("取消", (dialogInterface, i) -> {
                        newFrameLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        dialogInterface.cancel();
                    })
                    .create();
            dialog.show();
            return true;
        });
        // i is the index of the row being built within this frame. The conditional cases below
        // briefly move it back by one to read the previous item, then it is reset from
        // nextRowIndex at the end of the loop.
        int i = 0;

        for (UserInfo info : infoList) {
            View newView = getLayoutInflater().inflate(R.layout.info_basic_item, null);

            TextView tvInsertInfo = newView.findViewById(R.id.tv_basic_info);
            EditText edtInsertInfo = newView.findViewById(R.id.edt_basic_info);
            ImageView imgCancelBtn = newView.findViewById(R.id.img_cancel_btn);

            // setText fires any attached text watchers first, so setTag(null) runs last and leaves
            // the value tag empty; the save methods read a null tag as an empty value.
            imgCancelBtn.setOnClickListener(v -> {
                edtInsertInfo.setText("");
                edtInsertInfo.setTag(info.tvInfoId, null);
            });
            // Required rows get a label prefixed with * and only that first character coloured
            // red. The is_must tag is set on both branches, so the save methods can call equals on
            // it for every row without a null check.
            if (info.isMust) {//必填项为红色*
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format("*%s", getString(info.tvInfoId)));
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvInsertInfo.setText(builder);
                // must_text carries the plain label that is quoted in the required-field toast on
                // submit.
                edtInsertInfo.setTag(R.string.must_text, getString(info.tvInfoId));
                edtInsertInfo.setTag(R.string.is_must, "true");
            } else {
                tvInsertInfo.setText(getString(info.tvInfoId));
                edtInsertInfo.setTag(R.string.is_must, "false");
            }
            edtInsertInfo.setHint(info.hintInfo);
            // A long press on the field is re-sent as performLongClick on the row's third ancestor
            // view instead of being handled by the field itself.
            edtInsertInfo.setOnLongClickListener(v -> {
                ((ViewGroup) newView.getParent().getParent().getParent()).performLongClick();
                return true;
            });
            //不可编辑
            if (info.isEdit == 0) {
                // Read-only rows are greyed and disabled. A disabled view ignores clicks, so
                // picker rows cannot open their picker, and for those rows isEdit 0 also keeps the
                // clear button hidden below.
                newView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                edtInsertInfo.setEnabled(false);
            }

            // inputType selects how the value is entered and what the tag holds. 1 is free text,
            // and the tag is the live Editable or the initial String. 2 is an option picker, and
            // the tag is a Pair of code and label. 3 is a date and 4 a year-month, each stored as
            // a formatted String. 5 is an address, also a String. Any other inputType leaves a
            // plain field that never gets a tag, so it saves as empty.
            switch (info.inputType) {
                case 1:
                    // The phone keyboard and the length cap are applied only when inputLength is
                    // non-zero. For example, inputLength 11 caps the field at 11 characters; with
                    // 0 the field keeps its layout input type and has no limit.
                    if (info.inputLength != 0) {
                        edtInsertInfo.setInputType(InputType.TYPE_CLASS_PHONE);
                        edtInsertInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(info.inputLength)});
                    }
                    // The initial value is put in the tag by hand because this setText runs before
                    // the watcher below is attached, so the watcher never records it.
                    if (info.edtInfo != null) {
                        edtInsertInfo.setTag(info.tvInfoId, info.edtInfo);
                        edtInsertInfo.setText(info.edtInfo);
                    }
                    edtInsertInfo.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Stores the Editable itself rather than a snapshot of its text, so
                            // the tag always reflects the current content; the save methods call
                            // String.valueOf on it to get the text.
                            edtInsertInfo.setTag(info.tvInfoId, s);
                        }
                    });
                    break;
                case 2:
                    // Non-focusable, so tapping opens the picker instead of the keyboard; the
                    // value changes only through the picker or the clear button.
                    edtInsertInfo.setFocusable(false);

                    if (info.isEdit != 0) imgCancelBtn.setVisibility(View.VISIBLE);

                    // arrays maps codes to display labels. The field is pre-filled only when isApi
                    // is set and edtInfo holds a code: the tag becomes Pair(code, label) and the
                    // label is shown. Otherwise the tag stays empty until the user picks, and the
                    // save methods send an empty code. A code that is absent from arrays gives a
                    // null label, so the field shows empty while the tag still carries the code.
                    if (info.isApi && info.edtInfo != null) {
                        edtInsertInfo.setTag(info.tvInfoId, new Pair<>(info.edtInfo, info.arrays.get(info.edtInfo)));
                        edtInsertInfo.setText(info.arrays.get(info.edtInfo));
                    }
                    //监听
                    edtInsertInfo.setOnClickListener(v -> {
                        // Built fresh on every tap, listing the labels in the map's value order.
                        OptionPicker picker = new OptionPicker(this, new ArrayList<>(info.arrays.values()));
                        picker.setCanceledOnTouchOutside(false);
                        picker.setDividerRatio(0.0f);
                        picker.setShadowColor(Color.RED, 40);
                        // The second label is preselected on each open, whatever the field
                        // currently holds.
                        picker.setSelectedIndex(1);
                        picker.setCycleDisable(true);
                        picker.setTextSize(16);
                        picker.setLineSpaceMultiplier(3.0f);
                        picker.setCancelText(R.string.cancel);
                        picker.setSubmitText(R.string.confirm_button);
                        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                            @Override
                            public void onOptionPicked(int index, String item) {
                                edtInsertInfo.setText(item);
                                // The picked index is an index into values(), and keyAt(index)
                                // turns it back into a code, which relies on the map listing
                                // values in the same order as its keys. The field text becomes the
                                // label, and that label is what the visibility watcher compares.
                                edtInsertInfo.setTag(info.tvInfoId, new Pair<String, String>(info.arrays.keyAt(index), item));
                            }
                        });
                        picker.show();
                    });
                    break;

                case 3:
                    edtInsertInfo.setFocusable(false);

                    if (info.isEdit != 0) imgCancelBtn.setVisibility(View.VISIBLE);

                    if (info.isApi && info.edtInfo != null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // Parsing and then formatting with the same pattern normalises the
                            // stored value, because parse ignores trailing text and accepts short
                            // numbers. For example, 2020-1-5 and 2020-01-05 00:00:00 both become
                            // 2020-01-05. If parsing fails, the exception is only printed and the
                            // field stays empty with no tag.
                            String time = format.format(format.parse(info.edtInfo));
                            edtInsertInfo.setText(time);
                            edtInsertInfo.setTag(info.tvInfoId, time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    edtInsertInfo.setOnClickListener(v -> {
                        //通过Calendar获取默认当前日期
                        Calendar calendar = Calendar.getInstance();
                        // Calendar months start at 0, so 1 is added to match the picker's 1-based
                        // months. The picker opens on today's date, not on the field's current
                        // value.
                        int curYear = calendar.get(Calendar.YEAR);
                        int curMonth = calendar.get(Calendar.MONTH) + 1;
                        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

                        DatePicker picker = new DatePicker(this);
                        picker.setCanceledOnTouchOutside(true);
                        picker.setUseWeight(true);
                        picker.setTopPadding(ConvertUtils.toPx(this, 10));
                        // Selectable dates run from 1900-01-01 to 2060-12-31.
                        picker.setRangeEnd(2060, 12, 31);
                        picker.setRangeStart(1900, 1, 1);
                        picker.setSelectedItem(curYear, curMonth, curDay);
                        picker.setResetWhileWheel(false);
                        picker.setCancelText(R.string.cancel);
                        picker.setSubmitText(R.string.confirm_button);
                        // 选择后数据展示
                        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {

                            // Text and tag both receive year, month and day joined by hyphens,
                            // using the strings the picker passes back unchanged.
                            edtInsertInfo.setText(String.format("%s-%s-%s", year, month, day));
                            edtInsertInfo.setTag(info.tvInfoId, String.format("%s-%s-%s", year, month, day));
                        });
                        // 滑动变化
                        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                            // Each wheel callback rebuilds the title from the wheel that moved
                            // plus the picker's current selection for the other two, so the title
                            // previews the date before it is confirmed.
                            @Override
                            public void onYearWheeled(int index, String year) {
                                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                            }

                            @Override
                            public void onMonthWheeled(int index, String month) {
                                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
                            }

                            @Override
                            public void onDayWheeled(int index, String day) {
                                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
                            }
                        });
                        picker.show();
                    });
                    break;

                case 4:
                    edtInsertInfo.setFocusable(false);

                    if (info.isEdit != 0) {
                        imgCancelBtn.setVisibility(View.VISIBLE);
                    }

                    if (info.isApi && info.edtInfo != null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        try {
                            // Uses the same normalisation as the date case but with a year-month
                            // pattern, so 2019-3 becomes 2019-03. On failure the field stays empty
                            // and untagged.
                            String time = format.format(format.parse(info.edtInfo));
                            edtInsertInfo.setText(time);
                            edtInsertInfo.setTag(info.tvInfoId, time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    edtInsertInfo.setOnClickListener(v -> {
                        Calendar calendar = Calendar.getInstance();
                        int curYear = calendar.get(Calendar.YEAR);
                        int curMonth = calendar.get(Calendar.MONTH) + 1;
                        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
                        picker.setCanceledOnTouchOutside(true);
                        picker.setUseWeight(true);
                        picker.setTopPadding(ConvertUtils.toPx(this, 10));
                        picker.setRangeEnd(2060, 12, 31);
                        picker.setRangeStart(1900, 1, 1);
                        // Preselects the current year and month. The picker was created in
                        // YEAR_MONTH mode, so the listener below receives only year and month.
                        picker.setSelectedItem(curYear, curMonth);
                        picker.setResetWhileWheel(false);
                        picker.setCancelText(R.string.cancel);
                        picker.setSubmitText(R.string.confirm_button);
                        picker.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (year, month) -> {
                            edtInsertInfo.setText(String.format("%s-%s", year, month));
                            edtInsertInfo.setTag(info.tvInfoId, String.format("%s-%s", year, month));
                        });
                        picker.show();
                    });
                    break;

                case 5:
                    edtInsertInfo.setFocusable(false);

                    if (info.isEdit != 0) {
                        imgCancelBtn.setVisibility(View.VISIBLE);
                    }

                    if (info.isApi && info.edtInfo != null) {
                        // The initial address is stored as the raw edtInfo string without any
                        // parsing, the same plain-String shape that the picker callback writes.
                        edtInsertInfo.setTag(info.tvInfoId, info.edtInfo);
                        edtInsertInfo.setText(info.edtInfo);
                    }
                    edtInsertInfo.setOnClickListener(v -> {
                        // A new task is created per tap. The province level is shown and the
                        // county level hidden, so the picked value is the province name followed
                        // directly by the city name, with no separator.
                        AddressPickTask task = new AddressPickTask(this);
                        task.setHideProvince(false);
                        task.setHideCounty(true);

                        task.setCallback(new AddressPickTask.Callback() {
                            @Override
                            public void onAddressInitFailed() {
                                // On a load failure only a toast appears; the field keeps its
                                // previous text and tag.
                                ZUtil.showToast(InfoInputActivity.this, "数据初始化失败");
                            }

                            @Override
                            public void onAddressPicked(Province province, City city, County county) {
                                edtInsertInfo.setText(String.format("%s%s", province.getAreaName(), city.getAreaName()));
                                edtInsertInfo.setTag(info.tvInfoId, String.format("%s%s", province.getAreaName(), city.getAreaName()));
                            }
                        });
                        task.execute("广东", "深圳");
                    });
                    break;
            }

            // The watcher below captures this value as the child index of the next row, so it is
            // computed before the switch moves i.
            final int nextRowIndex = i + 1;

            // Sets the starting visibility of dependent rows from the value of the item they
            // depend on. These cases rely on infoList order, so reordering items means changing
            // this switch and the watcher's nextRowIndex offsets together.
            switch (info.tvInfoId) {
                // This static pass sets visibility once from the stored codes. The initial setText
                // calls ran before the watcher below existed, so they never triggered it. The
                // identity row is hidden when the item just before it holds no code or the code 3,
                // which matches saveBaseInfoData clearing identity when the party code is 3. The
                // case needs a preceding item in infoList.
                case R.string.my_identity://身份
                    i = i - 1;
                    if (infoList.get(i).edtInfo == null || infoList.get(i).edtInfo.equals("") || infoList.get(i).edtInfo.equals("3"))
                        newView.setVisibility(View.GONE);
                    else newView.setVisibility(View.VISIBLE);
                    break;

                // The party-joining date row is shown only when the preceding item's code is 1,
                // the same code that saveBaseInfoData uses to require the date.
                case R.string.join_party_date:
                    i = i - 1;
                    if (infoList.get(i).edtInfo != null && infoList.get(i).edtInfo.equals("1")
                            && !infoList.get(i).edtInfo.equals(""))//入党日期
                        newView.setVisibility(View.VISIBLE);
                    else newView.setVisibility(View.GONE);
                    break;

                // These eight rows read the item at fixed position 37 instead of a relative one.
                // They therefore depend on the house-purchase item staying at index 37, which is
                // also where saveBaseInfoData reads code_value6. Any list containing these ids
                // must have at least 38 items. The rows show only when that item's stored value is
                // exactly 是.
                case R.string.code_value7:
                case R.string.code_value8:
                case R.string.code_value9:
                case R.string.code_value10:
                case R.string.code_value11:
                case R.string.code_value12:
                case R.string.code_value13:
                case R.string.code_value14:
                    if (infoList.get(37).edtInfo != null && infoList.get(37).edtInfo.equals("是"))
                        newView.setVisibility(View.VISIBLE);
                    else newView.setVisibility(View.GONE);
                    break;

                // Shown only when the preceding item, which saveBaseInfoData treats as
                // code_value15, has a non-empty value.
                case R.string.code_value16:
                    i = i - 1;
                    if (infoList.get(i).edtInfo != null && !infoList.get(i).edtInfo.equals(""))
                        newView.setVisibility(View.VISIBLE);
                    else newView.setVisibility(View.GONE);
                    break;
            }

            // 输入变化时显示或隐藏后续的关联项
            edtInsertInfo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Attached to every row but acts for only four ids, each toggling rows after
                    // this one by child index. Unlike the static pass, it compares the field's
                    // displayed text, so for picker rows it matches labels, not codes. It fires on
                    // typing, picks and clearing, but not on the initial values set earlier in
                    // this loop.
                    switch (info.tvInfoId) {
                        // Anything other than exactly 是, including an empty field after clearing,
                        // hides the eight rows from nextRowIndex to nextRowIndex + 7, so at least
                        // eight rows must follow this one in the card. For example, with this row
                        // at index 37, rows 38 to 45 are toggled, the same rows the static pass
                        // ties to item 37.
                        case R.string.code_value6://是否购房
                            if (!"是".contentEquals(s)) {
                                linearLayoutBaseInfo.getChildAt(nextRowIndex).setVisibility(View.GONE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 1).setVisibility(View.GONE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 2).setVisibility(View.GONE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 3).setVisibility(View.GONE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 4).setVisibility(View.GONE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 5).setVisibility(View.GONE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 6).setVisibility(View.GONE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 7).setVisibility(View.GONE);
                            } else {
                                linearLayoutBaseInfo.getChildAt(nextRowIndex).setVisibility(View.VISIBLE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 1).setVisibility(View.VISIBLE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 2).setVisibility(View.VISIBLE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 3).setVisibility(View.VISIBLE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 4).setVisibility(View.VISIBLE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 5).setVisibility(View.VISIBLE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 6).setVisibility(View.VISIBLE);
                                linearLayoutBaseInfo.getChildAt(nextRowIndex + 7).setVisibility(View.VISIBLE);
                            }
                            break;

                        // Compares the displayed option label, whereas the static pass and
                        // saveBaseInfoData compare the code 1. The two checks agree only when this
                        // literal is the label whose code is 1. Only the next row, the
                        // party-joining date, is toggled.
                        case R.string.polity_visage://政治面貌
                            if ("1. 共產黨員".contentEquals(s)) {
                                linearLayoutBaseInfo.getChildAt(nextRowIndex).setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutBaseInfo.getChildAt(nextRowIndex).setVisibility(View.GONE);
                            }
                            break;

                        // Either of the two labels shows the next row, the identity row, and any
                        // other text hides it. The static pass instead hides identity only for an
                        // empty value or the code 3.
                        case R.string.democracy_party://党派
                            if ("本碩菁干".contentEquals(s) || "大專菁干".contentEquals(s)) {
                                linearLayoutBaseInfo.getChildAt(nextRowIndex).setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutBaseInfo.getChildAt(nextRowIndex).setVisibility(View.GONE);
                            }
                            break;

                        // Any non-empty text shows the next row. This matches the static rule for
                        // code_value16 and the save rule that blanks code_value16 when
                        // code_value15 is empty.
                        case R.string.code_value15:
                            if (!"".contentEquals(s)) {
                                linearLayoutBaseInfo.getChildAt(nextRowIndex).setVisibility(View.VISIBLE);
                            } else {
                                linearLayoutBaseInfo.getChildAt(nextRowIndex).setVisibility(View.GONE);
                            }
                            break;

                    }
                }
            });
            linearLayoutBaseInfo.addView(newView);
            i = nextRowIndex;
        }

        // Maximum number of cards per list type: 6 for education and 8 for the other list types.
        // Basic info is never capped, because the check below skips type 0.
        int recordLimit = 0;
        switch (infoType) {
            case 0:
                recordLimit = 0;
                break;
            case 1:
                recordLimit = 6;
                break;
            case 2:
                recordLimit = 8;
                break;
            case 3:
                recordLimit = 8;
                break;
            case 4:
                recordLimit = 8;
                break;
            case 5:
                recordLimit = 8;
                break;
        }

        // The count is taken before adding. For education with six cards, a seventh is built but
        // dropped without any message, and nothing is reported back to the presenter.
        if (infoType != 0 && linearLayout.getChildCount() >= recordLimit) return;
        linearLayout.addView(newFrameLayout);
    }

    /**
     * Left empty; the presenter is assigned in onCreate instead.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onClick(View v) {
        // Only the new-record and submit buttons use this listener, both registered in onCreate.
        switch (v.getId()) {
            case R.id.btn_new://新增数据
                // Asks the presenter for another record with flag 1, where onCreate uses 0; each
                // list that reaches initInfo is appended as a new card, subject to recordLimit.
                // infoType 0 never gets here, because that button has no listener for it.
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
                break;
            case R.id.btn_info_submit://提交数据
                saveInfoData();
                break;
        }
    }

    /**
     * Builds the bean list for the current type and hands it to the matching presenter save call.
     * When a builder's validation fails, it shows a toast and returns null, and that null is
     * passed to the presenter as is.
     */
    private void saveInfoData() {
        switch (infoType) {
            case 0:
                presenter.saveBaseInfoData(saveBaseInfoData());
                break;
            case 1:
                presenter.saveEduInfoData(saveEduInfoData());
                break;
            case 2:
                presenter.saveWorkInfoData(saveWorkInfoData());
                break;
            case 3:
                presenter.savePfsInfoData(savePfsInfoData());
                break;
            case 4:
                presenter.saveCardInfoData(saveCardInfoData());
                break;
            case 5:
                presenter.saveFamilyInfoData(saveFamilyInfoData());
                break;
        }
    }

    /**
     * Reads every card into a BaseInfoResult.DataBean, filling the company id and work number from
     * the repository and each field from its row's tag. Rows are identified only by their position
     * k within the card, so this switch must follow the order of the basic-info field list.
     * Positions without a case, such as 0, 1 and 3, are only checked for required text. Returns
     * null at the first failed check after a toast, never a partial list.
     */
    public List<BaseInfoResult.DataBean> saveBaseInfoData() {
        List<BaseInfoResult.DataBean> baseList = new ArrayList<>();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LinearLayout baseLy = linearLayout.getChildAt(i).findViewById(R.id.l_ly_basic_info);
            BaseInfoResult.DataBean data = new BaseInfoResult.DataBean();
            data.setSegSegmentNo(repository.getCompanyId());
            data.setIdNoSz(repository.getWorkNo());

            // k runs in row order, and several cases read a bean field set by an earlier case in
            // the same pass. Case 14 reads polity visage from 13, 30 reads the party from 29, 38
            // to 45 read code_value6 from 37, and 47 reads code_value15 from 46. Each of those
            // earlier cases stores an empty string rather than null when unset.
            for (int k = 0; k < baseLy.getChildCount(); k++) {
                LinearLayout ly = (LinearLayout) baseLy.getChildAt(k);
                EditText edtInfo = ly.findViewById(R.id.edt_basic_info);
                Pair<String, String> stringPair = null;
                switch (k) {
                    case 2://英文名
                        // String.valueOf turns a null tag into the text null, which maps to an
                        // empty string, while an Editable or String tag yields the current text. A
                        // cleared field saves as empty, and one showing abc saves as abc. The key
                        // must be the same string id that the row's UserInfo used as tvInfoId;
                        // otherwise the tag reads as null.
                        data.setEname(String.valueOf(edtInfo.getTag(R.string.user_ename)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.user_ename)));
                        break;

                    case 6://国籍
                        // Picker fields store Pair(code, label). The bean receives the code from
                        // first, or an empty string if nothing was picked or preloaded.
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.nationality);
                        data.setNationality(stringPair == null ? "" : stringPair.first);
                        break;

                    case 7://籍贯
                        data.setOrigin(String.valueOf(edtInfo.getTag(R.string.origin)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.origin)));
                        break;

                    case 8://婚姻状况
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.marriage);
                        data.setMarriage(stringPair == null ? "" : stringPair.first);
                        break;

                    case 12://星座
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.constellation);
                        data.setConstellation(stringPair == null ? "" : stringPair.first);
                        break;

                    case 13://政治面貌
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.polity_visage);
                        data.setPolityVisage(stringPair == null ? "" : stringPair.first);
                        break;

                    case 14://入党时间
                        data.setJoinPartyDate(String.valueOf(edtInfo.getTag(R.string.join_party_date)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.join_party_date)));
                        // When the polity code is 1, the date row must have text; for any other
                        // code the date is blanked even if one was entered. For example, code 2
                        // with a typed date saves an empty date, and code 1 with an empty field
                        // stops the save.
                        if (data.getPolityVisage().equals("1") && edtInfo.getText().toString().equals("")) {//判断是否是党员
                            IToast.showShort(InfoInputActivity.this, "请填写'入党时间'");
                            return null;
                        } else {    //如果不是就塞""
                            if (!data.getPolityVisage().equals("1")) data.setJoinPartyDate("");
                        }
                        break;

                    case 15://家庭联系人
                        data.setAddressMan(String.valueOf(edtInfo.getTag(R.string.address_man)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.address_man)));
                        break;

                    case 16://家庭电话
                        data.setAddressTel(String.valueOf(edtInfo.getTag(R.string.address_tel)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.address_tel)));
                        break;

                    case 17://家庭地址
                        data.setAddress(String.valueOf(edtInfo.getTag(R.string.address)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.address)));
                        break;

                    case 18://ICQ号码
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.icq_no);
                        data.setIcqNo(stringPair == null ? "" : stringPair.first);
                        break;

                    case 19://邮递区号
                        data.setAddresszipcode(String.valueOf(edtInfo.getTag(R.string.addresszipcode)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.addresszipcode)));
                        break;

                    case 20://通信地址
                        data.setMailaddress(String.valueOf(edtInfo.getTag(R.string.mailaddress)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.mailaddress)));
                        break;

                    case 21://电子邮箱
                        data.setEmail(String.valueOf(edtInfo.getTag(R.string.email)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.email)));
                        break;

                    case 22://手机
                        data.setMobiletel(String.valueOf(edtInfo.getTag(R.string.mobiletel)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.mobiletel)));
                        break;

                    case 23://紧急联系人
                        data.setEmergencycontactor(String.valueOf(edtInfo.getTag(R.string.emergencycontactor)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.emergencycontactor)));
                        break;

                    case 24://紧急联系人电话
                        data.setEmergencycontactorTel(String.valueOf(edtInfo.getTag(R.string.emergencycontactor_tel)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.emergencycontactor_tel)));
                        break;

                    case 25://与本人关系
                        data.setJobRelation(String.valueOf(edtInfo.getTag(R.string.job_relation)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.job_relation)));
                        break;

                    case 26://号码段
                        data.setTelPart(String.valueOf(edtInfo.getTag(R.string.tel_part)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.tel_part)));
                        break;

                    case 27://民族
                        data.setNation(String.valueOf(edtInfo.getTag(R.string.nation)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.nation)));
                        break;

                    case 28://血型
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.blood_type);
                        data.setBloodType(stringPair == null ? "" : stringPair.first);
                        break;

                    case 29://党派
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.democracy_party);
                        data.setDemocracyParty(stringPair == null ? "" : stringPair.first);
                        break;

                    case 30://身份
                        // Party code 3 blanks identity, matching the static pass that hides the
                        // identity row for code 3.
                        if (data.getDemocracyParty().equals("3")) {
                            data.setMyIdentity("");
                        } else {
                            data.setMyIdentity(String.valueOf(edtInfo.getTag(R.string.my_identity)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.my_identity)));
                        }
                        break;

                    case 31:
                        data.setCodeValue1(String.valueOf(edtInfo.getTag(R.string.code_value1)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value1)));
                        break;

                    case 32:
                        data.setCodeValue2(String.valueOf(edtInfo.getTag(R.string.code_value2)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value2)));
                        break;

                    case 33:
                        data.setCodeValue3(String.valueOf(edtInfo.getTag(R.string.code_value3)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value3)));
                        break;

                    case 34:
                        data.setCodeValue4(String.valueOf(edtInfo.getTag(R.string.code_value4)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value4)));
                        break;

                    case 35:
                        data.setCodeValue5(String.valueOf(edtInfo.getTag(R.string.code_value5)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value5)));
                        break;

                    case 36:
                        data.setCodeValue18(String.valueOf(edtInfo.getTag(R.string.code_value18)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value18)));
                        break;

                    case 37://是否购房
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.code_value6);
                        data.setCodeValue6(stringPair == null ? "" : stringPair.first);
                        break;

                    case 38://购房地点1
                        data.setCodeValue7(String.valueOf(edtInfo.getTag(R.string.code_value7)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value7)));
                        // When code_value6 is 是, the first location and area rows must have text;
                        // when it is 否, their values are blanked. Any other value, including
                        // empty, keeps whatever was entered.
                        if (data.getCodeValue6().equals("是") && edtInfo.getText().toString().equals("")) {
                            IToast.showShort(InfoInputActivity.this, "请填写'购房地点1'");
                            return null;
                        } else {
                            if (data.getCodeValue6().equals("否")) data.setCodeValue7("");
                        }
                        break;

                    case 39://购房面积1
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.code_value11);
                        data.setCodeValue11(stringPair == null ? "" : stringPair.first);
                        if (data.getCodeValue6().equals("是") && edtInfo.getText().toString().equals("")) {
                            IToast.showShort(InfoInputActivity.this, "请选择'购房面积1'");
                            return null;
                        } else {
                            if (data.getCodeValue6().equals("否")) data.setCodeValue11("");
                        }
                        break;

                    case 40:
                        // Rows 40 to 45 are blanked only for 否 and are otherwise read normally;
                        // unlike 38 and 39, this rule never requires them.
                        if (data.getCodeValue6().equals("否")) data.setCodeValue8("");
                        else
                            data.setCodeValue8(String.valueOf(edtInfo.getTag(R.string.code_value8)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value8)));
                        break;

                    case 41:
                        if (data.getCodeValue6().equals("否")) data.setCodeValue12("");
                        else {
                            stringPair = (Pair<String, String>) edtInfo.getTag(R.string.code_value12);
                            data.setCodeValue12(stringPair == null ? "" : stringPair.first);
                        }
                        break;

                    case 42:
                        if (data.getCodeValue6().equals("否")) data.setCodeValue9("");
                        else
                            data.setCodeValue9(String.valueOf(edtInfo.getTag(R.string.code_value9)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value9)));
                        break;

                    case 43:
                        if (data.getCodeValue6().equals("否")) data.setCodeValue13("");
                        else {
                            stringPair = (Pair<String, String>) edtInfo.getTag(R.string.code_value13);
                            data.setCodeValue13(stringPair == null ? "" : stringPair.first);
                        }
                        break;

                    case 44:
                        if (data.getCodeValue6().equals("否")) data.setCodeValue10("");
                        else
                            data.setCodeValue10(String.valueOf(edtInfo.getTag(R.string.code_value10)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value10)));
                        break;

                    case 45:
                        if (data.getCodeValue6().equals("否")) data.setCodeValue14("");
                        else {
                            stringPair = (Pair<String, String>) edtInfo.getTag(R.string.code_value14);
                            data.setCodeValue14(stringPair == null ? "" : stringPair.first);
                        }
                        break;

                    case 46:
                        data.setCodeValue15(String.valueOf(edtInfo.getTag(R.string.code_value15)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.code_value15)));
                        break;

                    case 47:
                        // An empty code_value15 blanks code_value16, the same condition that hides
                        // its row.
                        if (data.getCodeValue15().equals("")) data.setCodeValue16("");
                        else {
                            stringPair = (Pair<String, String>) edtInfo.getTag(R.string.code_value16);
                            data.setCodeValue16(stringPair == null ? "" : stringPair.first);
                        }
                        break;

                    case 48:
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.code_value17);
                        data.setCodeValue17(stringPair == null ? "" : stringPair.first);
                        break;
                }

                // Runs for every row after its case, whether or not the row is visible. A required
                // row hidden by a dependency therefore still blocks the save while its text is
                // empty. It checks the displayed text, not the tag.
                if (edtInfo.getTag(R.string.is_must).equals("true") && edtInfo.getText().toString().equals("")) {//判断必填项是否填入字符
                    IToast.showShort(InfoInputActivity.this, String.format("请填写'%s'", edtInfo.getTag(R.string.must_text)));
                    return null;
                }
            }
            // The remark is always sent empty for basic info.
            data.setRemark("");
            Log.d("json1823426", new Gson().toJson(data));
            baseList.add(data);
        }
        Log.d("1823426", new Gson().toJson(baseList));
        return baseList;
    }

    /**
     * Follows the pattern of saveBaseInfoData for education cards: one bean per card, fields
     * mapped by row positions 0 to 6, and null returned after a toast at the first empty required
     * row. There are no cross-field rules here.
     */
    public List<EduInfoResult.DataBean> saveEduInfoData() {
        List<EduInfoResult.DataBean> eduList = new ArrayList<>();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LinearLayout eduLy = linearLayout.getChildAt(i).findViewById(R.id.l_ly_basic_info);
            EduInfoResult.DataBean data = new EduInfoResult.DataBean();
            data.setSegSegmentNo(repository.getCompanyId());
            data.setIdNoSz(repository.getWorkNo());
            for (int k = 0; k < eduLy.getChildCount(); k++) {
                LinearLayout ly = (LinearLayout) eduLy.getChildAt(k);
                EditText edtInfo = ly.findViewById(R.id.edt_basic_info);
                Pair<String, String> stringPair = null;
                switch (k) {
                    case 0://教育类别
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.edu_type_name);
                        data.setEduTypeCode(stringPair == null ? "" : stringPair.first);
                        break;

                    case 1://学校名称
                        data.setSchoolname(String.valueOf(edtInfo.getTag(R.string.school_name)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.school_name)));
                        break;

                    case 2://学校地址
                        // The school_place tag is written through setReverse3.
                        data.setReverse3(String.valueOf(edtInfo.getTag(R.string.school_place)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.school_place)));
                        break;

                    case 3://学习专业
                        data.setMajor(String.valueOf(edtInfo.getTag(R.string.major)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.major)));
                        break;

                    case 4://开始日期
                        data.setBegindate(String.valueOf(edtInfo.getTag(R.string.begindate)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.begindate)));
                        break;

                    case 5://结束日期
                        data.setEnddate(String.valueOf(edtInfo.getTag(R.string.enddate)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.enddate)));
                        break;

                    case 6://毕业
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.graduateType);
                        data.setGraduatetype(stringPair == null ? "" : stringPair.first);
                        break;
                }
                if (edtInfo.getTag(R.string.is_must).equals("true") && edtInfo.getText().toString().equals("")) {//判断必填项是否填入字符
                    IToast.showShort(InfoInputActivity.this, String.format("'%s'栏位为空，请填写完成后提交", edtInfo.getTag(R.string.must_text)));
                    return null;
                }
            }
            eduList.add(data);
        }
        Log.d("json1823426", new Gson().toJson(eduList));
        return eduList;
    }

    /**
     * Builds one work bean per card from positions 0 to 8. Job type and profession send the code
     * from the picker Pair and the rest send text. It stops with a toast and null at the first
     * empty required row.
     */
    public List<WorkInfoResult.DataBean> saveWorkInfoData() {
        List<WorkInfoResult.DataBean> workList = new ArrayList<>();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LinearLayout workLy = linearLayout.getChildAt(i).findViewById(R.id.l_ly_basic_info);
            WorkInfoResult.DataBean data = new WorkInfoResult.DataBean();
            data.setSegSegmentNo(repository.getCompanyId());
            data.setIdNoSz(repository.getWorkNo());
            for (int k = 0; k < workLy.getChildCount(); k++) {
                LinearLayout ly = (LinearLayout) workLy.getChildAt(k);
                EditText edtInfo = ly.findViewById(R.id.edt_basic_info);
                Pair<String, String> stringPair = null;
                switch (k) {
                    case 0://公司名称
                        data.setCompanyname(String.valueOf(edtInfo.getTag(R.string.companyname)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.companyname)));
                        break;

                    case 1://职务担当
                        data.setJobtitle(String.valueOf(edtInfo.getTag(R.string.jobtitle)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.jobtitle)));
                        break;

                    case 2://工作类别
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.jobtype);
                        data.setJobtype(stringPair == null ? "" : stringPair.first);
                        break;

                    case 3://薪水
                        data.setSalary(String.valueOf(edtInfo.getTag(R.string.salary)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.salary)));
                        break;

                    case 4://入职日期
                        data.setIndate(String.valueOf(edtInfo.getTag(R.string.job_indate)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.job_indate)));
                        break;

                    case 5://离职日期
                        data.setOutdate(String.valueOf(edtInfo.getTag(R.string.job_outdate)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.job_outdate)));
                        break;

                    case 6://行业
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.profession);
                        data.setProfession(stringPair == null ? "" : stringPair.first);
                        break;

                    case 7://离职原因
                        data.setResignreason(String.valueOf(edtInfo.getTag(R.string.resignreason)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.resignreason)));
                        break;

                    case 8://备注
                        data.setReserve(String.valueOf(edtInfo.getTag(R.string.reserve)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.reserve)));
                        break;
                }

                if (edtInfo.getTag(R.string.is_must).equals("true") && edtInfo.getText().toString().equals("")) {//判断必填项是否填入字符
                    IToast.showShort(InfoInputActivity.this, String.format("'%s'栏位为空，请填写完成后提交", edtInfo.getTag(R.string.must_text)));
                    return null;
                }
            }
            workList.add(data);
        }
        Log.d("json1823426", new Gson().toJson(workList));
        return workList;
    }

    /**
     * PFS cards have three positions: specialty code and level come from picker Pairs, and the
     * remark is free text. Validation is the same required-text check.
     */
    public List<PfsInfoResult.DataBean> savePfsInfoData() {
        List<PfsInfoResult.DataBean> pfsList = new ArrayList<>();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LinearLayout pfsLy = linearLayout.getChildAt(i).findViewById(R.id.l_ly_basic_info);
            PfsInfoResult.DataBean data = new PfsInfoResult.DataBean();
            data.setSegSegmentNo(repository.getCompanyId());
            data.setIdNoSz(repository.getWorkNo());
            for (int k = 0; k < pfsLy.getChildCount(); k++) {
                LinearLayout ly = (LinearLayout) pfsLy.getChildAt(k);
                EditText edtInfo = ly.findViewById(R.id.edt_basic_info);
                Pair<String, String> stringPair = null;
                switch (k) {
                    case 0://专长类型
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.spcl_code);
                        data.setSpclCode(stringPair == null ? "" : stringPair.first);
                        break;

                    case 1://熟悉程度
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.spcl_level);
                        data.setSpclLevel(stringPair == null ? "" : stringPair.first);
                        break;

                    case 2://备注
                        data.setRemark(String.valueOf(edtInfo.getTag(R.string.remark)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.remark)));
                        break;
                }
                if (edtInfo.getTag(R.string.is_must).equals("true") && edtInfo.getText().toString().equals("")) {//判断必填项是否填入字符
                    IToast.showShort(InfoInputActivity.this, String.format("'%s'栏位为空，请填写完成后提交", edtInfo.getTag(R.string.must_text)));
                    return null;
                }
            }
            pfsList.add(data);
        }
        Log.d("json1823426", new Gson().toJson(pfsList));
        return pfsList;
    }


    /**
     * Every ID-card position is read as a string, with a null tag mapped to empty, so this builder
     * never reads a Pair.
     */
    private List<IdCardInfoResult.DataBean> saveCardInfoData() {
        List<IdCardInfoResult.DataBean> cardList = new ArrayList<>();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LinearLayout cardLy = linearLayout.getChildAt(i).findViewById(R.id.l_ly_basic_info);
            IdCardInfoResult.DataBean data = new IdCardInfoResult.DataBean();
            data.setSegSegmentNo(repository.getCompanyId());
            data.setIdNoSz(repository.getWorkNo());
            for (int k = 0; k < cardLy.getChildCount(); k++) {
                LinearLayout ly = (LinearLayout) cardLy.getChildAt(k);
                EditText edtInfo = ly.findViewById(R.id.edt_basic_info);
                switch (k) {
                    case 0://证照名称
                        data.setLicenseName(String.valueOf(edtInfo.getTag(R.string.license_name)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.license_name)));
                        break;

                    case 1://执照号码
                        data.setPsnLicenseNo(String.valueOf(edtInfo.getTag(R.string.psn_license_no)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.psn_license_no)));
                        break;

                    case 2://发照机构
                        data.setPsnLicenseDept(String.valueOf(edtInfo.getTag(R.string.psn_license_dept)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.psn_license_dept)));
                        break;

                    case 3://发证日期
                        data.setPsnLicenseBegin(String.valueOf(edtInfo.getTag(R.string.psn_license_begin)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.psn_license_begin)));
                        break;

                    case 4://结束日期
                        data.setPsnLicenseEnd(String.valueOf(edtInfo.getTag(R.string.psn_license_end)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.psn_license_end)));
                        break;

                    case 5://备注
                        data.setRemark(String.valueOf(edtInfo.getTag(R.string.remark)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.remark)));
                        break;
                }
                if (edtInfo.getTag(R.string.is_must).equals("true") && edtInfo.getText().toString().equals("")) {//判断必填项是否填入字符
                    IToast.showShort(InfoInputActivity.this, String.format("'%s'栏位为空，请填写完成后提交", edtInfo.getTag(R.string.must_text)));
                    return null;
                }
            }

            cardList.add(data);
        }
        Log.d("json1823426", new Gson().toJson(cardList));
        return cardList;
    }

    /**
     * Family cards map positions 0 to 6. Relationship, occupation and sex send picker codes, and
     * the rest send text, with the same required-text check ending in null.
     */
    private List<FamilyInfoResult.DataBean> saveFamilyInfoData() {
        List<FamilyInfoResult.DataBean> familyList = new ArrayList<>();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LinearLayout familyLy = linearLayout.getChildAt(i).findViewById(R.id.l_ly_basic_info);
            FamilyInfoResult.DataBean data = new FamilyInfoResult.DataBean();
            data.setSegSegmentNo(repository.getCompanyId());
            data.setIdNoSz(repository.getWorkNo());
            for (int k = 0; k < familyLy.getChildCount(); k++) {
                LinearLayout ly = (LinearLayout) familyLy.getChildAt(k);
                EditText edtInfo = ly.findViewById(R.id.edt_basic_info);
                Pair<String, String> stringPair = null;
                switch (k) {
                    case 0://姓名
                        data.setFamilyName(String.valueOf(edtInfo.getTag(R.string.family_name)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.family_name)));
                        break;

                    case 1://关系
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.dependentcode);
                        data.setDependentcode(stringPair == null ? "" : stringPair.first);
                        break;

                    case 2://身份证号
                        data.setFamilyIdCard(String.valueOf(edtInfo.getTag(R.string.family_id_card)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.family_id_card)));
                        break;

                    case 3://职业类别
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.occupation);
                        data.setOccupation(stringPair == null ? "" : stringPair.first);
                        break;

                    case 4://性别
                        stringPair = (Pair<String, String>) edtInfo.getTag(R.string.family_sex);
                        data.setSex(stringPair == null ? "" : stringPair.first);
                        break;

                    case 5://生日
                        data.setBirth(String.valueOf(edtInfo.getTag(R.string.family_birth)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.family_birth)));
                        break;

                    case 6://电话
                        data.setTel(String.valueOf(edtInfo.getTag(R.string.family_tel)).equals("null") ? "" : String.valueOf(edtInfo.getTag(R.string.family_tel)));
                        break;
                }
                if (edtInfo.getTag(R.string.is_must).equals("true") && edtInfo.getText().toString().equals("")) {//判断必填项是否填入字符
                    IToast.showShort(InfoInputActivity.this, String.format("'%s'栏位为空，请填写完成后提交", edtInfo.getTag(R.string.must_text)));
                    return null;
                }
            }
            familyList.add(data);
        }
        Log.d("json1823426", new Gson().toJson(familyList));
        return familyList;
    }

    /**
     * Shows the LoadSir loading layout over the content while a request runs.
     */
    @Override
    public void showLoadingPage() {
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    /**
     * Restores the real content; for list types it then scrolls to the bottom so the newest card
     * is in view.
     */
    @Override
    public void showSuccessPage() {
        if (loadService != null) {
            loadService.showSuccess();
        }
        if (infoType != 0) {
            // Posted rather than called directly, so the scroll runs after the current message,
            // once the newly added card is part of the scroll range.
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }

    /**
     * A tap anywhere outside the focused field drops its focus, and the event is still dispatched
     * normally, so the tap also reaches whatever view was touched.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // clear focus when touching outside the focused edit text
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Only the visible part of the field counts; a touch point outside that rectangle,
                // taken from the raw event coordinates, clears focus.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
