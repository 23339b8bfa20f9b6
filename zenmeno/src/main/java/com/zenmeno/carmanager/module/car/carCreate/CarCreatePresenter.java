/*
 * Turns the car-creation view's requests into CarApi calls. Each method opens a progress dialog
 * and builds a request object whose getQueryMap (and, for uploads, imgFileToPart) supplies the
 * call arguments. It runs the call through ApiTransformer and hands the subscription to
 * addSubscription. Each ApiSubscriber callback returns at once if the view is no longer alive.
 * Otherwise it dismisses the dialog and forwards the result to the matching View success method,
 * or to onFailure with a tag naming the request.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.module.car.ShopBean;
import com.zenmeno.carmanager.module.car.more.ColorData;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CarApi;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.io.File;

public class CarCreatePresenter extends BasePresenter<CarCreateContract.View> implements CarCreateContract.Presenter {

    public CarCreatePresenter(CarCreateContract.View view) {
        super(view);
    }

    @Override
    public void uploadVinImage(File file) {
        mView.showProgressDialog("");
        // The request wraps the image file; its query map and its multipart part become the two
        // arguments of getCarVinOCR.
        CarDto.CarVinRequest vinRequest = new CarDto.CarVinRequest(file);
        addSubscription(RetrofitWrapper.getApi(CarApi.class).getCarVinOCR(vinRequest.getQueryMap(), vinRequest.imgFileToPart()).compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<CarVinImageBean>() {
            @Override
            public void onSuccess(CarVinImageBean carVinImageBean) {
                // Results that arrive after the view has gone are dropped, so no view method runs
                // on a dead screen.
                if (!mView.isAlive())
                    return;
                mView.dismissProgressDialog();
                mView.uploadSuccess(carVinImageBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!mView.isAlive())
                    return;
                mView.dismissProgressDialog();
                // The tag lets the view's shared onFailure tell which request failed.
                mView.onFailure("uploadVinImage", code, msg);
            }
        }));
    }

    @Override
    public void submitCar(CarDto.CreateBaseRequest request) {
        mView.showProgressDialog("");
        // createCar takes both the query map and the file parts from the same request object, so
        // the request has to hold every field and image before this call.
        addSubscription(RetrofitWrapper.getApi(CarApi.class).createCar(request.getQueryMap(), request.imgFileToPart()).compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if (!mView.isAlive())
                    return;
                mView.dismissProgressDialog();
                mView.submitSuccess(s);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!mView.isAlive())
                    return;
                mView.dismissProgressDialog();
                mView.onFailure("submitCar", code, msg);
            }
        }));
    }

    @Override
    public void getColors() {
        // Unlike the two upload methods, the dialog here goes through the presenter's own
        // showProgressDialog rather than through mView directly.
        showProgressDialog("");
        BaseRequest request = new BaseRequest();
        addSubscription(RetrofitWrapper.getApi(CarApi.class).getColors(request.getQueryMap()).compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<ColorData>() {
            @Override
            public void onSuccess(ColorData colorData) {
                if (!mView.isAlive())
                    return;
                dismissProgressDialog();
                mView.getColorsSuccess(colorData);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!mView.isAlive())
                    return;
                dismissProgressDialog();
                // Failures use the tag "color" rather than the method name.
                mView.onFailure("color",code,msg);
            }
        }));
    }

    @Override
    public void getShops() {
        showProgressDialog("");
        // Shops are requested for Constants.STEWARDCOM_ID, with the second argument fixed at "1".
        CarDto.ShopRequest request=new CarDto.ShopRequest(Constants.STEWARDCOM_ID,"1");
        addSubscription(RetrofitWrapper.getApi(CarApi.class).getShopList(request.getQueryMap()).compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<ShopBean>() {

            @Override
            public void onSuccess(ShopBean shopBeans) {
                if (!mView.isAlive())
                    return;
                dismissProgressDialog();
                mView.getShopsSuccess(shopBeans);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!mView.isAlive())
                    return;
                dismissProgressDialog();
                // Shop failures never reach the view's onFailure; the message is only shown as a
                // short toast.
                ToastUtils.showShort(msg);
            }
        }));
    }
}
