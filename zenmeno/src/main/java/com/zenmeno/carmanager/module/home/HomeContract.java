/*
 * Declares the home screen's view and presenter contract. The view side has callbacks for home
 * data, the store list, the organization list, organization switching, the unread message count
 * and the charging-station list URL. For organization switching there are success and failure
 * variants, and for the station list URL there are also two. The presenter side has the matching
 * request methods, all returning void.
 */
package com.zenmeno.carmanager.module.home;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.CompanyInfo;
import com.zenmeno.carmanager.data.bean.MsgCountBean;
import com.zenmeno.carmanager.module.charge.StationListUrl;
import com.zenmeno.carmanager.module.charge.ChargeContract;

import java.util.List;

public interface HomeContract {
    /**
     * Because the view also extends ChargeContract.View, any class that implements the home view
     * must also implement the charge module's callbacks.
     */
    interface View extends BaseView, ChargeContract.View {
        /**
         * 获取数据成功
         *
         * @param homeDataBean
         */
        void showInfos(HomeDataBean homeDataBean);

        /**
         * 获取门店列表成功
         * @param storeList
         */
        void getStoreListSuccess(List<StoreInfo> storeList);

        /**
         * 获取用户的组织列表
         *
         * @param companyInfoList
         */
        void getComsResult(List<CompanyInfo> companyInfoList);

        /**
         * 切换组织失败
         */
        void checkComFailure(List<CompanyInfo> comList);

        /**
         * 切换组织成功
         */
        void checkComSuccess();

        /**
         * 刷新未读消息数
         */
        void refreshUnReadMsg(MsgCountBean msgCountBean);


        /**
         * 获取到站点列表页面Url
         */
        void getStationListUrlSuc(StationListUrl stationListUrl);
        /**
         * 获取站点列表Url失败
         */
        void getStationListUrlFail(int code,String message);

    }

    /**
     * No method here returns data; results reach the screen through the View callbacks.
     * checkCompany names the organization by a string.
     */
    interface Presenter {
        /**
         *获取首页数据
         */
        void getHomeData();

        /**
         * 获取门店列表
         */
        void getStoreList();

        /**
         * 获取用户的组织列表
         */
        void getComs();

        /**
         * 选择组织
         *
         * @param comName
         */
        void checkCompany(String comName);

        /**
         * 获取未读消息数
         */
        void initUnReadMsgCount();

        /**
         * The latitude, longitude and station id are all passed as strings.
         */
        void getStationListUrl(String latitude,String longitude,String stationUid);


    }
}
