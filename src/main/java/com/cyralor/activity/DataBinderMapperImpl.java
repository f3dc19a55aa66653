/*
 * Maps Android layout resource ids and view tags to the binding classes that connect those layouts
 * to data, for the data binding library. getDataBinder first turns a resource id into a small
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string to
 * pick the exact binding class, so a layout with a density-specific variant gets its own class.
 * getLayoutId goes the other way, from a tag string to a resource id, and convertBrIdToString
 * turns a bindable property number into its name. collectDependencies returns the library's base
 * adapter mapper as the one further mapper.
 */
package com.cyralor.activity;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyralor.activity.databinding.ActivityPaycheckBindingImpl;
import com.cyralor.activity.databinding.HeaderPostBindingImpl;
import com.cyralor.activity.databinding.ItemBankcardUseBindingImpl;
import com.cyralor.activity.databinding.ItemChildCreditPunishmentBindingImpl;
import com.cyralor.activity.databinding.ItemChildMealDetailListBindingImpl;
import com.cyralor.activity.databinding.ItemChildMealDetailListBindingXxxhdpiImpl;
import com.cyralor.activity.databinding.ItemCreditBindingImpl;
import com.cyralor.activity.databinding.ItemCreditPunishmentBindingImpl;
import com.cyralor.activity.databinding.ItemCreditStatisticsBindingImpl;
import com.cyralor.activity.databinding.ItemGroupMealListBindingImpl;
import com.cyralor.activity.databinding.ItemMealMonthListBindingImpl;
import com.cyralor.activity.databinding.ItemPostBindingImpl;
import com.cyralor.activity.databinding.ItemPostCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unknown layout ids and tags give null or 0 here rather than an exception; only a known layout
 * with a missing or unexpected tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can stand
   * for "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYPAYCHECK = 1;

  private static final int LAYOUT_HEADERPOST = 2;

  private static final int LAYOUT_ITEMBANKCARDUSE = 3;

  private static final int LAYOUT_ITEMCHILDCREDITPUNISHMENT = 4;

  private static final int LAYOUT_ITEMCHILDMEALDETAILLIST = 5;

  private static final int LAYOUT_ITEMCREDIT = 6;

  private static final int LAYOUT_ITEMCREDITPUNISHMENT = 7;

  private static final int LAYOUT_ITEMCREDITSTATISTICS = 8;

  private static final int LAYOUT_ITEMGROUPMEALLIST = 9;

  private static final int LAYOUT_ITEMMEALMONTHLIST = 10;

  private static final int LAYOUT_ITEMPOST = 11;

  private static final int LAYOUT_ITEMPOSTCARD = 12;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the capacity of 12
   * matches the twelve entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.activity_paycheck, LAYOUT_ACTIVITYPAYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.header_post, LAYOUT_HEADERPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.item_bankcard_use, LAYOUT_ITEMBANKCARDUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.item_child_credit_punishment, LAYOUT_ITEMCHILDCREDITPUNISHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.item_child_meal_detail_list, LAYOUT_ITEMCHILDMEALDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.item_credit, LAYOUT_ITEMCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.item_credit_punishment, LAYOUT_ITEMCREDITPUNISHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.item_credit_statistics, LAYOUT_ITEMCREDITSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.item_group_meal_list, LAYOUT_ITEMGROUPMEALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.item_meal_month_list, LAYOUT_ITEMMEALMONTHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.item_post, LAYOUT_ITEMPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cyralor.activity.R.layout.item_post_card, LAYOUT_ITEMPOSTCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_credit yields 6 (LAYOUT_ITEMCREDIT), while any resource id not in
    // the table yields 0 and the method skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout folder and file, such as "layout/item_credit_0"; without it the
      // right class cannot be chosen, so a null tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPAYCHECK: {
          // The tag must match exactly; a known layout whose root carries any other tag throws
          // IllegalArgumentException with the received tag in the message.
          if ("layout/activity_paycheck_0".equals(tag)) {
            return new ActivityPaycheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paycheck is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERPOST: {
          if ("layout/header_post_0".equals(tag)) {
            return new HeaderPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANKCARDUSE: {
          if ("layout/item_bankcard_use_0".equals(tag)) {
            return new ItemBankcardUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bankcard_use is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDCREDITPUNISHMENT: {
          if ("layout/item_child_credit_punishment_0".equals(tag)) {
            return new ItemChildCreditPunishmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_credit_punishment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDMEALDETAILLIST: {
          if ("layout/item_child_meal_detail_list_0".equals(tag)) {
            return new ItemChildMealDetailListBindingImpl(component, view);
          }
          // item_child_meal_detail_list is the one layout with two accepted tags: the plain folder
          // and the xxxhdpi folder each get their own binding class, tried in that order.
          if ("layout-xxxhdpi/item_child_meal_detail_list_0".equals(tag)) {
            return new ItemChildMealDetailListBindingXxxhdpiImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_meal_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDIT: {
          if ("layout/item_credit_0".equals(tag)) {
            return new ItemCreditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDITPUNISHMENT: {
          if ("layout/item_credit_punishment_0".equals(tag)) {
            return new ItemCreditPunishmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit_punishment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREDITSTATISTICS: {
          if ("layout/item_credit_statistics_0".equals(tag)) {
            return new ItemCreditStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_credit_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPMEALLIST: {
          if ("layout/item_group_meal_list_0".equals(tag)) {
            return new ItemGroupMealListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_meal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEALMONTHLIST: {
          if ("layout/item_meal_month_list_0".equals(tag)) {
            return new ItemMealMonthListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_meal_month_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOST: {
          if ("layout/item_post_0".equals(tag)) {
            return new ItemPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTCARD: {
          if ("layout/item_post_card_0".equals(tag)) {
            return new ItemPostCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is absent from the lookup table, since the switch covers
    // every local id from 1 to 12 and each case returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which is what makes the views[0]
    // access below safe from index errors.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so once the null tag check passes, every layout id ends at the
      // return null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; for example "layout/item_post_0" gives
    // R.layout.item_post, while "layout/other_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null before returning avoids auto-unboxing a missing entry, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any number outside 0 to 12 yields null
    // rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added; the new base adapter mapper is built on each
    // call rather than cached.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Key 0 is "_all" and keys 1 to 12 are property names, 13 entries in all; each key matches one
     * bindable property number passed to convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "creditPunishmentStatistics");
      sKeys.put(2, "creditPunishment");
      sKeys.put(3, "week");
      sKeys.put(4, "post");
      sKeys.put(5, "mealRecord");
      sKeys.put(6, "postCard");
      sKeys.put(7, "listener");
      sKeys.put(8, "creditStatistic");
      sKeys.put(9, "credit");
      sKeys.put(10, "salary");
      sKeys.put(11, "day");
      sKeys.put(12, "mealMonth");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds thirteen tags for twelve layouts, because the plain and xxxhdpi tags of
     * item_child_meal_detail_list both resolve to the same resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_paycheck_0", com.cyralor.activity.R.layout.activity_paycheck);
      sKeys.put("layout/header_post_0", com.cyralor.activity.R.layout.header_post);
      sKeys.put("layout/item_bankcard_use_0", com.cyralor.activity.R.layout.item_bankcard_use);
      sKeys.put("layout/item_child_credit_punishment_0", com.cyralor.activity.R.layout.item_child_credit_punishment);
      sKeys.put("layout/item_child_meal_detail_list_0", com.cyralor.activity.R.layout.item_child_meal_detail_list);
      sKeys.put("layout-xxxhdpi/item_child_meal_detail_list_0", com.cyralor.activity.R.layout.item_child_meal_detail_list);
      sKeys.put("layout/item_credit_0", com.cyralor.activity.R.layout.item_credit);
      sKeys.put("layout/item_credit_punishment_0", com.cyralor.activity.R.layout.item_credit_punishment);
      sKeys.put("layout/item_credit_statistics_0", com.cyralor.activity.R.layout.item_credit_statistics);
      sKeys.put("layout/item_group_meal_list_0", com.cyralor.activity.R.layout.item_group_meal_list);
      sKeys.put("layout/item_meal_month_list_0", com.cyralor.activity.R.layout.item_meal_month_list);
      sKeys.put("layout/item_post_0", com.cyralor.activity.R.layout.item_post);
      sKeys.put("layout/item_post_card_0", com.cyralor.activity.R.layout.item_post_card);
    }
  }
}
