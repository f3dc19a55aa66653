/*
 * Typed entry point to the item_child_meal_detail_list row. The layout has a default and an
 * xxxhdpi variant, and each variant has its own concrete class. inflate or bind returns the
 * concrete binding for the variant in use. Callers set one MealRecordNew through setMealRecord and
 * set the icon on mealImage themselves, since neither concrete class writes to that view.
 */
package com.cyralor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyralor.activity.R;
import com.cyralor.dataSource.data.mealDataNew.MealRecordNew;

/**
 * Binding for the item_child_meal_detail_list layout (default and xxxhdpi variants): one meal record
 * with its icon.
 */
public abstract class ItemChildMealDetailListBinding extends ViewDataBinding {
  /**
   * The view with id meal_image; the concrete class takes it from slot 7 of its mapped views.
   */
  @NonNull
  public final ImageView mealImage;

  @Bindable
  protected MealRecordNew mMealRecord;

  protected ItemChildMealDetailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mealImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mealImage = mealImage;
  }

  /**
   * Each variant implements this by storing the record, flagging the row dirty and requesting a
   * rebind.
   */
  public abstract void setMealRecord(@Nullable MealRecordNew mealRecord);

  @Nullable
  public MealRecordNew getMealRecord() {
    return mMealRecord;
  }

  @NonNull
  public static ItemChildMealDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChildMealDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource system chooses the layout variant for the device density, and the binding
    // returned is the concrete class for that variant.
    return ViewDataBinding.<ItemChildMealDetailListBinding>inflateInternal(inflater, R.layout.item_child_meal_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildMealDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChildMealDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must add the returned view.
    return ViewDataBinding.<ItemChildMealDetailListBinding>inflateInternal(inflater, R.layout.item_child_meal_detail_list, null, false, component);
  }

  public static ItemChildMealDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildMealDetailListBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already inflated from item_child_meal_detail_list instead of
    // inflating a new one.
    return (ItemChildMealDetailListBinding)bind(component, view, R.layout.item_child_meal_detail_list);
  }
}
