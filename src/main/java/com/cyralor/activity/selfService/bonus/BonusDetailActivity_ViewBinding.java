/*
 * Assigns the twelve TextView fields of BonusDetailActivity when ButterKnife.bind runs, and nulls
 * them in unbind. Every field is required: findRequiredViewAsType throws, quoting the field
 * description, when the id is absent from the root or the view is not a TextView. The activity's
 * layout must therefore contain all twelve ids. The fields carry no access modifier in the
 * activity, so this class in the same package can assign them directly.
 */
package com.cyralor.activity.selfService.bonus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyralor.activity.R;

public class BonusDetailActivity_ViewBinding implements Unbinder {
    private BonusDetailActivity target;

    @UiThread
    public BonusDetailActivity_ViewBinding(BonusDetailActivity target) {
        // Uses the window's decor view as the root, which works only after setContentView;
        // onCreate calls that before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BonusDetailActivity_ViewBinding(BonusDetailActivity target, View source) {
        // target is kept so that unbind can null exactly these fields.
        this.target = target;

        target.tvPayBonusMonth = Utils.findRequiredViewAsType(source, R.id.pay_bonus_month, "field 'tvPayBonusMonth'", TextView.class);
        target.tvYearEndPerformanceBonus = Utils.findRequiredViewAsType(source, R.id.year_end_performance_bonus, "field 'tvYearEndPerformanceBonus'", TextView.class);
        target.tvContinuousServiceBonus = Utils.findRequiredViewAsType(source, R.id.continuous_service_bonus, "field 'tvContinuousServiceBonus'", TextView.class);
        target.tvSignBonus = Utils.findRequiredViewAsType(source, R.id.sign_bonus, "field 'tvSignBonus'", TextView.class);
        target.tvIntellectual = Utils.findRequiredViewAsType(source, R.id.intellectual_bonus, "field 'tvIntellectual'", TextView.class);
        target.tvHardWorkBonus = Utils.findRequiredViewAsType(source, R.id.hard_work_bonus, "field 'tvHardWorkBonus'", TextView.class);
        target.tvMaterialBonus = Utils.findRequiredViewAsType(source, R.id.material_bonus, "field 'tvMaterialBonus'", TextView.class);
        target.tvIncentiveBonus = Utils.findRequiredViewAsType(source, R.id.incentive_bonus, "field 'tvIncentiveBonus'", TextView.class);
        target.tvSpecialBonus = Utils.findRequiredViewAsType(source, R.id.special_bonus, "field 'tvSpecialBonus'", TextView.class);
        target.tvPunishCut = Utils.findRequiredViewAsType(source, R.id.punish_cut, "field 'tvPunishCut'", TextView.class);
        target.tvBonusTax = Utils.findRequiredViewAsType(source, R.id.bonus_tax, "field 'tvBonusTax'", TextView.class);
        target.tvSalaryOfActualPay = Utils.findRequiredViewAsType(source, R.id.salary_of_actual_pay, "field 'tvSalaryOfActualPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BonusDetailActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity's view fields are null, so a later showBonusView call on them
        // throws a NullPointerException.
        target.tvPayBonusMonth = null;
        target.tvYearEndPerformanceBonus = null;
        target.tvContinuousServiceBonus = null;
        target.tvSignBonus = null;
        target.tvIntellectual = null;
        target.tvHardWorkBonus = null;
        target.tvMaterialBonus = null;
        target.tvIncentiveBonus = null;
        target.tvSpecialBonus = null;
        target.tvPunishCut = null;
        target.tvBonusTax = null;
        target.tvSalaryOfActualPay = null;
    }
}
