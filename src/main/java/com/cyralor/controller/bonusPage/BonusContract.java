/*
 * Declares the bonus page contract. The presenter loads the bonus months or opens one month's
 * detail. The view switches among loading, success, empty and error pages.
 */
package com.cyralor.controller.bonusPage;

import com.cyralor.controller.BasePresenter;
import com.cyralor.controller.BaseView;
import com.cyralor.dataSource.data.bonusData.BonusDateEntry;

import java.util.List;

public interface BonusContract {

    interface View extends BaseView {

        void showLoadingPage();

        void showSuccessPage();

        void showEmptyPage();

        void showErrorPage(Throwable error);

        void showBonusDateList(List<BonusDateEntry> entryList);

        void showBonusDetailPage(String month);
    }

    interface Presenter extends BasePresenter {

        void loadBonusDateList();

        void queryBonusDetail(String month);
    }
}
