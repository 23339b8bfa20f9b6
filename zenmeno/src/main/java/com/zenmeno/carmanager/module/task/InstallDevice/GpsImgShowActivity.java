/*
 * Shows the serial number and up to two installation photos for one device of the current install
 * task. onCreate calls initData, which reads the device description from the intent and the task
 * id from GlobalTemp. It then calls getDeviceInfo, which requests the photo list, and refreshView
 * fills the views from the reply. The matching URLs collected in imgurls are shared with
 * onViewClicked, which opens the tapped photo full-screen in ImageDetailActivity.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.utils.StringUtil;
import com.zenmeno.carmanager.module.task.bean.GpsImgBean;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.BindDeviceDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GpsImgShowActivity extends BaseActivity {


    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.et_sn_code)
    TextView etSnCode;
    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.image_2)
    ImageView image2;
    private String stewardMissionId;
    private BasePresenter presenter;
    /**
     * Device entries from the last reply, used only to pick URLs in refreshView.
     */
    private List<GpsImgBean.GpsImgInfo> infoList;
    /**
     * Photo URLs of the entries that match vehicleDeviceDesc, in reply order; index 0 feeds
     * image1, index 1 feeds image2, and further entries are not shown.
     */
    private List<String> imgurls;
    /**
     * Filter key taken from the intent extra; it is sent in the request and compared against each
     * returned entry.
     */
    private String vehicleDeviceDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_gpsimg_activity);
        ButterKnife.bind(this);
        mTitleBar.setTitle(R.string.bind_gps);
        mTitleBar.setVisibility(View.VISIBLE);
        initData();
        getDeviceInfo();

    }

    /**
     * Closes the progress dialog when the base class reports a failure.
     */
    @Override
    public void onFailure(String action, int errorCode, String message) {
        dismissProgressDialog();
    }

    private void initData() {
        vehicleDeviceDesc = getIntent().getStringExtra("vehicleDeviceDesc");
        stewardMissionId = GlobalTemp.CURRENT_STEWARDMISSIONID_DEVICEINSTALL;
        infoList = new ArrayList<>();
        imgurls = new ArrayList<>();
    }

    private void getDeviceInfo() {
        // The dialog is closed in refreshView on success or in the subscriber's onFailure on
        // error.
        showProgressDialog("载入中。。");
        presenter = new BasePresenter<>(this);
        Observable observable = RetrofitWrapper.getApi(TaskApi.class)
                .getGpsImgInfo(new BindDeviceDto.GetGpsImgRequest(stewardMissionId, vehicleDeviceDesc).getQueryMap())
                .compose(new ApiTransformer<>());
        // No schedulers are set here; threading is left to ApiTransformer.
        presenter.addSubscription(observable
                .subscribe(new ApiSubscriber<GpsImgBean>() {
                    @Override
                    public void onSuccess(GpsImgBean imgBean) {
                        refreshView(imgBean);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        dismissProgressDialog();
                        toast(msg);
                    }
                }));
    }

    /**
     * Receives the reply; a null bean only closes the progress dialog and leaves the views
     * unchanged.
     */
    private void refreshView(GpsImgBean imgBean) {
        dismissProgressDialog();
        if (imgBean == null) {
            return;
        }
        String imeiOrSn = imgBean.getVehicleDeviceDesc();
        // The serial is displayed after passing through StringUtil.insertSpace with 4 as its
        // argument.
        etSnCode.setText(StringUtil.insertSpace(imeiOrSn,4));

        infoList = imgBean.getDeviceList();
        for (GpsImgBean.GpsImgInfo i : infoList) {
            // TextUtils.equals treats two nulls as equal, so with no intent extra only entries
            // with a null description are kept. Example: with three entries where the first and
            // third match, imgurls gets those two URLs and both images load.
            if (TextUtils.equals(vehicleDeviceDesc,i.getVehicleDeviceDesc())) {
                imgurls.add(i.getDevicePicUrl());
            }
        }

        // Each slot loads only if the list is long enough and its URL is not null; otherwise the
        // view keeps the image set in its layout.
        if (imgurls.size() >= 1) {
            if (imgurls.get(0) != null) {
                Glide.with(this).load(imgurls.get(0)).apply(new RequestOptions().placeholder(R.mipmap.img_bg_device)).into(image1);
            }
        }
        if (imgurls.size() >= 2) {
            if (imgurls.get(1) != null) {
                Glide.with(this).load(imgurls.get(1)).apply(new RequestOptions().placeholder(R.mipmap.img_bg_device)).into(image2);
            }
        }
    }

    /**
     * Repeats the size and null checks from refreshView, so tapping an empty slot does nothing.
     */
    @OnClick({R.id.image_1, R.id.image_2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.image_1:
                if (imgurls.size() >= 1) {
                    if (imgurls.get(0) != null) {
                        intent = new Intent(this, ImageDetailActivity.class);
                        intent.putExtra("imageUrl", imgurls.get(0));
                        startActivity(intent);
                    }
                }

                break;
            case R.id.image_2:
                if (imgurls.size() >= 2) {
                    if (imgurls.get(1) != null) {
                        intent = new Intent(this, ImageDetailActivity.class);
                        intent.putExtra("imageUrl", imgurls.get(1));
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
