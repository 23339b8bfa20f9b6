/*
 * Loads one order's booking details and submits order changes for the modify-order view, then
 * reports the outcome back to that view. Each method follows the same pattern. It shows a progress
 * dialog, builds a Retrofit call on ModifyOrderApi, adapts the call through ApiTransformer and
 * registers the subscription with addSubscription. In both ApiSubscriber callbacks, the dialog is
 * dismissed before the result or error is handed to mView.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.OrderBookingDetail;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.ModifyOrderApi;
import com.zenmeno.carmanager.network.dto.VehicleOrder;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class ModifyOrderPresenter extends BasePresenter<ModifyOrderContract.View> implements ModifyOrderContract.Presenter {

    public ModifyOrderPresenter(ModifyOrderContract.View view) {
        super(view);
    }

    @Override
    public void getOrderBookingDetail(String orderNo) {
        showProgressDialog("");
        // orderNo is the only field put into the request map before it is sent as query
        // parameters.
        addSubscription(RetrofitWrapper.getApi(ModifyOrderApi.class)
                .getOrderBookingDetail(new BaseRequest().dataAdd("orderNo", orderNo).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<OrderBookingDetail>() {
                    @Override
                    public void onSuccess(OrderBookingDetail orderBookingDetail) {
                        dismissProgressDialog();
                        mView.getOrderBookingDetailSuc(orderBookingDetail);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissProgressDialog();
                        // Failures here go to the generic onFailure with an empty tag plus the
                        // server code and message, whereas updateOrder passes only the message to
                        // updateOrderError.
                        mView.onFailure("", code, message);
                    }
                }));
    }

    @Override
    public void updateOrder(VehicleOrder.UpdateOrderRequest request) {
        showProgressDialog("");
        addSubscription(RetrofitWrapper.getApi(ModifyOrderApi.class)
                .updateOrder(request.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse nullResponse) {
                        dismissProgressDialog();
                        mView.updateOrderSuc();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissProgressDialog();
                        mView.updateOrderError(message);
                    }
                }));
    }
}
