/*
 * Runs the deposit-modify requests for the view. Each method shows a progress dialog, builds a
 * request to DepositApi and registers the subscription with the base presenter. Both callbacks
 * close the dialog first. On success the parsed result goes to the view; on failure the code and
 * message go to the view's onFailure. Three requests pass through ApiTransformer, while the file
 * upload sets its own schedulers.
 */
package com.zenmeno.carmanager.module.order;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.VehicleDepositDetail;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.DepositApi;
import com.zenmeno.carmanager.network.dto.DepositDetail;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DepositModifyPresenter extends BasePresenter<DepositModifyContract.View> implements DepositModifyContract.Presenter {

    public DepositModifyPresenter(DepositModifyContract.View view) {
        super(view);
    }

    @Override
    public void getVehicleDepositDetail(String orderNo, int depositType) {

        // The dialog opens before the request, and both callbacks below close it, so it never
        // stays open after a request ends.
        showProgressDialog("");

        // Builds a query map with orderNo and with depositType turned into text. For example, type
        // 2 is sent as "2".
        addSubscription(RetrofitWrapper.getApi(DepositApi.class).getVehicleDepositDetail(new BaseRequest()
                .dataAdd("orderNo", orderNo)
                .dataAdd("depositType", String.valueOf(depositType)).getQueryMap()).compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<VehicleDepositDetail>() {
                    @Override
                    public void onSuccess(VehicleDepositDetail response) {
                        dismissProgressDialog();
                        // The view gets the parsed detail only after the dialog has been
                        // dismissed.
                        mView.getVehicleDepositDetailSuc(response);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissProgressDialog();
                        // Failures go to the view with an empty tag, and the same pattern repeats
                        // in every method here.
                        mView.onFailure("", code, msg);
                    }
                }));
    }

    @Override
    public void uploadSystemFile(File file) {
        showProgressDialog("");
        // The file must not be null, because getPath is called here before any request is built.
        LogUtils.d("uploadSystemFile " + file.getPath());

        // Sends the file together with a query built from the "IMG" and "OTHER" values.
        // subscribeOn moves the upload to a new thread, and observeOn brings the callbacks back to
        // the main thread, where the dialog and view calls must run.
        addSubscription(
                RetrofitWrapper.getApi(DepositApi.class)
                        .uploadSystemFile(new DepositDetail.UploadSystemFileRequest("IMG", "OTHER").getQueryMap(), DepositDetail.UploadSystemFileRequest.postImg(file))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<DepositDetail.UploadSystemFileResponse>() {
                            @Override
                            public void onSuccess(DepositDetail.UploadSystemFileResponse response) {
                                dismissProgressDialog();
                                // The response wraps the uploaded SystemFile, and getData unwraps
                                // it. The view receives that inner object, not the whole response.
                                LogUtils.d("systemFile:" + response.getData().getFileFullPath());
                                mView.uploadSystemFileSuc(response.getData());
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                dismissProgressDialog();
                                LogUtils.e("uploadSystemFile" + msg);
                                mView.onFailure("", code, msg);
                            }
                        }));
    }

    @Override
    public void addDepositDeduct(DepositDetail.AddDepositDeductRequest request) {
        showProgressDialog("");

        // The caller builds the request, and its query map is sent unchanged.
        addSubscription(RetrofitWrapper.getApi(DepositApi.class).addDepositDeduct(request.getQueryMap())
                .compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse response) {
                        dismissProgressDialog();

                        LogUtils.d("addDepositDeduct success");

                        // The body is a NullResponse, so the view only learns that the deduction
                        // succeeded.
                        mView.addDepositDeductSuc();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissProgressDialog();

                        LogUtils.e("addDepositDeduct failure: " + code + " : " + msg);
                        mView.onFailure("", code, msg);
                    }
                }));
    }


    @Override
    public void modifyReturnDepositTime(DepositDetail.ModifyReturnDepositTimeRequest request) {
        showProgressDialog("");

        // Same flow as addDepositDeduct: the caller's query map is sent as is, and the view gets a
        // bare success signal.
        addSubscription(RetrofitWrapper.getApi(DepositApi.class).modifyReturnDepositTime(request.getQueryMap())
                .compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse response) {
                        dismissProgressDialog();

                        LogUtils.d("");

                        mView.modifyReturnDepositTimeSuc();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissProgressDialog();

                        mView.onFailure("", code, msg);
                    }
                }));

    }
}
