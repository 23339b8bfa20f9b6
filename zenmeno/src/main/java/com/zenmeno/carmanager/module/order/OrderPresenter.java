/*
 * Runs the order screen's network calls and sends their results to the view. Each method builds a
 * request, subscribes to an observable from ApiInvoker or a Retrofit service, and registers the
 * subscription through addSubscription. The result reaches mView either through a specific success
 * callback or through onFailure with a tag, a code and a message. Several methods show a progress
 * dialog before the request and dismiss it in both callbacks. fillDriverUserInfo starts
 * isIdCardBlack only after it succeeds. The only state kept here is a static call counter.
 */
package com.zenmeno.carmanager.module.order;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.ApiInvoker;
import com.zenmeno.carmanager.data.bean.CarLocationInfo;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.data.bean.OrderTypeCountTypeBean;
import com.zenmeno.carmanager.module.order.renewal.VehicleOrderRenewalPrice;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.OrderApi;
import com.zenmeno.carmanager.network.api.RenewalApi;
import com.zenmeno.carmanager.network.dto.IdCardBlackInfo;
import com.zenmeno.carmanager.network.dto.OrderListDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiSubscriberV2;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {

    public OrderPresenter(OrderContract.View view) {
        super(view);
    }

    @Override
    public void initOrderList(int pageNum, String key, String status, String orderType,
                              String startDate, String endDate, String storeId, String vin,
                              String carNo, String sort, String sortOrder) {
        // count is static, so it totals initOrderList calls across every presenter instance, and
        // only the log line reads it.
        count++;
        LogUtils.d("\u300b\u300b\u8c03\u7528\u6b21\u6570" + count);
        addSubscription(ApiInvoker.initOrders( pageNum, key, status, orderType,
                startDate, endDate, storeId, vin, carNo, sort, sortOrder).subscribe(new ApiSubscriber<OrderBean>() {
            @Override
            public void onSuccess(OrderBean bean) {
                // The status filter is handed back along with the page, so the view can tell which
                // filter the result belongs to.
                mView.initOrderListSuccess(bean,status);

            }

            @Override
            public void onFailure(int code, String msg) {

                // This failure carries an empty tag, unlike most other methods here, which name
                // their call.
                mView.onFailure("", code, msg);
            }
        }));
    }

    /**
     * Shared by all instances and never reset in this class.
     */
    static int count=0;
    @Override
    public void initHeartBeat(String carNo) {
        addSubscription(ApiInvoker.initCarLocation(carNo).subscribe(new ApiSubscriber<CarLocationInfo>() {
            @Override
            public void onSuccess(CarLocationInfo data) {

                mView.initCarLocationSuccess(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure("initCarLocation", code, msg);
            }
        }));
    }

    @Override
    public void initOrderTypeCount(String userId, String status) {
        // The store id comes from Constants.STORE_ID, not from a parameter, so every count request
        // is scoped to the store set there.
        addSubscription(ApiInvoker.inittOrderType(userId, status, Constants.STORE_ID).
                subscribe(new ApiSubscriber<List<OrderTypeCountTypeBean.DataBean>>() {
            @Override
            public void onSuccess(List<OrderTypeCountTypeBean.DataBean> bean) {
                // Only the first list element is used. A null list, an empty list or a null first
                // element is reported as failure code 1 with the message "data = null".
                if (bean != null && !bean.isEmpty() && bean.get(0) != null) {
                    mView.initOrderTypeCountSuccess(bean.get(0));
                }else {
                    mView.onFailure("getOrderTypeCount",1,"data = null");
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure("getOrderTypeCount", code, msg);

            }
        }));
    }

    @Override
    public void updateHandover(String orderNo) {
        // The request combines Constants.USER_ID with the order number, and getQueryMap turns it
        // into the query parameters that carHandover expects.
        OrderListDto.CarHandoverRequest request = new OrderListDto.CarHandoverRequest(Constants.USER_ID, orderNo);
        addSubscription(RetrofitWrapper.getApi(OrderApi.class).carHandover(request.getQueryMap())
                .compose(new ApiTransformer<NullResponse>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse data) {
                        // On success the view receives the literal status string "4", while
                        // updateReturn sends "7" for the same callback.
                        mView.updateStatusSuccess("4");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure("updateHandover", code, msg);
                    }
                }));
    }

    @Override
    public void updateReturn(String orderNo) {
        OrderListDto.CarHandoverRequest request = new OrderListDto.CarHandoverRequest(Constants.USER_ID, orderNo);
        addSubscription(RetrofitWrapper.getApi(OrderApi.class).carReturn(request.getQueryMap())
                .compose(new ApiTransformer<NullResponse>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse data) {
                        mView.updateStatusSuccess("7");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure("updateReturn", code, msg);
                    }
                }));
    }

    @Override
    public void checkDate(String orderNo) {
        // Reuses the handover request type, so the check sends the same user id and order number
        // as updateHandover.
        OrderListDto.CarHandoverRequest request = new OrderListDto.CarHandoverRequest(Constants.USER_ID, orderNo);
        addSubscription(RetrofitWrapper.getApi(OrderApi.class).carHandoverCheckDate(request.getQueryMap())
                .compose(new ApiTransformer<OrderListDto.CheckResultBean>())
                .subscribe(new ApiSubscriber<OrderListDto.CheckResultBean>() {
                    @Override
                    public void onSuccess(OrderListDto.CheckResultBean data) {
                        // An overtimeStatus of "2" gives true and any other non-empty value gives
                        // false. Null data or an empty status is reported as failure code 1 with
                        // the message "null".
                        if (data != null && !TextUtils.isEmpty(data.overtimeStatus)) {
                            if ("2".equals(data.overtimeStatus)) {
                                mView.checkDateResult(true);
                            } else {
                                mView.checkDateResult(false);
                            }
                        } else {
                            mView.onFailure("checkDate",1,"null");

                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure("checkDate", code, msg);
                    }
                }));
    }

    @Override
    public void overTimeDeal(OrderListDto.OverTimeDealRequest request) {
        addSubscription(RetrofitWrapper.getApi(OrderApi.class).overTimeDeal(request.getQueryMap())
                .compose(new ApiTransformer<OrderListDto.OverTimeData>())
                .subscribe(new ApiSubscriber<OrderListDto.OverTimeData>() {
                    @Override
                    public void onSuccess(OrderListDto.OverTimeData data) {
                        // If the view is no longer alive, the method returns before any other
                        // step, so the progress dialog is not dismissed on this path.
                        if (!mView.isAlive()) return;

                        dismissProgressDialog();
                        // A status of "1" delivers the data only when data is non-null. Status "2"
                        // or "3" reports the status with null data. Any other status, or "1" with
                        // null data, makes no view callback after the dismiss.
                        if (data != null && "1".equals(request.status)) {
                            mView.overTimeDealResult("1", data);
                        }
                        if ("2".equals(request.status) || "3".equals(request.status)) {
                            mView.overTimeDealResult(request.status, null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissProgressDialog();
                        // A code of 0 counts as a normal outcome with null data. Codes 100 and 2
                        // go to overTimeDealFalse with the server's message. Every other code goes
                        // to the general onFailure.
                        if (code == 0) {//不存在超时未处理订单
                            mView.overTimeDealResult(request.status, null);
                        } else if (code == 100) {
                            //该订单已被处理完成
                            mView.overTimeDealFalse(request.status, msg);
                        } else if (code == 2) {
                            //该订单不存在
                            mView.overTimeDealFalse(request.status, msg);
                        } else {//其他问题
                            mView.onFailure("", code, msg);
                        }
                    }
                }));
    }

    @Override
    public void refuseRenew(String ordersNo) {
        // This uses the view's own progress dialog methods, while getOrderReletPrice and
        // fillDriverUserInfo use the presenter's inherited ones.
        mView.showProgressDialog("");
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .refuseRenew(new BaseRequest()
                        .dataAdd("orderNo", ordersNo)
                        .getQueryMap())
                .compose(new ApiTransformer<NullResponse>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse data) {
                        mView.dismissProgressDialog();
                        mView.refuseRenewSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.dismissProgressDialog();
                        mView.onFailure("", code, msg);
                    }
                }));
    }

    /**
     * 接受续租
     */
    @Override
    public void acceptRenew(String ordersNo) {
        mView.showProgressDialog("");
        // ApiSubscriberV2's onFailure also receives a payload object, which this method ignores.
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .accRenew(new BaseRequest()
                        .dataAdd("orderNo", ordersNo)
                        .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriberV2<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        mView.dismissProgressDialog();
                        mView.accRenewSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        mView.dismissProgressDialog();
                        mView.onFailure("renew", code, msg);
                    }
                }));
    }

    /**
     * 检查续租校验接口
     */
    @Override
    public void checkRenew(String ordersNo) {
        mView.showProgressDialog("");
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .checkRenew(new BaseRequest()
                        .dataAdd("orderNo", ordersNo)
                        .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriberV2<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        mView.dismissProgressDialog();
                        // The response arrives as an untyped Object, so it is serialized back to
                        // JSON and parsed into OrderProlongInfo by matching field names. Fields
                        // missing from the JSON stay null, or 0 for countdownSecond.
                        String json = new Gson().toJson(data);
                        OrderProlongInfo prolongInfo =
                                new Gson().fromJson(json, OrderProlongInfo.class);
                        mView.checkRenewSuccess(prolongInfo);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object obj) {
                        mView.dismissProgressDialog();
                        // Code 101 carries its detail in the payload, which is cast to String for
                        // checkRenewFail. Every other code is reported under the "renew" tag.
                        if (code == 101) {
                            mView.checkRenewFail((String) obj);
                        } else {
                            mView.onFailure("renew", code, msg);
                        }
                    }
                }));
    }

    /**
     * 重新请求订单续租价格
     */
    @Override
    public void getOrderReletPrice(String ordersNo) {
        // The price request uses the presenter's inherited progress helpers instead of calling
        // mView directly.
        showProgressDialog("");
        addSubscription(RetrofitWrapper.getApi(RenewalApi.class)
                .getOrderReletPrice(new BaseRequest()
                        .dataAdd("orderNo", ordersNo)
                        .getQueryMap())
                .compose(new ApiTransformer<VehicleOrderRenewalPrice>())
                .subscribe(new ApiSubscriber<VehicleOrderRenewalPrice>() {
                    @Override
                    public void onSuccess(VehicleOrderRenewalPrice data) {
                        dismissProgressDialog();
                        mView.getOrderReletPriceSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissProgressDialog();
                        mView.onFailure("getOrderReletPrice", code, msg);
                    }
                }));
    }

    //填写司机信息接口
    public void fillDriverUserInfo(String userDriverId, String driverName, String driverPhone, String driverIdCard, String orderNo) {
        showProgressDialog("");
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .fillDriverUserInfo(new BaseRequest()
                        .dataAdd("userDriverId", userDriverId)
                        .dataAdd("driverName", driverName)
                        .dataAdd("driverPhone", driverPhone)
                        .dataAdd("driverIdCard", driverIdCard)
                        .dataAdd("orderNo", orderNo)
                        .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse data) {
                        mView.dismissProgressDialog();
                        mView.fillDriverUserInfoSuccess();
                        // The blacklist check starts only after the view has been told of success,
                        // so its result arrives later as a separate callback.
                        isIdCardBlack(driverIdCard);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.dismissProgressDialog();
                        mView.onFailure("", code, msg);
                    }
                }));
    }

    //身份证黑名单接口
    public void isIdCardBlack(String idCard) {
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .isIdCardBlack(new BaseRequest()
                        .dataAdd("idCard", idCard)
                        .getQueryMap())
                .compose(new ApiTransformer<IdCardBlackInfo>())
                .subscribe(new ApiSubscriber<IdCardBlackInfo>() {
                    @Override
                    public void onSuccess(IdCardBlackInfo data) {
                        // Only a blacklisted id reaches the view, and a non-blacklisted result
                        // produces no callback at all.
                        if (data.isBlack) {//黑名单
                            mView.isIdCardBlackSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The dialog is dismissed here as well, although isIdCardBlack never
                        // showed one itself.
                        mView.dismissProgressDialog();
                        mView.onFailure("", code, msg);
                    }
                }));
    }

}
