/*
 * Fetches a car's location through ApiInvoker and hands either the result or the error code and
 * message to the view. The subscription is passed to addSubscription from BasePresenter.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.data.ApiInvoker;
import com.zenmeno.carmanager.data.bean.CarLocationInfo;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;

public class CarLocationPresenter extends BasePresenter<CarLocationContract.View> implements CarLocationContract.Presenter{

    public CarLocationPresenter(CarLocationContract.View view) {
        super(view);
    }

    @Override
    public void initCarLocation(String vehiclePlateNo) {
        addSubscription(ApiInvoker.initCarLocation(vehiclePlateNo).subscribe(new ApiSubscriber<CarLocationInfo>() {
            @Override
            public void onSuccess(CarLocationInfo t) {
                mView.initCarLocationSuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // The method-name tag lets one onFailure in the view tell which request failed.
                mView.onFailure("initCarLocation", errorCode, message);
            }
        }));
    }
}
