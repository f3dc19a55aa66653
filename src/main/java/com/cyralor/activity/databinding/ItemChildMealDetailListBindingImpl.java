/*
 * Shows one MealRecordNew in the six text views of the default layout. setMealRecord, or
 * setVariable with id 5, stores the record, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2. executeBindings clears the flags under the lock and reads six
 * getters. It turns the two double values into text with String.valueOf and writes all six texts,
 * leaving the ImageView in slot 7 to the caller.
 */
package com.cyralor.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyralor.activity.R;

/**
 * Binds layout/item_child_meal_detail_list to one MealRecordNew: meal name, amount, time, place and the
 * running total; the adapter sets the icon.
 */
public class ItemChildMealDetailListBindingImpl extends ItemChildMealDetailListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // meal_image has no binding expression, so it is located by id and placed at index 7,
        // after the tagged views 0 to 6.
        sViewsWithIds.put(R.id.meal_image, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemChildMealDetailListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has size 8: the root layout, six text views and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemChildMealDetailListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Requests the first pass, so the texts are set even if no record ever arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind; the 0x3 mask in executeBindings accepts this bit
                // on its own.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is known here; any other id returns false.
        if (5 == variableId) {
            setMealRecord((com.cyralor.dataSource.data.mealDataNew.MealRecordNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMealRecord(@Nullable com.cyralor.dataSource.data.mealDataNew.MealRecordNew MealRecord) {
        this.mMealRecord = MealRecord;
        synchronized(this) {
            // OR keeps any pending 0x2 bit, for example 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for id 5 before the rebind runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags together under the lock, so a flag set during binding
            // waits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String mealRecordStoreName = null;
        java.lang.String mealRecordLocName = null;
        java.lang.String mealRecordCTime = null;
        // The doubles start at 0.0, so a null record shows "0.0" for the amount and for the
        // cumulative points. String.valueOf renders 12.5 as "12.5" and 3 as "3.0".
        double mealRecordAmount = 0.0;
        java.lang.String stringValueOfMealRecordAmount = null;
        com.cyralor.dataSource.data.mealDataNew.MealRecordNew mealRecord = mMealRecord;
        java.lang.String mealRecordMtName = null;
        double mealRecordCumulativepoints = 0.0;
        java.lang.String stringValueOfMealRecordCumulativepoints = null;

        // Runs when a new record (0x1) or a full refresh (0x2) is pending; otherwise no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record the four string values stay null and their views are cleared,
                // while both number views still get "0.0".
                if (mealRecord != null) {
                    // read mealRecord.storeName
                    mealRecordStoreName = mealRecord.getStoreName();
                    // read mealRecord.locName
                    mealRecordLocName = mealRecord.getLocName();
                    // read mealRecord.cTime
                    mealRecordCTime = mealRecord.getCTime();
                    // read mealRecord.amount
                    mealRecordAmount = mealRecord.getAmount();
                    // read mealRecord.mtName
                    mealRecordMtName = mealRecord.getMtName();
                    // read mealRecord.cumulativepoints
                    mealRecordCumulativepoints = mealRecord.getCumulativepoints();
                }


                // read String.valueOf(mealRecord.amount)
                stringValueOfMealRecordAmount = java.lang.String.valueOf(mealRecordAmount);
                // read String.valueOf(mealRecord.cumulativepoints)
                stringValueOfMealRecordCumulativepoints = java.lang.String.valueOf(mealRecordCumulativepoints);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views 1 to 6 are written in tag order. setText skips any view whose text is
            // unchanged, so rebinding the same record does no relayout.
            TextViewBindingAdapter.setText(this.mboundView1, mealRecordMtName);
            TextViewBindingAdapter.setText(this.mboundView2, stringValueOfMealRecordAmount);
            TextViewBindingAdapter.setText(this.mboundView3, mealRecordCTime);
            TextViewBindingAdapter.setText(this.mboundView4, mealRecordLocName);
            TextViewBindingAdapter.setText(this.mboundView5, mealRecordStoreName);
            TextViewBindingAdapter.setText(this.mboundView6, stringValueOfMealRecordCumulativepoints);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mealRecord
        flag 1 (0x2L): null
    flag mapping end*/
}
