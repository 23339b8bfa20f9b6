/*
 * Displays six fee figures for one order. onCreate binds the views, reads the order number, sets
 * the title and asks the presenter for the detail. The presenter later calls showDetails, which
 * formats each amount through money. The view fields are filled only by that callback, so they
 * stay as laid out until it arrives.
 */
package com.zenmeno.carmanager.module.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.CommonUtils;
import com.zenmeno.carmanager.data.bean.VehicleOrderFeeDetail;

import java.math.BigDecimal;

/**
 * Shows the fee breakdown for the order number passed in the intent.
 */
public class ChargeDetailsActivity extends BaseActivity<ChargeDetailsPresenter> implements ChargeDetailsContract.View {

    @BindView(R.id.tv_real_cost)
    TextView tvRealCost;
    @BindView(R.id.tv_should_payment_cost)
    TextView tvShouldPaymentCost;
    @BindView(R.id.tv_wait_payment_cost)
    TextView tvWaitPaymentCost;
    @BindView(R.id.tv_already_payment_cost)
    TextView tvAlreadyPaymentCost;
    @BindView(R.id.tv_wait_return_cost)
    TextView tvWaitReturnCost;
    @BindView(R.id.tv_already_return_cost)
    TextView tvAlreadyReturnCost;

    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_details);
        // Binding must follow setContentView, since the @BindView fields are looked up in the
        // inflated layout, and showDetails relies on them being set.
        ButterKnife.bind(this);
        // getStringExtra returns null when "orderNo" is absent, and that null is passed on to
        // getDetail unchanged.
        orderNo = getIntent().getStringExtra("orderNo");
        initView();

        // mPresenter comes from newPresenter(), so it must be ready by the time super.onCreate
        // returns.
        mPresenter.getDetail(orderNo);
    }

    @Override
    protected ChargeDetailsPresenter newPresenter() {
        return new ChargeDetailsPresenter(this);
    }

    private void initView() {
        mTitleBar.setTitle("费用明细");
    }



    @Override
    public void onFailure(String method, int code, String msg) {

    }

    /**
     * Called from the presenter's success path. fee must be non-null, and each of the six amounts
     * goes through money.
     */
    @Override
    public void showDetails(VehicleOrderFeeDetail fee) {
        tvRealCost.setText(money(fee.getOrderRealCost()));
        tvShouldPaymentCost.setText(money(fee.getOrderShouldPaymentCost()));
        tvWaitPaymentCost.setText(money(fee.getOrderWaitPaymentCost()));
        tvAlreadyPaymentCost.setText(money(fee.getOrderAlreadyPaymentCost()));
        tvWaitReturnCost.setText(money(fee.getOrderWaitReturnCost()));
        tvAlreadyReturnCost.setText(money(fee.getOrderAlreadyReturnCost()));
    }

    /**
     * Float.toString gives the float's shortest decimal form, so 0.1f becomes BigDecimal 0.1
     * rather than the exact binary value 0.100000001490116119384765625. The result is then passed
     * to bdFormat and prefixed with "¥ ".
     */
    private static String money(float amount) {
        return "¥ " + CommonUtils.bdFormat(new BigDecimal(Float.toString(amount)));
    }

}
