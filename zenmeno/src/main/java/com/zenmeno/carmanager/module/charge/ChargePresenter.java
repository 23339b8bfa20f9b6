/*
 * Requests the station-list page URL for a phone value and a position, and forwards the reply to
 * the view. The request is built as a query map, passed through ApiTransformer and registered with
 * addSubscription.
 */
package com.zenmeno.carmanager.module.charge;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.HomeApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class ChargePresenter extends BasePresenter<ChargeContract.View> implements ChargeContract.Presenter {

    public ChargePresenter(ChargeContract.View view) {
        super(view);
    }

    @Override
    public void getStationListUrl(String userTel, String lat, String lng) {
        // The progress dialog shown here is dismissed in both the success and failure callbacks
        // before the view is notified.
        showProgressDialog("");
        addSubscription(RetrofitWrapper.getApi(HomeApi.class)
                .getStationListUrl(new BaseRequest()
                        .dataAdd("phone", userTel)
                        .dataAdd("userLatStr", lat)
                        .dataAdd("userLngStr", lng)
                        .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<StationListUrl>() {
                    @Override
                    public void onSuccess(StationListUrl data) {
                        ChargePresenter.this.dismissProgressDialog();
                        mView.getStationListUrlSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ChargePresenter.this.dismissProgressDialog();
                        mView.getStationListUrlFail(code, msg);
                    }
                }));
    }
}
