/*
 * Shows the splash screen and then replaces itself with the requirements, login or main screen, as
 * its presenter decides. onCreate sets the layout, binds views and styles the status bar, then
 * asks the presenter to check the stored first-use flag. The presenter answers synchronously by
 * calling one of the three open methods. If the activity was only started to bring an existing
 * task to the front, it finishes before any of that runs.
 */
package com.zenmeno.carmanager.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.auth.AuthActivity;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.StatusBarUtil;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    ImageView imageLarge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Don't show the splash again when an existing task is only brought to front
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Setup splash view
        setContentView(R.layout.activity_splash_layout);
        // Must follow setContentView, since binding looks the views up in the window's decor view.
        ButterKnife.bind(this);
        showTitleBarVisible(false);

        // imageLarge is handed to the status bar helper together with the resource color type and
        // alpha 255.
        StatusBarUtil.setTranslucentForWindow(this, 255, StatusBarUtil.ColorResourseType.Rcolor, -1, imageLarge);
        StatusBarUtil.setStatusBarDarkText(this);

        mTitleBar.setVisibility(View.GONE);

        LogUtils.i("SplashActivity");
        // mPresenter comes from newPresenter via the base class and triggers one of the open
        // methods below.
        mPresenter.checkFirstLogin();
    }

    @Override
    protected SplashPresenter newPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void openLoginPage() {
        openPage(AuthActivity.class, true);
    }

    @Override
    public void openMainPage() {
        openPage(LauncherActivity.class, true);
    }

    @Override
    public void openRequire() {
        openPage(RequireAcitivity.class, true);
    }

    @Override
    public void onFailure(String action, int errCode, String msg) {

    }
}
