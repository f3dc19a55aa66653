/*
 * Lists salary months; each row shows a month label and a button that asks the presenter for that
 * month's salary. SalaryViewHolder, whose views Butter Knife fills in, binds each row, and
 * onBindViewHolder then slides up and fades in any row whose position has not been animated
 * before. lastPosition and nextAnimationStart are shared across all binds, so rows shown together
 * appear staggered, and scrolling back up shows earlier rows without animating them again.
 */
package com.cyralor.adapter;

import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyralor.controller.salaryPage.SalaryContract;
import com.cyralor.dataSource.data.salaryData.SalaryMonth;
import com.cyralor.zdtapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SalaryDateListAdapter extends RecyclerView.Adapter<SalaryDateListAdapter.SalaryViewHolder> {
    private SalaryContract.Presenter presenter;
    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<SalaryMonth> salaryShortEntries;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private int lastPosition = -1; // 保存动画状态位置
    /**
     * Uptime at which the next row's animation may start: rows bound together follow each
     * other 200 ms apart, and a row bound later starts at once.
     */
    private long nextAnimationStart;

    public SalaryDateListAdapter(List<SalaryMonth> salaryShortEntries, SalaryContract.Presenter presenter) {
        this.presenter=presenter;
        this.salaryShortEntries = salaryShortEntries;
    }

    @NonNull
    @Override
    public SalaryDateListAdapter.SalaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_salary_list, parent, false);
        return new SalaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalaryDateListAdapter.SalaryViewHolder holder, int position) {
        holder.bindView(salaryShortEntries.get(position),presenter);
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return salaryShortEntries == null ? 0 : salaryShortEntries.size();
    }

    /**
     * Animates only on API 21 and later, and only positions past lastPosition. Example: with
     * nextAnimationStart at 0, three rows bound at uptime 1000 get delays 0, 200 and 400, leaving
     * next starts of 1200, 1400 and 1600; a row bound at 2000 then gets delay 0.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (position > lastPosition) {
                long now = SystemClock.uptimeMillis();
                long delay = Math.max(0, nextAnimationStart - now);
                nextAnimationStart = now + delay + 200;
                // The row is moved 300 px down and made transparent before animate() is called, so
                // it stays hidden during the start delay.
                viewToAnimate.setTranslationY(300f);
                viewToAnimate.setAlpha(0f);
                viewToAnimate.animate()
                        .translationY(0)
                        .alpha(1f)
                        .setStartDelay(delay)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(300)
                        .start();
                // Recording the position means a row that is rebound or scrolled back into view
                // does not animate again.
                lastPosition = position;
            }
        }
    }

    public static class SalaryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.salary_month)
        TextView tvSalaryMonth;
        @BindView(R.id.salary_detail_query_button)
        Button btnSalaryQuery;
        public SalaryViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reformats the yyyyMM month text as year and month for display, so "202403" becomes
         * "2024年03月"; if parsing fails, the raw text is shown unchanged.
         */
        public void bindView(final SalaryMonth salaryMonth,SalaryContract.Presenter presenter) {
            SimpleDateFormat originFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
            String monthLabel=salaryMonth.getSalaryMonth();
            try {
                Date date=originFormat.parse(salaryMonth.getSalaryMonth());
                monthLabel=targetFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            tvSalaryMonth.setText("月份:" + monthLabel);
            // Captured as final so the click listener uses the value from bind time; the presenter
            // receives it together with the raw yyyyMM month, not the formatted label.
            final int isRead = salaryMonth.getIsRead();
            if (isRead == 1) {
                btnSalaryQuery.setText("查看");
            } else {
                btnSalaryQuery.setText("领取");
            }
            // Each bind sets a new listener in place of the old one, so a recycled row always
            // queries the month it currently shows.
            btnSalaryQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isRead==1){
                        presenter.querySalaryForMonth(salaryMonth.getSalaryMonth(),isRead);
                    }
                    else
                    {
                        presenter.querySalaryForMonth(salaryMonth.getSalaryMonth(),isRead);
                    }
                }
            });
        }
    }
}
