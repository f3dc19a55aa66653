/*
 * Lists unsigned-bill entries, one row per entry with a count badge and a description, and reports
 * each row tap to the fragment listener with the row's position and entry. The badge background
 * depends on whether the count text is exactly "0". As positions are first bound, rows get a
 * staggered slide-up and fade-in, driven by lastPosition and nextAnimationStart, which all binds
 * share.
 */
package com.cyralor.adapter;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyralor.dataSource.data.unsignedBill.UnsignedBillEntry;
import com.cyralor.fragment.UnsignedBillFragment;
import com.cyralor.zdtapp.R;

import java.util.List;

public class UnsignedBillAdapter extends RecyclerView.Adapter<UnsignedBillAdapter.ViewHolder> {

    /**
     * Used here only to load the badge drawables.
     */
    private final Context context;
    private final List<UnsignedBillEntry> values;
    /**
     * May be null, in which case row taps do nothing.
     */
    private final UnsignedBillFragment.OnBillFragmentListener listener;
    private int lastPosition = -1; //保存动画状态位置
    /**
     * Uptime at which the next row's animation may start: rows bound together follow each
     * other 200 ms apart, and a row bound later starts at once.
     */
    private long nextAnimationStart;

    public UnsignedBillAdapter(Context context,List<UnsignedBillEntry> items,
                        UnsignedBillFragment.OnBillFragmentListener listener) {
        this.context = context;
        this.values = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_unsigned_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Stored on the holder so the click listener reads the entry bound most recently.
        holder.unsignedBillItem = values.get(position);
        String unsignedBillNumber = values.get(position).getBillNum();
        holder.tvUnsignedBillNumber.setText(unsignedBillNumber);
        // Compares text, not a number: only "0" gets the normal background, and anything else,
        // such as "00", gets the alert one; a null bill number throws here.
        if(unsignedBillNumber.equals("0")){
            holder.tvUnsignedBillNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_unsigned_bill_normal));
        }
        else {
            holder.tvUnsignedBillNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_unsigned_bill_alert));
        }
        holder.tvFactory.setText(values.get(position).getDescription());
        // position is the value at bind time, while holder.unsignedBillItem is read when the click
        // happens.
        holder.billItemView.setOnClickListener(v -> {
            if (null != listener) {
                // Notify the active callbacks interface (the activity, if the
                // fragment is attached to one) that an item has been selected.
                listener.onUnsignedBillFactoryClick(position, holder.unsignedBillItem);
            }
        });
        setAnimation(holder.itemView,position);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Only positions past lastPosition animate, and only on API 21 and later; rows bound together
     * start 0, 200 and 400 ms apart, and each runs for 300 ms.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (position > lastPosition) {
                long now = SystemClock.uptimeMillis();
                long delay = Math.max(0, nextAnimationStart - now);
                nextAnimationStart = now + delay + 200;
                viewToAnimate.setTranslationY(300f);
                viewToAnimate.setAlpha(0f);
                viewToAnimate.animate()
                        .translationY(0)
                        .alpha(1f)
                        .setStartDelay(delay)
                        .setInterpolator(new DecelerateInterpolator())
                        .setDuration(300)
                        .start();
                lastPosition = position;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvUnsignedBillNumber;
        public final TextView tvFactory;
        public UnsignedBillEntry unsignedBillItem;
        public final View billItemView;

        public ViewHolder(View view) {
            super(view);
            billItemView=view.findViewById(R.id.bill_item_view);
            tvUnsignedBillNumber=view.findViewById(R.id.unsigned_bill_number);
            tvFactory = view.findViewById(R.id.factory);
        }

        @NonNull
        @Override
        public String toString() {
            // Adds the factory text to the default holder description.
            return super.toString() + " '" + tvFactory.getText() + "'";
        }
    }
}
