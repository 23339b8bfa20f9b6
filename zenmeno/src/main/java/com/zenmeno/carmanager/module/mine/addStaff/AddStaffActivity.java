/*
 * Lets the user add a staff member by phone number. A text watcher keeps phoneNumber set to the
 * field's text only while that text is 11 characters long. The send-code click requests a
 * verification code and, on success, starts a 60-second countdown on the resend label. Either add
 * button then posts the number, Constants.STEWARDCOM_ID and a 4-character code. Both requests show
 * a progress dialog that their ApiSubscriber callbacks dismiss. The countdown lives in seconds and
 * in a timer registered under the key "addstaff", which onDestroy stops.
 */
package com.zenmeno.carmanager.module.mine.addStaff;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.utils.TimerTaskUtils;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CommonApi;
import com.zenmeno.carmanager.network.api.MineApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

public class AddStaffActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.et_staffphone)
    EditText etStaffphoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_sendcode)
    TextView tvSendcode;
    @BindView(R.id.bn_add)
    Button bnAdd;
    /**
     * Number that the add buttons use. It starts null, and the watcher or the send-code click sets
     * it; null and "" both block adding, because TextUtils.isEmpty treats them alike.
     */
    String phoneNumber;
    /**
     * Countdown shown on tvSendcode. It is shared across sends and is set back to 60 only when a
     * countdown runs out.
     */
    int seconds = 60;
    /**
     * Main-looper handler that is passed to TimerTaskUtils along with the countdown task.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addstaff);
        ButterKnife.bind(this);
        mTitleBar.setTitle("添加员工");
        // Typing a number is enough to enable adding without pressing send-code first; deleting
        // one digit of an 11-digit entry empties phoneNumber again.
        etStaffphoneNumber.addTextChangedListener(new TextWatcher() {
            //文本改变之前的回调方法
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            //文本改变之时的回调方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Only an 11-digit entry counts as a phone number
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 11) {
                    phoneNumber = s.toString();
                } else {
                    phoneNumber = "";
                }
            }
        });
    }

    /**
     * bn_add and bn_add1 run identical checks and differ only in the type passed to postadd: 0
     * closes the screen after a successful save, and 1 keeps it open for another entry.
     */
    @OnClick({R.id.bn_add, R.id.bn_add1, R.id.tv_sendcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_add:
                if (!TextUtils.isEmpty(phoneNumber)) {
                    String code = etCode.getText().toString();
                    // Only the length is checked here, so "12a4" passes and the server decides
                    // whether the code is right.
                    if (code.length() == 4) {
                        postadd(phoneNumber, 0, code);
                    } else {
                        toast("验证码错误");
                    }
                } else {
                    toast("请输入正确的手机号码");
                }
                break;
            case R.id.bn_add1:
                if (!TextUtils.isEmpty(phoneNumber)) {
                    String code = etCode.getText().toString();
                    if (code.length() == 4) {
                        postadd(phoneNumber, 1, code);

                    } else {
                        toast("验证码错误");
                    }
                } else {
                    toast("请输入正确的手机号码");
                }
                break;
            case R.id.tv_sendcode:
                // Reads the field directly instead of relying on the watcher. The value stored
                // here is cleared to "" when the length check below fails.
                phoneNumber = etStaffphoneNumber.getText().toString();
                if (phoneNumber.length() == 11) {
                    sendCode(phoneNumber);
                } else {
                    phoneNumber = "";
                    toast("请输入正确的手机号码");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty because each request here reports its errors through its own ApiSubscriber.
     */
    @Override
    public void onFailure(String flag, int code, String message) {

    }

    /**
     * Sends codeType "3" with the number as mobileAccount. The countdown starts only after the
     * server accepts the request; on failure the server message is toasted and logged.
     */
    public void sendCode(String phone) {
        showProgressDialog("");
        BaseRequest request = new BaseRequest()
                .dataAdd("codeType", "3")
                .dataAdd("mobileAccount", phone);

        RetrofitWrapper.getApi(CommonApi.class)
                .sendCodeO(request.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        startTimer();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissProgressDialog();
                        toast(message);
                        LogUtils.e("发送验证码失败 ; code : " + code + " ; msg : " + message);
                    }
                });
    }

    /**
     * Each tick decrements first, so the label shows "59s" after one tick. On the 60th tick
     * seconds reaches 0, so it is reset to 60, the label is re-enabled with the resend text, and
     * the "addstaff" timer is stopped. The key passed to stopTimer must match the one used here.
     */
    private void startTimer() {
        TimerTaskUtils.startTimer("addstaff", 1000, new Runnable() {
            @Override
            public void run() {
                seconds--;
                if (seconds < 1) {
                    seconds = 60;
                    tvSendcode.setEnabled(true);
                    tvSendcode.setText(getString(R.string.re_send_code));
                    TimerTaskUtils.stopTimer("addstaff");
                } else {
                    tvSendcode.setText(seconds + "s");
                    tvSendcode.setEnabled(false);
                }
            }
        }, handler);
        // Shown once when the countdown is scheduled, not on each tick.
        ToastUtils.showShort("验证码发送成功");
    }

    /**
     * type is not sent to the server; it only decides whether the activity finishes after a
     * successful save.
     */
    public void postadd(String phone, int type, String code) {
        showProgressDialog("");
        RetrofitWrapper.getApi(MineApi.class)
                .addStaff(new BaseRequest()
                        .dataAdd("stewardMobilePhone", phone)
                        .dataAdd("stewardComId", Constants.STEWARDCOM_ID)
                        .dataAdd("validateCode", code)
                        .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse response) {
                        dismissProgressDialog();
                        toast("保存成功");
                        if (type == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissProgressDialog();
                        toast(message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no tick runs against tvSendcode once the activity is
        // destroyed.
        TimerTaskUtils.stopTimer("addstaff");
    }
}
