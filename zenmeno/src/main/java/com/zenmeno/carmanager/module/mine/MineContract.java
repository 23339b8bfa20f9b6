/*
 * Declares the two sides of the mine screen's view–presenter pairing. Each Presenter request has a
 * matching View callback that receives the loaded bean, such as getProfit with getProfitSuccess,
 * and the View also exposes isAlive.
 */
package com.zenmeno.carmanager.module.mine;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.ScoreParamsBean;
import com.zenmeno.carmanager.data.bean.UserDetailInfoBean;
import com.zenmeno.carmanager.module.mine.bean.ConfigValueInfo;
import com.zenmeno.carmanager.module.mine.bean.ProfitBean;
import com.zenmeno.carmanager.module.mine.bean.StewardVehicleShareInfo;

public interface MineContract {

    interface View extends BaseView {
        boolean isAlive();

        void getShareSuccess(StewardVehicleShareInfo msg);

        void getProfitSuccess(ProfitBean msg);

        void getScoreParamsSuccess(ScoreParamsBean msg);

        void getUserInfoSuccess(UserDetailInfoBean msg);

        void getSystemConfigInfoSuccess(ConfigValueInfo msg);

    }

    interface Presenter {
        /**
         * The result arrives at View.getShareSuccess as a StewardVehicleShareInfo.
         */
        void getStewardVehicleShare(String userId, String vehId);

        void getProfit(String stewardMobilePhone);

        void getScoreParams();

        void getUserInfo();

        void getSystemConfigInfo();
    }

}
