/*
 * Pairs the launcher screen's view and presenter. The presenter fetches order-type counts, a
 * version string and a wechat switch value, and it posts a location. The View declares a success
 * callback for each of the three fetches.
 */
package com.zenmeno.carmanager.lanuncher;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.OrderTypeCountTypeBean;

public interface LauncherContract {

    interface View extends BaseView {
        void initOrderTypeCountSuccess(OrderTypeCountTypeBean.DataBean data);

        void getPVersionSuccess(String version);

        void getWechatSwitchSuccess(String switchX);
    }

    interface Presenter {
        /**
         * 获取订单类型统计
         */
        void initOrderTypeCount(String startTime, String endTime);

        /**
         * 上传坐标
         */
        void postLocation(String lat, String lon, String formatted);

        /**
         * 获取版本号
         */
        void getPVersion();

        void getWechatSwitch();
    }

}
