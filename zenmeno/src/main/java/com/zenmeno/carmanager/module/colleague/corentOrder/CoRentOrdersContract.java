/*
 * Pairs the co-rent order screen with its presenter. The Presenter methods start list loads,
 * status changes, car selection and cancellation. The View methods are the callbacks that bring
 * back results and loading state. The activity calls initOrderList for every page and refreshes
 * after updateStatusSuccess or cancelOrderSuccess.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.OrderBean;

public interface CoRentOrdersContract {

    interface View extends BaseView {
        void showLoading();

        void hideLoading();

        @Override
        boolean isAlive();

        void ownerReturnConfirmSuccess();

        void renterReturnSuccess();

        void initOrderListSuccess(CoRentOrderData data);

        void updateStatusSuccess();

        void getOrderDetailSuccess(OrderBean.OrderListBean bean);

        void cancelOrderSuccess();

    }

    /**
     * The activity passes status as an empty string for all orders or as a code such as "2", role
     * as "1" or "2", and cancelOrder's orderType as 1 for the renter and 2 otherwise.
     */
    interface Presenter{

        /**
         * 获取订单列表
         * @param pageIndex
         * @param userId
         * @param status
         * @param role
         */
        void initOrderList(int pageIndex, String userId, String status, String role);

        /**
         * 承租人->取车
         * @param orderNo
         */
        void renterTake(String orderNo);
        /**
         * 承租人->还车
         * @param orderNo
         */
        void renterReturn(String orderNo);
        /**
         * 出租人->还车确认,跳转到车辆验收
         * @param orderNo
         */
        void ownerReturnConfirm(String orderNo);
        /**
         * 获取订单详情
         */
        void getOrderDetail(String orderNo, String orderType);
        /**
         * 共租选择车辆
         */
        void postSelectCarForCoRent(String vehId, String orderNo);
        /**
         * 取消订单
         */
        void cancelOrder(String orderNo, int orderType);
    }
}
