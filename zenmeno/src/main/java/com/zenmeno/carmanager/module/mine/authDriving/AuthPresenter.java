/*
 * Runs the two licence-check requests and forwards navigation to the view. commitAutoAuth sends
 * the name and licence as a query map and reports both outcomes through showAuthResult, using the
 * server message as the failure reason. commitManualAuth sends the account as query data plus two
 * image parts. On success it asks the view to switch the manual fragment to its result; on failure
 * it calls onFailure with the flag "manual failure". Each subscription goes through
 * addSubscription, and the remaining methods only delegate to the view.
 */
package com.zenmeno.carmanager.module.mine.authDriving;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.MineApi;
import com.zenmeno.carmanager.network.dto.MineDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.io.File;

public class AuthPresenter extends BasePresenter<AuthContract.View> implements AuthContract.Presenter {

    public AuthPresenter(AuthContract.View view) {
        super(view);
    }

    @Override
    public void commitAutoAuth(String name, String license) {
        // AuthDrivingAutoRequest takes the license first and the name second, the reverse of this
        // method's parameters.
        addSubscription(RetrofitWrapper.getApi(MineApi.class)
                .authDrivingAuto(new MineDto.AuthDrivingAutoRequest(license, name).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse result) {
                        // An empty reason is passed on success because AuthResultFragment shows
                        // the reason only in the failure panel.
                        mView.showAuthResult(true, "");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.showAuthResult(false, msg);
                    }
                }));
    }

    @Override
    public void commitManualAuth(String account, File imgFace, File imgBack) {
        // The face and back images are converted into request parts by the two formatter methods;
        // the account is the only query data.
        addSubscription(RetrofitWrapper.getApi(MineApi.class)
                .authDrivingManual(new MineDto.AuthDrivingManualRequest(account).getQueryMap(), MineDto.AuthDrivingManualRequest.formatImgFace(imgFace), MineDto.AuthDrivingManualRequest.formatImgBack(imgBack))
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse result) {
                        mView.showManualAuthResult();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failure does not change the fragment; the activity only dismisses its
                        // progress dialog and logs the flag, code and message.
                        mView.onFailure("manual failure", code, msg);
                    }
                }));
    }

    @Override
    public void backToAutoAuth() {
        mView.showAutoAuth();
    }

    @Override
    public void toManual() {
        mView.showManualAuth();
    }

    @Override
    public void setState(String state) {
        mView.setState(state);
    }
}
