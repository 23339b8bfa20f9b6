/*
 * Loads the vehicle batch-setting data, advice prices and the shop list from CarApi, sends batch
 * saves, and hands each result to the view. getBatchSetCarModels and getBatchSetCars call the same
 * endpoint but keep different parts of the reply, each cached in its own field; once a call has
 * filled its cache, later calls answer from it without a request. Every callback returns early
 * when the view is no longer alive, and each request is registered through addSubscription.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import android.content.Context;

import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.module.car.ShopBean;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.List;

public class BatchSetPresenter extends BasePresenter<BatchSetContract.View>
        implements BatchSetContract.Presenter {

    private Context mContext;

    /**
     * Brand models from the first reply that has a non-null list; they stay null until then, and
     * null is what triggers a request.
     */
    private List<BatchSetCarsData.CarsModel> brandModels;

    /**
     * Vehicles kept from the first usable reply; later getBatchSetCars calls hand the view this
     * same list instead of fetching again.
     */
    private List<BatchSetCarsData.CarsNumber> carsNumbers;

    public BatchSetPresenter(Context context, BatchSetContract.View view) {
        super(view);
        mContext = context;
    }

    @Override
    public void getBatchSetCarModels() {
        // A request is sent only while nothing is cached, so two calls made before the first reply
        // both send one, and the later reply overwrites the field.
        if (brandModels == null){
            addSubscription(RetrofitWrapper.getApi(CarApi.class)
                    .getBatchSettingCars(new BaseRequest().getQueryMap())
                    .compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<BatchSetCarsData>() {
                        @Override
                        public void onSuccess(BatchSetCarsData batchSetCarsData) {
                            // Returning here also skips filling the cache, so a reply that arrives
                            // after the view is gone leaves the next call to request again.
                            if (!mView.isAlive()) {
                                return;
                            }

                            // A null reply or a missing brand list produces no view callback at
                            // all, neither success nor failure, and leaves the cache null so the
                            // next call retries.
                            if (batchSetCarsData != null){
                                if (batchSetCarsData.getBrandModels() != null){
                                    brandModels = batchSetCarsData.getBrandModels();
                                    mView.carModelsSuccess(brandModels);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (!mView.isAlive()) {
                                return;
                            }

                            // The first argument names the request, which lets the view tell which
                            // call failed.
                            mView.onFailure("getBatchSetCarModels", code, msg);
                        }
                    }));
        }else {
            // The cached path also checks isAlive, even though it answers without waiting.
            if (!mView.isAlive()) {
                return;
            }

            mView.carModelsSuccess(brandModels);
        }
    }

    @Override
    public void getBatchSetCars() {
        if (carsNumbers == null){
            addSubscription(RetrofitWrapper.getApi(CarApi.class)
                    .getBatchSettingCars(new BaseRequest().getQueryMap())
                    .compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<BatchSetCarsData>() {
                        @Override
                        public void onSuccess(BatchSetCarsData batchSetCarsData) {
                            if (!mView.isAlive()) {
                                return;
                            }

                            // A reply without vehicles is dropped silently; the cache stays null,
                            // so the next call requests again.
                            if (batchSetCarsData != null){
                                if (batchSetCarsData.getVehicles() != null){
                                    carsNumbers = batchSetCarsData.getVehicles();
                                    mView.carsSuccess(carsNumbers);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (!mView.isAlive()) {
                                return;
                            }

                            mView.onFailure("getBatchSetCars", code, msg);
                        }
                    }));
        }else {
            if (!mView.isAlive()) {
                return;
            }

            mView.carsSuccess(carsNumbers);
        }
    }

    @Override
    public void submit(CarDto.SaveBatchSetRequset saveBatchSetRequset) {
        // Nothing is cached here: each submit sends the request's query map, and the view hears
        // submitSuccess only after a successful reply.
        addSubscription(RetrofitWrapper.getApi(CarApi.class)
                .saveBatch(saveBatchSetRequset.getQueryMap())
                .compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse nullResponse) {
                if (!mView.isAlive()) {
                    return;
                }
                mView.submitSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!mView.isAlive()) {
                    return;
                }

                mView.onFailure("submit", code, msg);
            }
        }));
    }

    @Override
    public void getAdvise() {
        // Advice prices are fetched fresh on every call, and the reply reaches the view without a
        // null check.
        addSubscription(RetrofitWrapper.getApi(CarApi.class)
                .getAdvise(new BaseRequest().getQueryMap())
                .compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<VehicleAdvisePriceData>() {
                    @Override
                    public void onSuccess(VehicleAdvisePriceData vehicleAdvisePriceData) {
                        if (!mView.isAlive()) {
                            return;
                        }

                        mView.adviseSuccess(vehicleAdvisePriceData);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) {
                            return;
                        }

                        mView.onFailure("getAdvise", code, msg);
                    }
                }));
    }

    /**
     * 获取门店列表
     */
    @Override
    public void getShops() {
        // Shops are requested for the company id in Constants with the second argument fixed to
        // "1", and the reply is passed on as it arrives.
        addSubscription(RetrofitWrapper.getApi(CarApi.class)
                .getShopList(new CarDto.ShopRequest(Constants.STEWARDCOM_ID, "1").getQueryMap())
                .compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<ShopBean>() {
                    @Override
                    public void onSuccess(ShopBean shopBean) {
                        if (!mView.isAlive()) {
                            return;
                        }

                        mView.getShopsSuccess(shopBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) {
                            return;
                        }

                        mView.onFailure("getShops", code, msg);
                    }
                }));
    }
}
