/*
 * Fills the paycheck screen's text views from one Salary object through Android data binding. The
 * public constructor has mapBindings walk the inflated view tree into a 55-slot array, hands those
 * views to the superclass, then calls invalidateAll to schedule the first pass. setSalary stores
 * the object, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings later takes and clears those bits under a lock, reads every Salary getter once
 * and writes the strings into the matching views. The bitmask mDirtyFlags, guarded by
 * synchronized(this), is the only state the setters and the binding pass share besides mSalary.
 */
package com.cyralor.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyralor.activity.R;
import com.cyralor.dataSource.data.salaryData.Salary;

/**
 * Concrete binding for the paycheck layout that tracks one variable, salary, and no observable
 * fields.
 */
public class ActivityPaycheckBindingImpl extends ActivityPaycheckBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 50 to 54 of the bindings array for views that carry no binding
     * expression; the views in slots 0 to 49 are found through their layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 50);
        sViewsWithIds.put(R.id.block_3, 51);
        sViewsWithIds.put(R.id.block_5, 52);
        sViewsWithIds.put(R.id.block_6, 53);
        // Slot 54 is the highest index used, which is why the array size passed to mapBindings is
        // 55.
        sViewsWithIds.put(R.id.warning, 54);
    }

    /**
     * Entry point used when the layout is inflated or bound; it builds the view array first and
     * passes it to the private constructor.
     */
    public ActivityPaycheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 55 must cover every slot index the private constructor reads (0 to 54), or
        // that constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array from mapBindings; each cast below must match the view type at that slot
     * in the layout, or construction fails with a ClassCastException.
     */
    private ActivityPaycheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange never has a
        // field to react to.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TableLayout) bindings[1]
            , (android.widget.TableLayout) bindings[7]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TableLayout) bindings[37]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TableLayout) bindings[53]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ScrollView) bindings[50]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[8]
            );
        // Views in slots 0 to 49 carried layout tags so that mapBindings could place them; after
        // mapping, those tags are cleared so they stay free for other uses. Slots 50 to 54 were
        // found by id, so they are left alone.
        this.activityPaycheck.setTag(null);
        this.allowanceAssignment.setTag(null);
        this.allowanceEnvironment.setTag(null);
        this.allowanceHighTemperature.setTag(null);
        this.allowanceLecturer.setTag(null);
        this.allowanceNightShift.setTag(null);
        this.allowanceOther.setTag(null);
        this.allowancePayment.setTag(null);
        this.block1.setTag(null);
        this.block2.setTag(null);
        this.block4.setTag(null);
        this.bonusAward.setTag(null);
        this.bonusOther.setTag(null);
        this.bonusPerformance.setTag(null);
        this.bonusPerformanceReach.setTag(null);
        this.bonusRecommend.setTag(null);
        this.bonusRemain.setTag(null);
        this.bonusRise.setTag(null);
        this.bonusSign.setTag(null);
        this.bonusSpecial.setTag(null);
        this.bonusTurnOut.setTag(null);
        this.dutyAllowance.setTag(null);
        this.legalHolidayOvertimeHourAndSalary.setTag(null);
        this.normalWorkDays.setTag(null);
        this.normalWorkTimeSalary.setTag(null);
        this.paidInsurance.setTag(null);
        this.paidMedical.setTag(null);
        this.postExaminationAllowance.setTag(null);
        this.restDayOvertimeHourAndSalary.setTag(null);
        this.salaryActual.setTag(null);
        this.salaryAllowance.setTag(null);
        this.salarySubtractAbsenteeism.setTag(null);
        this.salarySubtractAccumulationFund.setTag(null);
        this.salarySubtractBeLateOrLeaveEarly.setTag(null);
        this.salarySubtractBus.setTag(null);
        this.salarySubtractClothing.setTag(null);
        this.salarySubtractLeave.setTag(null);
        this.salarySubtractLeave1.setTag(null);
        this.salarySubtractLeaveForSick.setTag(null);
        this.salarySubtractMeal.setTag(null);
        this.salarySubtractParking.setTag(null);
        this.salarySubtractPersonalTax.setTag(null);
        this.salarySubtractSocialSecurity.setTag(null);
        this.salarySubtractStay.setTag(null);
        this.salarySubtractTax.setTag(null);
        this.salarySubtractTotal.setTag(null);
        this.salarySubtractWifi.setTag(null);
        this.shouldPay.setTag(null);
        this.totalAllowance.setTag(null);
        this.workdayOvertimeHourAndSalary.setTag(null);
        // Tags the root with this binding so that the library can later look the binding up again
        // from the view.
        setRootTag(root);
        // Schedules a first pass even if setSalary is never called; in that case every bound text
        // view receives null.
        invalidateAll();
    }

    /**
     * Marks everything stale and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a pending 0x1 bit is dropped, but that loses nothing,
                // because executeBindings tests both bits with the same 0x3 mask. This also
                // replaces the all-ones value that the field starts with.
                mDirtyFlags = 0x2L;
        }
        // The library runs executeBindings later, not inside this call.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, for example between setSalary and the next
     * binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by the library when it knows only a variable id; it routes id 10 to
     * setSalary.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The 10 here must match the id passed to notifyPropertyChanged in setSalary.
        if (10 == variableId) {
            setSalary((Salary) variable);
        }
        else {
            // Any other id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; the next pass then leaves every Salary-bound view with null text.
     */
    @Override
    public void setSalary(@Nullable Salary Salary) {
        // The reference is stored before the dirty bit is raised, so a pass that sees bit 0x1
        // reads this object or a newer one.
        this.mSalary = Salary;
        synchronized(this) {
            // OR keeps any 0x2 bit that invalidateAll set and that has not been consumed yet.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anything observing this binding's salary property, using the same id 10 that
        // setVariable accepts.
        notifyPropertyChanged(10);
        // Schedules executeBindings; calling setSalary several times before the pass runs still
        // produces one pass, which uses the last object.
        super.requestRebind();
    }

    /**
     * Always false, because with no observed fields no field change can require a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one binding pass on the flags taken at its start.
     */
    @Override
    protected void executeBindings() {
        // Copies the flags and clears them in one locked step, so a setSalary that arrives during
        // this pass sets a fresh bit and triggers a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mSalary once so that every view in this pass comes from the same object.
        com.cyralor.dataSource.data.salaryData.Salary salary = mSalary;
        // All the locals start as null, and they stay null when salary is null or when no relevant
        // bit is set.
        java.lang.String salaryLecturerAllance = null;
        java.lang.String salaryAwardBonus = null;
        java.lang.String salaryMedicalPaid = null;
        java.lang.String salarySignBonus = null;
        java.lang.String salaryAbsenteeismDays = null;
        java.lang.String salaryWifiSubtract = null;
        java.lang.String salaryOtherSubtract = null;
        java.lang.String salaryNormalWorkDay = null;
        java.lang.String salaryRestDayOvertimeFee = null;
        java.lang.String salaryPersonalTax = null;
        java.lang.String salaryInsurancePaid = null;
        java.lang.String salaryOtherBonus = null;
        java.lang.String salaryWorkDayOvertime = null;
        java.lang.String salaryRecommendBonus = null;
        java.lang.String salaryTotalAllance = null;
        java.lang.String salaryRiseBonus = null;
        java.lang.String salarySocialSubtract = null;
        java.lang.String salaryClothingSubtract = null;
        java.lang.String salaryDutyAllance = null;
        java.lang.String salaryTurnOutforWorkBonus = null;
        java.lang.String salaryPerformanceBonus = null;
        java.lang.String salaryAssignmentAllance = null;
        java.lang.String salaryStaySubtract = null;
        java.lang.String salaryTotalSubtract = null;
        java.lang.String salaryFundSubtract = null;
        java.lang.String salaryRemainBonus = null;
        java.lang.String salaryWorkDayOvertimeFee = null;
        java.lang.String salaryEnvironmentAllance = null;
        java.lang.String salaryLeave1Days = null;
        java.lang.String salaryPerformanceReachBonus = null;
        java.lang.String salaryBusSubtract = null;
        java.lang.String salaryShouldPaySalary = null;
        java.lang.String salaryPayment = null;
        java.lang.String salaryMealSubtract = null;
        java.lang.String salaryOtherAllance = null;
        java.lang.String salaryNormalWorktimeSalary = null;
        java.lang.String salaryExamAllance = null;
        java.lang.String salarySalaryAllowance = null;
        java.lang.String salaryParkingSubtract = null;
        java.lang.String salaryRestDayOvertime = null;
        java.lang.String salaryLegalHolidayOvertime = null;
        java.lang.String salaryLeaveDays = null;
        java.lang.String salaryNightShiftAllance = null;
        java.lang.String salaryLegalHolidayOvertimeFee = null;
        java.lang.String salaryBeLate = null;
        java.lang.String salaryLeaveForSickDays = null;
        java.lang.String salarySpecialBonus = null;
        java.lang.String salaryActualPaySalary = null;
        java.lang.String salaryHighTempAllance = null;
        java.lang.String workdayOvertimeHourAndSalaryText = null;
        java.lang.String restDayOvertimeHourAndSalaryText = null;
        java.lang.String legalHolidayOvertimeHourAndSalaryText = null;


        // 0x3 covers both the salary bit and the invalidate bit. For example, after the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the pass runs; with flags 0 it does
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null salary the getters are skipped, but the three formatted strings
                // below are still built, from null arguments.
                if (salary != null) {
                    // read salary.lecturerAllance
                    salaryLecturerAllance = salary.getLecturerAllance();
                    // read salary.awardBonus
                    salaryAwardBonus = salary.getAwardBonus();
                    // read salary.medicalPaid
                    salaryMedicalPaid = salary.getMedicalPaid();
                    // read salary.signBonus
                    salarySignBonus = salary.getSignBonus();
                    // read salary.absenteeismDays
                    salaryAbsenteeismDays = salary.getAbsenteeismDays();
                    // read salary.wifiSubtract
                    salaryWifiSubtract = salary.getWifiSubtract();
                    // read salary.otherSubtract
                    salaryOtherSubtract = salary.getOtherSubtract();
                    // read salary.normalWorkDay
                    salaryNormalWorkDay = salary.getNormalWorkDay();
                    // read salary.restDayOvertimeFee
                    salaryRestDayOvertimeFee = salary.getRestDayOvertimeFee();
                    // read salary.personalTax
                    salaryPersonalTax = salary.getPersonalTax();
                    // read salary.insurancePaid
                    salaryInsurancePaid = salary.getInsurancePaid();
                    // read salary.otherBonus
                    salaryOtherBonus = salary.getOtherBonus();
                    // read salary.workDayOvertime
                    salaryWorkDayOvertime = salary.getWorkDayOvertime();
                    // read salary.recommendBonus
                    salaryRecommendBonus = salary.getRecommendBonus();
                    // read salary.totalAllance
                    salaryTotalAllance = salary.getTotalAllance();
                    // read salary.riseBonus
                    salaryRiseBonus = salary.getRiseBonus();
                    // read salary.socialSubtract
                    salarySocialSubtract = salary.getSocialSubtract();
                    // read salary.clothingSubtract
                    salaryClothingSubtract = salary.getClothingSubtract();
                    // read salary.dutyAllance
                    salaryDutyAllance = salary.getDutyAllance();
                    // read salary.turnOutforWorkBonus
                    salaryTurnOutforWorkBonus = salary.getTurnOutforWorkBonus();
                    // read salary.performanceBonus
                    salaryPerformanceBonus = salary.getPerformanceBonus();
                    // read salary.assignmentAllance
                    salaryAssignmentAllance = salary.getAssignmentAllance();
                    // read salary.staySubtract
                    salaryStaySubtract = salary.getStaySubtract();
                    // read salary.totalSubtract
                    salaryTotalSubtract = salary.getTotalSubtract();
                    // read salary.fundSubtract
                    salaryFundSubtract = salary.getFundSubtract();
                    // read salary.remainBonus
                    salaryRemainBonus = salary.getRemainBonus();
                    // read salary.workDayOvertimeFee
                    salaryWorkDayOvertimeFee = salary.getWorkDayOvertimeFee();
                    // read salary.environmentAllance
                    salaryEnvironmentAllance = salary.getEnvironmentAllance();
                    // read salary.leave1Days
                    salaryLeave1Days = salary.getLeave1Days();
                    // read salary.performanceReachBonus
                    salaryPerformanceReachBonus = salary.getPerformanceReachBonus();
                    // read salary.busSubtract
                    salaryBusSubtract = salary.getBusSubtract();
                    // read salary.shouldPaySalary
                    salaryShouldPaySalary = salary.getShouldPaySalary();
                    // read salary.payment
                    salaryPayment = salary.getPayment();
                    // read salary.mealSubtract
                    salaryMealSubtract = salary.getMealSubtract();
                    // read salary.otherAllance
                    salaryOtherAllance = salary.getOtherAllance();
                    // read salary.normalWorktimeSalary
                    salaryNormalWorktimeSalary = salary.getNormalWorktimeSalary();
                    // read salary.examAllance
                    salaryExamAllance = salary.getExamAllance();
                    // read salary.salaryAllowance
                    salarySalaryAllowance = salary.getSalaryAllowance();
                    // read salary.parkingSubtract
                    salaryParkingSubtract = salary.getParkingSubtract();
                    // read salary.restDayOvertime
                    salaryRestDayOvertime = salary.getRestDayOvertime();
                    // read salary.legalHolidayOvertime
                    salaryLegalHolidayOvertime = salary.getLegalHolidayOvertime();
                    // read salary.leaveDays
                    salaryLeaveDays = salary.getLeaveDays();
                    // read salary.nightShiftAllance
                    salaryNightShiftAllance = salary.getNightShiftAllance();
                    // read salary.legalHolidayOvertimeFee
                    salaryLegalHolidayOvertimeFee = salary.getLegalHolidayOvertimeFee();
                    // read salary.beLate
                    salaryBeLate = salary.getBeLate();
                    // read salary.leaveForSickDays
                    salaryLeaveForSickDays = salary.getLeaveForSickDays();
                    // read salary.specialBonus
                    salarySpecialBonus = salary.getSpecialBonus();
                    // read salary.actualPaySalary
                    salaryActualPaySalary = salary.getActualPaySalary();
                    // read salary.highTempAllance
                    salaryHighTempAllance = salary.getHighTempAllance();
                }
            // read @{salary.workDayOvertime}, @{salary.workDayOvertimeFee}
            workdayOvertimeHourAndSalaryText = this.workdayOvertimeHourAndSalary.getResources()
                .getString(R.string.salary_hour_and_fee, salaryWorkDayOvertime, salaryWorkDayOvertimeFee);
            // read @{salary.restDayOvertime}, @{salary.restDayOvertimeFee}
            restDayOvertimeHourAndSalaryText = this.restDayOvertimeHourAndSalary.getResources()
                .getString(R.string.salary_hour_and_fee, salaryRestDayOvertime, salaryRestDayOvertimeFee);
            // read @{salary.legalHolidayOvertime}, @{salary.legalHolidayOvertimeFee}
            legalHolidayOvertimeHourAndSalaryText = this.legalHolidayOvertimeHourAndSalary.getResources()
                .getString(R.string.salary_hour_and_fee, salaryLegalHolidayOvertime, salaryLegalHolidayOvertimeFee);
        }
        // The same mask as the read block, so views are written exactly when their values were
        // just read.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows, which avoids needless relayout on repeated passes.
            TextViewBindingAdapter.setText(this.allowanceAssignment, salaryAssignmentAllance);
            TextViewBindingAdapter.setText(this.allowanceEnvironment, salaryEnvironmentAllance);
            TextViewBindingAdapter.setText(this.allowanceHighTemperature, salaryHighTempAllance);
            TextViewBindingAdapter.setText(this.allowanceLecturer, salaryLecturerAllance);
            TextViewBindingAdapter.setText(this.allowanceNightShift, salaryNightShiftAllance);
            TextViewBindingAdapter.setText(this.allowanceOther, salaryOtherAllance);
            TextViewBindingAdapter.setText(this.allowancePayment, salaryPayment);
            TextViewBindingAdapter.setText(this.bonusAward, salaryAwardBonus);
            TextViewBindingAdapter.setText(this.bonusOther, salaryOtherBonus);
            TextViewBindingAdapter.setText(this.bonusPerformance, salaryPerformanceBonus);
            TextViewBindingAdapter.setText(this.bonusPerformanceReach, salaryPerformanceReachBonus);
            TextViewBindingAdapter.setText(this.bonusRecommend, salaryRecommendBonus);
            TextViewBindingAdapter.setText(this.bonusRemain, salaryRemainBonus);
            TextViewBindingAdapter.setText(this.bonusRise, salaryRiseBonus);
            TextViewBindingAdapter.setText(this.bonusSign, salarySignBonus);
            TextViewBindingAdapter.setText(this.bonusSpecial, salarySpecialBonus);
            TextViewBindingAdapter.setText(this.bonusTurnOut, salaryTurnOutforWorkBonus);
            TextViewBindingAdapter.setText(this.dutyAllowance, salaryDutyAllance);
            // The three overtime views show a string built from the salary_hour_and_fee resource,
            // with hours and fee filled in, rather than a raw getter value.
            TextViewBindingAdapter.setText(this.legalHolidayOvertimeHourAndSalary, legalHolidayOvertimeHourAndSalaryText);
            TextViewBindingAdapter.setText(this.normalWorkDays, salaryNormalWorkDay);
            TextViewBindingAdapter.setText(this.normalWorkTimeSalary, salaryNormalWorktimeSalary);
            TextViewBindingAdapter.setText(this.paidInsurance, salaryInsurancePaid);
            TextViewBindingAdapter.setText(this.paidMedical, salaryMedicalPaid);
            TextViewBindingAdapter.setText(this.postExaminationAllowance, salaryExamAllance);
            TextViewBindingAdapter.setText(this.restDayOvertimeHourAndSalary, restDayOvertimeHourAndSalaryText);
            TextViewBindingAdapter.setText(this.salaryActual, salaryActualPaySalary);
            TextViewBindingAdapter.setText(this.salaryAllowance, salarySalaryAllowance);
            TextViewBindingAdapter.setText(this.salarySubtractAbsenteeism, salaryAbsenteeismDays);
            TextViewBindingAdapter.setText(this.salarySubtractAccumulationFund, salaryFundSubtract);
            TextViewBindingAdapter.setText(this.salarySubtractBeLateOrLeaveEarly, salaryBeLate);
            TextViewBindingAdapter.setText(this.salarySubtractBus, salaryBusSubtract);
            TextViewBindingAdapter.setText(this.salarySubtractClothing, salaryClothingSubtract);
            TextViewBindingAdapter.setText(this.salarySubtractLeave, salaryLeaveDays);
            TextViewBindingAdapter.setText(this.salarySubtractLeave1, salaryLeave1Days);
            TextViewBindingAdapter.setText(this.salarySubtractLeaveForSick, salaryLeaveForSickDays);
            TextViewBindingAdapter.setText(this.salarySubtractMeal, salaryMealSubtract);
            TextViewBindingAdapter.setText(this.salarySubtractParking, salaryParkingSubtract);
            TextViewBindingAdapter.setText(this.salarySubtractPersonalTax, salaryPersonalTax);
            TextViewBindingAdapter.setText(this.salarySubtractSocialSecurity, salarySocialSubtract);
            TextViewBindingAdapter.setText(this.salarySubtractStay, salaryStaySubtract);
            TextViewBindingAdapter.setText(this.salarySubtractTax, salaryOtherSubtract);
            TextViewBindingAdapter.setText(this.salarySubtractTotal, salaryTotalSubtract);
            TextViewBindingAdapter.setText(this.salarySubtractWifi, salaryWifiSubtract);
            TextViewBindingAdapter.setText(this.shouldPay, salaryShouldPaySalary);
            TextViewBindingAdapter.setText(this.totalAllowance, salaryTotalAllance);
            // This is the last write of the pass; all 47 views are rewritten whenever either dirty
            // bit was set, because this binding has no finer per-field bits.
            TextViewBindingAdapter.setText(this.workdayOvertimeHourAndSalary, workdayOvertimeHourAndSalaryText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): salary
        flag 1 (0x2L): null
    flag mapping end*/
}
