/*
 * Invite menu screen whose three buttons open either a native owner-invite screen or
 * WebViewActivity pages. The company name read from the launching intent is forwarded to the
 * owner-invite screen. The web pages get URLs built from the ids held in Constants, read at click
 * time.
 */
package com.zenmeno.carmanager.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

public class ManagerInviteActivity extends BaseActivity<BasePresenter> {
    Button bnInviteOwner;
    Button bnInviteRenter;
    private String comName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_man_invite);
        ButterKnife.bind(this);
        mTitleBar.setTitle("邀请有礼");
        // This is null when the launching intent has no "comName" extra, and it is forwarded to
        // InviteOwnerActivity as is.
        comName = getIntent().getStringExtra("comName");
    }

    @Override
    public void onFailure(String msg, int code, String detail) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_invite_owner:
                Intent intent = new Intent(this, InviteOwnerActivity.class);
                intent.putExtra("comName", comName);
                startActivity(intent);
                break;
            case R.id.bn_invite_renter:
                // The query string is appended to the relative page path before APIURL.returnUrl
                // builds the full URL.
                startTo(APIURL.returnUrl("h5Page/dist/index.html#/sharepage/newIreward?userId=" + Constants.CHARGEUSER_ID), "邀请租客", true, "DEFAULT");
                break;
            case R.id.bn_invite:
                // The same path pattern is used, with both the charge user id and the user id
                // appended, plus a fixed partner value.
                startTo(APIURL.returnUrl("h5Page/dist/index.html#/sharepage/inviteCarManager?chargeUserId=" + Constants.CHARGEUSER_ID + "&stewardUserId=" + Constants.USER_ID + "&partner=3000001"), "邀请车管家公司", true, "DEFAULT");
                break;
        }


    }

    /**
     * Packs the URL, title and two display options as intent extras and opens WebViewActivity.
     * Both callers here pass true and "DEFAULT".
     */
    private void startTo(String url, String title, boolean question_mask, String pageType) {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("question_mask", question_mask);
        intent.putExtra("pageType", pageType);

        intent.putExtra("title", title);
        startActivity(intent);
    }
}
