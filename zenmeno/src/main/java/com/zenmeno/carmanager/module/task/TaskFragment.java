/*
 * Shows the steward's tasks as a paged, pull-to-refresh list, filtered by a state tab (in
 * progress, completed, cancelled) and by a task type picked from a popup under the title bar.
 * Every reload goes through refreshTaskList to TaskPresenter.getTaskList with pageIndex, the state
 * code, the type code and the user id. Results come back in getListSuccess or onFailure, which
 * replace or append list items and step pageIndex back when a page is short, empty or failed. Item
 * clicks and pickup buttons store the mission id in GlobalTemp static fields before opening
 * detail, web or photo-upload screens, and photo results return as an EventBus UpImgResultEvent.
 * Unread-message counts from the presenter and "msg+1" push strings drive the title red dot and
 * the launcher badge.
 */
package com.zenmeno.carmanager.module.task;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.APIURL;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.CommonUtils;
import com.zenmeno.carmanager.common.utils.DeskBadgeUtil;
import com.zenmeno.carmanager.common.utils.SystemUtils;
import com.zenmeno.carmanager.common.widget.RectCodeEditView;
import com.zenmeno.carmanager.common.widget.TitleBar;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.data.bean.TaskDetailPickupBean;
import com.zenmeno.carmanager.module.task.InstallDevice.TaskInstallDeviceDetailActivity;
import com.zenmeno.carmanager.module.task.TrafficAgent.TrafficAgentActivity;
import com.zenmeno.carmanager.data.bean.MsgCountBean;
import com.zenmeno.carmanager.module.task.bean.TaskItem;
import com.zenmeno.carmanager.module.task.pickupCar.PickupCarActivity;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.ImagePositionsActivity;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.ImageProfileActivity;
import com.zenmeno.carmanager.module.task.pickupCar.imageUpload.UpImgResultEvent;
import com.zenmeno.carmanager.module.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TitleBar.OnBarClickListener so that, once setTitle registers this fragment, title
 * taps open the type popup and right-icon taps open the message page.
 */
public class TaskFragment extends BaseFragment<TaskPresenter> implements TaskContract.View, TitleBar.OnBarClickListener {

