/*
 * Gives code typed access to the views of the activity_paycheck layout and holds one bindable
 * Salary variable for that layout's bindings. An instance is created either by inflating the
 * layout through one of the inflate factories or by wrapping an already inflated view through
 * bind; both paths hand the layout id to ViewDataBinding, which builds the instance and passes the
 * found views into the constructor. The constructor only stores those views in public final
 * fields, so callers read them directly after creation. The Salary variable is written through the
 * abstract setSalary, which a concrete subclass implements, and read back through getSalary.
 */
package com.cyralor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyralor.activity.R;
import com.cyralor.dataSource.data.salaryData.Salary;

/**
 * Abstract because setSalary has no body here; the static factories return the concrete instance
 * that ViewDataBinding builds for the layout id.
 */
public abstract class ActivityPaycheckBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityPaycheck;

  @NonNull
  public final TextView allowanceAssignment;

  @NonNull
  public final TextView allowanceEnvironment;

  @NonNull
  public final TextView allowanceHighTemperature;

  @NonNull
  public final TextView allowanceLecturer;

  @NonNull
  public final TextView allowanceNightShift;

  @NonNull
  public final TextView allowanceOther;

  @NonNull
  public final TextView allowancePayment;

  /**
   * The numbered blocks mix two widget types: block1, block2, block4 and block6 are TableLayout,
   * while block3 and block5 are TextView, so code that treats them alike must use the common View
   * type.
   */
  @NonNull
  public final TableLayout block1;

  @NonNull
  public final TableLayout block2;

  @NonNull
  public final TextView block3;

  @NonNull
  public final TableLayout block4;

  @NonNull
  public final TextView block5;

  @NonNull
  public final TableLayout block6;

  @NonNull
  public final TextView bonusAward;

  @NonNull
  public final TextView bonusOther;

  @NonNull
  public final TextView bonusPerformance;

  @NonNull
  public final TextView bonusPerformanceReach;

  @NonNull
  public final TextView bonusRecommend;

  @NonNull
  public final TextView bonusRemain;

  @NonNull
  public final TextView bonusRise;

  @NonNull
  public final TextView bonusSign;

  @NonNull
  public final TextView bonusSpecial;

  @NonNull
  public final TextView bonusTurnOut;

  @NonNull
  public final TextView dutyAllowance;

  @NonNull
  public final TextView legalHolidayOvertimeHourAndSalary;

  @NonNull
  public final TextView normalWorkDays;

  @NonNull
  public final TextView normalWorkTimeSalary;

  @NonNull
  public final TextView paidInsurance;

  @NonNull
  public final TextView paidMedical;

  @NonNull
  public final TextView postExaminationAllowance;

  @NonNull
  public final TextView restDayOvertimeHourAndSalary;

  @NonNull
  public final TextView salaryActual;

  @NonNull
  public final TextView salaryAllowance;

  @NonNull
  public final TextView salarySubtractAbsenteeism;

  @NonNull
  public final TextView salarySubtractAccumulationFund;

  @NonNull
  public final TextView salarySubtractBeLateOrLeaveEarly;

  @NonNull
  public final TextView salarySubtractBus;

  @NonNull
  public final TextView salarySubtractClothing;

  @NonNull
  public final TextView salarySubtractLeave;

  @NonNull
  public final TextView salarySubtractLeave1;

  @NonNull
  public final TextView salarySubtractLeaveForSick;

  @NonNull
  public final TextView salarySubtractMeal;

  @NonNull
  public final TextView salarySubtractParking;

  @NonNull
  public final TextView salarySubtractPersonalTax;

  @NonNull
  public final TextView salarySubtractSocialSecurity;

  @NonNull
  public final TextView salarySubtractStay;

  @NonNull
  public final TextView salarySubtractTax;

  @NonNull
  public final TextView salarySubtractTotal;

  @NonNull
  public final TextView salarySubtractWifi;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView shouldPay;

  @NonNull
  public final TextView totalAllowance;

  @NonNull
  public final TextView warning;

  @NonNull
  public final TextView workdayOvertimeHourAndSalary;

  @Bindable
  protected Salary mSalary;

  /**
   * The view arguments arrive in the same alphabetical order as the fields, so adding or removing
   * a view in the layout changes this signature and every call site that builds the binding.
   */
  protected ActivityPaycheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityPaycheck, TextView allowanceAssignment, TextView allowanceEnvironment,
      TextView allowanceHighTemperature, TextView allowanceLecturer, TextView allowanceNightShift,
      TextView allowanceOther, TextView allowancePayment, TableLayout block1, TableLayout block2,
      TextView block3, TableLayout block4, TextView block5, TableLayout block6,
      TextView bonusAward, TextView bonusOther, TextView bonusPerformance,
      TextView bonusPerformanceReach, TextView bonusRecommend, TextView bonusRemain,
      TextView bonusRise, TextView bonusSign, TextView bonusSpecial, TextView bonusTurnOut,
      TextView dutyAllowance, TextView legalHolidayOvertimeHourAndSalary, TextView normalWorkDays,
      TextView normalWorkTimeSalary, TextView paidInsurance, TextView paidMedical,
      TextView postExaminationAllowance, TextView restDayOvertimeHourAndSalary,
      TextView salaryActual, TextView salaryAllowance, TextView salarySubtractAbsenteeism,
      TextView salarySubtractAccumulationFund, TextView salarySubtractBeLateOrLeaveEarly,
      TextView salarySubtractBus, TextView salarySubtractClothing, TextView salarySubtractLeave,
      TextView salarySubtractLeave1, TextView salarySubtractLeaveForSick,
      TextView salarySubtractMeal, TextView salarySubtractParking,
      TextView salarySubtractPersonalTax, TextView salarySubtractSocialSecurity,
      TextView salarySubtractStay, TextView salarySubtractTax, TextView salarySubtractTotal,
      TextView salarySubtractWifi, ScrollView scrollView, TextView shouldPay,
      TextView totalAllowance, TextView warning, TextView workdayOvertimeHourAndSalary) {
    // Must run before the assignments, as Java requires, and gives ViewDataBinding the binding
    // component, the root view and the count of local fields it tracks for change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment stores the view passed in unchanged; the fields are final, so a binding
    // keeps pointing at the same views for its whole life.
    this.activityPaycheck = activityPaycheck;
    this.allowanceAssignment = allowanceAssignment;
    this.allowanceEnvironment = allowanceEnvironment;
    this.allowanceHighTemperature = allowanceHighTemperature;
    this.allowanceLecturer = allowanceLecturer;
    this.allowanceNightShift = allowanceNightShift;
    this.allowanceOther = allowanceOther;
    this.allowancePayment = allowancePayment;
    this.block1 = block1;
    this.block2 = block2;
    this.block3 = block3;
    this.block4 = block4;
    this.block5 = block5;
    this.block6 = block6;
    this.bonusAward = bonusAward;
    this.bonusOther = bonusOther;
    this.bonusPerformance = bonusPerformance;
    this.bonusPerformanceReach = bonusPerformanceReach;
    this.bonusRecommend = bonusRecommend;
    this.bonusRemain = bonusRemain;
    this.bonusRise = bonusRise;
    this.bonusSign = bonusSign;
    this.bonusSpecial = bonusSpecial;
    this.bonusTurnOut = bonusTurnOut;
    this.dutyAllowance = dutyAllowance;
    this.legalHolidayOvertimeHourAndSalary = legalHolidayOvertimeHourAndSalary;
    this.normalWorkDays = normalWorkDays;
    this.normalWorkTimeSalary = normalWorkTimeSalary;
    this.paidInsurance = paidInsurance;
    this.paidMedical = paidMedical;
    this.postExaminationAllowance = postExaminationAllowance;
    this.restDayOvertimeHourAndSalary = restDayOvertimeHourAndSalary;
    this.salaryActual = salaryActual;
    this.salaryAllowance = salaryAllowance;
    this.salarySubtractAbsenteeism = salarySubtractAbsenteeism;
    this.salarySubtractAccumulationFund = salarySubtractAccumulationFund;
    this.salarySubtractBeLateOrLeaveEarly = salarySubtractBeLateOrLeaveEarly;
    this.salarySubtractBus = salarySubtractBus;
    this.salarySubtractClothing = salarySubtractClothing;
    this.salarySubtractLeave = salarySubtractLeave;
    this.salarySubtractLeave1 = salarySubtractLeave1;
    this.salarySubtractLeaveForSick = salarySubtractLeaveForSick;
    this.salarySubtractMeal = salarySubtractMeal;
    this.salarySubtractParking = salarySubtractParking;
    this.salarySubtractPersonalTax = salarySubtractPersonalTax;
    this.salarySubtractSocialSecurity = salarySubtractSocialSecurity;
    this.salarySubtractStay = salarySubtractStay;
    this.salarySubtractTax = salarySubtractTax;
    this.salarySubtractTotal = salarySubtractTotal;
    this.salarySubtractWifi = salarySubtractWifi;
    this.scrollView = scrollView;
    this.shouldPay = shouldPay;
    this.totalAllowance = totalAllowance;
    this.warning = warning;
    this.workdayOvertimeHourAndSalary = workdayOvertimeHourAndSalary;
  }

  /**
   * Declared here but implemented in a subclass, which is where the value is stored into mSalary
   * and where any refresh of the bound views has to be triggered.
   */
  public abstract void setSalary(@Nullable Salary salary);

  /**
   * Returns whatever mSalary holds; it stays null until a Salary has been stored, and passing null
   * to setSalary is allowed by its annotation.
   */
  @Nullable
  public Salary getSalary() {
    return mSalary;
  }

  /**
   * Preferred inflate entry point; it supplies DataBindingUtil's default component and delegates
   * to the four-argument overload. When attachToRoot is true the inflated layout is added to root,
   * following LayoutInflater's usual rules.
   */
  @NonNull
  public static ActivityPaycheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload without a component, but still the one that does the work
   * for the three-argument form.
   */
  @Deprecated
  @NonNull
  public static ActivityPaycheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, so this class cannot be used to inflate any
    // other layout.
    return ViewDataBinding.<ActivityPaycheckBinding>inflateInternal(inflater, R.layout.activity_paycheck, root, attachToRoot, component);
  }

  /**
   * For inflating without a parent, for example when the result is passed straight to
   * setContentView; it goes through the default component like the other non-deprecated overload.
   */
  @NonNull
  public static ActivityPaycheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaycheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the root view is returned detached and
    // without parent-derived layout parameters.
    return ViewDataBinding.<ActivityPaycheckBinding>inflateInternal(inflater, R.layout.activity_paycheck, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated from activity_paycheck instead of inflating a new
   * one, again using the default component.
   */
  public static ActivityPaycheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaycheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's protected bind with the same layout id and casts the result, so the
    // view given must come from this layout for the cast to match.
    return (ActivityPaycheckBinding)bind(component, view, R.layout.activity_paycheck);
  }
}
