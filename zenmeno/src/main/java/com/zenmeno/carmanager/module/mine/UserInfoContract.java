/*
 * Pairs the user-info screen with its presenter: the presenter fetches the details and the view
 * receives them through initUserInfoSuccess.
 */
package com.zenmeno.carmanager.module.mine;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.UserDetailInfoBean;

public interface UserInfoContract {
    interface View extends BaseView {

        void initUserInfoSuccess(UserDetailInfoBean bean);
    }

    interface Presenter {
        void initUserInfo();
    }
}
