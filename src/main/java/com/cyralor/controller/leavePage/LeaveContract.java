/*
 * Declares the leave page contract. The presenter loads leave data for a year and month, or opens
 * a month's leave detail. The view shows a progress bar, errors, the leave summaries and the list
 * of Noneback records.
 */
package com.cyralor.controller.leavePage;

import com.cyralor.controller.BasePresenter;
import com.cyralor.controller.BaseView;
import com.cyralor.dataSource.data.leaveData.LeaveSummary;
import com.cyralor.dataSource.data.leaveData.Noneback;

import java.util.List;

/**
 * 请假页面 mvp接口
 */

public interface LeaveContract {
    interface View extends BaseView<Presenter> {

        void showLoadProgressBar(boolean show);

        void showError(Throwable error);

        void showTotalLeaveView(List<LeaveSummary> summaries);

        void showNotDestroyLeaveView(List<Noneback> nonebacks);

        void showLeaveDetailPage(String month, boolean detailed);
    }

    interface Presenter extends BasePresenter {
        /**
         * The year and month are passed to the repository as given, without checks.
         */
        void loadLeaveData(String year, String month);

        void loadSalaryLeaveData(String month, boolean detailed);
    }
}
