/*
 * Sets up the earnings screen: a title with a right-hand rules action, and a pull-to-refresh,
 * load-more list backed by RevenueStreanAdapter wrapped in an LRecyclerViewAdapter. page is reset
 * to 0 on refresh and advanced by each load-more, and both callbacks end the loading indicator at
 * once.
 */
package com.zenmeno.carmanager.module.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;

public class MyWalletActivity extends BaseActivity {


    TextView tvAllIncome;
    TextView tvIncomeDetail;
    LRecyclerView rvList;
    RelativeLayout rlHasList;
    /**
     * Defaults to 0, is reset to 0 by refresh and is incremented by each load-more; e.g. a refresh
     * followed by two load-mores leaves it at 2.
     */
    private int page;
    private RevenueStreanAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_layout);
        ButterKnife.bind(this);
        initTitle();
        initProfitList();
    }

    private void initTitle() {
        mTitleBar.setTitle("我的收益");
        mTitleBar.setTextRight("收益规则");
    }

    @Override
    public void onRightTextClick() {
        super.onRightTextClick();
        // Shows the rules through the base class alert, using the same title as the right-hand
        // text.
        alert("收益规则");
    }

    private void initProfitList() {


        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RevenueStreanAdapter();
        // LRecyclerView is given the wrapper, which adds the refresh header and load-more footer
        // around the plain adapter's rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rvList.setAdapter(mLRecyclerViewAdapter);
        rvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // refreshComplete ends the refresh indicator, with 10 passed as the page size each
                // time.
                rvList.refreshComplete(10);
            }
        });

        rvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                rvList.refreshComplete(10);
            }
        });
        // Sets the header and footer colours, and the footer's hint strings for the loading,
        // finished and failed states.
        rvList.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        rvList.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        rvList.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
        adapter.setOnItemClickListener(new RevenueStreanAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(int position, int id) {
            }
        });

    }


    @Override
    public void onFailure(String url, int code, String message) {

    }
}
