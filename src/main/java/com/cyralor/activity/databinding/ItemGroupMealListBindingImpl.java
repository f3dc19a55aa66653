/*
 * Pushes the day and week strings into two text views, updating each one independently. Each
 * setter ORs its own bit into mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings snapshots and clears the bits and tests a separate mask per view, so a change to
 * one string does not rewrite the other. The lineTop view found by id is handed to the base class
 * and never written here.
 */
package com.cyralor.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyralor.activity.R;

/**
 * Binds item_group_meal_list to the day of month and the weekday the adapter formats.
 */
public class ItemGroupMealListBindingImpl extends ItemGroupMealListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // lineTop has no binding expression, so it is found by id and given slot 3, after the root
        // and the two bound text views.
        sViewsWithIds.put(R.id.line_top, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemGroupMealListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGroupMealListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Variable id 11 is the day and 3 the week, the same ids each setter reports; any other id
        // returns false.
        if (11 == variableId) {
            setDay((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setWeek((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDay(@Nullable java.lang.String Day) {
        this.mDay = Day;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setWeek(@Nullable java.lang.String Week) {
        this.mWeek = Week;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        java.lang.String day = mDay;
        java.lang.String week = mWeek;

        // Each mask pairs a value's bit with the refresh bit 0x4. For example, setWeek alone
        // leaves flags 0x2, so 0x2 & 0x5 = 0 skips the day while 0x2 & 0x6 = 0x2 rewrites the
        // week; after invalidateAll, both masks match 0x4.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null day empties the text view.
            TextViewBindingAdapter.setText(this.mboundView1, day);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, week);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): day
        flag 1 (0x2L): week
        flag 2 (0x4L): null
    flag mapping end*/
}
