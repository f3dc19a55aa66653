/*
 * Lists monthly meal summaries in a RecyclerView, newest month first, and each row slides in the
 * first time its position is shown. notifyDataChanged sorts the new months, refills the list given
 * to the constructor and redraws. onBindViewHolder binds a row, wires its click to open that
 * month's detail page and hands the row to setAnimation. lastPosition and nextAnimationStart are
 * shared by all binds, so the order and timing of binds decide which rows animate and when.
 */
package com.cyralor.adapter;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.activity.databinding.ItemMealMonthListBinding;
import com.cyralor.dataSource.data.mealDataNew.MealMonthNew;
import com.cyralor.fragment.MealMonthFragment;
import com.cyralor.zdtapp.R;

import java.util.Collections;
import java.util.List;

public class MealMonthAdapter extends RecyclerView.Adapter<MealMonthAdapter.ViewHolder> {

    private List<MealMonthNew> values;
    private final MealMonthFragment.MealMonthFragListener fragListener;
    /**
     * Highest position animated so far; a position at or below it is shown without animation, for
     * example when scrolling back up. notifyDataChanged doesn't reset it, so after new data only
     * positions past it animate.
     */
    private int lastPosition = -1;
    /**
     * Uptime at which the next row's animation may start: rows bound together follow each
     * other 200 ms apart, and a row bound later starts at once.
     */
    private long nextAnimationStart;
    private Context context;

    public MealMonthAdapter(List<MealMonthNew> values,
                            MealMonthFragment.MealMonthFragListener fragListener,
                            Context context) {
        this.values = values;
        this.fragListener = fragListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemMealMonthListBinding binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.item_meal_month_list,
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bind(values.get(position), fragListener);
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    private void setAnimation(View viewToAnimation, int position) {
        // Below LOLLIPOP, rows never animate and lastPosition never moves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each new row slides up 300px and fades in. Rows bound together start 200 ms apart,
            // for example row 5 of the first screen after 1000 ms.
            if (position > lastPosition) {
                // If the bound view wasn't previously displayed on screen, start animation
                long now = SystemClock.uptimeMillis();
                // While nextAnimationStart is still 0, the first row gets delay 0 and sets it to
                // now + 200. A second row bound at the same now then gets 200 and moves it to now
                // + 400.
                long delay = Math.max(0, nextAnimationStart - now);
                nextAnimationStart = now + delay + 200;
                viewToAnimation.setTranslationY(300.f);
                viewToAnimation.setAlpha(0.f);
                viewToAnimation.animate()
                        .translationY(0)
                        .alpha(1.f)
                        .setStartDelay(delay)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(300)
                        .start();
                lastPosition = position;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemMealMonthListBinding binding;

        public ViewHolder(ItemMealMonthListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(MealMonthNew mealMonthNew, MealMonthFragment.MealMonthFragListener listener) {
            binding.setMealMonth(mealMonthNew);
            // Rebinding replaces the click listener, so a reused row opens the month it shows now
            // and passes that month's ctime.
            binding.mealMonthContainer.setOnClickListener(
                    view -> {
                        listener.startDetailPage(mealMonthNew.getCtime());
                    }
            );
        }
    }

    /**
     * The list passed in is sorted itself, not a copy, before it is copied into values.
     */
    public void notifyDataChanged(List<MealMonthNew> items) {
        // Sort newest first; ctime is "year/month" and the month may have one digit
        Collections.sort(items, (o1, o2) -> {
            int o1Times = 0;
            String[] o1CtimeSplit = o1.getCtime().split("/");
            if (o1CtimeSplit.length >= 2) {
                // Month Y/12 gives Y*100+12, which is above Y/3 at Y*100+3, so the later month
                // sorts first. A ctime without a slash counts as 0 and sorts last, and a
                // non-numeric part throws NumberFormatException out of the sort.
                o1Times = Integer.parseInt(o1CtimeSplit[0]) * 100 + Integer.parseInt(o1CtimeSplit[1]);
            }
            int o2Times = 0;
            String[] o2CtimeSplit = o2.getCtime().split("/");
            if (o2CtimeSplit.length >= 2) {
                o2Times = Integer.parseInt(o2CtimeSplit[0]) * 100 + Integer.parseInt(o2CtimeSplit[1]);
            }
            return o2Times - o1Times;
        });
        values.clear();
        values.addAll(items);
        notifyDataSetChanged();
    }
}
