/*
 * Fetches an order's fee detail for the web view screen. The call shows a progress dialog, posts
 * the order number through DepositApi's fee-detail call, passes the reply through ApiTransformer
 * and hands the subscriber's VehicleOrderFeeDetail to the view. Both the success and the failure
 * callback dismiss the dialog before they reach the view. The resulting subscription goes to
 * BasePresenter's addSubscription.
 */
package com.zenmeno.carmanager.module.webview;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.data.bean.VehicleOrderFeeDetail;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.DepositApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class WebViewPresenter extends BasePresenter<WebViewContract.View> implements WebViewContract.Presenter {
    public WebViewPresenter(WebViewContract.View mView) {
        super(mView);
    }

    //查询异常还车费用
    @Override
    public void getVehicleOrderFeeDetailForTenant(String orderNo) {
        // The dialog is shown with an empty message.
        showProgressDialog("");
        addSubscription(
                RetrofitWrapper
                        .getApi(DepositApi.class)
                        .getVehicleOrderFeeDetailForTenant(new BaseRequest()
                                .dataAdd("orderNo", orderNo)
                                .getQueryMap())
                        .compose(new ApiTransformer<>())
                        .subscribe(new ApiSubscriber<VehicleOrderFeeDetail>() {
                            @Override
                            public void onSuccess(VehicleOrderFeeDetail response) {
                                // WebViewPresenter.this names the presenter's method explicitly,
                                // because the call sits inside the anonymous subscriber.
                                WebViewPresenter.this.dismissProgressDialog();
                                mView.getVehicleOrderFeeDetailForTenantSuc(response);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                WebViewPresenter.this.dismissProgressDialog();
                                // The view's onFailure gets an empty first argument plus the
                                // server's code and message.
                                mView.onFailure("", code, msg);
                            }
                        })
        );
    }
}
