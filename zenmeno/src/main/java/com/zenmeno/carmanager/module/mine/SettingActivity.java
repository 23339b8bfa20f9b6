/*
 * Settings screen that shows the app version and turns row clicks into actions: web pages opened
 * through WebViewActivity, a logout confirmation, a phone call, the log-off screen and a password
 * change. The password change is a chain of dialogs and requests: dialogCode asks for a code
 * (sendCode then startTimer runs a 60-step countdown on the send button), verifyValidateCode
 * checks the code with the server, dialogChange collects the new password, and changePw submits
 * it, logs out and closes the screen. The phone number read in onCreate is shared by the code
 * request, code check, training URL and dialog text. The countdown is keyed "changepw" and is
 * stopped from the close button, from its own last tick and from onDestroy.
 */
package com.zenmeno.carmanager.module.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.utils.SystemUtils;
import com.zenmeno.carmanager.common.utils.TimerTaskUtils;
import com.zenmeno.carmanager.module.webview.WebUtil;
import com.zenmeno.carmanager.module.webview.WebViewActivity;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CommonApi;
import com.zenmeno.carmanager.network.api.MineApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

/**
 * Relies on BaseActivity for mTitleBar, the progress dialog, toast and the onFailure hook
 * overridden below.
 */
public class SettingActivity extends BaseActivity {


    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_server_phone)
    TextView tvServerPhone;
    @BindView(R.id.tv_logoff)
    TextView tvLogoff;
    /**
     * One timestamp shared by four web-page rows, so a click on any of them within 1000 ms of
     * another row's accepted click is ignored; e.g. agreement accepted at t=0, privacy at t=600
     * dropped, privacy at t=1200 opened.
     */
    private long lastClickTime_agree;
    /**
     * Holds only the logout dialog; the dialog's own buttons and onDestroy dismiss it through this
     * field.
     */
    private AlertDialog alertDialog;
    /**
     * Read from the "phoneNumber" extra and null when the extra is absent; it is sent unchecked in
     * both code requests and the training URL.
     */
    String phone;
    /**
     * Countdown value for the resend button; starts at 60, drops by one per tick and is put back
     * to 60 on the tick it falls below 1.
     */
    int seconds = 60;
    /**
     * Handed to the timer in startTimer; the tick changes tvSendCode, and Android views may only
     * be changed on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Set here, before any click can reach the code requests that send it.
        phone = getIntent().getStringExtra("phoneNumber");
        tvVersion.setText(AppConfigInfo.app_version);
        mTitleBar.setTitle("设置");
    }

    /**
     * Builds a new dialog on every call and overwrites alertDialog, so the three listeners, which
     * dismiss through the field, act on the dialog shown last.
     */
    private void showLoginOutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_logout_confirm, null);
        TextView dialogConfirm = view.findViewById(R.id.confirm);
        TextView dialogCancel = view.findViewById(R.id.cancel);
        ImageView dialogCancelIcon = view.findViewById(R.id.iv_cancel);

        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出操作
                alertDialog.dismiss();
                // Dialog is dismissed first, then the session is cleared, then finish closes this
                // screen.
                SystemUtils.loginOut();
                finish();
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        dialogCancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.customAlterDialog);
        builder.setView(view);
        // Cancelable, so back or a tap outside closes it the same way the cancel text and icon do.
        builder.setCancelable(true);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick({R.id.tv_version, R.id.login_out, R.id.rl_agree, R.id.rl_privacy, R.id.rl_changepw, R.id.rl_proposal, R.id.rl_appointment, R.id.rl_training, R.id.tv_logoff, R.id.tv_server_phone})
    public void onViewClicked(View view) {
        // tv_version is wired to this method but has no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.login_out:
                showLoginOutDialog();
                break;

            case R.id.rl_agree:
                //服务协议
                if (System.currentTimeMillis() - lastClickTime_agree < 1000) {
                    return;
                }
                lastClickTime_agree = System.currentTimeMillis();
                startTo(APIURL.PLATFORM_AGREEMENT_url(), getString(R.string.service_agreement), true, "DEFAULT");
                break;
            case R.id.rl_privacy:
                //隐私协议
                if (System.currentTimeMillis() - lastClickTime_agree < 1000) {
                    return;
                }
                lastClickTime_agree = System.currentTimeMillis();
                startTo(APIURL.PLATFORM_PRIVACY_url(), "隐私协议", true, "DEFAULT");
                break;
            case R.id.rl_changepw:
                // First step of the password change chain; later steps run only from dialog
                // buttons and request callbacks.
                dialogCode();
                break;
            case R.id.rl_proposal:
                //投诉建议
                WebUtil.H5WebProposal(this);
                break;
            case R.id.rl_appointment:
                //立行的约定
                if (System.currentTimeMillis() - lastClickTime_agree < 1000) {
                    return;
                }
                lastClickTime_agree = System.currentTimeMillis();
                startTo(APIURL.appointment(), "立行的约定", true, "DEFAULT");

                break;
            case R.id.rl_training:
                //智能培训
                if (System.currentTimeMillis() - lastClickTime_agree < 1000) {
                    return;
                }
                lastClickTime_agree = System.currentTimeMillis();
                // The training URL is built from the phone number, so it carries null when no
                // number was passed in.
                startTo(APIURL.getTrainUrl(phone), "智能培训", true, "DEFAULT");

                break;
            case R.id.tv_logoff:
                startActivity(new Intent(this, LogOffActivity.class));
                break;
            case R.id.tv_server_phone:
                // Dials the number held in the contact_service_phone string resource.
                SystemUtils.callPhone(this, getString(R.string.contact_service_phone));
                break;
        }
    }

    /**
     * Packs the four extras "url", "question_mask", "pageType" and "title" for WebViewActivity;
     * every caller here passes true and "DEFAULT".
     */
    private void startTo(String url, String title, boolean questionMask, String pageType) {
        Intent intent = new Intent();
        intent.setClass(SettingActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("question_mask", questionMask);
        intent.putExtra("pageType", pageType);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer change the send button after the screen is
        // gone, then closes the logout dialog if one was built.
        TimerTaskUtils.stopTimer("changepw");
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * Requests a code for the stored phone with codeType "3"; success dismisses the progress
     * dialog and starts the countdown, failure shows the server message and logs the error code.
     */
    public void sendCode() {
        showProgressDialog("");
        BaseRequest baseRequest = new BaseRequest()
                .dataAdd("codeType", "3")
                .dataAdd("mobileAccount", phone);
        Map<String, Object> queryMap = baseRequest.getQueryMap();
        RetrofitWrapper.getApi(CommonApi.class)
                .sendCodeO(queryMap).compose(new ApiTransformer<>()).
                subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        dismissProgressDialog();
                        // The countdown starts only after the server accepts, so a failed send
                        // leaves the button clickable for another try.
                        startTimer();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        dismissProgressDialog();
                        toast(errorMsg);
                        LogUtils.e("发送验证码失败 ; code : " + errorCode + " ; msg : " + errorMsg);
                    }
                });
    }

    /**
     * Sends phone and code to the server; on success the new-password dialog opens, on failure
     * only a toast appears because the code dialog was already dismissed, so the user starts again
     * from the change-password row.
     */
    private void verifyValidateCode(String code) {
        showProgressDialog("");
        RetrofitWrapper.getApi(MineApi.class)
                .verifyValidateCode(new BaseRequest()
                        .dataAdd("mobile", phone)
                        .dataAdd("code", code)
                        .getQueryMap())
                .compose(new ApiTransformer<>()).
                subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse nullResponse) {
                        dismissProgressDialog();
                        dialogChange();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        dismissProgressDialog();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Submits the new password with the given user id; success logs out and finishes the screen,
     * while failure leaves the password dialog open so the user can edit and resubmit.
     */
    public void changePw(String pw, String userid) {
        showProgressDialog("");
        RetrofitWrapper.getApi(MineApi.class)
                .changePw(new BaseRequest()
                        .dataAdd("stewardUserPassword", pw)
                        .dataAdd("stewardUserId", userid)
                        .getQueryMap())
                .compose(new ApiTransformer<>()).
                subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse nullResponse) {
                        dismissProgressDialog();
                        toast("修改成功");
                        // changDialog is always set here, because only the save button built in
                        // dialogChange calls changePw.
                        changDialog.dismiss();
                        SystemUtils.loginOut();
                        SettingActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        dismissProgressDialog();
                        toast(errorMsg);
                    }
                });
    }

    /**
     * Each dialog field is replaced whenever its dialog is rebuilt, so it refers to the newest
     * instance.
     */
    AlertDialog changDialog;
    AlertDialog codeDialog;
    /**
     * Points at the send button of the newest code dialog; the countdown tick updates whatever
     * this field holds when it runs.
     */
    TextView tvSendCode;

    /**
     * Builds the non-cancelable code dialog: the close icon dismisses it and stops the countdown,
     * the send text requests a code, and save hands a four-character entry to verifyValidateCode.
     */
    void dialogCode() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_changepw_code, null);
        EditText et_code = view.findViewById(R.id.et_code);
        view.findViewById(R.id.ivclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeDialog.dismiss();
                TimerTaskUtils.stopTimer("changepw");
            }
        });
        tvSendCode = view.findViewById(R.id.tv_sendcode);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        tvMsg.setText("验证码将发送到" + phone);
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        view.findViewById(R.id.bn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et_code.getText().toString();
                // Only the length is checked locally: "1234" is sent on, "123" or "12345" shows
                // the error toast; the server decides whether the digits match.
                if (s.length() == 4) {
                    // Dismissed before the request, so the countdown keeps running against a
                    // button that is no longer shown unless the close icon was used.
                    codeDialog.dismiss();
                    verifyValidateCode(s);
                } else {
                    toast("验证码错误");
                }

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false);
        codeDialog = builder.create();
        codeDialog.show();
    }

    /**
     * Builds the non-cancelable new-password dialog; save runs the local checks and calls
     * changePw, close only dismisses.
     */
    void dialogChange() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_changepw, null);
        EditText etPw = view.findViewById(R.id.et_pw);
        EditText etPwcon = view.findViewById(R.id.et_pwcon);
        view.findViewById(R.id.ivclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changDialog.dismiss();
            }
        });
        view.findViewById(R.id.bn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pw = etPw.getText().toString();
                String pwcon = etPwcon.getText().toString();
                // Checks run in this order: either field empty, then StringUtil.isPwFormat on the
                // first entry, then equality; e.g. "abc" with an empty confirmation stops at the
                // first check.
                if (TextUtils.isEmpty(pw) || TextUtils.isEmpty(pwcon)) {
                    toast("请完整填写");
                    return;
                }
                if (!StringUtil.isPwFormat(pw)) {
                    toast("密码格式错误");
                    return;
                }
                if (!pw.equals(pwcon)) {
                    toast("两次密码输入不一致");
                    return;
                }
                // The user id comes from Constants.USER_ID, not from this screen.
                changePw(pw, Constants.USER_ID);

            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false);
        changDialog = builder.create();
        changDialog.show();

    }
    /**
     * Left empty; failures on this screen are handled in each ApiSubscriber's own onFailure.
     */
    @Override
    public void onFailure(String url, int code, String msg) {

    }

    /**
     * Registers a 1000 ms tick under the key "changepw" and shows the success toast at once; e.g.
     * from 60 the first tick shows "59s" and disables the button, the 59th shows "1s", and the
     * 60th brings seconds to 0, restores the label, enables the button and stops the timer.
     */
    private void startTimer() {
        TimerTaskUtils.startTimer("changepw", 1000, new Runnable() {
            @Override
            public void run() {
                seconds--;
                // The reset to 60 happens before stopping, so the next successful send counts down
                // from 60 again.
                if (seconds < 1) {
                    seconds = 60;
                    tvSendCode.setEnabled(true);
                    tvSendCode.setText(getString(R.string.re_send_code));
                    TimerTaskUtils.stopTimer("changepw");
                    return;
                }
                tvSendCode.setText(seconds + "s");
                tvSendCode.setEnabled(false);
            }
        }, handler);
        ToastUtils.showShort("验证码发送成功");

    }
}
