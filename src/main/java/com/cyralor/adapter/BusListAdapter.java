/*
 * Lists bus search results, one row per BusInfo, showing car amount, current location and elapsed
 * time, the terminal station and its time, and the departure station and its time. An optional
 * OnItemClickListener receives the adapter position of a tapped row.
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

public class BusListAdapter extends RecyclerView.Adapter<BusListAdapter.ViewHolder> {

    /**
     * Optional; when null, binding attaches no click handler at all.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Called with the position the row had when it was bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Affects rows bound after this call; rows already on screen keep the click handler they had.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCarAmount;
        TextView tvLocation;
        TextView tvLocTime;
        TextView tvTmnStation;
        TextView tvTmnTime;
        TextView tvdptStation;
        TextView tvdptTime;
        View busInfoView;

        ViewHolder(View busInfoView) {
            super(busInfoView);
            this.busInfoView = busInfoView;
            tvCarAmount = busInfoView.findViewById(R.id.tv_car_amount);
            tvLocation = busInfoView.findViewById(R.id.tv_location_search);
            tvLocTime = busInfoView.findViewById(R.id.tv_location_time);
            tvTmnStation = busInfoView.findViewById(R.id.tv_terminal_station_search);
            tvTmnTime = busInfoView.findViewById(R.id.tv_terminal_station_time);
            tvdptStation = busInfoView.findViewById(R.id.tv_start_station);
            tvdptTime = busInfoView.findViewById(R.id.tv_start_time);
        }
    }

    private List<BusInfo> busInfoList;

    public BusListAdapter(List<BusInfo> busInfoList) {
        this.busInfoList = busInfoList;
    }

    @NonNull
    @Override
    public BusListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_search_list_item, parent, false);
        return new BusListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusListAdapter.ViewHolder holder, int position) {
        BusInfo busInfo = busInfoList.get(position);
        // String.valueOf turns the car amount into text, since an int handed to setText would be
        // taken as a resource id.
        holder.tvCarAmount.setText(String.valueOf(busInfo.getCarAmount()));
        holder.tvLocation.setText(busInfo.getLocation());
        holder.tvLocTime.setText(busInfo.getElapsedTime());

        holder.tvTmnStation.setText(busInfo.getTerminalStation());
        holder.tvTmnTime.setText(busInfo.getLastStationTime());
        holder.tvdptStation.setText(busInfo.getDepartureStation());
        holder.tvdptTime.setText(busInfo.getDepartureTime());

        // The listener field is checked at bind time; the click handler calls it through the
        // field, so it reaches whichever listener is set when the tap happens.
        if(onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per BusInfo, without a footer.
        return busInfoList.size();
    }
}
