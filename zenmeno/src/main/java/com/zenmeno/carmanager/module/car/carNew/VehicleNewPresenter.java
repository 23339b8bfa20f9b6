/*
 * Presenter for a vehicle-entry screen that turns view requests into network calls and routes each
 * result back to the view. Every public method follows the same path: show a progress dialog,
 * build a VehicleDto (or CarDto) request whose getQueryMap() supplies the query parameters, call
 * the API interface obtained from RetrofitWrapper, compose ApiTransformer, and register the
 * subscription through the inherited addSubscription. The lookups chain by parameters: brand gives
 * models, model gives production years, and each later lookup (displacement, gearbox, seat number,
 * door number, hybrid flag) also carries every selection before it. Success calls a dedicated view
 * method, and failure calls the single view onFailure tagged with the method name.
 */
package com.zenmeno.carmanager.module.car.carNew;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.module.car.StartStopRentBean;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.List;

/**
 * Keeps no fields of its own; the view (mView) and addSubscription both come from BasePresenter,
 * so each call's lifetime handling is whatever BasePresenter does with the subscriptions it is
 * given.
 */
public class VehicleNewPresenter extends BasePresenter<VehicleNewContract.View> implements VehicleNewContract.Presenter {

    /**
     * The view is handed straight to BasePresenter; every method below reaches it only through the
     * inherited mView.
     */
    public VehicleNewPresenter(VehicleNewContract.View view) {
        super(view);
    }

