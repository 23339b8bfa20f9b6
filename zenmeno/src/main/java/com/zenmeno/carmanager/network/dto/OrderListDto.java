/*
 * Describes the order endpoints: each request class keeps its constructor arguments in fields, and
 * its getQueryMap adds them in a fixed order to the inherited paramBuilder and returns the built
 * map. Each response class only passes content, count, status and a typed payload up to
 * BaseResponse or ListBaseResponse. OverTimeData and OverTimeDealRequest use the same overtime
 * cost field names, so values read from an OverTimeDealResponse can be assigned one to one onto
 * the request. CarConfirmPostRequest is the only class whose parameter set changes: its
 * constructor picks a flag that getQueryMap branches on.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.ListBaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.CarLocationInfo;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.module.order.CarBean;
import com.zenmeno.carmanager.module.order.OrderCommentBean;
import com.zenmeno.carmanager.module.order.WyjBean;
import com.zenmeno.carmanager.module.order.renewal.VehicleOrderRenewalPrice;

import java.util.List;
import java.util.Map;

/**
 * 订单
 */
public class OrderListDto {

    /**
     * Wraps a single OrderCommentBean as the payload of the comment lookup.
     */
    public static class OrderCommentResponse extends BaseResponse<OrderCommentBean> {

        public OrderCommentResponse(String content, int count, int status, OrderCommentBean data) {
            super(content, count, status, data);
        }
    }

    /**
     * The payload is typed only as Object, so callers must check or cast it before they read any
     * field.
     */
    public static class CheckRenewResponse extends BaseResponse<Object> {
        public CheckRenewResponse(String content, int count, int status, Object data) {
            super(content, count, status, data);
        }
    }

    /**
     * Carries a WyjBean as the payload of the amount query.
     */
    public static class QueryAmountResponse extends BaseResponse<WyjBean> {

        public QueryAmountResponse(String content, int count, int status, WyjBean data) {
            super(content, count, status, data);
        }
    }

    /**
     * Carries one OrderBean.OrderListBean, which is the same nested type used for a single row of
     * the order list, so detail and list screens can share it.
     */
    public static class OrderDetailResponse extends BaseResponse<OrderBean.OrderListBean> {

        public OrderDetailResponse(String content, int count, int status, OrderBean.OrderListBean data) {
            super(content, count, status, data);
        }
    }

    /**
     * Returns the overtime charges as an OverTimeData payload.
     */
    public static class OverTimeDealResponse extends BaseResponse<OverTimeData> {
        public OverTimeDealResponse(String content, int count, int status, OverTimeData data) {
            super(content, count, status, data);
        }
    }

    /**
     * Every field is a String except dateDiffMin, which is a long, so the only value a caller can
     * use in arithmetic without parsing is the minute difference.
     */
    public static class OverTimeData {
        /**
         * addRent : 200
         * addPlatform : 10
         * addAllGuarantee : 10
         * stopTime : 11
         * addOrderCostTotal : 220
         * dateDiffMin : 2061
         * orderTimeStr : 02小时01分钟
         */

        public String addRent;
        public String addPlatform;
        public String addAllGuarantee;
        public String stopTime;
        public String addOrderCostTotal;
        public long dateDiffMin;
        public String orderTimeStr;
    }

    /**
     * Unlike most responses here, the payload is a List, one VehicleOrderRenewalPrice per entry.
     */
    public static class OrderRenewalPriceListResponse extends BaseResponse<List<VehicleOrderRenewalPrice>> {

        public OrderRenewalPriceListResponse(String content, int count, int status, List<VehicleOrderRenewalPrice> data) {
            super(content, count, status, data);
        }
    }

    /**
     * Has no constructor; callers assign the public fields directly and then call getQueryMap.
     * Each field starts as an empty string, so any field left unassigned goes to paramBuilder as
     * "" rather than null, and all eight keys are always present in the map.
     */
    public static class OverTimeDealRequest extends BaseRequest {

        /**
         * status : 11
         * orderNo : 11
         * addRent : 200
         * addPlatform : 10
         * addAllGuarantee : 10
         * stopTime : 11
         * addOrderCostTotal : 220
         * orderTimeStr : 02小时01分钟
         */
        public String status = "";
        public String orderNo = "";
        public String addRent = "";
        public String addPlatform = "";
        public String addAllGuarantee = "";
        public String stopTime = "";
        public String addOrderCostTotal = "";
        public String orderTimeStr = "";

