/*
 * Defines the requests and responses for the co-rent flow: searching cars and labels, pricing and
 * booking an order, paying, changing status, listing and opening orders, and confirming. Every
 * request keeps its values as strings set in the constructor and builds its map in getQueryMap by
 * chaining add calls on the inherited paramBuilder, finishing with get(). Two requests add a
 * constant operateType that callers cannot set, and UpdateStatusRequest picks between two key sets
 * at call time. Responses only fix the payload type held by BaseResponse, which ranges from a
 * single bean to a list of SelectCarBean.
 */
package com.zenmeno.carmanager.network.dto;

import android.text.TextUtils;

import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.pay.WXAndAliPayBean;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.module.colleague.bookCar.BookSuccessData;
import com.zenmeno.carmanager.module.colleague.bookCar.OrderPriceData;
import com.zenmeno.carmanager.module.colleague.corentOrder.CoRentOrderData;
import com.zenmeno.carmanager.module.colleague.selectCar.AreaListBean;
import com.zenmeno.carmanager.module.colleague.selectCar.LabelBean;
import com.zenmeno.carmanager.module.colleague.selectCar.SelectCarBean;
import com.zenmeno.carmanager.module.colleague.selectCar.SelectCarRequestTemp;

import java.util.List;
import java.util.Map;

public class CoRentDto {

    /**
     * Search filters for cars, with price bounds, the rental window and paging all carried as
     * strings.
     */
    public static class SelectCarRequest extends BaseRequest {

        private String currentStewardComId;
        private String activityScope;
        private String vehicleBrand;
        private String vehRentMinPrice;
        private String vehRentMaxPrice;
        private String stewardComId;
        private String drivingServerType;
        private String vehType;
        private String vehicleModel;
        private String vehicleSeatNum;
        private String vehicleGearboxModel;
        private String vehEngineType;
        private String pageIndex;
        private String pageSize;
        private String rentStartDate;
        private String rentEndDate;

        /**
         * All sixteen values are read from the SelectCarRequestTemp once, here, so later changes
         * to the temp object are not seen by this request.
         */
        public SelectCarRequest(SelectCarRequestTemp temp) {
            this.currentStewardComId = temp.getCurrentStewardComId();
            this.activityScope = temp.getActivityScope();
            this.vehicleBrand = temp.getVehicleBrand();
            this.vehRentMinPrice = temp.getVehRentMinPrice();
            this.vehRentMaxPrice = temp.getVehRentMaxPrice();
            this.stewardComId = temp.getStewardComId();
            this.drivingServerType = temp.getDrivingServerType();
            this.vehType = temp.getVehType();
            this.vehicleModel = temp.getVehicleModel();
            this.vehicleSeatNum = temp.getVehicleSeatNum();
            this.vehicleGearboxModel = temp.getVehicleGearboxModel();
            this.vehEngineType = temp.getVehEngineType();
            this.pageIndex = temp.getPageIndex();
            this.pageSize = temp.getPageSize();
            this.rentStartDate = temp.getRentStartDate();
            this.rentEndDate = temp.getRentEndDate();
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // Sends all sixteen fields, each under a key spelled like its field name; unlike
            // UpdateStatusRequest, nothing here checks for empty values before adding them.
            return paramBuilder
                    .add("currentStewardComId", currentStewardComId)
                    .add("vehicleBrand", vehicleBrand)
                    .add("vehRentMinPrice", vehRentMinPrice)
                    .add("vehRentMaxPrice", vehRentMaxPrice)
                    .add("stewardComId", stewardComId)
                    .add("drivingServerType", drivingServerType)
                    .add("activityScope", activityScope)
                    .add("vehType", vehType)
                    .add("vehicleModel", vehicleModel)
                    .add("vehicleSeatNum", vehicleSeatNum)
                    .add("vehicleGearboxModel", vehicleGearboxModel)
                    .add("vehEngineType", vehEngineType)
                    .add("rentStartDate", rentStartDate)
                    .add("rentEndDate", rentEndDate)
                    .add("pageIndex", pageIndex)
                    .add("pageSize", pageSize)
                    .get();
        }

    }

    /**
     * The payload is a List of SelectCarBean, not a single bean.
     */
    public static class SelectCarResponse extends BaseResponse<List<SelectCarBean>> {
        public SelectCarResponse(String message, int result, int type, List<SelectCarBean> object) {
            super(message, result, type, object);
        }
    }


