/*
 * Pairs the presenter request for a car's location by plate number with the view callback that
 * receives the resulting CarLocationInfo.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.CarLocationInfo;

public interface CarLocationContract {
    interface Presenter{

        /**
         * 传入车牌号，获取车辆的位置信息
         * @param vehiclePlateNo
         */
        void initCarLocation(String vehiclePlateNo);

    }

    interface View extends BaseView{

        /**
         * 返回车辆的位置信息
         * @param carLocationInfo
         */
        void initCarLocationSuccess(CarLocationInfo carLocationInfo);

    }
}
