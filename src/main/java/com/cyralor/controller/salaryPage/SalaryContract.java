/*
 * Pairs the salary list screen's presenter and view. The presenter loads the available salary
 * months and handles year and month selections. The view switches between loading, error, empty
 * and success pages, shows the month list, opens a password page for a chosen month and updates a
 * year label.
 */
package com.cyralor.controller.salaryPage;

import android.content.Context;

import com.cyralor.controller.BasePresenter;
import com.cyralor.controller.BaseView;
import com.cyralor.dataSource.data.salaryData.SalaryMonth;

import java.util.List;

public interface SalaryContract {

    interface Presenter extends BasePresenter{

        void loadSalaryDateEntries(Context context);

        void querySalaryDateForYear(int date);

        void querySalaryForMonth(String date, int position);

    }

    interface View extends BaseView<Presenter>{

        void showErrorPage(Throwable t);

        void showLoadingPage();

        void showEmptyPage();

        void showSuccessPage();

        /**
         * Receives the chosen month string and its list position unchanged from
         * querySalaryForMonth.
         */
        void showSalaryPasswordPage(String date, int position);

        void showCurrentYearSalaryView(List<SalaryMonth> salaryDates);

        void updateCurrentYearLabel(int year);

    }

}
