/*
 * Declares the two sides of the order screen. The presenter's methods send requests: refreshing a
 * page of orders, counting orders by type, checking, accepting or refusing a renewal, returning or
 * handing over a car, handling an overdue order, sending a heartbeat and fetching a renewal price.
 * The view's methods take the results as success callbacks, plus failure callbacks for the renewal
 * check and timeout handling. Both timeout callbacks carry the order number, which ties each
 * outcome to its order.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.CarLocationInfo;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.data.bean.OrderTypeCountTypeBean;
import com.zenmeno.carmanager.module.order.renewal.VehicleOrderRenewalPrice;
import com.zenmeno.carmanager.network.dto.OrderListDto;

public interface OrderContract {
    /**
     * The screen implements these; the arguments carry the result data, such as a location, a
     * count bean, a renewal price or an order page.
     */
    interface View extends BaseView {

        /* 获取车辆位置信息 */
        void initCarLocationSuccess(CarLocationInfo carLocationInfo);

        //收车退车更改调度状态  成功后刷新
        void updateStatusSuccess(String msg);

        //校验续租状态
        void checkRenewSuccess(OrderProlongInfo orderProlongInfo);

        //校验续租失败
        void checkRenewFail(String msg);

        //接受续租
        void accRenewSuccess();

        //拒绝续租
        void refuseRenewSuccess();

        //校验时间可用性
        void checkDateResult(boolean canUse);
        //获取数量
        void initOrderTypeCountSuccess(OrderTypeCountTypeBean.DataBean countBean);
/*司机信息是否被拉黑*/
        void isIdCardBlackSuccess();
        /**
         * These completion callbacks take no arguments, so the screen gets only the signal that
         * the step succeeded.
         */
        void fillDriverUserInfoSuccess();

        void getOrderReletPriceSuc(VehicleOrderRenewalPrice vehicleOrderRenewalPrice);
        void getOneOrderSuccess(OrderBean oneOrder);

        //处理超时的成功回调
        void overTimeDealResult(String orderNo, OrderListDto.OverTimeData overTimeData);

        //处理超时的失败回调
        void overTimeDealFalse(String orderNo, String message);

        //订单刷新
        void initOrderListSuccess(OrderBean orderBean, String orderStatus);
    }

    /**
     * initOrderList takes a page number plus filter strings for status, status list, date range,
     * orderNoOrVehNo, client name, phone, country and the stewardLng and stewardLat coordinates.
     */
    interface Presenter {
        //处理超时
        void overTimeDeal(OrderListDto.OverTimeDealRequest overTimeDealRequest);

        //订单刷新
        void initOrderList(int pageNum, String orderStatus, String orderStatusList, String beginDate,
                           String endDate, String orderNoOrVehNo, String clientName, String linkPhone,
                           String country, String stewardLng, String stewardLat);

        //校验续租状态
        void checkRenew(String orderNo);

        //接受续租
        void acceptRenew(String orderNo);

        //拒绝续租
        void refuseRenew(String orderNo);

        //校验时间是否可用
        void checkDate(String startTime);
        //获取订单的数量Types
        void initOrderTypeCount(String beginDate, String endDate);

        //收车
        void updateReturn(String orderNo);

        //交车
        void updateHandover(String orderNo);
/*应答或者拒绝订单时心跳*/
        void initHeartBeat(String heartBeatStatus);
        /*获取续租价格*/
        void getOrderReletPrice(String orderNo);
    }
}
