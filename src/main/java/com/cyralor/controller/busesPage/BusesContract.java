/*
 * Declares the bus page contract: the presenter downloads bus data, and the view shows loading,
 * success or error pages and may throw SQLException from init.
 */
package com.cyralor.controller.busesPage;

import com.cyralor.controller.BasePresenter;
import com.cyralor.controller.BaseView;

import java.sql.SQLException;

/**
 * 班车页面 mvp接口
 */

public interface BusesContract {
    interface View extends BaseView {
        void init() throws SQLException;

        void showLoadingPage();

        void showSuccessPage();

        void showErrorPage(Throwable error);
    }

    interface Presenter extends BasePresenter {
        void downloadBuses();
    }
}
