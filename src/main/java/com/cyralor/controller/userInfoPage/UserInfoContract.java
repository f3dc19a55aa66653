/*
 * Declares both sides of the user-info screen: a presenter that loads base info and five indexed
 * sections and saves each section's list of data beans, and a view that switches between loading
 * and success pages and is given a list of UserInfo to show.
 */
package com.cyralor.controller.userInfoPage;

import com.cyralor.controller.BasePresenter;
import com.cyralor.controller.BaseView;
import com.cyralor.dataSource.data.userInfoData.BaseInfoResult;
import com.cyralor.dataSource.data.userInfoData.EduInfoResult;
import com.cyralor.dataSource.data.userInfoData.FamilyInfoResult;
import com.cyralor.dataSource.data.userInfoData.IdCardInfoResult;
import com.cyralor.dataSource.data.userInfoData.PfsInfoResult;
import com.cyralor.dataSource.data.userInfoData.UserInfo;
import com.cyralor.dataSource.data.userInfoData.WorkInfoResult;

import java.util.List;

public interface UserInfoContract {
    interface Presenter extends BasePresenter{
        void getBaseInfo();

        /**
         * Only getBaseInfo takes no argument; each section loader takes an int index.
         */
        void getCardInfoData(int index);
        void getEduInfoData(int index);
        void getFMLInfoData(int index);
        void getPFSInfoData(int index);
        void getWorkInfoData(int index);

        /**
         * Each save method takes the bean list of the matching result type.
         */
        void saveBaseInfoData(List<BaseInfoResult.DataBean> dataList);
        void saveCardInfoData(List<IdCardInfoResult.DataBean> dataList);
        void saveEduInfoData(List<EduInfoResult.DataBean> dataList);
        void saveFamilyInfoData(List<FamilyInfoResult.DataBean> dataList);
        void savePfsInfoData(List<PfsInfoResult.DataBean> dataList);
        void saveWorkInfoData(List<WorkInfoResult.DataBean> dataList);
    }

    interface View extends BaseView {

        void showLoadingPage();

        void showSuccessPage();

        void initInfo(List<UserInfo> userInfoList);

}
}
