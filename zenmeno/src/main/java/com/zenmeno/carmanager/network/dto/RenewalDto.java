/*
 * Describes the renewal price calls: an update request that names an existing price record by id,
 * and a save request that names the order by orderNo. Both take every value as a positional String
 * in the constructor, store it unchanged and add it to paramBuilder in declaration order. The save
 * request sends 20 keys against the update's 15; the extra ones are orderFeeForDay, basicRemark,
 * allRemark, orderFeeTotal and status. The single response wraps one VehicleOrderRenewalPrice.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.module.order.renewal.VehicleOrderRenewalPrice;

import java.util.Map;

public class RenewalDto {

    /**
     * Changes an existing renewal price record chosen by id, not by order number.
     */
    public static class UpdateOrderRenewalPriceRequest extends BaseRequest {

        /**
         * All 15 arguments are Strings that nothing checks or converts. Swapping neighbours of the
         * same kind, such as days and hours or vehicleDeposit and violationDeposit, compiles but
         * sends each value under the other's key.
         */
        public UpdateOrderRenewalPriceRequest(String id, String beginTime, String endTime, String orderFee, String days, String hours, String basicFee, String allFee, String nightFee, String vehicleDeposit, String violationDeposit, String vehicleDepositTime, String violationDepositTime, String orderType, String remark) {
            this.id = id;
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.orderFee = orderFee;
            this.days = days;
            this.hours = hours;
            this.basicFee = basicFee;
            this.allFee = allFee;
            this.nightFee = nightFee;
            this.vehicleDeposit = vehicleDeposit;
            this.violationDeposit = violationDeposit;
            this.vehicleDepositTime = vehicleDepositTime;
            this.violationDepositTime = violationDepositTime;
            this.orderType = orderType;
            this.remark = remark;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // The map holds exactly the 15 constructor values, with no totals or status computed
            // here; any derived amounts must already be in the arguments.
            return paramBuilder.add("id", id)
                    .add("beginTime", beginTime)
                    .add("endTime", endTime)
                    .add("orderFee", orderFee)
                    .add("days", days)
                    .add("hours", hours)
                    .add("basicFee", basicFee)
                    .add("allFee", allFee)
                    .add("nightFee", nightFee)
                    .add("vehicleDeposit", vehicleDeposit)
                    .add("violationDeposit", violationDeposit)
                    .add("vehicleDepositTime", vehicleDepositTime)
                    .add("violationDepositTime", violationDepositTime)
                    .add("orderType", orderType)
                    .add("remark", remark)
                    .get();

        }

        private String id;
        private String beginTime;
        private String endTime;
        private String orderFee;
        private String days;
        private String hours;
        private String basicFee;
        private String allFee;
        private String nightFee;
        private String vehicleDeposit;
        private String violationDeposit;
        private String vehicleDepositTime;
        private String violationDepositTime;
        private String orderType;
        private String remark;

    }


    /**
     * Unlike the update request it names the order by orderNo, and it also carries a per-day fee,
     * an overall total, two fee remarks and a status.
     */
    public static class SaveOrderRenewalPriceRequest extends BaseRequest {

        /**
         * Takes 20 positional Strings; the fee fields alternate with their remarks (basicFee,
         * basicRemark, allFee, allRemark), so shifting one argument moves every later value under
         * the wrong key.
         */
        public SaveOrderRenewalPriceRequest(String orderNo, String beginTime, String endTime, String orderFee, String orderFeeForDay, String days, String hours, String basicFee, String basicRemark, String allFee, String allRemark, String nightFee, String orderFeeTotal, String vehicleDeposit, String violationDeposit, String vehicleDepositTime, String violationDepositTime, String orderType, String status, String remark) {
            this.orderNo = orderNo;
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.orderFee = orderFee;
            this.orderFeeForDay = orderFeeForDay;
            this.days = days;
            this.hours = hours;
            this.basicFee = basicFee;
            this.basicRemark = basicRemark;
            this.allFee = allFee;
            this.allRemark = allRemark;
            this.nightFee = nightFee;
            this.orderFeeTotal = orderFeeTotal;
            this.vehicleDeposit = vehicleDeposit;
            this.violationDeposit = violationDeposit;
            this.vehicleDepositTime = vehicleDepositTime;
            this.violationDepositTime = violationDepositTime;
            this.orderType = orderType;
            this.status = status;
            this.remark = remark;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // Sends all 20 keys in the constructor's order; orderFeeTotal is sent exactly as the
            // caller gave it and is not summed from the other fees here.
            return paramBuilder.add("orderNo", orderNo)
                    .add("beginTime", beginTime)
                    .add("endTime", endTime)
                    .add("orderFee", orderFee)
                    .add("orderFeeForDay", orderFeeForDay)
                    .add("days", days)
                    .add("hours", hours)
                    .add("basicFee", basicFee)
                    .add("basicRemark", basicRemark)
                    .add("allFee", allFee)
                    .add("allRemark", allRemark)
                    .add("nightFee", nightFee)
                    .add("orderFeeTotal", orderFeeTotal)
                    .add("vehicleDeposit", vehicleDeposit)
                    .add("violationDeposit", violationDeposit)
                    .add("vehicleDepositTime", vehicleDepositTime)
                    .add("violationDepositTime", violationDepositTime)
                    .add("orderType", orderType)
                    .add("status", status)
                    .add("remark", remark)
                    .get();

        }

        private String orderNo;
        private String beginTime;
        private String endTime;
        private String orderFee;
        private String orderFeeForDay;
        private String days;
        private String hours;
        private String basicFee;
        private String basicRemark;
        private String allFee;
        private String allRemark;
        private String nightFee;
        private String orderFeeTotal;
        private String vehicleDeposit;
        private String violationDeposit;
        private String vehicleDepositTime;
        private String violationDepositTime;
        private String orderType;
        private String status;
        private String remark;
    }

    /**
     * Carries a single VehicleOrderRenewalPrice; when a list of prices is returned,
     * OrderListDto.OrderRenewalPriceListResponse is used instead.
     */
    public static class VehicleOrderRenewalPriceResponse extends BaseResponse<VehicleOrderRenewalPrice> {

        public VehicleOrderRenewalPriceResponse(String content, int count, int status, VehicleOrderRenewalPrice data) {
            super(content, count, status, data);
        }
    }
}
