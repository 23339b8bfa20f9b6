/*
 * Lists co-rent orders for the current user, paged and filtered by status, and switches between
 * the renter view (role 1) and the owner view (role 2) from a title popup. Every reload goes
 * through refreshOrderList, which resets the page to 0 and asks the presenter. Results come back
 * in initOrderListSuccess, which replaces or appends to coOrderList, the list the adapter renders.
 * The role lives in the static GlobalTemp.CORENT_ROLE, which this screen writes and
 * ChargeDetailActivity reads. Row buttons and countdown expiries map an order's status and the
 * role to a presenter call or another screen.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.pay.RechargePayActivity;
import com.zenmeno.carmanager.common.utils.TimerTaskUtils;
import com.zenmeno.carmanager.common.widget.ScreenUtils;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.module.order.CarConfirmActivity;
import com.zenmeno.carmanager.module.order.OrderTypeAdapter;
import com.zenmeno.carmanager.module.task.DefaultLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's view callbacks, the tab click from OrderTypeAdapter and the countdown
 * end from CoRentOrdersAdapter.
 */
public class CoRentOrdersAcitivty extends BaseActivity<CoRentOrdersPresenter> implements CoRentOrdersContract.View, OrderTypeAdapter.OnClickInterface, CoRentOrdersAdapter.CountDownInterface {


    public static final int REQUEST_PERMISSION1 = 0;
    ListView lvCoRentOrders;
    private CoRentOrdersAdapter orderAdapter;
    Unbinder unbinder;
    SmartRefreshLayout refreshLayout;
    RecyclerView rvType;
    TextView tvEmpty;
    View viewbackground;

