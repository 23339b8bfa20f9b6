/*
 * Defines the splash screen's contract: the view exposes three navigation targets and the
 * presenter two entry points for choosing among them.
 */
package com.zenmeno.carmanager.splash;

import com.zenmeno.carmanager.common.base.BaseView;

public interface SplashContract {

    interface View extends BaseView {
        void openLoginPage();
        void openMainPage();
        void openRequire();
    }

    interface Presenter {
        void checkFirstLogin();
        void setupSplashScreen();
    }
}