    @Override
    public void getVehicleInfo(String vin) {
        // The dialog opens before the request is built, and in each callback it is closed only
        // while the view is still alive, so there is no path here that closes it without going
        // through the isAlive check.
        mView.showProgressDialog("");
        // Only the VIN is sent; the request object turns it into the query map that the VehicleApi
        // call expects.
        VehicleDto.VehicleInfoRequest vehicleInfoRequest = new VehicleDto.VehicleInfoRequest(vin);
        // ApiTransformer sits between the raw call and the subscriber, so ApiSubscriber receives
        // either a typed VehicleInfo in onSuccess or an int code and message in onFailure.
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).getVehicleInfo(vehicleInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<VehicleInfo>() {
                    @Override
                    public void onSuccess(VehicleInfo object) {
                        // If the view has gone away while the request was in flight, the callback
                        // returns before touching it, so neither the dialog dismissal nor the
                        // result delivery happens.
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.getVehicleInfoSuc(object);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        // The tag string lets the view's shared onFailure tell which request
                        // failed; it must stay in step with the view's handling if the method is
                        // renamed.
                        mView.onFailure("getVehicleInfo", code, msg);
                    }
                }));
    }

    @Override
    public void getVehicleModelByBrand(String brand) {
        mView.showProgressDialog("");
        // The brand is the only filter; the returned list is handed to the view as received,
        // including when it is empty.
        VehicleDto.VehicleModelRequest vehicleInfoRequest = new VehicleDto.VehicleModelRequest(brand);
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).getVehicleModelByBrand(vehicleInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleData>>() {
                    @Override
                    public void onSuccess(List<VehicleData> object) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        // The list is passed on without inspection, so an empty result reaches the
                        // view and the presenter makes no choice for it.
                        mView.getVehicleModelByBrandSuc(object);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.onFailure("getVehicleModelByBrand", code, msg);
                    }
                }));
    }

    @Override
    public void getVehicleProduceYearByModel(String model) {
        mView.showProgressDialog("");
        // Second step of the chain: only the model goes out, and the result is the list of
        // production years for it.
        VehicleDto.VehicleProduceYearRequest vehicleInfoRequest = new VehicleDto.VehicleProduceYearRequest(model);
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).getVehicleProduceYearByModel(vehicleInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleData>>() {
                    @Override
                    public void onSuccess(List<VehicleData> object) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.getVehicleProduceYearByModelSuc(object);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.onFailure("getVehicleProduceYearByModel", code, msg);
                    }
                }));
    }

    @Override
    public void getVehicleDisplacementByModel(String model, String produceYear) {
        mView.showProgressDialog("");
        // Sends the model together with the chosen production year, so changing the year requires
        // calling this again for a matching displacement list.
        VehicleDto.VehicleDisplacementRequest vehicleInfoRequest = new VehicleDto.VehicleDisplacementRequest(model, produceYear);
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).getVehicleDisplacementByModel(vehicleInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleData>>() {
                    @Override
                    public void onSuccess(List<VehicleData> object) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.getVehicleDisplacementByModelSuc(object);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.onFailure("getVehicleDisplacementByModel", code, msg);
                    }
                }));
    }

    @Override
    public void getVehicleGearBoxByModel(String model, String produceYear, String displacement) {
        mView.showProgressDialog("");
        // Three selections go out together; for example model "X", year "2018" and displacement
        // "1.6" become one query map, and the gearbox options returned apply to that exact
        // combination.
        VehicleDto.VehicleGearBoxRequest vehicleInfoRequest = new VehicleDto.VehicleGearBoxRequest(model, produceYear, displacement);
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).getVehicleGearBoxByModel(vehicleInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleData>>() {
                    @Override
                    public void onSuccess(List<VehicleData> object) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.getVehicleGearBoxByModelSuc(object);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.onFailure("getVehicleGearBoxByModel", code, msg);
                    }
                }));
    }

    @Override
    public void getVehicleSeatNumByModel(String model, String produceYear, String displacement,String gearBox) {
        mView.showProgressDialog("");
        // Adds the chosen gearbox to the three earlier selections, so the view must already hold
        // all four values before asking for seat numbers.
        VehicleDto.VehicleSeatNumRequest vehicleInfoRequest = new VehicleDto.VehicleSeatNumRequest(model, produceYear, displacement,gearBox);
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).getVehicleSeatNumByModel(vehicleInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleData>>() {
                    @Override
                    public void onSuccess(List<VehicleData> object) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.getVehicleSeatNumByModelSuc(object);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.onFailure("getVehicleSeatNumByModel", code, msg);
                    }
                }));
    }

    @Override
    public void getVehicleDoorNumByModel(String model, String produceYear, String displacement,String gearBox,String seatNum) {
        mView.showProgressDialog("");
        // Five selections are sent: model, year, displacement, gearbox and seat number, in the
        // same order the earlier steps produced them.
        VehicleDto.VehicleDoorNumRequest vehicleInfoRequest = new VehicleDto.VehicleDoorNumRequest(model, produceYear, displacement,gearBox,seatNum);
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).getVehicleDoorNumByModel(vehicleInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleData>>() {
                    @Override
                    public void onSuccess(List<VehicleData> object) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.getVehicleDoorNumByModelSuc(object);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.onFailure("getVehicleDoorNumByModel", code, msg);
                    }
                }));
    }

    @Override
    public void getVehicleIsHybridByModel(String model, String produceYear, String displacement,String gearBox,String seatNum,String doorNum) {
        mView.showProgressDialog("");
        // Last lookup of the chain: all six earlier selections, door number included, go out, and
        // the result is passed to getVehicleIsHybridByModelSuc unchanged.
        VehicleDto.VehicleIsHybridRequest vehicleInfoRequest = new VehicleDto.VehicleIsHybridRequest(model, produceYear, displacement,gearBox,seatNum,doorNum);
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).getVehicleIsHybridByModel(vehicleInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleData>>() {
                    @Override
                    public void onSuccess(List<VehicleData> object) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.getVehicleIsHybridByModelSuc(object);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.onFailure("getVehicleIsHybridByModel", code, msg);
                    }
                }));
    }

    @Override
    public void getVehicleModelPrice(String model, String produceYear, String displacement, String gearBox, String seatNum) {
        mView.showProgressDialog("");
        // Unlike the lookups, the success type here is a list of VehicleModelPrice rather than
        // VehicleData, so the view receives a different list type from this call.
        VehicleDto.GetVehicleModelPrice vehicleInfoRequest = new VehicleDto.GetVehicleModelPrice(model, produceYear, displacement,gearBox,seatNum);
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).getVehicleModelPrice(vehicleInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<VehicleModelPrice>>() {
                    @Override
                    public void onSuccess(List<VehicleModelPrice> object) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.getVehicleModelPriceSuc(object);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        mView.onFailure("getVehicleModelPrice", code, msg);
                    }
                }));
    }

    /**
     * All fourteen values arrive as strings and are passed to SaveVehicleInfoRequest unchanged;
     * this method does no parsing or validation of its own, so format checks must be done before
     * the call or by the server.
     */
    @Override
    public void saveVehicleInfo(String vin, String brand, String model, String produceYear,
                                String displacement, String gearBox, String seatNum,
                                String doorNum, String isHybrid, String price,
                                String color, String buyDate, String mileage, String remark) {
        mView.showProgressDialog("");
        VehicleDto.SaveVehicleInfoRequest saveVehicleInfoRequest = new VehicleDto.SaveVehicleInfoRequest(vin,
                brand,  model,  produceYear,
                displacement,  gearBox,  seatNum,
                doorNum,  isHybrid,  price,
                color,  buyDate,  mileage,  remark);
        // The response body carries no data, which is why the subscriber is typed with
        // NullResponse.
        addSubscription(RetrofitWrapper.getApi(VehicleApi.class).saveVehicleInfo(saveVehicleInfoRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse object) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        // The NullResponse payload is ignored; the view is only told that the save
                        // succeeded.
                        mView.saveVehicleInfoSuc();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mView.isAlive()) return;
                        mView.dismissProgressDialog();
                        // A failed save reaches the view with the tag "saveVehicleInfo" and the
                        // code and message from ApiSubscriber, the same shape as every lookup
                        // failure.
                        mView.onFailure("saveVehicleInfo", code, msg);
                    }
                }));
    }

    @Override
    public void startRentSetting(String carId) {
        mView.showProgressDialog("");
        // The two fixed string arguments "2" and "0" are sent on every call; only carId varies
        // between calls.
        addSubscription(RetrofitWrapper.getApi(CarApi.class)
                        .switchRent(new CarDto.SwitchRentRequest(carId, "2", "0").getQueryMap())
                        .compose(new ApiTransformer<StartStopRentBean>())
                        .subscribe(new ApiSubscriber<StartStopRentBean>() {
                            @Override
                            public void onSuccess(StartStopRentBean information) {
                                if(!mView.isAlive()) return;
                                mView.dismissProgressDialog();
                                mView.startRentSuccess();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if(!mView.isAlive()) return;
                                mView.dismissProgressDialog();
                                // Failure is tagged "startRentSetting" so the view can tell it
                                // apart from the vehicle lookups and the save.
                                mView.onFailure("startRentSetting", code, msg);
                            }
                        }));
    }
}