    private OrderTypeAdapter typeAdapter;
    /**
     * Zero-based page requested last; it is incremented before a load-more request and stepped
     * back in initOrderListSuccess when that page comes back null or short.
     */
    private int pageIndex;
    private List<OrderBean.OrderListBean> coOrderList;
    private String currentStatus = "";//当前订单状态(""--全部，"2-待支付"，"3-待确认车辆"，"5-待取车"，"6-使用中"，"7-待确认收车" ，"10-已完成" ，"11-已取消")
    /**
     * One unread count per tab, in the same order as types.
     */
    private String[] typesUnread = {"0", "0", "0", "0", "0", "0", "0", "0"};
    private Context mContext;
    /**
     * Tab labels; a label's index is the value onTypeClick receives and maps to a status code.
     */
    final String[] types = {"全部", "待付款", "待确认车辆", "待取车", "使用中", "待确认还车", "已完成", "已取消"};
    private long clickCurrentTime1 = 0, clickCurrentTime2 = 0, clickCurrentTime3 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_corentorder);
        mContext = this;
        unbinder = ButterKnife.bind(this);
        // Every fresh start resets the shared role to 1, whatever role the screen last showed.
        changeTitle(1);
        mTitleBar.setTitleTextRightIcon(R.mipmap.icon_dropdown);
        mTitleBar.getTitleTextView().setCompoundDrawablePadding(15);
        initRecycleViewType();
        initRecycleView();
    }

    /**
     * Writes the shared role and the matching title; any value other than 1 or 2 changes nothing.
     */
    private void changeTitle(int role) {
        if (role == 1) {
            GlobalTemp.CORENT_ROLE = 1;
            mTitleBar.setTitle("同行租车订单");
        } else if (role == 2) {
            GlobalTemp.CORENT_ROLE = 2;
            mTitleBar.setTitle("同行出租订单");
        }
    }

    @Override
    protected CoRentOrdersPresenter newPresenter() {
        return new CoRentOrdersPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume brings back page 0 after returning from the pay, car-confirm or
        // detail screens.
        refreshOrderList();
    }

    /**
     * 刷新接口
     */
    private void refreshOrderList() {
        pageIndex = 0;
        // The role is sent as its decimal string, so 1 becomes "1".
        mPresenter.initOrderList(pageIndex, PrefserHelper.getStewardUserId(), currentStatus, GlobalTemp.CORENT_ROLE + "");
    }

    /**
     * 全部,7种订单类型的显示
     */
    private void initRecycleViewType() {
        typeAdapter = new OrderTypeAdapter(getContext(), this, types, typesUnread);
        rvType.setAdapter(typeAdapter);
        rvType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * 初始化订单
     */
    private void initRecycleView() {
        coOrderList = new ArrayList<>();
        // The adapter is given coOrderList itself, so the later clear and addAll calls on this
        // list, followed by notifyDataSetChanged, are what update the rows.
        orderAdapter = new CoRentOrdersAdapter(coOrderList, mContext, this);
        DefaultLoadMoreView defaultLoadMoreView = new DefaultLoadMoreView();
        defaultLoadMoreView.setLoadMoreEndGone(false);
        lvCoRentOrders.setAdapter(orderAdapter);

        orderAdapter.setOnItemClickListener(new CoRentOrdersAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int viewId, long id) {
                switch (viewId) {
                    case R.id.ll_order_item://跳转到订单详情
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra("orderNo", coOrderList.get(position).getOrderNo());
                        startActivity(intent);
                        break;
                    case R.id.tv_confirm_order:
                        dealStatus(coOrderList.get(position));
                        break;
                    case R.id.tv_cost_details://费用|收益明细
                        Intent intent2 = new Intent(mContext, ChargeDetailActivity.class);
                        // The detail screen treats a status of 11 or more as cancelled and reads
                        // only the extras matching the role, so both screens must agree on these
                        // keys.
                        intent2.putExtra("status", coOrderList.get(position).getStatusInt());
                        if (GlobalTemp.CORENT_ROLE == 1) {
                            intent2.putExtra("cost", coOrderList.get(position).getOrderRealCost());
                        } else {
                            // The owner's income is taken from the same real-cost field that the
                            // renter sees as cost.
                            intent2.putExtra("income", coOrderList.get(position).getOrderRealCost());
                            intent2.putExtra("incomeTime", coOrderList.get(position).getIncomeTime());
                            intent2.putExtra("returnCarTime", coOrderList.get(position).getOrderCzqrhcTime());
                        }
                        startActivity(intent2);
                        break;
                }
            }
        });

        // A pull-down refresh reloads from page 0 under the current status filter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout.autoRefresh();//自动刷新
                refreshOrderList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request; initOrderListSuccess relies on pageIndex
                // being above 0 to append rather than replace.
                pageIndex++;
                mPresenter.initOrderList(pageIndex, PrefserHelper.getStewardUserId(), currentStatus, GlobalTemp.CORENT_ROLE + "");
            }
        });
    }

    /**
     * 按钮点击事件,按订单状态处理
     */
    private void dealStatus(OrderBean.OrderListBean orderListBean) {
        if (orderListBean == null) {
            return;
        }
        // Each status triggers an action only for the role that owns that step; other statuses, or
        // the wrong role, do nothing.
        switch (orderListBean.getStatus()) {
            case "2"://承租人--待支付
                if (GlobalTemp.CORENT_ROLE == 1) {
                    Intent intent1 = new Intent(this, RechargePayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", orderListBean.getOrderNo());//订单号
                    // The countdown string is parsed as a long and multiplied by 1000, so "90" is
                    // passed as 90000; a non-numeric value makes parseLong throw
                    // NumberFormatException.
                    bundle.putLong("CountDownTime", Long.parseLong(orderListBean.getOrderAutoCountDown()) * 1000);//倒计时时间
                    bundle.putString("money", orderListBean.getOrderRealCost());//支付金额
                    bundle.putString("payPriceType", "1");
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }
                break;
            case "3"://出租人--待确认车辆
                if (GlobalTemp.CORENT_ROLE == 2) {
                    Intent intent = new Intent(mContext, CarConfirmActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("brand", orderListBean.getVehicleBrand());
                    intent.putExtra("model", orderListBean.getVehicleModel());
                    intent.putExtra("orderNo", orderListBean.getOrderNo());
                    intent.putExtra("vehId", orderListBean.getVehId());
                    intent.putExtra("orderBeginTime", orderListBean.getOrderZkydycBeginTime());
                    intent.putExtra("orderEndTime", orderListBean.getOrderZkydycEndTime());
                    startActivityForResult(intent, 22);
                }
                break;
            case "5"://承租人--待取车
                if (GlobalTemp.CORENT_ROLE == 1) {
                    mPresenter.renterTake(orderListBean.getOrderNo());
                }
                break;
            case "6"://承租人--使用中
                if (GlobalTemp.CORENT_ROLE == 1) {
                    mPresenter.renterReturn(orderListBean.getOrderNo());
                }
                break;
            case "7"://出租人--待确认还车
                if (GlobalTemp.CORENT_ROLE == 2) {
                    mPresenter.ownerReturnConfirm(orderListBean.getOrderNo());
                }
                break;
        }
    }

    /**
     * 承租人确认"使用中"状态
     */
    @Override
    public void renterReturnSuccess() {

    }

    /**
     * 出租人确认“收车”状态
     */
    @Override
    public void ownerReturnConfirmSuccess() {
    }

    /**
     * 取车，还车状态更新
     */
    @Override
    public void updateStatusSuccess() {
        // After a take or return status change, the current filter is reloaded from page 0.
        refreshOrderList();
    }

    @Override
    public void cancelOrderSuccess() {
        refreshOrderList();
    }

    @Override
    public void getOrderDetailSuccess(OrderBean.OrderListBean bean) {

    }

    @Override
    public void initOrderListSuccess(CoRentOrderData data) {
        // The adapter's countdown timers are cleared before every list update, first page or
        // later, because the rows are about to be redrawn.
        orderAdapter.clearCountDownTimer();
        // Page 0 replaces the whole list: a null result, a null list or an empty list clears it
        // and shows the empty text; otherwise the new rows replace the old ones.
        if (pageIndex == 0) {
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                coOrderList.clear();
                showEmpty(true);
            } else {
                showEmpty(false);
                coOrderList.clear();
                coOrderList.addAll(data.getList());
            }
            refreshLayout.finishRefresh();
            orderAdapter.notifyDataSetChanged();
        } else if (pageIndex > 0) {
            // For later pages, a null result counts as a failed load and undoes the page
            // increment.
            if (data == null || data.getList() == null) {
                pageIndex--;
                refreshLayout.finishLoadMore(0, false, false);//上拉加载失败
            } else if (data.getList().size() < 10) {
                pageIndex--;
                coOrderList.addAll(data.getList());
                refreshLayout.finishLoadMore(0, true, true);//加载完成，没有更多数据
            } else {
                coOrderList.addAll(data.getList());
                refreshLayout.finishLoadMore(0, true, false);//加载完成
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the refresh layout and the empty-text view so that exactly one of them is visible.
     */
    void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            refreshLayout.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String msg, int tag, String errorMsg) {
        // A failure only shows the error message as a short toast; the list and the refresh state
        // are left as they are.
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        TimerTaskUtils.stopTimer();
    }

    @Override
    public void onTypeClick(int type) {
        // Maps the tab index to the status code sent with each request, so tab 3 gives "5". An
        // index outside 0 to 7 keeps the previous status but still reloads.
        switch (type) {
            case 0://全部
                currentStatus = "";
                break;
            case 1://待支付
                currentStatus = "2";
                break;
            case 2://待确认车辆
                currentStatus = "3";
                break;
            case 3://待取车
                currentStatus = "5";
                break;
            case 4://使用中
                currentStatus = "6";
                break;
            case 5://待确认还车
                currentStatus = "7";
                break;
            case 6://已完成
                currentStatus = "10";
                break;
            case 7://已取消
                currentStatus = "11";
                break;
        }
        refreshOrderList();
    }

    @Override
    public void onCountDownEnd(int status, String orderNo, String vehId) {
        // Runs when an order's countdown ends. For status 3, any role but the renter auto-selects
        // the car. For status 2, the order is cancelled with order type 1 for the renter and 2
        // otherwise.
        if (status == 3) {//待确认车辆倒计时结束
            if (GlobalTemp.CORENT_ROLE != 1) {//车主确认车辆
                mPresenter.postSelectCarForCoRent(vehId, orderNo);
            }
        } else if (status == 2) {//如果是待支付的自动取消
            if (GlobalTemp.CORENT_ROLE == 1) {//承租人
                mPresenter.cancelOrder(orderNo, 1);
            } else {//出租人
                mPresenter.cancelOrder(orderNo, 2);
            }
        }
    }

    @Override
    public boolean isAlive() {
        return !isFinishing();
    }

    @Override
    public void showLoading() {
        // Posting to the UI thread lets this be called from any thread; nothing is shown once the
        // activity is finishing.
        if (isAlive())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog("");
                }
            });
    }

    @Override
    public void hideLoading() {
        if (isAlive())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
    }

    @Override
    public void onTitleClick() {
        initPopWindow(mTitleBar);
    }

    /**
     * Kept as a field so that the click listener inside initPopWindow can dismiss the popup it
     * belongs to.
     */
    PopupWindow window;

    /**
     * 标题点击按钮
     */
    private void initPopWindow(View v) {
        // Builds a one-item popup whose text names the other role; tapping it flips the shared
        // role, closes the popup and reloads page 0. The background view stays visible until the
        // popup is dismissed.
        TextView tv = new TextView(this);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setBackgroundColor(Color.WHITE);
        if (GlobalTemp.CORENT_ROLE == 1) {
            tv.setText("同行出租订单");
        } else {
            tv.setText("同行租车订单");
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalTemp.CORENT_ROLE == 1) {
                    changeTitle(2);
                } else if (GlobalTemp.CORENT_ROLE == 2) {
                    changeTitle(1);
                }
                window.dismiss();
                refreshOrderList();
            }
        });
        // The popup is full width, 50 dp tall converted to pixels, and focusable, so that a touch
        // outside it dismisses it.
        window = new PopupWindow(tv, LinearLayout.LayoutParams.FILL_PARENT, ScreenUtils.dip2px(this, 50), true);
        viewbackground.setVisibility(View.VISIBLE);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAsDropDown(v, 0, 0);
        // The listener is attached after showAsDropDown but still fires on the later dismissal,
        // hiding the background again.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewbackground.setVisibility(View.GONE);
            }
        });
    }

    private void baidu() {
    }
}
