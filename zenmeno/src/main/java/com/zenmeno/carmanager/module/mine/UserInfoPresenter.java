/*
 * Fetches the detail info for Constants.USER_ID and Constants.STEWARDCOM_ID and passes the outcome
 * to the view: success goes to initUserInfoSuccess, and failure goes to the view's onFailure with
 * an empty request id. The subscription is registered through addSubscription.
 */
package com.zenmeno.carmanager.module.mine;

import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.data.ApiInvoker;
import com.zenmeno.carmanager.data.bean.UserDetailInfoBean;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements
    UserInfoContract.Presenter {


    public UserInfoPresenter(UserInfoContract.View view) {
        super(view);
    }

    @Override
    public void initUserInfo() {
        addSubscription(ApiInvoker.getUserDetailInfo(Constants.USER_ID,Constants.STEWARDCOM_ID)
            .subscribe(new ApiSubscriber<UserDetailInfoBean>() {
                @Override
                public void onSuccess(UserDetailInfoBean bean) {
                    mView.initUserInfoSuccess(bean);
                }


                @Override
                public void onFailure(int code, String msg) {
                    // The request id is empty; UserInfoActivity's onFailure ignores it and only
                    // closes its dialog.
                    mView.onFailure("",code, msg);
                }
            })
        );

    }
}
