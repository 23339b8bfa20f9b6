/*
 * Loads an order's details, cancels an order and queries its amount for an ODetailContract.View,
 * all three through the same asynchronous pattern. Each call shows a progress dialog, builds a
 * query map with BaseRequest, and calls the matching OrderApi endpoint. The result passes through
 * ApiTransformer to an ApiSubscriber whose callbacks dismiss the dialog and then report success or
 * failure to the view. Each subscription is handed to the base presenter through addSubscription,
 * and the three methods share only the view reference given to the constructor.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.OrderApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class ODetailPresenter extends BasePresenter<ODetailContract.View> implements ODetailContract.Persenter{

    public ODetailPresenter(ODetailContract.View mView) {
        super(mView);
    }

    @Override
    public void getData(String orderNo) {
        // Shown before the request starts; each callback below dismisses it before reporting, so
        // the dialog closes on both the success and the failure path.
        showProgressDialog("");
        // The query map carries only orderNo; the reply is typed as OrderBean.OrderListBean and
        // passed unchanged to showData.
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .getStewardOrderInfo(new BaseRequest().dataAdd("orderNo", orderNo).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<OrderBean.OrderListBean>() {
                    @Override
                    public void onSuccess(OrderBean.OrderListBean bean) {
                        mView.dismissProgressDialog();
                        mView.showData(bean);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mView.dismissProgressDialog();
                        // Failures go to the view's generic onFailure with an empty first argument
                        // plus the code and message from ApiSubscriber; all three methods report
                        // errors this same way.
                        mView.onFailure("", code, message);
                    }
                }));
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(String orderNo, String cancelCause) {
        // Sends orderNo and cancelCause as two query entries to cacelOrder. The reply carries no
        // payload (NullResponse), so success is signalled only by calling cancelOrderSuccess().
        showProgressDialog("");
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .cacelOrder(new BaseRequest().dataAdd("orderNo", orderNo).dataAdd("cancelCause",cancelCause).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse response) {
                        mView.dismissProgressDialog();
                        mView.cancelOrderSuccess();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mView.dismissProgressDialog();
                        mView.onFailure("", code, message);
                    }
                }));
    }

    /**
     * 查询费用，获取罚金
     */
    @Override
    public void queryAmount(String vehTenantId,String orderNo,String state) {
        showProgressDialog("");
        // The caller's state argument goes out under the key orderState, alongside orderNo and
        // vehTenantId, and the WyjBean reply reaches the view through queryAmountSuccess.
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .queryAmount(new BaseRequest()
                        .dataAdd("orderNo", orderNo)
                        .dataAdd("vehTenantId", vehTenantId)
                        .dataAdd("orderState", state)
                        .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<WyjBean>() {
                    @Override
                    public void onSuccess(WyjBean bean) {
                        mView.dismissProgressDialog();
                        mView.queryAmountSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mView.dismissProgressDialog();
                        mView.onFailure("", code, message);
                    }
                }));
    }

}
