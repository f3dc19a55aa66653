/*
 * Declares the typed handle for an item_meal_month_list row: one bindable MealMonthNew slot set
 * through a subclass setter, and the inner mealMonthContainer LinearLayout exposed directly as a
 * view separate from the root. All inflate and bind factories resolve to
 * R.layout.item_meal_month_list through ViewDataBinding.
 */
package com.cyralor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyralor.activity.R;
import com.cyralor.dataSource.data.mealDataNew.MealMonthNew;

/**
 * Binding for the item_meal_month_list layout: one month's meal totals in a clickable container.
 */
public abstract class ItemMealMonthListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mealMonthContainer;

  @Bindable
  protected MealMonthNew mMealMonth;

  /**
   * The container is a different view from getRoot, which the implementation types as a CardView.
   */
  protected ItemMealMonthListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mealMonthContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mealMonthContainer = mealMonthContainer;
  }

  /**
   * The implementation reads the amount, total and formatted month from this object on the next
   * bind; passing null clears all three texts.
   */
  public abstract void setMealMonth(@Nullable MealMonthNew mealMonth);

  @Nullable
  public MealMonthNew getMealMonth() {
    return mMealMonth;
  }

  @NonNull
  public static ItemMealMonthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMealMonthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMealMonthListBinding>inflateInternal(inflater, R.layout.item_meal_month_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMealMonthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMealMonthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout params declared on the card root are not applied by the
    // inflater.
    return ViewDataBinding.<ItemMealMonthListBinding>inflateInternal(inflater, R.layout.item_meal_month_list, null, false, component);
  }

  public static ItemMealMonthListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMealMonthListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMealMonthListBinding)bind(component, view, R.layout.item_meal_month_list);
  }
}
