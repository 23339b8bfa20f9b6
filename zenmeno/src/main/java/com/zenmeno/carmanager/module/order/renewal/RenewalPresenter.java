/*
 * Runs the renewal screen's network requests and reports each result to its view. Each method
 * shows a progress dialog and builds a query map from its arguments or request object. It then
 * calls the matching RenewalApi endpoint, passes the stream through ApiTransformer and registers
 * the subscription with addSubscription. The ApiSubscriber dismisses the dialog and calls either
 * the view's matching success method or onFailure, tagged with the request's name. The save,
 * update and offline-collection callbacks first check isAlive and return at once when the view is
 * no longer alive.
 */
package com.zenmeno.carmanager.module.order.renewal;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.RenewalApi;
import com.zenmeno.carmanager.network.dto.RenewalDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class RenewalPresenter extends BasePresenter<RenewalContract.View> implements RenewalContract.Presenter {

    /**
     * The view is passed to BasePresenter, which exposes it to the callbacks below as mView.
     */
    public RenewalPresenter(RenewalContract.View view) {
        super(view);
    }


    @Override
    public void getOrderReletPrice(String orderNo) {
        // The dialog has an empty message and stays up until a callback below dismisses it before
        // notifying the view.
        showProgressDialog("");
        // The order number is sent as the only entry, orderNo, in the query map built by
        // BaseRequest.
        addSubscription(RetrofitWrapper.getApi(RenewalApi.class).getOrderReletPrice(new BaseRequest().dataAdd("orderNo", orderNo).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<VehicleOrderRenewalPrice>() {
                    @Override
                    public void onSuccess(VehicleOrderRenewalPrice result) {
                        dismissProgressDialog();
                        mView.getOrderReletPriceSuc(result);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        dismissProgressDialog();
                        // The tag string identifies which request failed when it reaches the
                        // view's shared onFailure.
                        mView.onFailure("getOrderReletPrice", errorCode, msg);
                    }
                }));
    }

    @Override
    public void computeOrderReletPrice(String orderNo, String beginTime, String endTime) {
        showProgressDialog("");
        // beginTime and endTime are passed through as strings without parsing or range checks
        // here, so their format and order are the caller's responsibility.
        addSubscription(RetrofitWrapper.getApi(RenewalApi.class).computeOrderReletPrice(new BaseRequest()
                .dataAdd("orderNo", orderNo)
                .dataAdd("beginTime", beginTime)
                .dataAdd("endTime", endTime)
                .getQueryMap()
        ).compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<VehicleOrderRenewalPrice>() {
            @Override
            public void onSuccess(VehicleOrderRenewalPrice result) {
                dismissProgressDialog();
                mView.computeOrderReletPriceSuc(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                mView.onFailure("computeOrderReletPrice", errorCode, msg);
            }
        }));


    }

    @Override
    public void saveOrderReletPrice(RenewalDto.SaveOrderRenewalPriceRequest request) {
        showProgressDialog("");
        // The request object builds its own query map, so RenewalDto decides which fields are
        // sent, not this method.
        addSubscription(RetrofitWrapper.getApi(RenewalApi.class).saveOrderReletPrice(request.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse result) {
                        // When the view is no longer alive, the callback returns before touching
                        // it, which includes skipping dismissProgressDialog.
                        if (!mView.isAlive()) {
                            return;
                        }
                        dismissProgressDialog();
                        mView.saveOrderReletPriceSuc();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (!mView.isAlive()) {
                            return;
                        }
                        dismissProgressDialog();
                        mView.onFailure("saveOrderReletPrice", errorCode, msg);
                    }
                }));
    }

    @Override
    public void updateOrderReletPrice(RenewalDto.UpdateOrderRenewalPriceRequest request) {
        showProgressDialog("");
        // Follows the same path as the save request, but takes an UpdateOrderRenewalPriceRequest
        // and reports through updateOrderReletPriceSuc.
        addSubscription(RetrofitWrapper.getApi(RenewalApi.class).updateOrderReletPrice(request.getQueryMap())
                .compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse result) {
                        if (!mView.isAlive()) {
                            return;
                        }
                        dismissProgressDialog();
                        mView.updateOrderReletPriceSuc();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (!mView.isAlive()) {
                            return;
                        }
                        dismissProgressDialog();
                        mView.onFailure("updateOrderReletPrice", errorCode, msg);
                    }
                }));
    }

    @Override
    public void receiveDebtOrDepositOffLine(String orderNo, String type) {
        showProgressDialog("");
        // type is sent as given, with no check of its value here.
        addSubscription(RetrofitWrapper.getApi(RenewalApi.class).receiveDebtOrDepositOffLine(new BaseRequest()
                .dataAdd("orderNo", orderNo)
                .dataAdd("type", type)
                .getQueryMap()
        ).compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse result) {
                if (!mView.isAlive()) {
                    return;
                }
                dismissProgressDialog();
                mView.receiveDebtOrDepositOffLineSuc();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (!mView.isAlive()) {
                    return;
                }
                dismissProgressDialog();
                mView.onFailure("receiveDebtOrDepositOffLine", errorCode, msg);
            }
        }));
    }
}
