/*
 * Lists the buses that match a search and opens a bus's station list when its row is tapped.
 * onCreate reads the result list and the factory, class and commute numbers plus the location from
 * the intent that BusSearchActivity sends. It turns the numbers into display names for the header
 * line. showBusResultsList then fills the RecyclerView. A tap fetches that bus's stations from the
 * repository on an IO thread and starts BusInfoActivity with them.
 */
package com.cyralor.activity.selfService.busSearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyralor.activity.R;
import com.cyralor.adapter.BusListAdapter;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.busInfo.BusInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusListActivity extends BasicActivity implements Contract.View {

    @BindView(R.id.tv_bus_search) TextView tvBusSearch;
    @BindView(R.id.rcl_bus_list) RecyclerView recyclerView;
    private List<BusInfo> busInfos = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private BusListAdapter busListAdapter;
    /**
     * Key for the search results. The *_NAME keys below carry int numbers for factory, class and
     * commute, except LOCATION_NAME, which carries a string.
     */
    public static final String BUS_INFO_LIST = "bus_search_list";
    public static final String FAC_NAME = "bus_search_fac";
    public static final String CLASS_NAME = "bus_search_class";
    public static final String COMMUTE_NAME = "bus_search_commute";
    public static final String LOCATION_NAME = "bus_search_location";
    public ArrayList<BusInfo> busInfoList;
    public int facNo, classNo, commuteNo;
    public String facName, className, commuteName, locationName;
    private Contract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_list);
        ButterKnife.bind(this);
        setTitle(R.string.bus_search_results);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        busInfoList = bundle != null? bundle.<BusInfo>getParcelableArrayList(BUS_INFO_LIST): null;
        // A missing number defaults to 0 and is still converted to a name below.
        facNo = intent.getIntExtra(FAC_NAME, 0);
        classNo = intent.getIntExtra(CLASS_NAME, 0);
        commuteNo = intent.getIntExtra(COMMUTE_NAME, 0);
        locationName = intent.getStringExtra(LOCATION_NAME);
        facName = ZUtil.FacName.getShortName(facNo);
        className = ZUtil.Class.getName(classNo);
        commuteName = ZUtil.Commute.getName(commuteNo);
        // The header reads factory|class|commute|location. A null location prints as an empty last
        // part, so the header ends in "|".
        tvBusSearch.setText(String.format("%s|%s|%s|%s", facName, className, commuteName, locationName!=null?locationName:""));

        showBusResultsList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_BUS_LIST.getValue());
    }

    public void showBusResultsList(){
        // With no location chosen, no stop applies to the search. Each result's location and
        // elapsed time are then replaced by dashes, in place on the BusInfo objects from the
        // intent.
        if (locationName == null || locationName.equals("")) {
            for (int i = 0; i < busInfoList.size(); i++){
                busInfoList.get(i).setLocation("------");
                busInfoList.get(i).setElapsedTime("------");
                busInfoList.set(i, busInfoList.get(i));
            }
        }
        // busInfos is the list the adapter shows. It is cleared and refilled so it holds exactly
        // the current results.
        busInfos.clear();
        busInfos.addAll(busInfoList);
        recyclerView.setLayoutManager(linearLayoutManager);
        busListAdapter = new BusListAdapter(busInfos);
        recyclerView.setAdapter(busListAdapter);
        /**
         * recyclerView子项点击事件
         */
        busListAdapter.setOnItemClickListener(position -> {
            final Intent intent = new Intent(BusListActivity.this, BusInfoActivity.class);
            repository.getBusStation(busInfos.get(position).getCarId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<BusInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed lookup is only logged. The user sees nothing, and no screen
                            // opens.
                            Log.d("ERROR", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onNext(List<BusInfo> response) {
                            Bundle dataBundle = new Bundle();
                            // The cast requires the repository to return an ArrayList.
                            // BusInfoActivity reads this list under the same "stations_detail"
                            // key.
                            dataBundle.putParcelableArrayList("stations_detail", (ArrayList<? extends Parcelable>) response);
                            intent.putExtras(dataBundle);
                            startActivity(intent);
                        }
                    });
        });
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }
}
