/*
 * Drives account cancellation as a chain of server calls. The commit button first asks the server
 * to validate that the stored phone account can be cancelled. On success it requests an SMS code
 * and shows a non-cancelable dialog where the user enters that code, which is then posted with the
 * cancellation request. Each request is an Rx observable composed with ApiTransformer and
 * registered with mPresenter. The code dialog, its countdown timer and the RESEND flag are shared
 * state: dismissing the dialog cancels the timer, and the timer finishing enables resending.
 */
package com.zenmeno.carmanager.module.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.common.utils.SystemUtils;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.MineApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;

public class LogOffActivity extends BaseActivity {


    /**
     * ButterKnife.bind in onCreate assigns these four views through LogOffActivity_ViewBinding, so
     * they are null before that call.
     */
    Button bnCommit;
    Button bnExit;
    RelativeLayout rlApply;
    RelativeLayout rlResult;
    /**
     * These point at views of the most recently built code dialog and are reassigned on each
     * sesDialog call; TimeCount writes to whichever labels they hold.
     */
    private TextView tv_second;
    private TextView tv_resend;
    private TimeCount time;
    /**
     * False while the countdown runs; TimeCount.onFinish sets it true, and the resend label only
     * acts when it is true.
     */
    private boolean RESEND = false;
    public Handler handler = new Handler();
    private AlertDialog dialogCode;
    /**
     * Countdown length in seconds. It is multiplied to milliseconds for the timer and also shown
     * as label text after a resend.
     */
    private int timerUnit = 60;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logoff);
        ButterKnife.bind(this);
        mTitleBar.setTitle("注销账号");
        // mPresenter must be set before any request runs, since every request method registers its
        // subscription through it.
        mPresenter = new BasePresenter<>(this);
    }


    @Override
    public void onFailure(String msg, int code, String detail) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_commit:
                //点击注销账号
                userLogoutValid();
                break;
            case R.id.bn_exit:
                // The exit path notifies analytics of the process kill, then clears login state
                // through SystemUtils.loginOut, finishes every activity in this task and
                // terminates the VM. Login state is therefore cleared before the process ends.
                MobclickAgent.onKillProcess(getApplicationContext());
                SystemUtils.loginOut();
                finishAffinity();
                System.exit(0);
                break;
        }
    }


    private void userLogoutValid() {
        // First step of the flow. The progress dialog stays up until one of the callbacks
        // dismisses it. On success the flow moves to senCode; on failure the server message is
        // toasted and the flow stops.
        showProgressDialog("");

        Observable<NullResponse> observable = RetrofitWrapper.getApi(MineApi.class)
                .userLogoutValid(new BaseRequest()
                        .dataAdd("clientType", "2")
                        .dataAdd("mobileAccount", PrefserHelper.getStewardMobilePhone())
                        .getQueryMap())
                .compose(new ApiTransformer<NullResponse>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse data) {
                dismissProgressDialog();
                senCode();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                ToastUtils.showLong(msg);
            }
        }));


    }


    /**
     * Requests the SMS code for the stored phone account and shows no progress dialog. On success
     * it builds the code dialog and raises the keyboard; on failure only the message is toasted,
     * so no dialog appears. The resend label also calls it.
     */
    private void senCode() {

        Observable<NullResponse> observable = RetrofitWrapper.getApi(MineApi.class)
                .sendCode(new BaseRequest()
                        .dataAdd("codeType", "3")
                        .dataAdd("mobileAccount", PrefserHelper.getStewardMobilePhone())
                        .getQueryMap())
                .compose(new ApiTransformer<NullResponse>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse data) {
                //显示验证码 输入框
                sesDialog();
                popupInputMethodWindow();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        }));

    }


    /**
     * Posts the cancellation with an empty query map. Success swaps the apply panel for the result
     * panel; failure toasts the message prefixed with "注销失败," and keeps the apply panel shown.
     */
    private void commitLogoff() {

        showProgressDialog("");

        Observable<NullResponse> observable = RetrofitWrapper.getApi(MineApi.class)
                .postLogOff(new BaseRequest().getQueryMap())
                .compose(new ApiTransformer<NullResponse>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse data) {
                dismissProgressDialog();
                rlApply.setVisibility(View.GONE);
                rlResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String msg) {

                dismissProgressDialog();
                ToastUtils.showLong("注销失败," + msg);
                rlApply.setVisibility(View.VISIBLE);
                rlResult.setVisibility(View.GONE);
            }
        }));

    }

    /**
     * Posts the cancellation with the entered code, the client type and the stored phone account.
     * Both outcomes dismiss the code dialog, and its dismiss listener cancels the countdown.
     * Success shows the result panel; failure toasts and keeps the apply panel shown.
     */
    private void commitLogoff(String validateCode) {
        //接口传验证码
        showProgressDialog("");

        Observable<NullResponse> observable = RetrofitWrapper.getApi(MineApi.class)
                .postLogOff(new BaseRequest()
                        .dataAdd("validateCode", validateCode)
                        .dataAdd("clientType", "2")
                        .dataAdd("mobileAccount", PrefserHelper.getStewardMobilePhone())
                        .getQueryMap())
                .compose(new ApiTransformer<NullResponse>());
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse data) {
                dismissProgressDialog();
                if (dialogCode != null) {
                    dialogCode.dismiss();
                }

                rlApply.setVisibility(View.GONE);
                rlResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                if (dialogCode != null) {
                    dialogCode.dismiss();
                }
                ToastUtils.showLong("注销失败," + msg);
                rlApply.setVisibility(View.VISIBLE);
                rlResult.setVisibility(View.GONE);

            }
        }));

    }

    private void popupInputMethodWindow() {
        // The zero-delay post defers the toggle until the current main-thread message has
        // finished, so it runs after the dialog shown just before it. toggleSoftInput flips the
        // keyboard's current state rather than forcing it open.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, 0);
            }
        }, 0);
    }

    /**
     * Countdown shown in the code dialog. Each tick writes the whole seconds left, and finishing
     * re-enables resending.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            // When the countdown ends, the seconds label is cleared, and the resend label reads
            // "重新获取" and turns green.
            RESEND = true;
            tv_second.setText("");
            tv_resend.setText("重新获取");
            tv_resend.setTextColor(ResourceUtils.getColor(mContext, R.color.text_green));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            if (tv_second != null) {
                // Integer division truncates the remaining time. For example, 59,400 ms left shows
                // "59s", so a countdown just under a full minute starts at 59s.
                tv_second.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    private void sesDialog() {
        // Builds a fresh code dialog on each call: it wires the close, resend and submit controls,
        // shows the dialog, then restarts the countdown. The tv_resend, tv_second and dialogCode
        // fields are reassigned here, so earlier dialogs lose their references.
        View view = LayoutInflater.from(mContext).inflate(R.layout.change_count_pop, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvPhoneNumber = (TextView) view.findViewById(R.id.tv_phone_number);
        tv_resend = (TextView) view.findViewById(R.id.tv_resend);
        tv_resend.setClickable(false);
        // Every new dialog starts with resend disabled until its fresh timer finishes.
        RESEND = false;
        tv_second = (TextView) view.findViewById(R.id.tv_second);
        EditText et_code = (EditText) view.findViewById(R.id.et_code);
        // Shows the stored phone number masked by StringUtil, followed by " ,".
        tvPhoneNumber.setText(StringUtil.phoneNumberEncryptionDisplay(PrefserHelper.getStewardMobilePhone()) + " ,");
        Button commitButton = (Button) view.findViewById(R.id.bncodecommit);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCode != null) {
                    dialogCode.dismiss();
                }
            }
        });
        tv_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only after the countdown has finished. It dismisses this dialog, which
                // cancels the timer through the dismiss listener, and requests a new code;
                // senCode's success then builds a new dialog with its own timer. The label updates
                // below restore the counting look and set RESEND back to false.
                if (RESEND) {
                    dialogCode.dismiss();
                    senCode();
                    popupInputMethodWindow();
                    RESEND = !RESEND;
                    tv_second.setText(timerUnit + "s");
                    tv_resend.setText("后重新获取");
                    tv_resend.setTextColor(ResourceUtils.getColor(mContext, R.color.text_black));
                }

            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts codes of four or more characters only. For example, "123" is rejected
                // with a toast, while "1234" is posted through commitLogoff(String).
                if (!TextUtils.isEmpty(et_code.getText()) && et_code.getText().length() > 3) {
                    commitLogoff(et_code.getText().toString());
                } else {
                    ToastUtils.showLong("请输入正确的验证码");
                }
            }
        });


        // The dialog is not cancelable, so back presses and outside taps do not close it. Only the
        // close icon, a resend or a finished submit dismisses it, and any dismissal cancels the
        // running timer.
        dialogCode = new AlertDialog.Builder(LogOffActivity.this, R.style.customAlterDialog)
                .setView(view)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (time != null) {
                            time.cancel();
                        }
                    }
                })
                .create();
        dialogCode.show();
        dialogCode.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (time != null) {
                    time.cancel();
                }
            }
        });
        // An earlier countdown is cancelled before it is replaced, so it stops writing to the
        // labels. With timerUnit 60 the new timer runs 60,000 ms with 1,000 ms ticks.
        if (time != null) {
            time.cancel();
        }
        time = new TimeCount(timerUnit * 1000, 1000);// 构造CountDownTimer对象
        time.start();
    }


}
