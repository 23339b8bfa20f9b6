/*
 * Declares the two interfaces shared by the renewal screen and its presenter. Presenter methods
 * start requests to fetch an order's renewal price, compute it over a time range, save or update
 * it, and collect debt or deposit offline. View has one success callback for each request, and
 * failures arrive through the onFailure that View inherits from BaseView.
 */
package com.zenmeno.carmanager.module.order.renewal;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.network.dto.RenewalDto;

public class RenewalContract {


    interface View extends BaseView {


        /**
         * 获取续租价格
         *
         * @param vo vo
         */
        void getOrderReletPriceSuc(VehicleOrderRenewalPrice vo);


        /**
         * 计算价格
         *
         * @param vo vo
         */
        void computeOrderReletPriceSuc(VehicleOrderRenewalPrice vo);



        /**
         * 线下收取债务或押金
         */
        void receiveDebtOrDepositOffLineSuc();


        /**
         * Called after a save succeeds. It carries no data because the response body is a
         * NullResponse.
         */
        void saveOrderReletPriceSuc();



        void updateOrderReletPriceSuc();
    }

    /**
     * 续租模块
     */
    interface Presenter {


        /**
         * 获取续租价格
         */
        void getOrderReletPrice(String orderNo);

        /**
         * 计算价格
         */
        void computeOrderReletPrice(String orderNo, String beginTime, String endTime);


        /**
         * 保存续租价格
         */
        void saveOrderReletPrice(RenewalDto.SaveOrderRenewalPriceRequest request);

        /**
         * 更新续租价格
         */
        void updateOrderReletPrice(RenewalDto.UpdateOrderRenewalPriceRequest request);


        /**
         * 线下收取债务或押金
         */
        void receiveDebtOrDepositOffLine(String orderNo, String type);
    }
}
