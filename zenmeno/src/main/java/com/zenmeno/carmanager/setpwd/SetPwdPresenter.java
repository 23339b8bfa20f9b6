/*
 * Sends the new password and user id through ApiInvoker and maps the result back onto the view,
 * registering the subscription with the base presenter via addSubscription.
 */
package com.zenmeno.carmanager.setpwd;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.ApiInvoker;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;

public class SetPwdPresenter extends BasePresenter<SetPwdContract.View> implements SetPwdContract.Presenter{

    public SetPwdPresenter(SetPwdContract.View view) {
        super(view);
    }


    @Override
    public void modifyStewardInfo(String veri, String stewardId) {
        addSubscription(ApiInvoker.modifyStewardInfo(veri, stewardId).subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse response) {
                mView.sendCodeSuccess();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dismissProgressDialog();
                // Error code 113001 goes to the view's authNoUser; every other failure is shown
                // via alert with the server message.
                if (113001 == errorCode){
                    mView.authNoUser(errorMsg);
                }else {
                    alert(errorMsg);
                }
            }
        }));
    }
}
