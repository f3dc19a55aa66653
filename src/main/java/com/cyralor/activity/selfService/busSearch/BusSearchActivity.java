/*
 * Builds the bus search form: factory, shift-class and commute tabs, plus week and place spinners.
 * It then runs the search and opens BusListActivity with the results. onCreate creates a
 * BusesPresenter and calls downloadBuses. The show*Page methods switch the LoadSir page between
 * loading, success and error. init, from the view contract, fills the tabs and spinners, picks the
 * user's factory tab and loads that factory's places. The tab and spinner listeners write into the
 * facNo, classNo, commuteNo, weekName and locationName fields. searchBus reads these fields when
 * the button is pressed.
 */
package com.cyralor.activity.selfService.busSearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.wrbug.editspinner.BaseEditSpinnerAdapter;
import com.wrbug.editspinner.EditSpinner;
import com.cyralor.activity.R;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.loadSirCallback.ErrorCallback;
import com.cyralor.common.loadSirCallback.LoadingCallback;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.busesPage.BusesContract;
import com.cyralor.controller.busesPage.BusesPresenter;
import com.cyralor.dataSource.data.busInfo.BusInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusSearchActivity extends BasicActivity implements BusesContract.View, View.OnClickListener {

    @BindView(R.id.stl_select_fac) SegmentTabLayout stlFac;
    @BindView(R.id.stl_select_class) SegmentTabLayout stlClass;
    @BindView(R.id.stl_select_commute) SegmentTabLayout stlCommute;
    @BindView(R.id.sp_week) EditSpinner spWeek;
    @BindView(R.id.sp_place) EditSpinner spPlace;
    @BindView(R.id.bt_search) Button btSearch;

    private int facNo;
    private int weekNo;
    private String weekName, locationName;
    /**
     * The tab order here must match the position switch in the factory tab listener. Position 0 is
     * SZ, 1 is QHD, 2 is HA and 3 is YK.
     */
    private String[] selectFac = {ZUtil.FacName.SZ.getShortName(), ZUtil.FacName.QHD.getShortName(), ZUtil.FacName.HA.getShortName(),
            ZUtil.FacName.YK.getShortName()};
    private String[] selectClass ={ZUtil.Class.DAY_CLASS.getName(), ZUtil.Class.NIGHT_CLASS.getName()};
    private String[] selectCommute ={ZUtil.Commute.GO_TO_WORK.getName(), ZUtil.Commute.OFF_WORK.getName()};
    private List<String> weekList = new ArrayList<>();
    /**
     * Defaults match the first class and commute tabs. If the user never touches those tabs, the
     * search uses day class and going to work.
     */
    private int classNo = ZUtil.Class.DAY_CLASS.getValue();
    private int commuteNo = ZUtil.Commute.GO_TO_WORK.getValue();
    private BusesContract.Presenter presenter;
    private LoadService loadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus);
        ButterKnife.bind(this);
        setTitle(getString(R.string.bus_search));

        // The reload listener does nothing, so tapping the error page does not retry the download.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        });

        // The presenter is created once here, unlike the other screens. onResume reuses it for the
        // page log, so onCreate must run first.
        presenter = new BusesPresenter(repository, this);
        presenter.downloadBuses();
        btSearch.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.pageLog(ZUtil.UseLog.PAGE_BUS_SEARCH.getValue());
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onClick(View v) {
        // A SQLException from the search is only printed. The user gets no feedback.
        try {
            searchBus();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingPage() {
        // All three page switches skip the call when loadService is null.
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    @Override
    public void showSuccessPage() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    @Override
    public void showErrorPage(Throwable error) {
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * 初始化页面UI
     * @throws SQLException
     */
    @Override
    public void init() throws SQLException {
        // The week spinner's entries come straight from the Week enum's names, in declaration
        // order.
        for (ZUtil.Week week : ZUtil.Week.values()) {
            weekList.add(week.getName());
        }
        stlFac.setTabData(selectFac);
        stlClass.setTabData(selectClass);
        stlCommute.setTabData(selectCommute);
        // The user's factory tab is picked only when the repository's factory name equals one of
        // the enum names. Otherwise the tab keeps its default.
        for (ZUtil.FacName name : ZUtil.FacName.values()) {
            if (repository.getFactName().equals(name.getName())) {
                //tabLayout选中预设索引比工厂ID少1
                stlFac.setCurrentTab(ZUtil.FacName.getValue(repository.getFactName())-1);
            }
        }
        // facNo is derived from the tab index plus one. For example, tab index 2 gives factory
        // number 3.
        facNo = stlFac.getCurrentTab()+1;
        stlFac.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0: facNo = ZUtil.FacName.SZ.getValue();
                        break;
                    case 1: facNo = ZUtil.FacName.QHD.getValue();
                        break;
                    case 2: facNo = ZUtil.FacName.HA.getValue();
                        break;
                    case 3: facNo = ZUtil.FacName.YK.getValue();
                        break;
                }
                // Each factory change reloads the place spinner for the new factory. A
                // SQLException from that reload is only printed.
                try {
                    getStation(facNo);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Class and commute tabs only store their numbers. No data is reloaded for them.
        stlClass.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0: classNo = ZUtil.Class.DAY_CLASS.getValue();
                        break;
                    case 1: classNo = ZUtil.Class.NIGHT_CLASS.getValue();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        stlCommute.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0: commuteNo = ZUtil.Commute.GO_TO_WORK.getValue();
                        break;
                    case 1: commuteNo = ZUtil.Commute.OFF_WORK.getValue();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        spWeek.setItemData(weekList);
        spWeek.setOnItemClickListener((parent, itemView, position, id) -> {
            BaseEditSpinnerAdapter adapter = (BaseEditSpinnerAdapter) parent.getAdapter();
            weekName = adapter.getItemString(position);
        });
        // The week spinner's text field is disabled, so a week can only come from the list.
        // weekName is therefore always a Week name or still null.
        EditText etSpWeek = spWeek.findViewById(R.id.edit_sipnner_edit);
        etSpWeek.setEnabled(false);

        // Loads the places for the initially selected factory, so the place spinner is filled
        // before any tab change.
        getStation(facNo);
    }

    /**
     * 根据工厂id获取数据库集合数据
     * @param facId
     * @throws SQLException
     */
    private void getStation(int facId) throws SQLException {
        // The query runs on an IO thread and the result is delivered on the main thread, where the
        // spinner is updated. Errors are only logged.
        repository.getPlace(facId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String[]>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("TTTTTest", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(List<String[]> response) {

                        EditText etSpPlace = spPlace.findViewById(R.id.edit_sipnner_edit);
                        List<String> selectPlace = new ArrayList<>();
                        // The leading empty entry lets the user choose no place. BusListActivity
                        // then shows dashes for location and elapsed time.
                        selectPlace.add("");
                        for (String[] row : response) {
                            //String[]取数组的第一个add到 selectPlace中
                            selectPlace.add(row[0]);
                        }
                        spPlace.setItemData(selectPlace);
                        // The typed place text is reset whenever the factory's places are
                        // reloaded.
                        etSpPlace.setText("");
                        // Picking a list item and typing in the field both write locationName, so
                        // whichever happens last is the value searched.
                        spPlace.setOnItemClickListener((parent, itemView, position, id) -> {
                            BaseEditSpinnerAdapter adapter = (BaseEditSpinnerAdapter) parent.getAdapter();
                            locationName = adapter.getItemString(position);
                        });
                        etSpPlace.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                //spinner EditText public 使用edittext实现输入
                                locationName = s.toString().trim();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                });
    }

    /**
     * 搜索巴士
     * @throws SQLException
     */
    private void searchBus() throws SQLException {
        // The chosen week name is turned into its number just before the search. The other
        // parameters are already numbers.
        weekNo = ZUtil.Week.getValue(weekName);
        repository.searchBus(facNo, classNo, commuteNo, weekNo, locationName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BusInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ERROR", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(List<BusInfo> response) {
                        // Results go to BusListActivity under its key constants. The cast requires
                        // the repository to return an ArrayList.
                        Intent intent = new Intent(BusSearchActivity.this, BusListActivity.class);
                        Bundle dataBundle = new Bundle();
                        dataBundle.putParcelableArrayList(BusListActivity.BUS_INFO_LIST, (ArrayList<? extends Parcelable>) response);
                        intent.putExtras(dataBundle);
                        intent.putExtra(BusListActivity.FAC_NAME, facNo);
                        intent.putExtra(BusListActivity.CLASS_NAME, classNo);
                        intent.putExtra(BusListActivity.COMMUTE_NAME, commuteNo);
                        // locationName may be null or empty here. BusListActivity treats both as
                        // no location chosen.
                        intent.putExtra(BusListActivity.LOCATION_NAME, locationName);
                        startActivity(intent);
                    }
                });
    }
}