        @Override
        public Map<String, Object> getQueryMap() {
            // Keys are added in the same order the fields are declared, starting with status and
            // orderNo and followed by the six cost fields that mirror OverTimeData.
            return paramBuilder.add("status", status)
                    .add("orderNo", orderNo)
                    .add("addRent", addRent)
                    .add("addPlatform", addPlatform)
                    .add("addAllGuarantee", addAllGuarantee)
                    .add("stopTime", stopTime)
                    .add("addOrderCostTotal", addOrderCostTotal)
                    .add("orderTimeStr", orderTimeStr)
                    .get();
        }
    }

    /**
     * Carries a CheckResultBean, whose only field tells the caller the overtime state.
     */
    public static class CheckResutResponse extends BaseResponse<CheckResultBean> {

        public CheckResutResponse(String content, int count, int status, CheckResultBean data) {
            super(content, count, status, data);
        }
    }

    /**
     * overtimeStatus is kept as a String, so comparisons must use string values such as "1", not
     * ints.
     */
    public static class CheckResultBean {
        /**
         * overtimeStatus : 1
         */
        public String overtimeStatus;
    }

    /**
     * The payload is typed as NullResponse, so callers act only on the base status and content of
     * the reply.
     */
    public static class CarReturnResponse extends BaseResponse<NullResponse> {

        public CarReturnResponse(String content, int count, int status, NullResponse data) {
            super(content, count, status, data);
        }
    }

    public static class CarHandoverResponse extends BaseResponse<NullResponse> {

        public CarHandoverResponse(String content, int count, int status, NullResponse data) {
            super(content, count, status, data);
        }
    }

    /**
     * Sends only the steward user id and the order number; both come from the constructor and
     * cannot be changed afterwards.
     */
    public static class CarHandoverRequest extends BaseRequest {

        public CarHandoverRequest(String stewardUserId, String orderNo) {
            this.stewardUserId = stewardUserId;
            this.orderNo = orderNo;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardUserId", stewardUserId).add("orderNo", orderNo).get();
        }

        private String stewardUserId;
        private String orderNo;
    }

    public static class CarConfirmPostResponse extends BaseResponse<NullResponse> {

        public CarConfirmPostResponse(String content, int count, int status, NullResponse data) {
            super(content, count, status, data);
        }
    }

    /**
     * The constructor used decides which keys are sent. The three-argument form sets isExist to
     * "1" and sends differencePrice, orderNo, vehId; the two-argument form sets isExist to "2" and
     * sends orderNo and vehNo.
     */
    public static class CarConfirmPostRequest extends BaseRequest {

        public CarConfirmPostRequest(String differencePrice, String orderNo, String vehId) {
            this.differencePrice = differencePrice;
            this.orderNo = orderNo;
            this.vehId = vehId;
            isExist = "1";
        }

        public CarConfirmPostRequest(String orderNo, String vehNo) {
            this.orderNo = orderNo;
            this.vehNo = vehNo;
            isExist = "2";
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // Any isExist other than "1" takes the else branch; the two constructors only ever set
            // "1" or "2". Example: new CarConfirmPostRequest("A1", "B2") gives the map
            // {orderNo=A1, vehNo=B2, isExist=2}, with no differencePrice or vehId key.
            if ("1".equals(isExist)) {
                return paramBuilder.add("differencePrice", differencePrice)
                        .add("orderNo", orderNo)
                        .add("vehId", vehId)
                        .add("isExist", isExist)
                        .get();
            } else {
                return paramBuilder.add("orderNo", orderNo)
                        .add("vehNo", vehNo)
                        .add("isExist", isExist)
                        .get();
            }
        }

        /**
         * The fields the chosen constructor does not set stay null, and getQueryMap never reads
         * them for that branch.
         */
        private String differencePrice, orderNo, isExist, vehId, vehNo;
    }

    public static class CarConfirmDataResponse extends BaseResponse<CarBean> {

        public CarConfirmDataResponse(String content, int count, int status, CarBean data) {
            super(content, count, status, data);
        }
    }

