/*
 * Screen that pays an order through Alipay. initData reads the order number, amount, caller name
 * and an optional countdown from the launching Intent. Tapping the Alipay row sends
 * CoRentApi.orderPay for an order string, and NewPayUtils.aliPay hands that string to the SDK on a
 * worker thread. The SDK result returns to mHandler, which finishes with RESULT_OK on status 9000.
 * An optional CountDownTimer shows the time left and, when it ends, sets OrderTimeout so later
 * taps only show a toast. Leaving by back key or title bar goes through toDetail.
 */
package com.zenmeno.carmanager.common.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.module.colleague.corentOrder.DetailActivity;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CoRentApi;
import com.zenmeno.carmanager.network.dto.CoRentDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.text.MessageFormat;
import java.util.Map;

/**
 * content:订单支付 orderNo
 */
public  class RechargePayActivity extends BaseActivity {

    /**
     * These four views are assigned by RechargePayActivity_ViewBinding when ButterKnife.bind runs
     * in initView. They are null before that call.
     */
    TextView tvMoneyCount;
    TextView tvTime;
    LinearLayout rllTime;
    TextView tvText;
    /**
     * Normalized by StringUtil.doubleStringParse and sent to the server. The raw extra is only
     * displayed.
     */
    private String money;
    private String orderNo;
    /**
     * Name of the launching screen. Only "BookCarActivity" changes what toDetail does. A missing
     * extra leaves it null, which the constant-first equals check tolerates.
     */
    private String activity ="";
    private CountDownTimer timer;
    /**
     * -1 means no countdown was passed, so the time row is hidden and no timer is created.
     */
    private long CountDownTime = -1;
    /**
     * Set only by the timer's onFinish. It is checked before every pay tap.
     */
    private boolean OrderTimeout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * The binding looks views up in the window's decor view, so setContentView has to run before
     * ButterKnife.bind.
     */
    protected void initView() {
        setContentView(R.layout.activity_recharge_pay);
        ButterKnife.bind(this);
        mTitleBar.setTitle("支付");
        mTitleBar.setOnBarClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    protected void initData() {
        // getExtras() must return non-null, so the launching Intent needs extras. The "money"
        // extra falls back to "0.00".
        orderNo = getIntent().getExtras().getString("orderNo");
        String mMoney = getIntent().getExtras().getString("money", "0.00");
        tvMoneyCount.setText("¥ " + mMoney);
        money = StringUtil.doubleStringParse(mMoney);
        activity = getIntent().getStringExtra("activity");

        tvText.setText("支付宝支付");

        // For example, 90000 ms shows the time row and starts at 1分30秒.
        CountDownTime = getIntent().getLongExtra("CountDownTime", -1);
        if (CountDownTime == -1) {
            rllTime.setVisibility(View.GONE);
        } else {
            rllTime.setVisibility(View.VISIBLE);
            cancleCountDownTime(CountDownTime);
        }
    }

    /**
     * Only the Alipay row is wired to this method, by the binding class. payType "2" is the Alipay
     * app payment type.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_alipay:
                if (OrderTimeout) {
                    ToastUtils.showShort("订单已经取消");
                    return;
                }
                payOrder("2",money,orderNo);
                break;
        }
    }

    @Override
    public void onLeftClick() {
        toDetail();
    }

    /**
     * toDetail finishes the activity, and the key event still reaches super, so the default back
     * handling also runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toDetail();
        }
        return super.onKeyDown(keyCode, event);
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in a field initializer, so it uses the looper of the thread constructing the
     * activity. It receives the SDK result posted from NewPayUtils' worker thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功");
                        // Reports success to a caller that used startActivityForResult. toDetail
                        // is not called here, so no detail screen opens after paying.
                        RechargePayActivity.this.setResult(RESULT_OK);
                        RechargePayActivity.this.finish();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。


                        ToastUtils.showShort("支付失败");
                    }
                    break;

                default:
                    break;
            }
            // Returning false lets Handler fall back to its own handleMessage, which is not
            // overridden here.
            return false;
        }
    });


    /**
     * When launched from BookCarActivity, it sets GlobalTemp.CORENT_ROLE to 1 and opens
     * DetailActivity for this order. In every case it then finishes this screen.
     */
    private void toDetail(){

        if("BookCarActivity".equals(activity)){

            Intent intent = new Intent(mContext,
                    DetailActivity.class);
            intent.putExtra("orderNo",orderNo);
            GlobalTemp.CORENT_ROLE = 1;
            startActivity(intent);

        }
        finish();

    }


    private void payOrder(String payType,String payMoney,String payOrderNo) {

        // Dismissed in both onFailure and onSuccess.
        showProgressDialog("");

        //支付类型,2-支付宝APP支付
        CoRentDto.PayRequest request = new CoRentDto.PayRequest(payType,payMoney,payOrderNo);
        // ApiSubscriber routes the response to onSuccess or onFailure. Only payType "2" starts the
        // SDK; any other type just closes the dialog.
        RetrofitWrapper.getApi(CoRentApi.class).orderPay(request.getQueryMap())
                .compose(new ApiTransformer<WXAndAliPayBean>())
                .subscribe(new ApiSubscriber<WXAndAliPayBean>() {

                    @Override
                    public void onFailure(int retCode, String response) {
                        dismissProgressDialog();
                        ToastUtils.showShort("code:" + retCode + ", " + response);
                    }

                    @Override
                    public void onSuccess(final WXAndAliPayBean bean) {

                        dismissProgressDialog();
                        try {
                            //调起支付宝支付
                            if("2".equals(bean.getPayType())){
                                // Only the result string is passed on to aliPay. If getResultMap()
                                // is null, the exception is caught and printed, and the screen
                                // stays open without paying.
                                AliMap aliMap = new AliMap();
                                aliMap.setPayType(bean.getPayType());
                                AliMap.ResultMapBean resultBean = new AliMap.ResultMapBean();
                                resultBean.setResult(bean.getResultMap().getResult());
                                aliMap.setResultMap(resultBean);
                                NewPayUtils.getNewPayUtils().aliPay(RechargePayActivity.this,aliMap.getResultMap().getResult(),mHandler);
                            }

                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 倒计时
     *
     * @param time 时间(毫秒)
     */
    @SuppressLint("SetTextI18n")
    private void cancleCountDownTime(final long time) {
        // Ticks every 1000 ms, starting from the given total.
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Converted to whole seconds. For example, 3725000 ms becomes 3725 s: 3725/60 =
                // 62, which is greater than 60, so it shows 1时2分5秒. Hours appear only above 60
                // whole minutes, so exactly 3600 s shows 60分0秒.
                millisUntilFinished = millisUntilFinished / 1000;
                if (millisUntilFinished / 60 > 0) {
                    if (millisUntilFinished / 60 > 60) {
                        tvTime.setText(MessageFormat.format("{0}时{1}分{2}秒", (millisUntilFinished / 60 / 60// 时
                        ), (millisUntilFinished / 60 % 60// 分
                        ), (millisUntilFinished % 60// 秒
                        )));
                    } else {

                        tvTime.setText(MessageFormat.format("{0}分{1}秒", millisUntilFinished / 60, millisUntilFinished % 60));
                    }
                } else {
                    // Under 60 s, only the seconds are shown.
                    tvTime.setText(MessageFormat.format("{0}秒", millisUntilFinished % 60));
                }
            }

            @Override
            public void onFinish() {
                tvTime.setText("订单已经取消");
                // Only blocks further pay taps locally. Nothing is sent to the server here.
                OrderTimeout = true;
            }
        }.start();
    }

    @Override
    public void onFailure(String retCode, int statusCode, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when no countdown was requested. Cancelling stops ticks from writing to
        // tvTime after destroy.
        if(timer!=null){
            timer.cancel();
        }

    }
}