    /**
     * Uses the same scope, rental window and company id as the car search, without the vehicle
     * filters or paging, and gets back a LabelBean payload.
     */
    public static class SelectLabelRequest extends BaseRequest {

        private String activityScope;
        private String rentStartDate;
        private String rentEndDate;
        private String currentStewardComId;

        public SelectLabelRequest(String activityScope, String rentStartDate, String rentEndDate, String currentStewardComId) {
            this.activityScope = activityScope;
            this.rentStartDate = rentStartDate;
            this.rentEndDate = rentEndDate;
            this.currentStewardComId = currentStewardComId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("activityScope", activityScope)
                    .add("rentStartDate", rentStartDate)
                    .add("rentEndDate", rentEndDate)
                    .add("currentStewardComId", currentStewardComId)
                    .get();
        }
    }


    public static class CarLabelResponse extends BaseResponse<LabelBean> {
        public CarLabelResponse(String message, int result, int type, LabelBean object) {
            super(message, result, type, object);
        }
    }


    /**
     * Sends exactly the same four keys as BookRequest, so a fee quoted and a booking built from
     * the same values refer to the same vehicle and time window.
     */
    public static class OrderFeeRequest extends BaseRequest {
        private String orderZkydycBeginTime;
        private String orderZkydycEndTime;
        private String stewardUserId;
        private String vehId;

        public OrderFeeRequest(String orderZkydycBeginTime, String orderZkydycEndTime, String stewardUserId, String vehId) {
            this.orderZkydycBeginTime = orderZkydycBeginTime;
            this.orderZkydycEndTime = orderZkydycEndTime;
            this.stewardUserId = stewardUserId;
            this.vehId = vehId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("orderZkydycBeginTime", orderZkydycBeginTime)
                    .add("orderZkydycEndTime", orderZkydycEndTime)
                    .add("stewardUserId", stewardUserId)
                    .add("vehId", vehId)
                    .get();
        }
    }


    /**
     * The quoted fee arrives as OrderPriceData.
     */
    public  static class OrderFeeResponse extends BaseResponse<OrderPriceData> {
        public OrderFeeResponse(String message, int result, int type, OrderPriceData object) {
            super(message, result, type, object);
        }
    }





    /**
     * The constructor parameters drop the order prefix (zkydycBeginTime, zkydycEndTime), but the
     * values are stored and sent as orderZkydycBeginTime and orderZkydycEndTime.
     */
    public static class BookRequest extends BaseRequest {
        private String orderZkydycBeginTime;
        private String orderZkydycEndTime;
        private String stewardUserId;
        private String vehId;

        public BookRequest(String zkydycBeginTime, String zkydycEndTime, String stewardUserId, String vehId) {
            this.orderZkydycBeginTime = zkydycBeginTime;
            this.orderZkydycEndTime = zkydycEndTime;
            this.stewardUserId = stewardUserId;
            this.vehId = vehId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("orderZkydycBeginTime", orderZkydycBeginTime)
                    .add("orderZkydycEndTime", orderZkydycEndTime)
                    .add("stewardUserId", stewardUserId)
                    .add("vehId", vehId)
                    .get();
        }
    }

    public static class BookResponse extends BaseResponse<BookSuccessData> {
        public BookResponse(String message, int result, int type, BookSuccessData object) {
            super(message, result, type, object);
        }
    }


    /**
     * Pays for an existing orderNo; payPrice is a string, so the caller is responsible for
     * formatting the amount.
     */
    public static class PayRequest extends BaseRequest {
        private String payType;
        private String payPrice;
        private String orderNo;

        public PayRequest(String payType, String payPrice, String orderNo) {
            this.payType = payType;
            this.payPrice = payPrice;
            this.orderNo = orderNo;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // operateType is always "1" here; it is a literal, not a field, so a PayRequest cannot
            // carry any other value.
            return paramBuilder
                    .add("payType", payType)
                    .add("payPrice", payPrice)
                    .add("orderNo", orderNo)
                    .add("operateType", "1")
                    .get();
        }
    }

    /**
     * The payload is WXAndAliPayBean, whichever payType was sent.
     */
    public static class PayResponse extends BaseResponse<WXAndAliPayBean> {
        public PayResponse(String message, int result, int type, WXAndAliPayBean object) {
            super(message, result, type, object);
        }
    }


    /**
     * One class serves several status changes: operateType tells which, and cancelUserType can
     * only be set through the three-argument constructor.
     */
    public static class UpdateStatusRequest extends BaseRequest {
        private String operateType;
        private String orderNo;
        private String cancelUserType;

