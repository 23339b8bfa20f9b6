/*
 * Fetches one car's full information for the preview screen and hands the outcome to the view it
 * was built with.
 */
package com.zenmeno.carmanager.module.car.carPreview;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class CarPreviewPresenter extends BasePresenter<CarPreviewContract.View> implements CarPreviewContract.Presenter {
    public CarPreviewPresenter(CarPreviewContract.View view) {
        super(view);
    }

    @Override
    public void getCarAllInfo(String selfNumber, String carId) {
        // Wraps both ids in a request whose query map becomes the call's parameters, then passes
        // the stream through ApiTransformer and subscribes. A success hands the CarInfoData
        // straight to the view, and a failure forwards the code and message unchanged. The
        // subscription goes to addSubscription rather than being kept here.
        addSubscription(RetrofitWrapper.getApi(CarApi.class).getCarAllInfo(new CarDto.CarAllInfoRequest(selfNumber, carId).getQueryMap())
                .compose(new ApiTransformer<CarInfoData>())
                .subscribe(new ApiSubscriber<CarInfoData>() {
                    @Override
                    public void onSuccess(CarInfoData carInfoData) {
                        mView.getCarAllInfoSuccess(carInfoData);
                    }
                    @Override
                    public void onFailure(int errorCode, String errorWhat) {
                        mView.onFailure(errorCode, errorWhat);
                    }
                }));
    }
}
