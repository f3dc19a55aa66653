/*
 * Shows meal records grouped by day in an ExpandableListView. Each group is a day with a date
 * header, and each child is one meal with an icon chosen from its meal name. notifyDataChanged
 * numbers the days by index before copying them into the held list, and getGroupView uses that
 * number to hide the top line on the first day. Each group header expands its own group when it is
 * drawn, and child rows are reported as not selectable.
 */
package com.cyralor.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.databinding.DataBindingUtil;

import com.cyralor.activity.databinding.ItemChildMealDetailListBinding;
import com.cyralor.activity.databinding.ItemGroupMealListBinding;
import com.cyralor.dataSource.data.mealDataNew.MealDayNew;
import com.cyralor.dataSource.data.mealDataNew.MealRecordNew;
import com.cyralor.zdtapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MealDetailAdapter extends BaseExpandableListAdapter {
    private List<MealDayNew> mealDays;
    /**
     * This format parses the day string. The two below render the parsed date as its day of month
     * and as a full date with weekday, in the Chinese locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd",
            Locale.CHINA);
    private SimpleDateFormat dateFormatWeek = new SimpleDateFormat("yyyy年MM月dd日  E",
            Locale.CHINA);
    private SimpleDateFormat dateFormatDay = new SimpleDateFormat("dd", Locale.CHINA);
    private Context context;

    public MealDetailAdapter(List<MealDayNew> mealDays, Context context) {
        this.mealDays = mealDays;
        this.context = context;
    }

    /**
     * Each day gets its index as groupID, so the first day is 0. Days passed only to the
     * constructor keep whatever groupID they already had. The argument must differ from the held
     * list, since clear runs before addAll.
     */
    public void notifyDataChanged(List<MealDayNew> mealDays) {
        for (int i = 0; i < mealDays.size(); i++) {
            mealDays.get(i).setGroupID(i);
        }
        this.mealDays.clear();
        this.mealDays.addAll(mealDays);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mealDays.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getRecordes must not be null for any day shown.
        return mealDays.get(groupPosition).getRecordes().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mealDays.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mealDays.get(groupPosition).getRecordes().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Ids are plain positions and hasStableIds is false, so an id doesn't follow its day or
        // record when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A reused header carries its holder in its tag, so the binding is inflated only for new
        // views.
        MealDayNew mealDay = (MealDayNew) getGroup(groupPosition);
        GroupViewHolder holder = null;
        if (convertView == null) {
            ItemGroupMealListBinding groupMealListBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.item_group_meal_list,
                            parent,
                            false);
            convertView = groupMealListBinding.getRoot();
            holder = new GroupViewHolder(groupMealListBinding);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.bind(mealDay);
        TextView line_top = convertView.findViewById(R.id.line_top);
        // This uses the stored groupID rather than groupPosition, so the line is hidden only on a
        // day numbered 0 by notifyDataChanged.
        if (mealDay.getGroupID() == 0) {
            line_top.setVisibility(View.GONE);

        } else {
            line_top.setVisibility(View.VISIBLE);

        }

        ((ExpandableListView) parent).expandGroup(groupPosition);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        MealRecordNew mealRecord = (MealRecordNew) getChild(groupPosition, childPosition);
        ChildViewHolder childViewHolder;
        if (null == convertView) {
            ItemChildMealDetailListBinding childMealDetailListBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.item_child_meal_detail_list,
                            parent,
                            false);
            convertView = childMealDetailListBinding.getRoot();
            childViewHolder = new ChildViewHolder(childMealDetailListBinding);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.bind(mealRecord, context);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Child rows are reported to the list as not selectable.
        return false;
    }

    public class GroupViewHolder {
        ItemGroupMealListBinding binding;

        public GroupViewHolder(ItemGroupMealListBinding binding) {
            this.binding = binding;
        }

        /**
         * On a parse failure, day stays "0" and week becomes "nothing", so the header still binds.
         * On success, "dd" pads the day to two digits, so the 5th shows "05".
         */
        public void bind(MealDayNew mealDayNew) {
            Date date = null;
            String day = "0";
            String week = null;
            try {
                date = dateFormat.parse(mealDayNew.getDay());
                day = dateFormatDay.format(date);
                week = dateFormatWeek.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                week = "nothing";
            }
            binding.setDay(day);
            binding.setWeek(week);
        }
    }

    public class ChildViewHolder {
        View itemView;
        ItemChildMealDetailListBinding binding;

        public ChildViewHolder(ItemChildMealDetailListBinding binding) {
            this.binding = binding;
            this.itemView = binding.getRoot();
        }

        public void bind(MealRecordNew mealRecordNew, Context context) {
            binding.setMealRecord(mealRecordNew);
            // Both branches show the same drawable from getMealImage. Up to KITKAT it is set by
            // resource id, and later through Resources.getDrawable.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                binding.mealImage.setImageResource(getMealImage(mealRecordNew));
            } else {
                binding.mealImage.setImageDrawable(context.getResources().getDrawable(getMealImage(mealRecordNew)));
            }
        }

        @DrawableRes
        public int getMealImage(MealRecordNew mealRecordNew) {
            String type = mealRecordNew.getMtName();
            switch (type) {
                case "早餐":
                    return R.drawable.ic_meal_breakfast;
                case "中餐":
                    return R.drawable.ic_meal_lunch;
                case "晚餐":
                    return R.drawable.ic_meal_dinner;
                case "夜宵":
                    return R.drawable.ic_meal_night_snack;
                default:
                    return R.drawable.ic_meal_other;
            }
        }
    }
}
