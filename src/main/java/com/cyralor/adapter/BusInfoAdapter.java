/*
 * Shows the stations of one bus route as rows of sequence number, station name and elapsed time,
 * taken in list order from a BusInfo list. The list is read directly on every bind and count, and
 * this adapter never changes it.
 */
package com.cyralor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.dataSource.data.busInfo.BusInfo;
import com.cyralor.zdtapp.R;

import java.util.List;

public class BusInfoAdapter extends RecyclerView.Adapter<BusInfoAdapter.ViewHolder> {

    private List<BusInfo> busInfoList;

    public BusInfoAdapter(List<BusInfo> busInfoList) {
        this.busInfoList = busInfoList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStation;
        TextView tvSId;
        TextView tvSTime;
        View busInfoView;

        ViewHolder(View busInfoView) {
            super(busInfoView);
            this.busInfoView = busInfoView;
            tvSId = busInfoView.findViewById(R.id.tv_station_id);
            tvStation = busInfoView.findViewById(R.id.tv_station);
            tvSTime = busInfoView.findViewById(R.id.tv_station_time);
        }
    }

    @NonNull
    @Override
    public BusInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_detail_item, parent, false);
        return new BusInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusInfoAdapter.ViewHolder holder, int position) {
        BusInfo busInfo = busInfoList.get(position);
        // String.valueOf converts the sequence value to text; an int passed straight to setText
        // would be read as a string resource id.
        holder.tvSId.setText(String.valueOf(busInfo.getLocationSno()));
        holder.tvStation.setText(busInfo.getLocation());
        holder.tvSTime.setText(busInfo.getElapsedTime());

    }

    @Override
    public int getItemCount() {
        // One row per BusInfo, in list order.
        return busInfoList.size();
    }
}
