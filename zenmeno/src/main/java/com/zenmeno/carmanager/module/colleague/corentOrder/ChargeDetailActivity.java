/*
 * Shows the cost or income breakdown of one co-rent order, using values passed in the launching
 * Intent. A status of 11 or more hides both tables and shows the cancel text. Otherwise the shared
 * GlobalTemp.CORENT_ROLE picks a view: the renter view (title plus paid cost) or the owner view
 * (income, return time, income time). ButterKnife.bind fills the view fields before initData reads
 * them, so that order in onCreate must hold.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;

public class ChargeDetailActivity extends BaseActivity {
    TextView tvIncome;
    TextView tvReturncarTime;
    TextView tvIncomeTime;
    TableLayout tlIncome;
    TextView tvPay;
    TableRow trPay;
    TableLayout tlPay;
    TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargedetail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // A missing status extra reads as 0, so it falls into the non-cancelled branch.
        if (getIntent().getIntExtra("status", 0) >= 11) { //已取消
            tlPay.setVisibility(View.GONE);
            tlIncome.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);

            // Only roles 1 and 2 are handled; any other value leaves the title and the table
            // visibility as the layout sets them.
            if (GlobalTemp.CORENT_ROLE == 1) { //承租人
                mTitleBar.setTitle("费用明细");
                tlIncome.setVisibility(View.GONE);
                tlPay.setVisibility(View.VISIBLE);
                tvPay.setText("\u00A5 " + getIntent().getStringExtra("cost"));
            } else if (GlobalTemp.CORENT_ROLE == 2) {
                mTitleBar.setTitle("收益明细");
                tlIncome.setVisibility(View.VISIBLE);
                tlPay.setVisibility(View.GONE);
                // Each owner field shows a fixed placeholder text when its extra is null or empty,
                // so an order with no income yet still renders.
                tvIncome.setText(TextUtils.isEmpty(getIntent().getStringExtra("income")) ? "暂未到账" : "\u00A5 " + getIntent().getStringExtra("income"));
                tvReturncarTime.setText(TextUtils.isEmpty(getIntent().getStringExtra("returnCarTime")) ? "暂未收车" : getIntent().getStringExtra("returnCarTime"));
                tvIncomeTime.setText(TextUtils.isEmpty(getIntent().getStringExtra("incomeTime")) ? "暂未到账" : getIntent().getStringExtra("incomeTime"));
            }
        }
    }

    @Override
    public void onFailure(String msg, int tag, String errorMsg) {
    }
}
