/*
 * Runs a car search against the remote API and hands the result to the view. The text, page and
 * lonlat are wrapped in a search request and turned into a query map for the call. The call runs
 * on a new thread, and its result is delivered on the Android main thread to a subscriber that
 * forwards either the response or the error to mView.
 */
package com.zenmeno.carmanager.module.car.carSearch;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarSearchPresenter extends BasePresenter<CarSearchContract.View> implements CarSearchContract.Presenter {
    public CarSearchPresenter(CarSearchContract.View view) {
        super(view);
    }
    @Override
    public void getCarSearchResult(String text, int page, String lonlat) {
        // Each call starts its own request and registers it with addSubscription; earlier requests
        // are not cancelled here.
        addSubscription(RetrofitWrapper.getApi(CarApi.class).searchCars(new CarDto.CarSearchRequest(text, page, lonlat).getQueryMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<CarDto.CarSearchResponse>() {
                    @Override
                    public void onSuccess(CarDto.CarSearchResponse response) {
                        // The response goes to the view unchanged, with no isAlive check before
                        // the call.
                        mView.getCarSearchResultSuccess(response);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // The error code and message go to the view exactly as received.
                        mView.onFailure(errCode, msg);
                    }
                }));
    }
}
