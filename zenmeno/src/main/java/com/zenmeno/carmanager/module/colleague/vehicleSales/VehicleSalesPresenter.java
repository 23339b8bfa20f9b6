/*
 * Fetches the vehicle-sales system files over the network and reports the result to the view. A
 * progress dialog is shown before the request, and the Retrofit call goes through ApiTransformer.
 * ApiSubscriber then sends the outcome to onSuccess or onFailure, and each branch closes the
 * dialog before it calls the view.
 */
package com.zenmeno.carmanager.module.colleague.vehicleSales;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.data.bean.SystemFiles;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.VehicleSalesApi;
import com.zenmeno.carmanager.network.dto.SystemFileDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class VehicleSalesPresenter extends BasePresenter<VehicleSalesContract.View> implements VehicleSalesContract.Presenter {

    public VehicleSalesPresenter(VehicleSalesContract.View view) {
        super(view);
    }

    @Override
    public void getSystemFiles(SystemFileDto.GetSystemFilesRequest request) {
        showProgressDialog("");
        // The subscription is passed to addSubscription, which keeps it with the base presenter
        // instead of dropping it.
        addSubscription(RetrofitWrapper.getApi(VehicleSalesApi.class)
                .getSystemFiles(request.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<SystemFiles>() {
                    @Override
                    public void onSuccess(SystemFiles systemFiles) {
                        dismissProgressDialog();
                        mView.getSystemFilesSuc(systemFiles);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissProgressDialog();
                        // The failure goes to the view with an empty tag, plus the code and
                        // message from ApiSubscriber.
                        mView.onFailure("", code, msg);
                    }
                }));
    }
}
