/*
 * Runs the requests behind the complete-car-info screen through the Retrofit CarApi, converting
 * each response with ApiTransformer and registering it with addSubscription from the base
 * presenter. Every callback first checks mView.isAlive() and returns without touching the view if
 * it is no longer alive. commit, getColors and getCarInfoDetail each call closeLoadingView with
 * their own state code (-1, 0 and 1) before passing on the result or failure, so the view can tell
 * which request ended. Numeric error codes are turned into strings for the view's failure
 * callback.
 */
package com.zenmeno.carmanager.module.car.more;

import android.content.Context;

import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.module.car.StartStopRentBean;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class CompleteCarInfoPresenter extends BasePresenter<CompleteCarInfoContract.View> implements CompleteCarInfoContract.Presenter{
    private Context context;

    public CompleteCarInfoPresenter(CompleteCarInfoContract.View view) {
        super(view);
        this.context=context;
    }

    @Override
    public void commit(CarDto.ComitCarInfoRequest2 request) {
        // Progress is shown through the presenter's own showProgressDialog here, while
        // getCarInfoDetail calls it on the view and getColors shows none.
        showProgressDialog("");
        addSubscription(RetrofitWrapper.getApi(CarApi.class).comitCarInfo(request.getQueryMap())
                .compose(new ApiTransformer<NullResponse>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse response) {
                        if(!mView.isAlive()){
                            return;
                        }
                        // The -1 tells the view that the submit request ended, and it arrives
                        // before commitSuccess so the view learns which request finished before it
                        // gets the outcome.
                        mView.closeLoadingView(-1);
                        mView.commitSuccess();
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if(!mView.isAlive()){
                            return;
                        }
                        mView.closeLoadingView(-1);
                        // The int code is concatenated into a string to fit the view's String
                        // parameter, so 500 becomes "500".
                        mView.onFailure(errCode+"",msg);
                    }
                }));
    }

    @Override
    public void getColors() {
        // Sends only the base request's query map, with no parameters specific to colors.
        addSubscription(RetrofitWrapper.getApi(CarApi.class).getColors(new BaseRequest().getQueryMap())
                .compose(new ApiTransformer<ColorData>())
                .subscribe(new ApiSubscriber<ColorData>() {
                    @Override
                    public void onSuccess(ColorData response) {
                        if(!mView.isAlive()){
                            return;
                        }
                        mView.closeLoadingView(0);
                        mView.getColorsSuccess(response);

                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if(!mView.isAlive()){
                            return;
                        }
                        mView.closeLoadingView(0);
                        mView.onFailure(errCode+"",msg);
                    }
                }));
    }

    @Override
    public void getCarInfoDetail(String vehicleId) {
        mView.showProgressDialog("");
        // Builds the detail query from the stored Constants.USER_ID and the given vehicle id; on
        // success or failure the view gets state 1 before the outcome.
        addSubscription(RetrofitWrapper.getApi(CarApi.class).getCarArchive(new CarDto.CarAllInfoRequest(Constants.USER_ID, vehicleId).getQueryMap())
                .compose(new ApiTransformer<CarInfoData>())
                .subscribe(new ApiSubscriber<CarInfoData>() {
                    @Override
                    public void onSuccess(CarInfoData response) {
                        if(!mView.isAlive()){
                            return;
                        }
                        mView.closeLoadingView(1);
                        mView.getCarInfoDetailSuccess(response);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if(!mView.isAlive()){
                            return;
                        }
                        mView.closeLoadingView(1);
                        mView.onFailure(errCode+"",msg);
                    }
                }));
    }

    @Override
    public void startRentSetting(String carId) {
       // Calls the rent switch endpoint for this car with the fixed values "2" and "0". Unlike the
       // other requests, it neither shows nor closes a loading view.
       addSubscription( RetrofitWrapper.getApi(CarApi.class).switchRent(new CarDto.SwitchRentRequest(carId, "2", "0").getQueryMap())
               .compose(new ApiTransformer<StartStopRentBean>())
               .subscribe(new ApiSubscriber<StartStopRentBean>() {
                   @Override
                   public void onSuccess(StartStopRentBean response) {
                       if(!mView.isAlive()){
                           return;
                       }
                       mView.startRentSuccess();
                   }

                   @Override
                   public void onFailure(int errCode, String msg) {
                       if(!mView.isAlive()){
                           return;
                       }
                       mView.onFailure("startRentSetting",errCode,msg);
                   }
               }));
    }
}
