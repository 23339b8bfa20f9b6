/*
 * Pairs a Presenter, which takes the auth screen's phone-based requests, with a View whose
 * callbacks carry each outcome back. Outcomes include the logged-in UserInfo, the phone that has
 * no account, and a version string.
 */
package com.zenmeno.carmanager.auth;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.UserInfo;

public interface AuthContract {
    interface Presenter {
        void sendCode(String phone, String area);

        void authByCode(String phone, String code);

        void checkLoginUser(String phone);

        void authByPassword(String phone, String area);

        void regist(String phone, String code, String password);

        void getPVersion();
    }

    interface View extends BaseView {
        void sendCodeSuccess();

        void authSuccess(UserInfo userInfo);

        /**
         * Carries back the phone number that has no account, so the screen can act on it, for
         * example by switching to registration.
         */
        void authNoUser(String phone);

        void registSuccess();

        void getPVersionSuccess(String needPVersion);
    }
}
