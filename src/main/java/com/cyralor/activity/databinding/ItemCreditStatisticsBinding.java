/*
 * Declares the typed handle for an item_credit_statistics row with two bindable slots, a
 * CreditStatistic and an OnCreditStatisticFragListener. Both are set by subclass setters and read
 * back through plain getters. No view is exposed as a field, so callers reach the row only through
 * these variables and getRoot. Every inflate and bind factory resolves to
 * R.layout.item_credit_statistics through ViewDataBinding.
 */
package com.cyralor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyralor.activity.R;
import com.cyralor.dataSource.data.credit.CreditStatistic;
import com.cyralor.fragment.CreditStatisticFragment;

/**
 * Binding for the item_credit_statistics layout: one year's credit figures; a click on the row asks
 * the listener to open that year's credits.
 */
public abstract class ItemCreditStatisticsBinding extends ViewDataBinding {
  @Bindable
  protected CreditStatistic mCreditStatistic;

  @Bindable
  protected CreditStatisticFragment.OnCreditStatisticFragListener mListener;

  /**
   * The local field count is the number of observable fields the subclass watches; it is forwarded
   * to ViewDataBinding unchanged.
   */
  protected ItemCreditStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCreditStatistic(@Nullable CreditStatistic creditStatistic);

  @Nullable
  public CreditStatistic getCreditStatistic() {
    return mCreditStatistic;
  }

  /**
   * Stored apart from the statistic; the implementation reads this field only when a click
   * arrives, not during binding.
   */
  public abstract void setListener(@Nullable CreditStatisticFragment.OnCreditStatisticFragListener listener);

  @Nullable
  public CreditStatisticFragment.OnCreditStatisticFragListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemCreditStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreditStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCreditStatisticsBinding>inflateInternal(inflater, R.layout.item_credit_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreditStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreditStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the inflater does not apply layout
    // params declared on the row's root.
    return ViewDataBinding.<ItemCreditStatisticsBinding>inflateInternal(inflater, R.layout.item_credit_statistics, null, false, component);
  }

  public static ItemCreditStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreditStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCreditStatisticsBinding)bind(component, view, R.layout.item_credit_statistics);
  }
}
