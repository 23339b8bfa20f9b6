/*
 * Message types for fetching a booking detail and for updating an order. UpdateOrderRequest holds
 * thirteen string fields, all set once in the constructor. Its getQueryMap copies each one,
 * through the inherited paramBuilder, under a key identical to its field name. The two response
 * types differ only in payload: the detail response carries an OrderBookingDetail, and the update
 * response carries none.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.OrderBookingDetail;

import java.util.Map;

public class VehicleOrder {
    public static class GetOrderBookingDetailResponse extends BaseResponse<OrderBookingDetail> {
        /**
         * Payload is the booking detail; msg, rows and errcode go to BaseResponse unchanged.
         */
        public GetOrderBookingDetailResponse(String msg, int rows, int errcode, OrderBookingDetail data) {
            super(msg, rows, errcode, data);
        }
    }

    public static class UpdateOrderRequest extends BaseRequest {
        private String orderNo;
        private String orderCostLease;
        private String basicFee;
        private String allFee;
        private String vehServiceFee;
        private String sendVehicleFee;
        private String nightFee;
        private String totalFee;
        private String orderZkydycBeginTime;
        private String orderZkydycEndTime;
        private String pickupAddress;
        private String pickupLongitude;
        private String pickupLatitude;

        /**
         * Every parameter is a String, so passing them in the wrong order still compiles and
         * silently sends, for example, nightFee under totalFee. The order must match the field
         * list above. Fees, times and coordinates are not parsed or checked here.
         */
        public UpdateOrderRequest(String orderNo, String orderCostLease, String basicFee, String allFee, String vehServiceFee, String sendVehicleFee, String nightFee, String totalFee, String orderZkydycBeginTime, String orderZkydycEndTime, String pickupAddress, String pickupLongitude, String pickupLatitude) {
            this.orderNo = orderNo;
            this.orderCostLease = orderCostLease;
            this.basicFee = basicFee;
            this.allFee = allFee;
            this.vehServiceFee = vehServiceFee;
            this.sendVehicleFee = sendVehicleFee;
            this.nightFee = nightFee;
            this.totalFee = totalFee;
            this.orderZkydycBeginTime = orderZkydycBeginTime;
            this.orderZkydycEndTime = orderZkydycEndTime;
            this.pickupAddress = pickupAddress;
            this.pickupLongitude = pickupLongitude;
            this.pickupLatitude = pickupLatitude;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // Keys match field names one for one, thirteen in all; how null values are treated
            // depends on paramBuilder, not on this method.
            return paramBuilder
                    .add("orderNo", orderNo)
                    .add("orderCostLease", orderCostLease)
                    .add("basicFee", basicFee)
                    .add("allFee", allFee)
                    .add("vehServiceFee", vehServiceFee)
                    .add("sendVehicleFee", sendVehicleFee)
                    .add("nightFee", nightFee)
                    .add("totalFee", totalFee)
                    .add("orderZkydycBeginTime", orderZkydycBeginTime)
                    .add("orderZkydycEndTime", orderZkydycEndTime)
                    .add("pickupAddress", pickupAddress)
                    .add("pickupLongitude", pickupLongitude)
                    .add("pickupLatitude", pickupLatitude)
                    .get();
        }
    }

    public static class UpdateOrderResponse extends BaseResponse<NullResponse> {

        public UpdateOrderResponse(String msg, int rows, int errcode, NullResponse data) {
            super(msg, rows, errcode, data);
        }
    }
}
