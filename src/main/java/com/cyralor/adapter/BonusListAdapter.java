/*
 * Lists bonus months, one row per BonusDateEntry, each showing the month formatted as year and
 * month and a button that asks the presenter for that month's details. refresh replaces the list's
 * contents and sorts them by the entries' own ordering before redrawing.
 */
package com.cyralor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyralor.controller.bonusPage.BonusContract;
import com.cyralor.dataSource.data.bonusData.BonusDateEntry;
import com.cyralor.zdtapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BonusListAdapter extends RecyclerView.Adapter<BonusListAdapter.BonusViewHolder> {

    private BonusContract.Presenter presenter;
    private List<BonusDateEntry> bonusDateEntries;

    public BonusListAdapter(List<BonusDateEntry> bonusDateEntries, BonusContract.Presenter presenter) {
        this.presenter = presenter;
        this.bonusDateEntries = bonusDateEntries;
    }

    @NonNull
    @Override
    public BonusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bonus_list, parent, false);
        return new BonusViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BonusViewHolder holder, int position) {
        // The presenter is handed to each row so its button click can reach queryBonusDetail.
        holder.bindView(bonusDateEntries.get(position), this.presenter);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return this.bonusDateEntries == null ? 0 : this.bonusDateEntries.size();
    }

    public void refresh(List<BonusDateEntry> data) {
        // Clears and refills the list the adapter was given, so the caller's list object changes
        // too.
        this.bonusDateEntries.clear();
        this.bonusDateEntries.addAll(data);
        // BonusDateEntry supplies its own comparison, and this sort sets the displayed order.
        Collections.sort(this.bonusDateEntries);
        notifyDataSetChanged();
    }

    public static class BonusViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bonus_month)
        TextView tvBonusMonth;
        @BindView(R.id.bonus_detail_query_button)
        Button btnBonusQuery;

        public BonusViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The month arrives as "yyyyMM"; "202403" parses and is reformatted as "2024年03月" and
         * shown after the prefix "月份: ".
         */
        public void bindView(@NonNull final BonusDateEntry entry, final BonusContract.Presenter presenter) {
            SimpleDateFormat inputDf = new SimpleDateFormat("yyyyMM", Locale.CHINA);
            SimpleDateFormat outputDf = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
            String monthLabel = entry.getMonth();
            try {
                monthLabel = outputDf.format(inputDf.parse(entry.getMonth()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tvBonusMonth.setText("月份: " + monthLabel);

            btnBonusQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter receives the raw "yyyyMM" month, not the formatted label.
                    presenter.queryBonusDetail(entry.getMonth());
                }
            });
        }
    }

}
