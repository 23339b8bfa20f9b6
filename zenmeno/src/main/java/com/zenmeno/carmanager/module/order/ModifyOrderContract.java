/*
 * Declares the order-modification contract. The presenter loads booking detail by order number and
 * submits an update, and the view gets results through getOrderBookingDetailSuc, updateOrderSuc or
 * updateOrderError.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.OrderBookingDetail;
import com.zenmeno.carmanager.network.dto.VehicleOrder;

public interface ModifyOrderContract {

    interface View extends BaseView{

        void getOrderBookingDetailSuc(OrderBookingDetail orderBookingDetail);

        void updateOrderSuc();

        void updateOrderError(String msg);

    }

    interface Presenter {

        void getOrderBookingDetail(String orderNo);

        void updateOrder(VehicleOrder.UpdateOrderRequest updateOrderRequest);
    }

}
