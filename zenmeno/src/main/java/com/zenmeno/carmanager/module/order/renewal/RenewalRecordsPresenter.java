/*
 * Fetches the renewal price list for one order and passes it to the records view. It shows a
 * progress dialog and sends orderNo through RenewalApi, registering the request with
 * addSubscription. On either outcome it dismisses the dialog through the view, then reports the
 * list or a failure tagged getOrderReletPriceList.
 */
package com.zenmeno.carmanager.module.order.renewal;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.RenewalApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.List;

public class RenewalRecordsPresenter extends BasePresenter<RenewalRecordsContract.View> implements RenewalRecordsContract.Presenter {

    public RenewalRecordsPresenter(RenewalRecordsContract.View view) {
        super(view);
    }


    @Override
    public void getOrderReletPriceList(String orderNo) {
        showProgressDialog("");
        addSubscription(RetrofitWrapper.getApi(RenewalApi.class).getOrderReletPriceList(new BaseRequest().dataAdd("orderNo", orderNo).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleOrderRenewalPrice>>() {
                    @Override
                    public void onSuccess(List<VehicleOrderRenewalPrice> result) {
                        // Unlike the other presenter, this one dismisses the dialog through mView.
                        // The result is passed on unchanged, and the activity handles null and
                        // empty lists alike.
                        mView.dismissProgressDialog();
                        mView.getOrderReletPriceListSuccess(result);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mView.dismissProgressDialog();
                        mView.onFailure("getOrderReletPriceList", errorCode, msg);
                    }
                }));
    }

}
