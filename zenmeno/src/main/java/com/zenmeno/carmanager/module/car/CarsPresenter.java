/*
 * Sends the car screen's requests and routes each result back to CarsFragment. Each method wraps
 * its arguments in a CarDto request, turns it into a query map, calls the matching CarApi endpoint
 * through RetrofitWrapper, and registers the Rx subscription with addSubscription from
 * BasePresenter. Every ApiSubscriber callback first checks mView.isAlive() and drops the result
 * when the fragment is gone. Results reach the fragment through its success callbacks and
 * onFailure, or go straight to a toast. getCarList and unBindSteward switch to the Android main
 * thread and show no progress dialog; the later methods show one before subscribing.
 */
package com.zenmeno.carmanager.module.car;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.zenmeno.carmanager.network.rx.ApiTransformerV1;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class CarsPresenter extends BasePresenter<CarsFragment> implements CarContract.Presenter {
    public CarsPresenter(CarsFragment view) {
        super(view);
    }

    @Override
    public void getCarList(CarDto.CarListRequest request) {
        // Only this call uses ApiTransformerV1; the rest use ApiTransformer. Results are observed
        // on the main thread, so the fragment can update its views directly.
        addSubscription(
                RetrofitWrapper.getApi(CarApi.class)
                        .getCars(request.getQueryMap())
                        .compose(new ApiTransformerV1<>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<List<CarInfoData>>() {
                            @Override
                            public void onSuccess(List<CarInfoData> result) {
                                if (!mView.isAlive())
                                    return;

                                mView.getCarListSuccess(result);
                            }
                            @Override
                            public void onFailure(int code, String msg) {
                                if (!mView.isAlive())
                                    return;

                                // The empty tag tells the fragment's onFailure that no specific
                                // action failed, unlike the named tags that startStopRentSetting
                                // passes.
                                mView.onFailure("", code, msg);
                            }
                        }));
    }

    /**
     * 解绑车管家
     * @param stewardId
     */
    @Override
    public void unBindSteward(String stewardId) {
        // The query map comes from an UnBindRequest built from the steward id alone.
        addSubscription(
                RetrofitWrapper.getApi(CarApi.class)
                        .unBindSteward(new CarDto.UnBindRequest(stewardId).getQueryMap())
                        .compose(new ApiTransformer<>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<NullResponse>() {
                            @Override
                            public void onSuccess(NullResponse result) {
                                if (!mView.isAlive())
                                    return;
                                // The fragment is notified first, and the success toast is shown
                                // after it.
                                mView.unBindStewardSuccess();
                                ToastUtils.showShort("解绑成功");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (!mView.isAlive())
                                    return;

                                mView.onFailure("", code, msg);
                            }
                        })
        );
    }

    @Override
    public void startStopRentSetting(String stewardId, final int switchStatus, String stewardComId) {
        // switchStatus is final because the anonymous subscriber reads it later; it is sent as
        // text, so 2 goes out as "2". This chain has no observeOn step.
        addSubscription(
                RetrofitWrapper.getApi(CarApi.class)
                        .switchRent(
                                new CarDto.SwitchRentRequest(stewardId, switchStatus + "",stewardComId)
                                        .getQueryMap())
                        .compose(new ApiTransformer<StartStopRentBean>())
                        .subscribe(new ApiSubscriber<StartStopRentBean>() {
                            @Override
                            public void onSuccess(StartStopRentBean data) {
                                if (!mView.isAlive()) return;
                                // A null body means the switch worked, and the fragment gets back
                                // the status it asked for. A non-null StartStopRentBean carries
                                // failType and vehNo and goes to startStopRentError.
                                if (data == null){
                                    mView.startStopRentSuccess(switchStatus);
                                }else{
                                    // 返回了失败信息
                                    mView.startStopRentError(data);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (!mView.isAlive()) return;
                                // The failure tag depends on the requested status: switchStatus 2
                                // reports "startSetting", and any other value, for example 1,
                                // reports "startStopRentSetting".
                                if (switchStatus == 2){
                                    mView.onFailure("startSetting", code, msg);
                                }else{
                                    mView.onFailure("startStopRentSetting", code, msg);
                                }
                            }
                        })
        );
    }

    @Override
    public void getShops() {
        // The dialog opens before the request, and the callbacks dismiss it only after the alive
        // check passes.
        showProgressDialog("");
        addSubscription(
                RetrofitWrapper.getApi(CarApi.class)
                        .getShopList(new CarDto.ShopRequest(Constants.STEWARDCOM_ID,"1").getQueryMap())
                        .compose(new ApiTransformer<ShopBean>())
                        .subscribe(new ApiSubscriber<ShopBean>() {
                            @Override
                            public void onSuccess(ShopBean data) {
                                if (!mView.isAlive()) return;
                                dismissProgressDialog();
                                //成功
                                mView.getShopsSuccess(data);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (!mView.isAlive()) return;
                                dismissProgressDialog();
                                // Failures here are shown as a toast; the fragment's onFailure is
                                // not called.
                                ToastUtils.showShort(msg);
                            }
                        })
        );
    }

    @Override
    public void isVehicleBind(String vehNo) {
        // The whole VehicleBindInfo, whose bindFlag carries the answer, goes to the fragment
        // unchanged.
        showProgressDialog("");
        addSubscription(
                RetrofitWrapper.getApi(CarApi.class)
                        .isVehicleBindSteward(new CarDto.VehicleBindRequest(vehNo).getQueryMap())
                        .compose(new ApiTransformer<VehicleBindInfo>())
                        .subscribe(new ApiSubscriber<VehicleBindInfo>() {
                            @Override
                            public void onSuccess(VehicleBindInfo data) {
                                if (!mView.isAlive()) return;
                                dismissProgressDialog();
                                //成功
                                mView.isVehicleBindSuccess(data);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (!mView.isAlive()) return;
                                dismissProgressDialog();
                                ToastUtils.showShort(msg);
                            }
                        })
        );
    }

    @Override
    public void getStewardUser(String stewardComId) {
        showProgressDialog("");
        addSubscription(
                RetrofitWrapper.getApi(CarApi.class)
                        .getStewardUser(new CarDto.StewardUserRequest(stewardComId).getQueryMap())
                        .compose(new ApiTransformer<StewardUserBean>())
                        .subscribe(new ApiSubscriber<StewardUserBean>() {
                            @Override
                            public void onSuccess(StewardUserBean data) {
                                if (!mView.isAlive()) return;
                                // The fragment receives the inner list of StewardUserInfo, not the
                                // StewardUserBean wrapper.
                                dismissProgressDialog();
                                //成功
                                mView.getStewardUserSuccess(data.getData());
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (!mView.isAlive()) return;
                                dismissProgressDialog();
                                ToastUtils.showShort(msg);
                            }
                        })
        );
    }

    @Override
    public void changeSteward(String stewardComId, String oldStewardComId) {
        showProgressDialog("");
        addSubscription(
                RetrofitWrapper.getApi(CarApi.class)
                        .changeSteward(new CarDto.ChangeStewardRequest
                                (stewardComId,oldStewardComId).getQueryMap())
                        .compose(new ApiTransformer<NullResponse>())
                        .subscribe(new ApiSubscriber<NullResponse>() {
                            // On success only a toast appears; no fragment callback is made.
                            @Override
                            public void onSuccess(NullResponse data) {
                                if (!mView.isAlive()) return;
                                dismissProgressDialog();
                                //成功
                                ToastUtils.showShort("绑定成功");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (!mView.isAlive()) return;
                                dismissProgressDialog();
                                ToastUtils.showShort(msg);
                            }
                        })
        );
    }

    @Override
    public void updateVehicleStatus(String vinCode) {
        showProgressDialog("");
        // The query map is built from the VIN before the subscription starts.
        Map<String, Object> map = new CarDto.UpdateVehicleStatusRequest(vinCode).getQueryMap();
        addSubscription(
                RetrofitWrapper.getApi(CarApi.class)
                        .updateVehicleStatus(map)
                        .compose(new ApiTransformer<NullResponse>())
                        .subscribe(new ApiSubscriber<NullResponse>() {
                            @Override
                            public void onSuccess(NullResponse data) {
                                if (!mView.isAlive()) return;
                                //成功
                                mView.unBindStewardSuccess();
                                // Success reuses the fragment's unBindStewardSuccess callback, and
                                // then shows its own toast.
                                ToastUtils.showShort("下架成功");
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                if (!mView.isAlive()) return;
                                dismissProgressDialog();
                                ToastUtils.showShort(msg);
                            }
                        })
        );
    }
}
