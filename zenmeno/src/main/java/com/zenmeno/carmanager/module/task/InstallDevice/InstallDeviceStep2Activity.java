/*
 * Shows the second step of binding devices to a vehicle: the car number, the mission status, an
 * optional countdown, a finished/total device count and a list of device rows that open the
 * matching screen when tapped. Intent extras fill the header once in onCreate. Every onResume
 * fetches install info for the mission id held in GlobalTemp, and refreshView rebuilds the rows
 * from it. The row list is the one handed to the adapter, so refreshView clears and refills it and
 * then notifies the adapter. A one-second timer keyed "step2" runs only for "加急" missions and is
 * stopped on destroy.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.utils.DateUtils;
import com.zenmeno.carmanager.common.utils.TimerTaskUtils;
import com.zenmeno.carmanager.module.task.bean.DeviceInstallInfoBean;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.BindDeviceDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 终端绑定任务 第二步
 */
public class InstallDeviceStep2Activity extends BaseActivity {

    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.task_status_title)
    TextView taskStatusTitle;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.tv_last_time_title)
    TextView tvLastTimeTitle;
    @BindView(R.id.task_status_title2)
    TextView taskStatusTitle2;
    @BindView(R.id.tv_finish_number)
    TextView tvFinishNumber;
    @BindView(R.id.device_list)
    RecyclerView deviceList;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Rows for the adapter, in order: at most one golo row (type 2), then GPS rows (type 1) in
     * server order, then empty GPS placeholders.
     */
    private List<InstallDeviceItem> dataViewList;

    private InstallDeviceAdapter installDeviceAdapter;

    private String carNumber;
    private String missionStatus;
    private String missionEndTime;
    private String stewardMissionId;
    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_device_step2_layout);
        // setContentView must come before bind, since binding looks up each view by id in the
        // inflated layout.
        ButterKnife.bind(this);


        mTitleBar.setTitle(R.string.bind_devices);
        mTitleBar.setVisibility(View.VISIBLE);

        deviceList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and its click listener exist before onResume triggers the first fetch, so
        // refreshView always has an adapter to notify.
        initAdapter();

        initView();
    }

    private void initView() {
        carNumber = getIntent().getStringExtra("carNumber");
        missionStatus = getIntent().getStringExtra("missionStatus");
        missionEndTime = getIntent().getStringExtra("missionEndTime");

        tvCarNo.setText(carNumber);
        tvStatus.setText(missionStatus);

        // The countdown and its title are made visible only for status "加急"; other statuses keep
        // the layout's own visibility.
        if ("加急".equals(missionStatus)) {
            tvLastTime.setVisibility(View.VISIBLE);
            tvLastTimeTitle.setVisibility(View.VISIBLE);
            //开启定时器
            if (missionEndTime != null && tvLastTime != null) {
                // Runs every 1000 ms through a main-looper Handler so the TextView can be set
                // directly, reformatting missionEndTime through DateUtils on each tick.
                TimerTaskUtils.startTimer("step2", 1000, new Runnable() {
                    @Override
                    public void run() {
                        tvLastTime.setText(DateUtils.transfromTimeSecond(missionEndTime));
                    }
                }, new Handler(Looper.getMainLooper()));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除定时器
        TimerTaskUtils.stopTimer("step2");
    }

    private void initAdapter() {
        dataViewList = new ArrayList<>();
        installDeviceAdapter = new InstallDeviceAdapter(R.layout.item_install_device, dataViewList);
        //添加点击事件
        installDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataViewList directly, matching the order in which refreshView
                // builds it.
                InstallDeviceItem item = dataViewList.get(position);
                // A golo row (type 2) reacts only while "待完善", opening InstallDeviceActivity; a
                // completed golo row does nothing.
                if (2 == item.getDeviceType()) {
                    if ("待完善".equals(item.getStatus())) {
                        openPage(InstallDeviceActivity.class);
                    }
                } else if (1 == item.getDeviceType()) {
                    if ("待完善".equals(item.getStatus())) {
                        openPage(InstallGPSActivity.class);
                    } else if ("已完成".equals(item.getStatus())) {
                        // A completed GPS row opens the image screen and passes the row's device
                        // description as "vehicleDeviceDesc".
                        Intent intent = new Intent(InstallDeviceStep2Activity.this, GpsImgShowActivity.class);
                        intent.putExtra("vehicleDeviceDesc", item.getDeviceId());
                        startActivity(intent);
                    }
                }
            }
        });
        deviceList.setAdapter(installDeviceAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate reloads the list each time the user returns from a
        // screen opened by a row click.
        getDeviceInfo();
    }

    private void getDeviceInfo() {

        // The mission id comes from a static GlobalTemp field, not from the intent, so that field
        // must be set before this screen resumes.
        stewardMissionId = GlobalTemp.CURRENT_STEWARDMISSIONID_DEVICEINSTALL;

        presenter = new BasePresenter(this);
        // The request is built from the mission id and runs on a new thread; results are observed
        // on the main thread, so refreshView and the toast touch views safely.
        Observable<BindDeviceDto.GetDeviceInfoResponse> observable = RetrofitWrapper.getApi(TaskApi.class).
                getDeviceInstallInfo(new BindDeviceDto.GetDeviceInfoRequest(stewardMissionId).getQueryMap())
                .subscribeOn(Schedulers.newThread());
        Subscription subscription = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BindDeviceDto.GetDeviceInfoResponse>() {
                    @Override
                    public void onSuccess(BindDeviceDto.GetDeviceInfoResponse response) {
                        refreshView(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A failure only shows the message; the current rows stay as they were.
                        Toast.makeText(InstallDeviceStep2Activity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
        presenter.addSubscription(subscription);
    }

    private void refreshView(BindDeviceDto.GetDeviceInfoResponse response) {

        DeviceInstallInfoBean deviceInstallInfoBean = response.getData();
        // A response without data leaves the previous rows untouched, because the list is cleared
        // only after this check.
        if (deviceInstallInfoBean == null) {
            return;
        }

        dataViewList.clear();

        String missionDeviceGoloNum = deviceInstallInfoBean.getMissionDeviceGoloNum();
        String missionDeviceGoloNumNow = deviceInstallInfoBean.getMissionDeviceGoloNumNow();
        String missionDeviceGpsNum = deviceInstallInfoBean.getMissionDeviceGpsNum();
        String missionDeviceGpsNumNow = deviceInstallInfoBean.getMissionDeviceGpsNumNow();

        // The counts arrive as decimal strings. Finished is golo done plus GPS done; total is golo
        // required plus GPS required. Example: golo "1"/"1" and GPS required "3", done "1" shows
        // "2/4".
        int devNowNum = Integer.valueOf(missionDeviceGoloNumNow) + Integer.valueOf(missionDeviceGpsNumNow);
        int devNum = Integer.valueOf(missionDeviceGoloNum) + Integer.valueOf(missionDeviceGpsNum);

        tvFinishNumber.setText(devNowNum + "/" + devNum);

        List<DeviceInstallInfoBean.Device> deviceList = deviceInstallInfoBean.getDeviceList();

        // device type 2: golo, device type 1: GPS
        if ("1".equals(missionDeviceGoloNum)) {
            if ("1".equals(missionDeviceGoloNumNow)) {
                String deviceID = "";
                if (deviceList != null) {
                    // If several type-2 devices are listed, the description of the last one is
                    // kept.
                    for (DeviceInstallInfoBean.Device d : deviceList) {
                        if (2 == d.getVehicleDeviceType()) {
                            deviceID = d.getVehicleDeviceDesc();
                        }
                    }
                }
                InstallDeviceItem item = new InstallDeviceItem(2, "已完成", deviceID);
                // Inserted at index 0 so the golo row heads the list.
                dataViewList.add(0, item);
            } else if ("0".equals(missionDeviceGoloNumNow)) {
                InstallDeviceItem item = new InstallDeviceItem(2, "待完善", "待完善");
                dataViewList.add(0, item);
            }
        }

        // index counts the type-1 devices in the response and is the starting value of the
        // placeholder loop.
        int index = 0;
        if (deviceList != null) {
            for (DeviceInstallInfoBean.Device d : deviceList) {
                InstallDeviceItem item = null;
                if (1 == d.getVehicleDeviceType()) {
                    index++;
                    // State 2 maps to "已完成" and state 1 to "待完善".
                    if (2 == d.getVehicleDeviceState()) {
                        item = new InstallDeviceItem(1, "已完成", d.getVehicleDeviceDesc());
                    } else if (1 == d.getVehicleDeviceState()) {
                        item = new InstallDeviceItem(1, "待完善", d.getVehicleDeviceDesc());
                    }
                    dataViewList.add(item);
                }
            }
        }

        // Placeholders fill the gap between the required and done GPS counts. Example: required
        // "3", done "1" gives leftGpsDev 2; with index 1 the loop runs for i = 1 and 2, which adds
        // two empty rows. The loop runs leftGpsDev times whatever index is; zero or a negative
        // value adds none.
        int leftGpsDev = Integer.valueOf(missionDeviceGpsNum) - Integer.valueOf(missionDeviceGpsNumNow);
        for (int i = index; i < index + leftGpsDev; i++) {
            InstallDeviceItem item = new InstallDeviceItem(1, "待完善", "");
            dataViewList.add(item);
        }

        // A full refresh is needed because the list was cleared and rebuilt in place.
        installDeviceAdapter.notifyDataSetChanged();

    }


    @Override
    public void onFailure(String fetchTag, int failCode, String failMsg) {

    }
}
