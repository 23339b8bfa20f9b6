package com.zenmeno.carmanager.module.order;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.data.bean.VehicleOrderFeeDetail;

/**
 * Shows the fee breakdown for the order number passed in the intent.
 */
public class ChargeDetailsActivity extends BaseActivity<ChargeDetailsPresenter> implements ChargeDetailsContract.View {

    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_details);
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

    @Override
    public void showDetails(VehicleOrderFeeDetail fee) {

    }

}
