package com.zenmeno.carmanager.module.home.message;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.AppConfigInfo;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.SwipyAppBarScrollListener;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.webview.WebViewActivity;
import com.zenmeno.carmanager.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one page of pushed messages for the type passed in MESSAGE_BUSI_TYPE_EXTRA_NAME. It loads
 * 10 at a time, with pull-to-refresh and load-more, and marks the shown type as read on the
 * server.
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.View, MsgAdapter.ClickInterface {

    public static final String MESSAGE_BUSI_TYPE_EXTRA_NAME = "messageBusiType";

    LinearLayout llNotificationSetting;
    Button btnOpenAppNotificationSetting;
    LRecyclerView lRecyclerView;
    TextView tvEmpty;

    private List<MsgBean> msgList;
    private MsgAdapter msgAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Zero-based page number. It is 0 on first load and after refresh, and is raised by 1 on each
     * load-more.
     */
    private int pageIndex;
    private boolean loadingMore;
    /**
     * Recorded for every in-range click but not read anywhere in this class.
     */
    private int currentClickItemPosition;
    private String msgType;
    private NotificationManagerCompat mNotificationManagerCompat;

    @Override
    protected MessagePresenter newPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the banner hides once the user comes back from settings with
        // notifications turned on.
        if (mNotificationManagerCompat.areNotificationsEnabled()) {
            llNotificationSetting.setVisibility(View.GONE);
        } else {
            llNotificationSetting.setVisibility(View.VISIBLE);
        }
    }


    private void initView() {
        mTitleBar.setTitle("消息");
        mNotificationManagerCompat = NotificationManagerCompat.from(this);
        // Only shows the banner here; onResume hides or shows it on every later return.
        if (!mNotificationManagerCompat.areNotificationsEnabled()) {
            llNotificationSetting.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        // The list must exist before the request goes out, because getMessagePushListSuccess adds
        // to it.
        msgList = new ArrayList<>();
        // "1" or "2" when opened from MessageTypeActivity. It may be null if the extra is absent,
        // and it is sent to the server unchanged.
        msgType = getIntent().getStringExtra(MESSAGE_BUSI_TYPE_EXTRA_NAME);
        mPresenter.getMessagePushList(pageIndex, msgType);
        initLRecyclerView();
    }


    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnOpenAppNotificationSetting) {
            openAppNotificationSetting();
        }
    }

    private void openAppNotificationSetting() {
        try {
            Intent intent = new Intent();
            // The settings action is a string literal. If no activity handles it, startActivity
            // throws and the catch below runs.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);

            // The same package and uid are also put under the plain "app_package"/"app_uid" keys,
            // alongside the framework extra names.
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            // 打不开通知设置时, 跳转到应用详情页
            Intent intent = new Intent();
            // This intent is not guarded, so an exception here is not caught.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }

    }

    /**
     * This screen never asks for message types, so this callback has nothing to do.
     */
    @Override
    public void getStewardMessageTypesSuc(List<MsgTypeBean> list) {

    }

    @Override
    public void onFailure(String tag, int errCode, String errMsg) {
        toast(errMsg);
        if (loadingMore && "getMessagePushList".equals(tag)) {
            loadingMore = false;
            pageIndex -= 1;
        }
        lRecyclerView.refreshComplete(10);
    }

    private void initLRecyclerView() {
        msgAdapter = new MsgAdapter(this, msgList);
        msgAdapter.setClickInterface(this);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(msgAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.addOnScrollListener(new SwipyAppBarScrollListener(null, null, lRecyclerView));
        lRecyclerView.setHeaderViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        lRecyclerView.setFooterViewColor(R.color.lrv_indicator, R.color.lrv_hint, R.color.lrv_background);
        lRecyclerView.setFooterViewHint(getString(R.string.lrv_loading), getString(R.string.lrv_load_end), getString(R.string.lrv_load_fail));
        lRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Negative top and bottom offsets make each item overlap its neighbours by 1px on
                // each side.
                outRect.set(0, -1, 0, -1);
            }
        });
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0, and the success handler then clears the list before
                // adding.
                pageIndex = 0;
                loadingMore = false;
                mPresenter.getMessagePushList(pageIndex, msgType);
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request is sent, so the success handler sees the page that was
                // asked for.
                pageIndex += 1;
                loadingMore = true;
                mPresenter.getMessagePushList(pageIndex, msgType);
            }
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        Log.d("MessageActivity", "onItemClick position " + position);
        // Positions at or past the end of msgList are ignored.
        if (position < msgList.size()) {
            currentClickItemPosition = position;
            MsgBean msgItem = msgList.get(position);
            // Only messages whose ext JSON contains "findCar" lead anywhere. Other clicks do
            // nothing.
            if (null != msgItem.getMessageExtJson() && msgItem.getMessageExtJson().contains("findCar")) {
                Intent intent = new Intent();
                intent.setClass(MessageActivity.this, WebViewActivity.class);
//搜索车辆用的
                String params = "h5Page/dist/index.html#/findCar/findCar"
                        + "?token=" + Constants.TOKEN
                        + "&stewardComId=" + Constants.STEWARDCOM_ID
                        + "&loginUserId=" + Constants.USER_ID
                        + "&partner=3000001"
                        + "&clientVersion=" + AppConfigInfo.app_version
                        + "&stewardComName=" + Uri.encode(PrefserHelper.getStewardNickName());
                intent.putExtra("url", APIURL.returnUrl(params));
                intent.putExtra("title", "找车");
                // The page is built from the current login values on each click, and caching is
                // turned off.
                intent.putExtra("noCache", true);
                intent.putExtra("pageType", "PAGE_FIND_CAR");
                startActivity(intent);
                return;
            }

        }
    }


    @Override
    public void getMessagePushListSuccess(List<MsgBean> msgBeanList) {
        loadingMore = false;
        // A null body shows the empty label, completes the refresh and returns.
        if (null == msgBeanList) {
            tvEmpty.setVisibility(View.VISIBLE);
            lRecyclerView.refreshComplete(10);
            return;
        }
        // An empty page 0 means there are no messages at all. An empty later page means the end
        // was reached.
        if (msgBeanList.size() == 0) {
            if (pageIndex == 0) {
                msgList.clear();
                msgAdapter.notifyDataSetChanged();
                tvEmpty.setVisibility(View.VISIBLE);
            } else if (pageIndex > 0) {
                lRecyclerView.setNoMore(true);
            }
        } else if (msgBeanList.size() > 0 && null != msgBeanList.get(0)) {
            tvEmpty.setVisibility(View.GONE);
            // Page 0 replaces the list; later pages are appended.
            if (pageIndex == 0) {
                msgList.clear();
            }
            msgList.addAll(msgBeanList);
            msgAdapter.notifyDataSetChanged();
            // Marking as read happens after every non-empty page, including load-more pages.
            if ("2".equals(msgType)) {
                mPresenter.updateMessagePushForNotDetail("messageRecPhone", PrefserHelper.getStewardMobilePhone());// 订车通知, 用手机号标记
            } else {
                mPresenter.updateMessagePushForNotDetail("stewardComId", PrefserHelper.getStewardComId());// 违章 维保等 通知, 用 公司id 标记
            }

        }
        // 10 must match the pageSize the presenter sends.
        lRecyclerView.refreshComplete(10);
    }

    @Override
    public void updateMessagePushForNotDetailSuc() {
        // Other screens subscribed to String events get "msg+1" after messages are marked read.
        EventBus.getDefault().post("msg+1");
    }

    @Override
    public void finish() {
        // When this is the only activity in the task, SplashActivity is started so closing it does
        // not leave the task empty.
        if (isTaskRoot()) {
            startActivity(new Intent(this, SplashActivity.class));
        }

        super.finish();
    }

}
