/*
 * Typed entry point to the item_child_credit_punishment row. inflate or bind returns the concrete
 * binding. Callers then hand it one RewardPunishment through setCreditPunishment, and the concrete
 * class stores it in mCreditPunishment and schedules a rebind. getCreditPunishment returns
 * whatever was set last, including null.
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
import com.cyralor.dataSource.data.rewardPunishment.RewardPunishment;

/**
 * Binding for the item_child_credit_punishment layout: one reward or punishment entry with its count.
 */
public abstract class ItemChildCreditPunishmentBinding extends ViewDataBinding {
  @Bindable
  protected RewardPunishment mCreditPunishment;

  protected ItemChildCreditPunishmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding implements this; it must also flag the row dirty and request a rebind so
   * the two texts refresh.
   */
  public abstract void setCreditPunishment(@Nullable RewardPunishment creditPunishment);

  @Nullable
  public RewardPunishment getCreditPunishment() {
    return mCreditPunishment;
  }

  @NonNull
  public static ItemChildCreditPunishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChildCreditPunishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_child_credit_punishment under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemChildCreditPunishmentBinding>inflateInternal(inflater, R.layout.item_child_credit_punishment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildCreditPunishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChildCreditPunishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the root view itself.
    return ViewDataBinding.<ItemChildCreditPunishmentBinding>inflateInternal(inflater, R.layout.item_child_credit_punishment, null, false, component);
  }

  public static ItemChildCreditPunishmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildCreditPunishmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already inflated from item_child_credit_punishment; the cast
    // fails for any other layout.
    return (ItemChildCreditPunishmentBinding)bind(component, view, R.layout.item_child_credit_punishment);
  }
}
