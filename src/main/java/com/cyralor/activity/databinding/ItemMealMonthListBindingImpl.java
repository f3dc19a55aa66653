/*
 * Fills a month row from one MealMonthNew: a month label formatted with the root view's Context
 * and two amount strings, each read through the object's getters. Setting the month or calling
 * invalidateAll marks dirty bits under the instance lock and requests a rebind. executeBindings
 * snapshots and clears the bits before reading the object once and writing all three texts
 * together. The inner container found by id is handed to the base class and not written here.
 */
package com.cyralor.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyralor.activity.R;

/**
 * Binds item_meal_month_list to one MealMonthNew: the formatted month and the two amounts.
 */
public class ItemMealMonthListBindingImpl extends ItemMealMonthListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The container has no binding expression, so it is found by id and placed in slot 4,
        // after the card root and the three bound text views.
        sViewsWithIds.put(R.id.meal_month_container, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMealMonthListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMealMonthListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            );
        // The root is cast to CardView; a layout whose root is another type would throw
        // ClassCastException here.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit is 0x2 because this layout has a single variable, at bit 0x1.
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
        // Only variable id 12 is accepted, the id setMealMonth reports through
        // notifyPropertyChanged.
        if (12 == variableId) {
            setMealMonth((com.cyralor.dataSource.data.mealDataNew.MealMonthNew) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMealMonth(@Nullable com.cyralor.dataSource.data.mealDataNew.MealMonthNew MealMonth) {
        this.mMealMonth = MealMonth;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            mDirtyFlags = 0;
        }
        java.lang.String mealMonthAmount = null;
        com.cyralor.dataSource.data.mealDataNew.MealMonthNew mealMonth = mMealMonth;
        java.lang.String mealMonthSumamount = null;
        java.lang.String mealMonthFormatMonthContext = null;

        // Mask 0x3 covers both the month bit and the refresh bit, so either a new MealMonthNew or
        // invalidateAll rereads all three values; with a null month all three stay null and the
        // texts are emptied.
        if ((dirtyFlags & 0x3L) != 0) {



                // getFormatMonth receives the root view's Context, so the label is formatted with
                // that Context each time this block runs.
                if (mealMonth != null) {
                    // read mealMonth.amount
                    mealMonthAmount = mealMonth.getAmount();
                    // read mealMonth.sumamount
                    mealMonthSumamount = mealMonth.getSumamount();
                    // read mealMonth.getFormatMonth(context)
                    mealMonthFormatMonthContext = mealMonth.getFormatMonth(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, mealMonthFormatMonthContext);
            TextViewBindingAdapter.setText(this.mboundView2, mealMonthAmount);
            TextViewBindingAdapter.setText(this.mboundView3, mealMonthSumamount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mealMonth
        flag 1 (0x2L): null
    flag mapping end*/
}
