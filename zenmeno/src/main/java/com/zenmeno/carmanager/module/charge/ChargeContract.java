package com.zenmeno.carmanager.module.charge;

import com.zenmeno.carmanager.common.base.BaseView;

/**
 * The charge tab asks for the URL of the charging-station list page; the home screen's contract
 * extends this View, since it asks for the same URL.
 */
public interface ChargeContract {
    interface View extends BaseView {
        /**
         * 获取到站点列表页面Url
         */
        void getStationListUrlSuc(StationListUrl stationListUrl);

        /**
         * 获取站点列表Url失败
         */
        void getStationListUrlFail(int code, String message);
    }

    interface Presenter {
        /**
         * The phone and the coordinates go to the server as strings.
         */
        void getStationListUrl(String userTel, String lat, String lng);
    }
}
