/*
 * Declares the typed handle for an item_group_meal_list heading: two bindable String slots for day
 * and week, both set through subclass setters. It also exposes a lineTop TextView directly, which
 * no binding expression writes, so callers may read or change it themselves. All inflate and bind
 * factories resolve to R.layout.item_group_meal_list.
 */
package com.cyralor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyralor.activity.R;

/**
 * Binding for the item_group_meal_list layout: the day and weekday heading a group of meal records.
 */
public abstract class ItemGroupMealListBinding extends ViewDataBinding {
  @NonNull
  public final TextView lineTop;

  @Bindable
  protected String mDay;

  @Bindable
  protected String mWeek;

  /**
   * lineTop arrives already resolved from the inflated tree and stays in a final field for the
   * binding's life.
   */
  protected ItemGroupMealListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lineTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineTop = lineTop;
  }

  /**
   * Both values are plain strings written as given, so any formatting of the day must happen
   * before this setter is called.
   */
  public abstract void setDay(@Nullable String day);

  @Nullable
  public String getDay() {
    return mDay;
  }

  public abstract void setWeek(@Nullable String week);

  @Nullable
  public String getWeek() {
    return mWeek;
  }

  @NonNull
  public static ItemGroupMealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupMealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupMealListBinding>inflateInternal(inflater, R.layout.item_group_meal_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupMealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupMealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupMealListBinding>inflateInternal(inflater, R.layout.item_group_meal_list, null, false, component);
  }

  /**
   * Pass the root of a view inflated from item_group_meal_list; the result is cast to this binding
   * type.
   */
  public static ItemGroupMealListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupMealListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupMealListBinding)bind(component, view, R.layout.item_group_meal_list);
  }
}
