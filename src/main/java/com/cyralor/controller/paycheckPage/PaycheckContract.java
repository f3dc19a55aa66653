/*
 * Pairs the paycheck screen's presenter and view. The presenter loads one month's salary using a
 * Context and marks a month as read, and the view shows the Salary or an error.
 */
package com.cyralor.controller.paycheckPage;

import android.content.Context;

import com.cyralor.controller.BasePresenter;
import com.cyralor.controller.BaseView;
import com.cyralor.dataSource.data.salaryData.Salary;

public interface PaycheckContract {


    interface Presenter extends BasePresenter{

        void postReadMonth(String workNo, String salaryMonth);

        void loadSalary(String month, Context context);

    }

    interface View extends BaseView<Presenter>{

        void showPaycheckView(Salary salary);

        void showError(Throwable e);

    }

}