    /**
     * All eight values are positional Strings, so swapping two adjacent constructor arguments, for
     * example vehId and vehNo, still compiles but sends each value under the other's key.
     */
    public static class CarConfirmDataRequest extends BaseRequest {

        public CarConfirmDataRequest(String stewardComId, String vehicleBrand, String vehicleModel, String vehId, String vehNo, String orderBeginTime, String orderEndTime, String orderNo) {
            this.stewardComId = stewardComId;
            this.vehicleBrand = vehicleBrand;
            this.vehicleModel = vehicleModel;
            this.vehId = vehId;
            this.vehNo = vehNo;
            this.orderBeginTime = orderBeginTime;
            this.orderEndTime = orderEndTime;
            this.orderNo = orderNo;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("stewardComId", stewardComId)
                    .add("vehicleBrand", vehicleBrand)
                    .add("vehicleModel", vehicleModel)
                    .add("vehId", vehId)
                    .add("vehNo", vehNo)
                    .add("orderBeginTime", orderBeginTime)
                    .add("orderEndTime", orderEndTime)
                    .add("orderNo", orderNo)
                    .get();
        }

        private String stewardComId, vehicleBrand, vehicleModel, vehId, vehNo, orderBeginTime, orderEndTime, orderNo;

    }

    /**
     * Carries the vehicle's CarLocationInfo.
     */
    public static class CarLocationResponse extends BaseResponse<CarLocationInfo> {

        public CarLocationResponse(String content, int count, int status, CarLocationInfo data) {
            super(content, count, status, data);
        }
    }

    /**
     * Takes only the goloVehId, which getQueryMap sends under that same key.
     */
    public static class CarLocationRequest extends BaseRequest {

        public CarLocationRequest(String goloVehId) {
            this.goloVehId = goloVehId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder.add("goloVehId", goloVehId).get();
        }

        private String goloVehId;
    }

    /**
     * Although it extends ListBaseResponse, the payload is one OrderBean object rather than a
     * List.
     */
    public static class OrderListResponse extends ListBaseResponse<OrderBean> {

        public OrderListResponse(String content, int count, int status, OrderBean data) {
            super(content, count, status, data);
        }
    }

    /**
     * Builds one page of the order list query; apart from pageIndex, every filter is a String
     * passed through unchanged.
     */
    public static class OrderListRequest extends BaseRequest {

        public OrderListRequest(int pageIndex, String stewardUserId, String status, String shopId, String searchParam, String startTime, String endTime, String divideStatus,
                                String orderFlag, String finishStartTime, String finishEndTime) {
            this.stewardUserId = stewardUserId;
            this.status = status;
            this.pageIndex = pageIndex;
            // appStewardComId is not a constructor argument; it is read from
            // Constants.STEWARDCOM_ID when the request is built, so a later change to that
            // constant does not affect a request that already exists.
            appStewardComId = Constants.STEWARDCOM_ID;
            this.shopId = shopId;
            this.searchParam = searchParam;
            this.startTime = startTime;
            this.endTime = endTime;
            this.divideStatus = divideStatus;
            this.orderFlag = orderFlag;
            this.finishStartTime = finishStartTime;
            this.finishEndTime = finishEndTime;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // pageIndex and pageSize are added as ints and every other value as a String. With
            // pageSize fixed, pageIndex 3 asks for the rows after the first three or two pages of
            // 10, depending on whether the server counts pages from 0 or 1.
            return paramBuilder.add("pageIndex", pageIndex)
                    .add("pageSize", pageSize)
                    .add("stewardUserId", stewardUserId)
                    .add("status", status)
                    .add("appStewardComId", appStewardComId)
                    .add("shopId", shopId)
                    .add("searchParam", searchParam)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .add("divideStatus", divideStatus)
                    .add("orderFlag", orderFlag)
                    .add("finishStartTime", finishStartTime)
                    .add("finishEndTime", finishEndTime)
                    .get();
        }

        /**
         * Fixed at 10 rows per page and package-private; no constructor argument changes it.
         */
        int pageSize = 10;
        private String stewardUserId, status;
        private int pageIndex;
        private String appStewardComId, shopId, searchParam, startTime, endTime, divideStatus;
        private String orderFlag;
        private String finishStartTime;
        private String finishEndTime;
    }
}
