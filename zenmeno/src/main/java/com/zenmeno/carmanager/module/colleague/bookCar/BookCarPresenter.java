/*
 * Runs the booking screen's three network requests and feeds their results back to the view. Each
 * method shows loading, then sends the request's query map through the API that RetrofitWrapper
 * returns. It passes the stream through ApiTransformer and hands the subscription to the base
 * class's addSubscription. Every callback first asks the view whether it is still alive and
 * returns without touching it if not.
 */
package com.zenmeno.carmanager.module.colleague.bookCar;

import android.content.Context;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.api.CoRentApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.dto.CoRentDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class BookCarPresenter extends BasePresenter<BookCarContract.View> implements BookCarContract.Presenter {

    Context context;

    public BookCarPresenter(BookCarContract.View view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void getCarData(CarDto.CarAllInfoRequest carAllInfoRequest) {
        // Loading is shown before the call, and both the success and failure paths below hide it
        // again.
        mView.showLoading();
        addSubscription(RetrofitWrapper.getApi(CarApi.class)
                .getCarAllInfo(carAllInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<CarInfoData>() {
                    @Override
                    public void onSuccess(CarInfoData data) {
                        // If the screen is gone, the callback returns early and leaves the loading
                        // state as it was.
                        if (!mView.isAlive()) {

                            return;
                        }

                        mView.hideLoading();
                        // An empty body is treated as an unusable car and shown as the invalid
                        // popup rather than as an error.
                        if (data != null) {
                            mView.getCarDataSuccess(data);
                        } else {
                            mView.showInvalidPopup();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) {
                            return;
                        }

                        mView.hideLoading();
                        // The numeric code is turned into text by concatenation, so 500 reaches
                        // the view as "500".
                        mView.onFailure(code + "", msg);
                    }
                }));
    }

    @Override
    public void bookCar(CoRentDto.BookRequest request) {
        // Booking goes through the co-rent API, not the car API used for details.
        mView.showLoading();
        addSubscription(RetrofitWrapper.getApi(CoRentApi.class)
                .book(request.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<BookSuccessData>() {
                    @Override
                    public void onSuccess(BookSuccessData data) {
                        if (!mView.isAlive()) {

                            return;
                        }

                        mView.hideLoading();
                        if (data != null) {
                            mView.bookSuccess(data);
                        } else {
                            // A null body is reported through onFailure with code "1" and a fixed
                            // empty-data message, so the view handles it like a server error.
                            mView.onFailure("1", "返回数据空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) {
                            return;
                        }

                        mView.onFailure(code + "", msg);
                    }
                }));
    }

    @Override
    public void getOrderPrices(CoRentDto.OrderFeeRequest request) {
        mView.showLoading();
        addSubscription(RetrofitWrapper.getApi(CoRentApi.class)
                .getOrderFee(request.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<OrderPriceData>() {
                    @Override
                    public void onSuccess(OrderPriceData data) {
                        if (!mView.isAlive()) {

                            return;
                        }

                        mView.hideLoading();
                        // The price data goes to the view as received, with no null check here.
                        mView.getOrderPricesSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) {
                            return;
                        }

                        mView.onFailure(code + "", msg);
                    }
                }));
    }
}
