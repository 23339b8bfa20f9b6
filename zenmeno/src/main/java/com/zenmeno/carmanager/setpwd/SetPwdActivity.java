/*
 * Lets the user set a login password, with a title-bar skip action that goes straight to
 * LauncherActivity. The two masked fields are checked locally for emptiness, for 6–15 character
 * length and for equality. Only then are they handed to SetPwdPresenter.modifyStewardInfo with
 * Constants.USER_ID. The presenter answers through sendCodeSuccess, which also opens
 * LauncherActivity, or through authNoUser, which toasts the server message.
 */
package com.zenmeno.carmanager.setpwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.lanuncher.LauncherActivity;

public class SetPwdActivity extends BaseActivity<SetPwdPresenter> implements SetPwdContract.View {

    //密码
    EditText pwd;

    //确认密码
    EditText ed_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        // Views must be bound before initView touches pwd and ed_pwd, or those fields are still
        // null.
        ButterKnife.bind(this);
        initView();
        mPresenter = new SetPwdPresenter(this);

    }

    private void initView() {

        mTitleBar.setTitle("设置密码");
        mTitleBar.setTextRight("跳过");
        mTitleBar.setLeftIconVisible(false);

        ed_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());


    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();

        openPage(LauncherActivity.class,true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.determine:
                //设置密码

                String pwds = pwd.getText().toString();
                String ed_pwds = ed_pwd.getText().toString();
                if (TextUtils.isEmpty(pwds) || TextUtils.isEmpty(ed_pwds)){
                    toast("格式错误，需为6-15位数，支持数字、字母及_");
                    return;
                }
                // Length is checked on the first field only, because the equality test below
                // forces the confirmation to match; e.g. "abc12" (5 chars) is rejected and
                // "abc123" (6) passes.
                if (pwds.length()<6 || pwds.length()>15){
                    toast("格式错误，需为6-15位数，支持数字、字母及_");
                    return;
                }
                if (pwds.equals(ed_pwds)){

                    mPresenter.modifyStewardInfo(pwds, Constants.USER_ID);
                }else {
                    toast("两次密码不一致");
                }


                break;
        }
    }


    @Override
    public void onFailure(String tag, int code, String message) {

    }

    @Override
    public void sendCodeSuccess() {

        toast("设置成功");
        openPage(LauncherActivity.class,true);
    }

    @Override
    public void authNoUser(String message) {
         toast(message);
    }
}
