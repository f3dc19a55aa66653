/*
 * Shows the stations of one bus as a vertical list with dividers, headed by the dispatch week. The
 * data comes from the "stations_detail" parcelable list that BusListActivity puts in the intent.
 * This screen makes no network call of its own. Its presenter only logs the page visit on each
 * resume.
 */
package com.cyralor.activity.selfService.busSearch;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyralor.activity.R;
import com.cyralor.adapter.BusInfoAdapter;
import com.cyralor.basic.BasicActivity;
import com.cyralor.common.utils.ZUtil;
import com.cyralor.controller.Contract;
import com.cyralor.controller.Presenter;
import com.cyralor.dataSource.data.busInfo.BusInfo;

import java.util.ArrayList;
import java.util.List;

public class BusInfoActivity extends BasicActivity implements Contract.View {

    @BindView(R.id.tv_car_week) TextView week;
    @BindView(R.id.lv_bus_detail) RecyclerView busDetail;
    public BusInfoAdapter busInfoAdapter;
    public List<BusInfo> busInfoList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private Contract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_info);
        ButterKnife.bind(this);
        setTitle(R.string.bus_detail);

        Bundle bundle = getIntent().getExtras();
        // Without extras the list becomes null. It is still handed to BusInfoAdapter below.
        busInfoList = bundle != null ? bundle.<BusInfo>getParcelableArrayList("stations_detail"):null;
        // Only the first entry's week is shown; without a list or with an empty one the label ends
        // in "null".
        week.setText(String.format("派车期: %s", busInfoList!=null && !busInfoList.isEmpty()?busInfoList.get(0).getWeek().trim():null));

        busDetail.setLayoutManager(linearLayoutManager);
        busDetail.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter gets the same list object that was read from the intent. Nothing here
        // updates it after creation.
        busInfoAdapter = new BusInfoAdapter(busInfoList);
        busDetail.setAdapter(busInfoAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Presenter is made on each resume only so that pageLog records the visit.
        presenter = new Presenter(repository, this);
        presenter.pageLog(ZUtil.UseLog.PAGE_BUS_INFO.getValue());
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {

    }
}
