/*
 * Shows the outcome of a renewal step in one of two modes, chosen by the result_type extra. In the
 * operation-success mode it asks the presenter for the order's renewal price as soon as it is
 * created. The price callback stores the price and shows the deposit button when either deposit
 * status is "1". If the send button was tapped before the price arrived, the callback also opens
 * RenewalActivity. In the renewal-success mode the tips and deposit button are hidden, and the
 * send button just closes the screen. The deposit button opens a web page built from the order
 * number and the global token and user id.
 */
package com.zenmeno.carmanager.module.order.renewal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import java.text.MessageFormat;

/**
 * 续租结果页
 */

public class RenewalResultActivity extends BaseActivity<RenewalPresenter> implements RenewalContract.View {

    /**
     * Intent extra key read in onCreate. Any value other than OPERATION_SUCCESS gets the
     * renewal-success layout, but onViewClicked only acts on the send button for 101 or 102.
     */
    public static final String INTENT_KEY_IN_RESULT_TYPE = "result_type";
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvResultTips)
    TextView tvResultTips;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.btnGet)
    Button btnGet;

    /**
     * 操作成功界面，两按钮，点击发送按钮为重新下单
     */
    public final static int OPERATION_SUCCESS = 101;
    /**
     * 续租成功，一按钮，点击返回订单
     */
    public final static int RENEWAL_SUCCESS = 102;
    //得到获取信息
    private VehicleOrderRenewalPrice mVehicleOrderRenewalPrice;
    //是否点击了发送按钮,发送重新下单
    private boolean isSendBtnClicked;
    /**
     *  订单号
     */
    private String mOrderNo;
    /**
     * 界面类型
     */
    private int mResultType;

    @Override
    protected RenewalPresenter newPresenter() {
        return new RenewalPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renewal_result_activity);
        ButterKnife.bind(this);
        mTitleBar.setTitle("续租");
        // A missing extra falls back to OPERATION_SUCCESS, so the screen then fetches the price.
        mResultType = getIntent().getIntExtra(INTENT_KEY_IN_RESULT_TYPE, OPERATION_SUCCESS);
        // May be null if the caller left out "order_no". It is passed as is to the price request
        // and to the deposit URL.
        mOrderNo=getIntent().getStringExtra("order_no");
        if(mResultType == OPERATION_SUCCESS){

            // Reset so that the first price callback only updates the deposit button and does not
            // navigate away.
            isSendBtnClicked = false;

            initData();

        }else{
            //续租成功界面
            tvResult.setText("续租成功");
            // After these changes the send button reads "返回订单", and onViewClicked treats a tap on
            // it as a plain finish.
            tvResultTips.setVisibility(View.GONE);
            btnGet.setVisibility(View.GONE);
            btnSend.setText("返回订单");

        }


    }

    private void initData() {

        // The request runs asynchronously. Its result arrives in getOrderReletPriceSuc, or in
        // onFailure with the method name "getOrderReletPrice".
        mPresenter.getOrderReletPrice(mOrderNo);

    }



    @OnClick({R.id.btnSend, R.id.btnGet})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnSend) {

            if(mResultType == OPERATION_SUCCESS){
                // The price is still in flight or its fetch failed. The tap is recorded and the
                // price fetched again, and getOrderReletPriceSuc then does the navigation.
                if(mVehicleOrderRenewalPrice == null){
                    isSendBtnClicked = true;
                    initData();
                    return;
                }
                // The renewal screen is opened with the renewal time locked and sharing shown.
                // finish() removes this result screen from the back stack. The extras must match
                // those in getOrderReletPriceSuc.
                Intent intent = new Intent(this, RenewalActivity.class);
                intent.putExtra("startTime", mVehicleOrderRenewalPrice.getBeginTime());
                intent.putExtra("endTime", mVehicleOrderRenewalPrice.getEndTime());
                intent.putExtra("order_no", mOrderNo);
                intent.putExtra("order_id", mVehicleOrderRenewalPrice.getId());
                intent.putExtra("renewal_time_modifiable", false);
                intent.putExtra("show_share", true);
                startActivity(intent);
                finish();
        }
            if(mResultType == RENEWAL_SUCCESS){
                finish();
            }

        }

        if(id == R.id.btnGet){

            toPayDeposit();
        }

    }


    /**
     * 获取续租价格回调
     * @param price
     */
    @Override
    public void getOrderReletPriceSuc(VehicleOrderRenewalPrice price) {

        mVehicleOrderRenewalPrice = price;
        // The string comparison is written with "1" first, so a null status only hides the button.
        if("1".equals(mVehicleOrderRenewalPrice.getVehicleDepositStatus()) || "1".equals(mVehicleOrderRenewalPrice.getViolationDepositStatus())){
            btnGet.setVisibility(View.VISIBLE);
        }else{
            btnGet.setVisibility(View.GONE);
        }

        // The flag is set only by a send tap made while no price was stored. It is cleared before
        // navigating, so a later callback cannot launch the renewal screen a second time.
        if(isSendBtnClicked){
            isSendBtnClicked = false;

            Intent intent = new Intent(this, RenewalActivity.class);
            intent.putExtra("startTime", mVehicleOrderRenewalPrice.getBeginTime());
            intent.putExtra("endTime", mVehicleOrderRenewalPrice.getEndTime());
            intent.putExtra("order_no", mOrderNo);
            intent.putExtra("order_id", mVehicleOrderRenewalPrice.getId());
            intent.putExtra("renewal_time_modifiable", false);
            intent.putExtra("show_share", true);
            startActivity(intent);
            finish();
        }

    }

    /**
     * The remaining contract callbacks have no work on this screen.
     */
    @Override
    public void saveOrderReletPriceSuc() {

    }

    @Override
    public void updateOrderReletPriceSuc() {

    }

    @Override
    public void computeOrderReletPriceSuc(VehicleOrderRenewalPrice price) {

    }

    @Override
    public void onFailure(String method, int stateCode, String errorMsg) {

        // Only price-fetch failures are shown to the user. A pending send tap stays recorded, so
        // the next successful fetch still navigates.
        if("getOrderReletPrice".equals(method)){
            toast(errorMsg);
        }
    }

    @Override
    public void receiveDebtOrDepositOffLineSuc() {

    }

    private void toPayDeposit() {
        // MessageFormat fills {0} to {4} in order. The result is a relative page path, which
        // APIURL.returnUrl resolves.
        String URL = APIURL.returnUrl(MessageFormat.format("h5Page/dist/index.html#/openxzPay?orderNo={0}&partner={1}&token={2}&userId={3}&clientVersion={4}", mOrderNo, "3000001", Constants.TOKEN, Constants.USER_ID, AppConfigInfo.app_version));
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("url", URL);
        intent.putExtra("pageType", "DEFAULT");
        intent.putExtra("noCache", true);
        intent.putExtra("title", "收取押金");
        startActivity(intent);
        // The result screen is closed, so returning from the deposit page skips it.
        finish();
    }
}