    //进行中 已完成 已取消
    private final String[] stateTabList = {"进行中", "已完成", "已取消"};
    //全部,安装设备，违章协办，取送车
    private final List<String> taskTypeList = new ArrayList<>(Arrays.asList("全部任务", "安装设备", "违章协办", "取送车"));
    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.img_move_bar)
    ImageView moveBar;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    /**
     * Set by initMoveView and read by movePositionX; it must be non-zero before any bar move,
     * because the pixel math divides by it.
     */
    int tabCount;
    float barWidthPercent;//下标条移动控件占tab比率

    private TitleBar titleView;
    private View view;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private TaskPresenter mPresenter;
    private String userId;
    private TaskAdapter taskAdapter;
    /**
     * Zero-based page counter. Load-more increments it before requesting, and getListSuccess or
     * onFailure decrements it again when that page brings nothing new to keep.
     */
    private int pageIndex;// 当前的页码（因为默认从0开始，所以如果是自己定义了初始值不是0的话要特殊处理）
    private View emptyView;
    private List<TaskItem> taskMultipleItemList;
    /**
     * "1,2"，进行中  "3"，已完成 "4",已取消
     */
    private String currentStateTab;
    private BaseActivity activity;
    /**
     * Full screen width in pixels, used as the tab strip width when placing and sizing the
     * indicator bar.
     */
    int barTotalWidth;
    PopupWindow window;
    @BindView(R.id.viewBackground)
    View viewBackground;
    /**
     * Index into taskTypeList and the value behind the task type filter; it stays 0 until a popup
     * item is picked.
     */
    private int currentTaskType;//0,所有任务
    /**
     * Kept as a field so the cancel button and the input listener, both created inside
     * performReturn, can dismiss the same dialog.
     */
    AlertDialog inputDialog;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered on each view creation and unregistered in onDestroyView, which lets the push
        // and upload-result subscribers below receive events only while a view exists.
        EventBus.getDefault().register(this);
        this.view = inflater.inflate(R.layout.frag_task, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData must run before refreshTaskList so userId and currentStateTab are set, and
        // initView must build the adapter before the first result arrives in getListSuccess.
        initData();
        initView();
        refreshTaskList(true);
        return view;
    }

    /**
     * Arguments bundle is empty; the fragment reads all its state from PrefserHelper and
     * GlobalTemp instead.
     */
    public static TaskFragment newInstance() {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        userId = PrefserHelper.getStewardUserId();
        currentStateTab = "1,2";
    }

    private void initView() {
        initTitleBar();
        // Indicator bar takes 25% of one tab's width and is centered under the first tab.
        initMoveView(llTabs, stateTabList.length, .25f);
        initList();
    }

    public void setTitle(String content) {
        // Returns without effect until initTitleBar has found the host activity's title bar.
        if (titleView == null) {
            return;
        }
        titleView.setTitle(content);
        // 设置title的文字右面显示 icon
        titleView.setTitleTextRightIcon(R.mipmap.icon_dropdown);
        titleView.getTitleTextView().setCompoundDrawablePadding(15);

        titleView.setRightIconVisiable(true);
        titleView.setImageViewRightIcon(R.mipmap.icon_msg);

        // Without this registration onTitleClick and onRightIconClick would never be called.
        titleView.setOnBarClickListener(this);
    }

    @Override
    public void initTitleBar() {
        LogUtils.e("TaskFragment initTitleBar");
        // The cast assumes the host activity is a BaseActivity; if getActivity() returns null, the
        // title bar is left untouched.
        activity = (BaseActivity) getActivity();
        if (activity != null) {
            titleView = activity.getTitleBar();
            setTitle(taskTypeList.get(currentTaskType));
            activity.getTitleBar().setTextRightGone();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onTitleClick() {
        Log.i(">>>", "clicked title");
        // Each title tap builds a new popup anchored under the title bar.
        initPopWindow(titleView);
    }
    private void initList() {
        //初始化任务list
        taskMultipleItemList = new ArrayList<>();
        //设置适配器
        taskAdapter = new TaskAdapter(getActivity(), taskMultipleItemList);
        DefaultLoadMoreView view = new DefaultLoadMoreView();
        view.setLoadMoreEndGone(false);
        taskAdapter.setLoadMoreView(view);
        // Adapter shows this view whenever its data is null or empty, as set by getListSuccess on
        // an empty first page.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_task, null);
        taskAdapter.setEmptyView(emptyView);
        taskAdapter.isUseEmpty(true);
        rvTaskList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTaskList.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the item as viewed only in memory and hides its unread marker directly,
                // without reloading the list.
                taskMultipleItemList.get(position).setStewardMissionViewStatus("2");
                view.findViewById(R.id.tv_readnew).setVisibility(View.GONE);
                // Only task types 1, 2 and 31 open a screen; any other type does nothing on click.
                switch (taskMultipleItemList.get(position).taskType) {
                    case 1:
                        //安装设备代办任务
                        GlobalTemp.CURRENT_STEWARDMISSIONID_DEVICEINSTALL = taskMultipleItemList.get(position).getStewardMissionId();
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), TaskInstallDeviceDetailActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        //违章协办代办任务
                        GlobalTemp.CURRENT_STEWARDMISSIONID_TRAFFIC = taskMultipleItemList.get(position).getStewardMissionId();
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(), TrafficAgentActivity.class);
                        // This screen gets the mission id both in GlobalTemp and as an intent
                        // extra.
                        intent2.putExtra("stewardMissionId", taskMultipleItemList.get(position).getStewardMissionId());
                        startActivity(intent2);
                        break;
                    case 31:
                        //取送车
                        GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP = taskMultipleItemList.get(position).getStewardMissionId();
                        Intent intent3 = new Intent();
                        intent3.putExtra("ownerName", taskMultipleItemList.get(position).getOwnerUserName());
                        intent3.putExtra("ownerMobile", taskMultipleItemList.get(position).getOwnerMobile());
                        intent3.putExtra("tenantName", taskMultipleItemList.get(position).getTenantUserName());
                        intent3.putExtra("tenantMobile", taskMultipleItemList.get(position).getTenantMobile());
                        intent3.putExtra("drivingOrderId", taskMultipleItemList.get(position).getDrivingOrderId());
                        intent3.setClass(getActivity(), PickupCarActivity.class);
                        startActivity(intent3);
                        break;
                    default:
                        break;
                }
            }
        });
        taskAdapter.setPickupInterface(new TaskAdapter.PickupInterface() {
            @Override
            public void onReturnCar(int pos) {
                // Return-car action only records which mission is current.
                GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP = taskMultipleItemList.get(pos).getStewardMissionId();
            }

            @Override
            public void onPickupCar(int pos, int id) {
                // Stored before the switch because clickDo and the upload flows read the mission
                // id from GlobalTemp, not from the item.
                GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP = taskMultipleItemList.get(pos).getStewardMissionId();
                switch (id) {
                    case R.id.bn_phone_renter:
                        SystemUtils.callPhone(getActivity(), taskMultipleItemList.get(pos).getTenantMobile());
                        break;
                    case R.id.bn_phone_owner:
                        SystemUtils.callPhone(getActivity(), taskMultipleItemList.get(pos).getOwnerMobile());
                        break;
                    case R.id.bn_pickupdo:
                        clickDo(taskMultipleItemList.get(pos));
                        break;
                    default:
                        break;
                }
            }
        });
        taskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Next page requested with the incremented index; for example, after page 0,
                // load-more asks for page 1.
                pageIndex++;
                refreshTaskList(true);
            }
        }, rvTaskList);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 0, so getListSuccess replaces the
                // whole list.
                pageIndex = 0;
                refreshTaskList(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果从上传照片页返回，则刷新数据
        if (GlobalTemp.UPLOAD_FROM_PAGE == 1) {
            pageIndex = 0;
            refreshTaskList(true);
            //复位标识
            GlobalTemp.UPLOAD_FROM_PAGE = 0;
        }
        //查询未读消息数
        mPresenter.getUnReadMsgCount(PrefserHelper.getStewardMobilePhone());
    }

    @Override
    protected TaskPresenter newPresenter() {
        // Assigns the field as well as returning it, so this fragment and its base class use the
        // same presenter instance.
        return mPresenter = new TaskPresenter(this);
    }

    @Override
    protected void onOthersInit() {
        super.onOthersInit();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        //销毁注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initMoveView(View view, int tabNums, float barWidthPercent) {
        tabCount = tabNums;
        this.barWidthPercent = barWidthPercent;
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        com.blankj.utilcode.util.LogUtils.i("Tabwidth:" + w);
        view.measure(w, 0);
        // Uses the whole screen width, not the measured width of llTabs, so the math assumes the
        // tabs span the screen.
        barTotalWidth = CommonUtils.getDeviceScreenWidth(getActivity());
        com.blankj.utilcode.util.LogUtils.i("barTotalWidth_aftertrans:" + barTotalWidth);
        //重新设置moveBar的宽度
        ViewGroup.LayoutParams params = moveBar.getLayoutParams();
        // For example, a 1080 px screen with 3 tabs gives 1080 / 3 = 360 px per tab (integer
        // division) and a bar 360 * 0.25 = 90 px wide.
        params.width = (int) (barTotalWidth / tabCount * barWidthPercent);
        moveBar.setLayoutParams(params);
        // Centers the bar in the first tab: with 360 px tabs, the offset is 360 * (0.75 / 2) = 135
        // px.
        moveBar.setTranslationX((int) (barTotalWidth / tabCount * ((1 - barWidthPercent) / 2)));
        movePositionX(0);
    }

    private void movePositionX(int pos) {
        float beforePositionX = moveBar.getTranslationX();
        // Target is the centering offset plus whole tabs; with 360 px tabs, positions 0, 1 and 2
        // give 135, 495 and 855 px.
        float afterPositionX = (int) (barTotalWidth / tabCount * ((1.0f -
                barWidthPercent) / 2)) + (barTotalWidth / tabCount * pos);

        // Animates from the bar's current position, so a fast second click starts from wherever
        // the bar is at that moment.
        ObjectAnimator animator = ObjectAnimator.ofFloat(moveBar, "translationX", beforePositionX, afterPositionX);
        animator.setDuration(200);
        animator.start();
        // Every child of llTabs is cast to TextView; only the selected position gets the blue
        // color, and all the others turn gray.
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            if (pos == i) {
                ((TextView) llTabs.getChildAt(i)).setTextColor(
                        ContextCompat.getColor(getActivity(), R.color.prim_blue));
            } else {
                ((TextView) llTabs.getChildAt(i)).setTextColor(
                        ContextCompat.getColor(getActivity(), R.color.text_dark_gray));
            }
        }
    }


    @OnClick({R.id.tv_item1, R.id.tv_item2, R.id.tv_item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Each tab moves the bar, sets its state code and reloads from page 0; the task type
            // filter stays as it was.
            case R.id.tv_item1:
                movePositionX(0);
                currentStateTab = "1,2";
                pageIndex = 0;
                refreshTaskList(true);
                break;
            case R.id.tv_item2:
                movePositionX(1);
                currentStateTab = "3";
                pageIndex = 0;
                refreshTaskList(true);
                break;
            case R.id.tv_item3:
                movePositionX(2);
                currentStateTab = "4";
                pageIndex = 0;
                refreshTaskList(true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRightIconClick() {
        super.onRightIconClick();
        // Opening the message list treats all messages as read, so the count drops to 0 and the
        // launcher badge is updated with 0.
        newMsgCount = 0;
        showOnDesk();
        // Message page URL carries the steward's phone, token and user id from PrefserHelper as
        // query parameters built by Constants.getH5urlParam.
        startTo(APIURL.returnUrl("views/pubnum/dao/jsp/housekeeperMsgList.jsp" +
                Constants.getH5urlParam(PrefserHelper.getStewardMobilePhone(),
                        PrefserHelper.getStewardUserToken(),
                        PrefserHelper.getStewardUserId())), "消息通知", true);
    }

    /**
     * Opens a WebViewActivity with a fixed "PAGE_MESSAGE" page type; showTitle is passed under the
     * extra key "question_mask".
     */
    private void startTo(String url, String title, boolean showTitle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("question_mask", showTitle);
        intent.putExtra("pageType", "PAGE_MESSAGE");
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void initPopWindow(View title) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_task_type, null);

        // The final true makes the popup focusable, so outside taps and the back key dismiss it.
        window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Background overlay stays visible until the dismiss listener below hides it, whether the
        // popup closes by selection or by an outside tap.
        viewBackground.setVisibility(View.VISIBLE);

        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.showAsDropDown(title, 0, 0);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.list);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        PopTaskTypeAdapter adapter = new PopTaskTypeAdapter(getActivity(), taskTypeList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new PopTaskTypeAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Position in the popup equals the index in taskTypeList, which refreshTaskList
                // turns into the type filter.
                currentTaskType = pos;
                titleView.setTitle(taskTypeList.get(currentTaskType));
                pageIndex = 0;
                refreshTaskList(true);
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBackground.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void refreshTaskList(boolean showDialog) {
        // Passing false skips the loading dialog; every caller in this fragment passes true.
        if (showDialog) {
            showProgressDialog("载入中");
        }
        // For example, picking "取送车" at index 3 sends type "3", while index 0 sends "" to ask for
        // all types.
        if (currentTaskType == 0) {
            mPresenter.getTaskList(pageIndex, currentStateTab, "", userId);
        } else {
            mPresenter.getTaskList(pageIndex, currentStateTab, "" + currentTaskType, userId);
        }
    }

    /**
     * Calls type() on every received item before it enters the adapter's list, on both the first
     * page and later pages.
     */
    private void taskItemConvert(List<TaskItem> taskList) {
        for (TaskItem taskItem : taskList) {
            taskItem.type();
        }
    }


    @Override
    public void getListSuccess(List<TaskItem> taskList) {
        // Results can arrive after the fragment is detached; touching views or getActivity() then
        // is avoided by returning early.
        if (!isAdded()) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        dismissProgressDialog();
        // Page 0 replaces the list; any later page appends to it.
        if (pageIndex == 0) {
            if (taskList == null) {
                // Null first page clears the adapter's data so the empty view appears.
                taskAdapter.setNewData(null);
                taskAdapter.notifyDataSetChanged();
            } else if (taskList.size() == 0) {
                //没有数据时
                taskMultipleItemList.clear();
                // Setting null data instead of the emptied list makes the adapter show emptyView.
                taskAdapter.setNewData(null);
                taskAdapter.notifyDataSetChanged();
            } else {
                //正常刷新情况
                taskMultipleItemList.clear();
                // The cleared list is refilled in place and handed back to the adapter, so the
                // adapter and taskMultipleItemList stay the same list.
                taskItemConvert(taskList);
                taskMultipleItemList.addAll(taskList);
                taskAdapter.setNewData(taskMultipleItemList);
                taskAdapter.notifyDataSetChanged();
            }

        } else if (pageIndex > 0) {
            // Null later page: the index goes back, for example from 2 to 1, so the next load-more
            // retries the same page.
            if (taskList == null) {
                pageIndex--;
                taskAdapter.loadMoreFail();
            } else if (taskList.size() == 0) {
                pageIndex--;
                taskAdapter.loadMoreEnd();

            } else if (taskList.size() < 10) {
                // Short page is still appended; for example, 4 items on page 2 are added,
                // pageIndex returns to 1 and loading ends.
                taskItemConvert(taskList);
                taskMultipleItemList.addAll(taskList);
                taskAdapter.notifyDataSetChanged();
                pageIndex--;
                taskAdapter.loadMoreEnd();
            } else if (taskList.size() == 10) {
                taskItemConvert(taskList);
                taskMultipleItemList.addAll(taskList);
                taskAdapter.notifyDataSetChanged();
                taskAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        dismissProgressDialog();
        // View may already be destroyed when a failure arrives, so the refresh layout is checked
        // before use.
        if(swipeRefreshLayout!=null){
            swipeRefreshLayout.setRefreshing(false);
        }

        switch (tag) {
            case "getTaskListFail":
                // Only a later page is rolled back; page 0 can never go below zero.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                taskAdapter.loadMoreFail();
                break;
            default:
                break;

        }

        // Every failure shows the server message, whatever the tag.
        ToastUtils.showLong(msg);
    }

    /**
     * Shared by the push handler, the unread-count result and the right-icon click; the launcher
     * badge always shows this value.
     */
    private int newMsgCount;

    //接收消息推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedMessagePush(String type) {
        com.blankj.utilcode.util.LogUtils.i("onReceivedMessagePush" + type);
        // Only the exact string "msg+1" counts; any other String event posted on the bus is
        // ignored here.
        if (!"msg+1".equals(type)) {
            return;
        }
        newMsgCount++;
        // Red dot is updated only while attached, but the badge below is updated in every case.
        if (isAdded()) {
            if (newMsgCount > 0) {
                titleView.hasNewMsg = true;
                titleView.showNewMsgRed(true);
            } else {
                titleView.hasNewMsg = false;
                titleView.showNewMsgRed(false);
            }
        }
        showOnDesk();
    }

    public void showOnDesk() {
        DeskBadgeUtil.setBadge(getActivity(), newMsgCount);
    }

    /**
     * @param msgInfo 未读消息请求
     */
    @Override
    public void getUnReadMsgCountSuccess(MsgCountBean msgInfo) {
        if (msgInfo == null) {
            return;
        }
        // Replaces any locally counted pushes with the server's count.
        newMsgCount = Integer.valueOf(msgInfo.getMessageCount());
        if (isAdded()) {
            // A title bar tag of "1" blocks the red-dot update here; the badge still gets the new
            // count.
            if (!TextUtils.equals("1", String.valueOf(titleView.getTag()))) {
                if (newMsgCount > 0) {
                    titleView.hasNewMsg = true;
                    titleView.showNewMsgRed(true);
                } else {
                    titleView.hasNewMsg = false;
                    titleView.showNewMsgRed(false);
                }
            }
        }
        showOnDesk();
    }

    private void clickDo(TaskItem task) {
        // Status drives the pickup step: "1", "2" and "4" update the status directly, "3" opens
        // owner photo upload and "5" opens the return check; an empty or unknown status does
        // nothing.
        String status = task.getMissionDaijiaStatus();
        if (TextUtils.isEmpty(status)) {
            return;
        }
        switch (status) {
            case "1":
                showProgressDialog("加载中");
                // Status "1" also shows a loading dialog, unlike "2" and "4"; the mission id comes
                // from GlobalTemp as set by onPickupCar.
                mPresenter.updateMissionStatus("1", GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP);
                break;
            case "2":
                mPresenter.updateMissionStatus("2", GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP);
                break;
            case "3":
                performPickup(task);
                break;
            case "4":
                mPresenter.updateMissionStatus("4", GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP);
                break;
            case "5":
                performReturn(getActivity(), task);
                break;
            default:

        }

    }

    private void performPickup(TaskItem task) {
        fromOwnerUploadImage(task);
    }

    private void performReturn(Context context, TaskItem task) {
        // Order type "2" goes straight to photo upload; any other type first asks for the tenant
        // ID check.
        String from = TaskDetailPickupBean.toTDPB(task).getPmp().getDrivingOrderType();
        //订单类型为"2"时无需校验租客证件号后六位
        if ("2".equals(from)) {
            toRenterUploadImage(task);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.customAlterDialog);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_frame, null);
        View view2 = LayoutInflater.from(context).inflate(R.layout.dialog_content_input, null);

        RelativeLayout rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        // Input layout is placed inside the shared dialog frame before the dialog is built.
        rlContent.addView(view2);

        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });

        RectCodeEditView codeEdit = (RectCodeEditView) view2.findViewById(R.id.editinput);
        TextView err = (TextView) view2.findViewById(R.id.tv_err);
        // Listener fires when the code box is filled; deleting a character hides the error again.
        codeEdit.setInputCompleteListener(new RectCodeEditView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                try {
                    String identity = TaskDetailPickupBean.toTDPB(task).getPmp().getTenantIdentityNo();
                    // Takes the last six characters of the tenant's ID number; for example,
                    // "...X123456" gives "123456".
                    String hou6 = identity.substring(identity.length() - 6, identity.length());
                    LogUtils.e("hou6=" + hou6);
                    // Case-insensitive comparison, so a letter in the ID matches in either case; a
                    // match opens the upload screen and closes the dialog, and a mismatch shows
                    // the error.
                    if (hou6.equalsIgnoreCase(codeEdit.getEditContent())) {
                        toRenterUploadImage(task);
                        inputDialog.dismiss();
                    } else {
                        err.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception, such as an ID shorter than six characters, closes the dialog
                    // without any message to the user.
                    inputDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void deleteContent(boolean isDelete) {
                err.setVisibility(View.GONE);
            }

        });
        builder.setView(view);
        inputDialog = builder.create();
        inputDialog.show();
    }

    private void fromOwnerUploadImage(TaskItem task) {
        // Same intent as toRenterUploadImage; the owner and renter paths differ only in when they
        // are reached.
        TaskDetailPickupBean bean = TaskDetailPickupBean.toTDPB(task);
        if (getActivity() == null) {
            return;
        }
        // Setting 0 lets onUpImgResult act on the upload result, and onResume skips its reload.
        GlobalTemp.UPLOAD_FROM_PAGE = 0;
        Intent intent = new Intent();
        intent.putExtra("FromOrTo", bean.getPmp().getDrivingOrderType());
        intent.putExtra("stewardMissionId", GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP);
        intent.putExtra("drivingOrderId", task.getDrivingOrderId());
        intent.putExtra("daijiaStatus", task.getMissionDaijiaStatus());
        // Saved image state for this order and status decides which upload screen opens.
        if(PrefserHelper.getImgState(task.getDrivingOrderId(), bean.getMissionDaijiaStatus())){
            intent.setClass(getActivity(), ImagePositionsActivity.class);
        }else {
            intent.setClass(getActivity(), ImageProfileActivity.class);
        }
        getActivity().startActivity(intent);
    }

    private void toRenterUploadImage(TaskItem task) {
        if (getActivity() == null) {
            return;
        }
        TaskDetailPickupBean bean = TaskDetailPickupBean.toTDPB(task);
        GlobalTemp.UPLOAD_FROM_PAGE = 0;
        Intent intent = new Intent();
        intent.putExtra("FromOrTo", bean.getPmp().getDrivingOrderType());
        intent.putExtra("stewardMissionId", GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP);
        intent.putExtra("drivingOrderId", task.getDrivingOrderId());
        intent.putExtra("daijiaStatus", task.getMissionDaijiaStatus());
        // Same screen choice as the owner path, keyed by driving order id and the converted bean's
        // status.
        if(PrefserHelper.getImgState(task.getDrivingOrderId(), bean.getMissionDaijiaStatus())){
            intent.setClass(getActivity(), ImagePositionsActivity.class);
        }else {
            intent.setClass(getActivity(), ImageProfileActivity.class);
        }

        getActivity().startActivity(intent);
    }

    //上传照片后的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpImgResult(UpImgResultEvent msg) {
        // Results are ignored when UPLOAD_FROM_PAGE is not 0; the upload flows here set it to 0
        // before opening their screens.
        if (GlobalTemp.UPLOAD_FROM_PAGE != 0) {
            return;
        } else {
            // -1 equals Activity.RESULT_OK; the result's request code is sent as the new mission
            // status for the mission stored in GlobalTemp.
            if (msg.getResultCode() == -1 && mPresenter != null) {
                mPresenter.updateMissionStatus(msg.getRequestCode(), GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP);
            } else {
                com.blankj.utilcode.util.LogUtils.e("照片上传失败");
            }
        }
    }


}
