/*
 * Declares the records screen's contract: the presenter fetches an order's renewal price list and
 * the view receives it, with failures coming through BaseView's onFailure.
 */
package com.zenmeno.carmanager.module.order.renewal;

import com.zenmeno.carmanager.common.base.BaseView;

import java.util.List;

public class RenewalRecordsContract {


    interface View extends BaseView {


        void getOrderReletPriceListSuccess(List<VehicleOrderRenewalPrice> list);
    }

    /**
     * 续租模块
     */
    interface Presenter {


        /**
         * 获取续租价格列表
         */
        void getOrderReletPriceList(String orderNo);


    }
}
