/*
 * Inflates activity_paycheck through DataBindingUtil without any activity, binds a Salary that
 * Gson parses from its JSON field names, and compares the text shown in each row.
 * executePendingBindings makes the bound expressions run before each check. The second test binds
 * two Salary objects in turn to one binding.
 */
package com.cyralor.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.cyralor.activity.R;
import com.cyralor.activity.databinding.ActivityPaycheckBinding;
import com.cyralor.dataSource.data.salaryData.Salary;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The paycheck layout through DataBindingUtil: each row shows its own Salary value. */
@RunWith(RobolectricTestRunner.class)
public class PaycheckBindingTest {

    @Test
    public void paycheckRowsShowTheirOwnSalaryValues() {
        // The keys are the JSON names Gson maps onto Salary, and every value is a string.
        Salary salary = new Gson().fromJson("{\"SALARY_MONTH\":\"202403\",\"HOLD_A_POST\":\"22\","
                + "\"USUALLY_OVERTIME\":\"8\",\"OVERTIME_COST\":\"120\",\"INCOME_TAX_WITH_HOLDING\":\"35.5\","
                + "\"OTHER_DEDUCT\":\"12\",\"REAL_SALARY\":\"5200\",\"ATTENDANCE_BONUS\":\"0\","
                + "\"FULL_ATTENDANCE_BONUS\":\"0\"}", Salary.class);

        // With a null parent and attach false, the layout is inflated as a stand-alone view tree.
        ActivityPaycheckBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.activity_paycheck, null, false);
        binding.setSalary(salary);
        // Without this call, data binding applies the values on a later frame, and the text would
        // not be set yet when it is checked.
        binding.executePendingBindings();

        assertEquals("22天", binding.normalWorkDays.getText().toString());
        // Hours and cost are joined into one row, so 8 and 120 show as "8小时/120元".
        assertEquals("8小时/120元", binding.workdayOvertimeHourAndSalary.getText().toString());
        assertEquals("35.5元", binding.salarySubtractPersonalTax.getText().toString());
        assertEquals("12元", binding.salarySubtractTax.getText().toString());
        assertEquals("5200元", binding.salaryActual.getText().toString());
    }

    @Test
    public void anAbsentOrEmptyFullAttendanceBonusCountsAsNone() {
        ActivityPaycheckBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.activity_paycheck, null, false);
        // The two cases are FULL_ATTENDANCE_BONUS missing and FULL_ATTENDANCE_BONUS empty. Both
        // must still show the ATTENDANCE_BONUS of 200.
        for (String json : new String[]{"{\"ATTENDANCE_BONUS\":\"200\"}",
                "{\"ATTENDANCE_BONUS\":\"200\",\"FULL_ATTENDANCE_BONUS\":\"\"}"}) {
            // The same binding is reused, so each setSalary must fully replace what the previous
            // Salary showed.
            binding.setSalary(new Gson().fromJson(json, Salary.class));
            binding.executePendingBindings();
            assertEquals("200元", binding.bonusTurnOut.getText().toString());
        }
    }
}
