/*
 * Declares the typed handle for one inflated item_credit_punishment view tree. It holds two
 * RewardPunishmentLayout references resolved when the binding is built, plus one bindable
 * RewardPunishStatistics slot whose setter subclasses supply. Every static inflate and bind
 * factory reaches ViewDataBinding with R.layout.item_credit_punishment, so whichever path is used,
 * the returned object is tied to that layout.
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
import com.cyralor.dataSource.data.rewardPunishment.RewardPunishStatistics;
import com.cyralor.widget.RewardPunishmentLayout;

/**
 * Binding for the item_credit_punishment layout: one year with a reward column and a punishment
 * column, which the adapter fills.
 */
public abstract class ItemCreditPunishmentBinding extends ViewDataBinding {
  @NonNull
  public final RewardPunishmentLayout punishmentLayout;

  @NonNull
  public final RewardPunishmentLayout rewardLayout;

  @Bindable
  protected RewardPunishStatistics mCreditPunishmentStatistics;

  /**
   * Subclasses pass the two column views already found in the inflated tree; both are stored in
   * final fields and cannot be reassigned.
   */
  protected ItemCreditPunishmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RewardPunishmentLayout punishmentLayout, RewardPunishmentLayout rewardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.punishmentLayout = punishmentLayout;
    this.rewardLayout = rewardLayout;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; the getter below only
   * returns the stored field.
   */
  public abstract void setCreditPunishmentStatistics(@Nullable RewardPunishStatistics creditPunishmentStatistics);

  @Nullable
  public RewardPunishStatistics getCreditPunishmentStatistics() {
    return mCreditPunishmentStatistics;
  }

  @NonNull
  public static ItemCreditPunishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent; a list adapter normally passes its parent with
    // attachToRoot false so the list attaches the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreditPunishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCreditPunishmentBinding>inflateInternal(inflater, R.layout.item_credit_punishment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCreditPunishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreditPunishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCreditPunishmentBinding>inflateInternal(inflater, R.layout.item_credit_punishment, null, false, component);
  }

  /**
   * Use only with a view inflated from item_credit_punishment, since the result is cast to this
   * binding type.
   */
  public static ItemCreditPunishmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreditPunishmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCreditPunishmentBinding)bind(component, view, R.layout.item_credit_punishment);
  }
}