        /**
         * Leaves cancelUserType null, so getQueryMap sends only two keys.
         */
        public UpdateStatusRequest(String operateType, String orderNo) {
            this.operateType = operateType;
            this.orderNo = orderNo;
        }
        public UpdateStatusRequest(String operateType, String orderNo,String cancelUserType) {
            this.operateType = operateType;
            this.orderNo = orderNo;
            this.cancelUserType = cancelUserType;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            // TextUtils.isEmpty treats both null and "" as empty, so cancelUserType is sent only
            // when it has text. For example, ("3", "A1") yields operateType and orderNo, while
            // ("3", "A1", "2") also adds cancelUserType=2.
            if (TextUtils.isEmpty(cancelUserType)) {
                return paramBuilder
                        .add("operateType", operateType)
                        .add("orderNo", orderNo)
                        .get();
            } else {
                return paramBuilder
                        .add("operateType", operateType)
                        .add("orderNo", orderNo)
                        .add("cancelUserType", cancelUserType)
                        .get();
            }
        }
    }

    /**
     * Status changes report only message, result and type, with NullResponse as the payload.
     */
    public static class UpdateStatusResponse extends BaseResponse<NullResponse> {
        public UpdateStatusResponse(String message, int result, int type, NullResponse object) {
            super(message, result, type, object);
        }
    }

    /**
     * A paged order list for one steward: queryType and orderStatusIn narrow the list, and
     * pageIndex with pageSize choose the slice, all as strings.
     */
    public static class CoRentOrderListRequest extends BaseRequest {
        private String stewardUserId;
        private String queryType;
        private String orderStatusIn;
        private String pageIndex;
        private String pageSize;

        public CoRentOrderListRequest(String stewardUserId, String queryType, String orderStatusIn, String pageIndex, String pageSize) {
            this.stewardUserId = stewardUserId;
            this.queryType = queryType;
            this.orderStatusIn = orderStatusIn;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("stewardUserId", stewardUserId)
                    .add("queryType", queryType)
                    .add("pageIndex", pageIndex)
                    .add("orderStatusIn", orderStatusIn)
                    .add("pageSize", pageSize)
                    .get();
        }
    }

    /**
     * Unlike SelectCarResponse, the payload is one CoRentOrderData object rather than a List.
     */
    public static class CoRentOrderListResponse extends BaseResponse<CoRentOrderData> {

        public CoRentOrderListResponse(String message, int result, int type, CoRentOrderData object) {
            super(message, result, type, object);
        }
    }

    /**
     * Fetches one order by orderNo for userId, with isSelectOwner passed through exactly as given.
     */
    public static class CoRentDetailRequest extends BaseRequest {
        private String isSelectOwner;
        private String orderNo;
        private String userId;

        public CoRentDetailRequest(String isSelectOwner, String orderNo, String userId) {
            this.isSelectOwner = isSelectOwner;
            this.orderNo = orderNo;
            this.userId = userId;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("isSelectOwner", isSelectOwner)
                    .add("orderNo", orderNo)
                    .add("userId", userId)
                    .get();
        }
    }


    /**
     * Reuses the nested OrderBean.OrderListBean as its payload.
     */
    public static class CoRentDetailResponse extends BaseResponse<OrderBean.OrderListBean> {

        public CoRentDetailResponse(String message, int result, int type, OrderBean.OrderListBean object) {
            super(message, result, type, object);
        }
    }

    public static class CityListResponse extends BaseResponse<AreaListBean> {
        public CityListResponse(String message, int result, int type, AreaListBean object) {
            super(message, result, type, object);
        }
    }

    /**
     * Sends vehId and orderNo with a fixed operateType of "2" that, as in PayRequest, callers
     * cannot change.
     */
    public static class ConfirmCoRentRequest extends BaseRequest {
        private String vehId;
        private String orderNo;

        public ConfirmCoRentRequest(String vehId, String orderNo) {
            this.vehId = vehId;
            this.orderNo = orderNo;
        }

        @Override
        public Map<String, Object> getQueryMap() {
            return paramBuilder
                    .add("vehId", vehId)
                    .add("orderNo", orderNo)
                    .add("operateType", "2")
                    .get();
        }
    }

    /**
     * Confirmation reports only message, result and type, with NullResponse as the payload.
     */
    public static class ConfirmCoRentResponse extends BaseResponse<NullResponse> {
        public ConfirmCoRentResponse(String message, int result, int type, NullResponse object) {
            super(message, result, type, object);
        }
    }
}
