/*
 * Shows a screen with two buttons. One opens a web page to create an organization, and the other
 * opens a dialog that tells the user how an administrator can add them. The title bar hides its
 * left icon and shows only a logout text on the right. Clicks on the buttons reach onViewClicked
 * through the generated binding class. A RESULT_OK from any activity started from here closes the
 * screen.
 */
package com.zenmeno.carmanager.module.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.utils.SystemUtils;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.module.webview.WebUtil;

public class EmptyComActivity extends BaseActivity<BasePresenter> {
    TextView textView6;
    Button bnCreatecom;
    Button bnIncom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emptycom);
        // Binds textView6 and both buttons, and sends their clicks to onViewClicked, before the
        // title bar is set up.
        ButterKnife.bind(this);
        mTitleBar.setTitle("示例车管家欢迎您");
        mTitleBar.setLeftIconVisible(false);

        mTitleBar.setTextRight("退出登录");

        mTitleBar.tvRight.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitleBar.setOnBarClickListener(new TitleBar.OnBarClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightIconClick() {

            }

            @Override
            public void onRightTextClick() {
                // Finishes the activity first, then calls SystemUtils.loginOut; the right title
                // text is how the user leaves this screen.
                finish();
                SystemUtils.loginOut();
            }
        });
    }

    @Override
    public void onFailure(String tag, int code, String message) {

    }

    /**
     * 拦截所有按键，不让页面退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        event.getKeyCode();

        // Returning true marks the event as handled, so the default back-key handling never
        // starts.
        return true;
    }

    public void onViewClicked(View view) {
        // The switch covers the two bound button ids; any other id does nothing.
        switch (view.getId()) {
            case R.id.bn_createcom:
                WebUtil.H5WebCreateCom(this);
                break;
            case R.id.bn_incom:
                dialogTipAdd();
                break;
        }
    }

    void dialogTipAdd() {
        // Opens a dialog with one button, which only closes the dialog.
        new AlertDialog.Builder(this).setTitle("加入组织").setMessage("请找组织管理员将您加入组织。管理员有2种方式可将您加入至组织。\n" +
                "\n" +
                "1.登录车管家后台，在“车管家管理”功能中，点“添加”\n" +
                "\n" +
                "2.管理员登录车管家APP，在“我的”页面，点“添加新员工”").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any RESULT_OK closes the screen.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
