/*
 * Decides which screen follows the splash, using stored preferences. checkFirstLogin reads the
 * new_user flag: when it is unset or false the user goes to the requirements screen, otherwise the
 * stored login state picks the main or login page. setupSplashScreen runs that same login check
 * after a one-second timer and delivers the result on the main thread. It registers the
 * subscription through addSubscription on the base presenter. Before the main page opens, the
 * stored session values are copied into the global Constants fields.
 */
package com.zenmeno.carmanager.splash;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.data.PrefserHelper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    public SplashPresenter(SplashContract.View mView) {
        super(mView);
    }

    @Override
    public void checkFirstLogin() {
        // SPUtils returns false for a missing key, so a fresh install always lands on openRequire.
        boolean firstLogin = SPUtils.getInstance().getBoolean("new_user");
        if (!firstLogin) {
            mView.openRequire();
        } else {
            checkLoginStatus();
        }
    }

    @Override
    public void setupSplashScreen() {
        // The timer emits a single value after one second on a background scheduler; observeOn
        // moves the callback to the main thread because it drives the view.
        addSubscription(Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                               @Override
                               public void call(Long aLong) {
                                   checkLoginStatus();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failure is only logged, so no page is opened in that case.
                                LogUtils.e("显示启动页出错：" + throwable.getMessage());
                            }
                        }));
    }

    /**
     * 检查登录状态及缓存的StewardUserToken，如果已登录且stewardUserToken非空，打开首页；否则，打开登录页面
     */
    private void checkLoginStatus() {
        // Both checks are required: a logged-in flag with an empty stored token still leads to the
        // login page.
        if (PrefserHelper.isLoggedIn() &&
                !StringUtils.isEmpty(PrefserHelper.getStewardUserToken())) {
            // Set before opening the main page so it can read the session.
            Constants.USER_ID = PrefserHelper.getStewardUserId();
            Constants.TOKEN = PrefserHelper.getStewardUserToken();
            Constants.STEWARDCOM_ID = PrefserHelper.getStewardComId();
            Constants.STEWARD_MOBILE_PHONE = PrefserHelper.getStewardMobilePhone();
            mView.openMainPage();
        } else {
            mView.openLoginPage();
        }
    }
}
