/*
 * Shows the renewal records for one order as a list. onCreate reads the order number from the
 * intent, sets up the list with an empty-state view and asks the presenter for the records. The
 * success and failure callbacks fill or clear the adapter. Both set the empty view's text, either
 * to a no-records message or to a tap-to-retry message.
 */
package com.zenmeno.carmanager.module.order.renewal;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;

import java.util.List;

public class RenewalRecordsActivity extends BaseActivity<RenewalRecordsPresenter> implements RenewalRecordsContract.View {

    /**
     * The intent must carry this extra, because onCreate calls replace on its value straight away.
     */
    public static final String INTENT_KEY_IN_ORDER_NO = "order_no";
    private String mOrderNo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RenewalRecordsAdapter mAdapter;
    private View mEmptyOrErrorView;

    @Override
    protected RenewalRecordsPresenter newPresenter() {
        return new RenewalRecordsPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renewal_records_activity);
        ButterKnife.bind(this);
        mOrderNo = getIntent().getStringExtra(INTENT_KEY_IN_ORDER_NO);
        /* 兼容传递的参数有双引号的情况 */
        mOrderNo = mOrderNo.replace("\"", "");
        initView();
        initData();
    }

    private void initView() {
        mTitleBar.setTitle("订单续租记录");
        // Inflated without a parent and handed to the adapter as its empty view.
        mEmptyOrErrorView = LayoutInflater.from(this).inflate(R.layout.empty_order, null);
        TextView tvEmpty = mEmptyOrErrorView.findViewById(R.id.tv_empty);
        // Blank at first, so no message shows before the first response sets one.
        tvEmpty.setText("");
        mAdapter = new RenewalRecordsAdapter();
        mAdapter.setEmptyView(mEmptyOrErrorView);
        // Makes the adapter show the empty view whenever its data list is empty.
        mAdapter.isUseEmpty(true);
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.getOrderReletPriceList(mOrderNo);
    }

    @Override
    public void onFailure(String tag, int errorCode, String msg) {
        TextView tvEmpty = mEmptyOrErrorView.findViewById(R.id.tv_empty);
        tvEmpty.setText("订单续租记录获取失败，请点击重试！");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // 0 is ConstraintLayout's parent id, so this constrains the list's bottom to the parent's
        // bottom.
        layoutParams.bottomToBottom = 0;
        recyclerView.setLayoutParams(layoutParams);
        // Clearing the data makes the adapter show the empty view carrying the error text.
        mAdapter.setNewData(null);
        toast(msg);
    }

    @Override
    public void getOrderReletPriceListSuccess(List<VehicleOrderRenewalPrice> vo) {
        // Null and empty lists are treated alike, and setNewData below runs in both cases.
        if (vo == null || vo.size() == 0) {
            TextView tvEmpty = mEmptyOrErrorView.findViewById(R.id.tv_empty);
            tvEmpty.setText("暂无相关订单续租记录");
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.bottomToBottom = 0;
            recyclerView.setLayoutParams(layoutParams);
        }
        mAdapter.setNewData(vo);
    }


}
