/*
 * Fetches one order's fee detail and routes the outcome to the view. getDetail shows a progress
 * dialog and sends orderNo as a query parameter through DepositApi. When the reply arrives it
 * dismisses the dialog, then calls showDetails on success, or onFailure tagged "getDetail" on
 * error.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.data.bean.VehicleOrderFeeDetail;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.DepositApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

/**
 * Asks the server for one order's fees and hands them, or the failure, to the view.
 */
public class ChargeDetailsPresenter extends BasePresenter<ChargeDetailsContract.View> implements ChargeDetailsContract.Presenter {

    public ChargeDetailsPresenter(ChargeDetailsContract.View view) {
        super(view);
    }

    @Override
    public void getDetail(String orderNo) {
        showProgressDialog("");
        // The request is wrapped by ApiTransformer and registered through addSubscription. orderNo
        // is handed to dataAdd as received, even when the activity passed null.
        addSubscription(RetrofitWrapper.getApi(DepositApi.class)
                .getVehicleOrderFeeDetailForTenant(new BaseRequest().dataAdd("orderNo", orderNo).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<VehicleOrderFeeDetail>() {
                    @Override
                    public void onSuccess(VehicleOrderFeeDetail response) {
                        // Dismissing in both branches closes the dialog opened above whichever way
                        // the call ends, and it happens before the view is updated.
                        dismissProgressDialog();
                        mView.showDetails(response);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissProgressDialog();
                        mView.onFailure("getDetail", code, msg);
                    }
                }));
    }
}
