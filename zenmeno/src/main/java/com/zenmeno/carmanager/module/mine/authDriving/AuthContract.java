/*
 * Declares the two sides of the driving-licence check. The View shows the auto-entry, manual-entry
 * and result screens and records a state string. The Presenter submits both kinds of check and
 * routes navigation back to the View.
 */
package com.zenmeno.carmanager.module.mine.authDriving;

import com.zenmeno.carmanager.common.base.BaseView;

import java.io.File;

public interface AuthContract {
    interface View extends BaseView {
        void showAuthResult(boolean isSuccess, String failReason);

        void showAutoAuth();

        void showManualAuth();

        void showManualAuthResult();

        void setState(String state);
    }

    interface Presenter {
        void commitAutoAuth(String name, String license);

        void commitManualAuth(String account, File imgFace, File imgBack);

        void backToAutoAuth();

        void toManual();

        void setState(String state);

    }
}
