/*
 * Hosts the driving-licence check as fragments swapped into R.id.custom_content_view, starting
 * with AutoAuthFragment. The AuthPresenter it creates calls back here to show a result, switch to
 * manual entry, mark manual success or store the state. The fragments reach that same presenter
 * through mPresenter. Name and licence number are held here for AuthResultFragment to display. The
 * manual fragment is found again by its tag "maf".
 */
package com.zenmeno.carmanager.module.mine.authDriving;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.data.PrefserHelper;

public class AuthDrivingActivity extends BaseActivity<AuthPresenter> implements AuthContract.View {

    String stewardUserId;
    String stewardName;
    String lienceNo;
    FragmentTransaction fragmentTransaction;
    /**
     * Last state reported by AuthResultFragment when its view goes away: "1" after a success
     * result and "2" after a failure. It starts at "2".
     */
    String drivingState = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0);
        mTitleBar.setTitle("驾驶证认证");
        initData();
        showAutoAuth();
    }

    @Override
    protected AuthPresenter newPresenter() {
        return new AuthPresenter(this);
    }

    private void initData() {
        stewardUserId = PrefserHelper.getStewardUserId();
    }

    @Override
    public void onFailure(String flag, int code, String message) {
        dismissProgressDialog();
        LogUtils.e("onFailure flag:" + flag + "#code:" + code + "#msg:" + message);
    }

    /**
     * A success result replaces the current fragment. A failure is added on top of it under the
     * tag "ar", so the auto form remains in the container underneath.
     */
    @Override
    public void showAuthResult(boolean isSuccess, String failReason) {
        dismissProgressDialog();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        AuthResultFragment arg = AuthResultFragment.newInstance(isSuccess, failReason);
        if (isSuccess) {
            fragmentTransaction.replace(R.id.custom_content_view, arg);
        } else {
            fragmentTransaction.add(R.id.custom_content_view, arg, "ar");
        }
        fragmentTransaction.commit();
    }

    @Override
    public void showAutoAuth() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // One AutoAuthFragment is reused, so returning from a result brings back the same instance
        // rather than a fresh form.
        if (aadFragment == null) {
            aadFragment = AutoAuthFragment.newInstance();
        }
        fragmentTransaction.replace(R.id.custom_content_view, aadFragment, "aad");
        fragmentTransaction.commit();
    }

    @Override
    public void showManualAuth() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A new manual fragment is created each time; the "maf" tag lets showManualAuthResult and
        // onActivityResult find it.
        ManualAuthFragment maf = ManualAuthFragment.newInstance();
        fragmentTransaction.replace(R.id.custom_content_view, maf, "maf");
        fragmentTransaction.commit();
    }

    @Override
    public void setState(String state) {
        this.drivingState = state;
    }

    @Override
    public void showManualAuthResult() {
        dismissProgressDialog();
        // Does nothing when the manual fragment is not found or is no longer added.
        ManualAuthFragment maf = (ManualAuthFragment) getSupportFragmentManager().findFragmentByTag("maf");
        if (maf != null) {
            if (maf.isAdded()) {
                maf.switchToResult();
            }
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    public String getStewardName() {
        return stewardName;
    }

    public void setStewardName(String stewardName) {
        this.stewardName = stewardName;
    }

    public String getLienceNo() {
        return lienceNo;
    }

    public void setLienceNo(String lienceNo) {
        this.lienceNo = lienceNo;
    }

    /**
     * Cached auto form; null until showAutoAuth first runs.
     */
    AutoAuthFragment aadFragment;


    // Hands results for request codes 1 and 2 on to the manual auth fragment
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 || requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Only RESULT_OK results are forwarded, and only when the "maf" fragment is found
                // and still added; any other case is dropped.
                ManualAuthFragment maf = (ManualAuthFragment) getSupportFragmentManager().findFragmentByTag("maf");
                if (maf != null) {
                    if (maf.isAdded()) {
                        maf.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }
}
