/*
 * Shows the photos taken when one order's car was picked up or delivered. onCreate binds the
 * views, reads missionType and drivingOrderId from the intent, and getData requests the photos. On
 * success the response is stored in data, resolvingData collects the four fixed image slots, and
 * initView fills those slots and adds one titled three-column grid for each group of exception
 * photos. That order is required, because initView indexes ivList and reads data, and both are set
 * only in the success callback. Tapping any photo, whether in a slot or a grid, opens
 * LargeImageActivity with its URL.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.PickupCarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

public class PickupImgDetailActivity extends BaseActivity implements ImgShowAdapter.ClickInterface {
    /**
     * Both values come from the intent extras and are sent unchanged as the request parameters.
     */
    private String drivingOrderId;
    private String missionType;
    /**
     * The four image slots in order; slot i shows the i-th picture of getDaijiaPics.
     */
    private List<ImageView> ivList;
    private ImgDetailBean data;

    /**
     * Package-private so that PickupImgDetailActivity_ViewBinding in this package can assign these
     * view fields; they stay null until binding runs.
     */
    LinearLayout ll_flawimgs;

    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;

    TextView tv1Empty;
    RelativeLayout rl4img;
    RelativeLayout rlTitleAll;

    RelativeLayout tlTitleFlaw;
    ScrollView sv_imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_img_detail);
        ButterKnife.bind(this);

        initData();

    }

    void initData() {
        missionType = getIntent().getStringExtra("missionType");
        drivingOrderId = getIntent().getStringExtra("drivingOrderId");

        // The dialog is shown before the request starts, and both the success and failure
        // callbacks dismiss it.
        showProgressDialog("");
        getData();
    }

    void resolvingData (){
        ivList = new ArrayList<>();
        ivList.add(image1);
        ivList.add(image2);
        ivList.add(image3);
        ivList.add(image4);
    }

    void initView() {
        // A missionType of "1" or "2" selects one of two titles; any other value, including null,
        // leaves the title bar unchanged.
        if ("1".equals(missionType)) {
            mTitleBar.setTitle("提车照片");
        } else if ("2".equals(missionType)) {
            mTitleBar.setTitle("交车照片");
        }
        // A null or empty picture list shows the empty label and hides the slot container.
        if (data.getDaijiaPics() != null && data.getDaijiaPics().size() > 0) {
            // at most four image slots, never more than the pictures returned
            for (int i = 0; i < 4 && i < data.getDaijiaPics().size(); i++) {
                // urltemp is final, so each listener captures its own URL. With two pictures, only
                // slots 0 and 1 get an image and a listener, and slots 2 and 3 stay as the layout
                // defines them.
                final String urltemp = data.getDaijiaPics().get(i);
                Glide.with(this).load(urltemp)
                        .apply(new RequestOptions().placeholder(R.mipmap.bg_car)).into(ivList.get(i));
                ivList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLarge(urltemp);
                    }
                });
            }
            tv1Empty.setVisibility(View.GONE);
            rl4img.setVisibility(View.VISIBLE);
        } else {
            tv1Empty.setVisibility(View.VISIBLE);
            rl4img.setVisibility(View.GONE);
        }
        // Becomes true once any group has at least one photo. Groups with a null or empty list add
        // nothing, so a response made only of such groups hides the whole exception section.
        boolean isDisplay = false;
        if (data != null && data.getDaijiaExceptionPics() != null) {
            for (int j = 0; j < data.getDaijiaExceptionPics().size(); j++) {
                final ImgDetailBean.FlawImgs flawImgs = data.getDaijiaExceptionPics().get(j);

                if (flawImgs.getExceptionPics() != null && flawImgs.getExceptionPics().size() > 0) {

                    ImgShowAdapter adapter = new ImgShowAdapter(this, flawImgs.getExceptionPics(), this);
                    View itemview = LayoutInflater.from(this).inflate(R.layout.item_recyclerview, null);
                    RecyclerView rv_img = itemview.findViewById(R.id.rv_img);
                    TextView name = itemview.findViewById(R.id.name);
                    rv_img.setAdapter(adapter);
                    // Three photos per row, so a group of 7 photos takes three rows of 3, 3 and 1.
                    rv_img.setLayoutManager(new GridLayoutManager(PickupImgDetailActivity.this, 3));
                    name.setText(flawImgs.getExceptionDesc());
                    // Groups are appended in response order, each showing its description above
                    // its grid.
                    ll_flawimgs.addView(itemview);
                    isDisplay = true;
                }
            }
        }
        if (isDisplay) {
            tlTitleFlaw.setVisibility(View.VISIBLE);
            ll_flawimgs.setVisibility(View.VISIBLE);
        } else {
            tlTitleFlaw.setVisibility(View.GONE);
            ll_flawimgs.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // This presenter is created with this activity as its view, only to register the request
        // through addSubscription.
        BasePresenter presenter = new BasePresenter(this);
        presenter.addSubscription(RetrofitWrapper.getApi(TaskApi.PickupCar.class)
                .getImgOfPickup(new PickupCarDto.PuckupImgRequest(missionType, drivingOrderId).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<ImgDetailBean>() {

                    @Override
                    public void onSuccess(final ImgDetailBean bean) {
                        dismissProgressDialog();
                        // A null body shows the empty label and hides the scroll view, and no slot
                        // is filled.
                        if (bean != null) {
                            tv1Empty.setVisibility(View.GONE);
                            sv_imgs.setVisibility(View.VISIBLE);
                            data = bean;
                            // Must run before initView, which reads slots from ivList by index.
                            resolvingData();
                            initView();
                        } else {
                            tv1Empty.setVisibility(View.VISIBLE);
                            sv_imgs.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failure only closes the dialog and logs the error; the screen stays as
                        // the layout defines it.
                        dismissProgressDialog();
                        LogUtils.e("code:" + code + " " + msg);
                    }
                }));
    }

    /**
     * Passes the URL or path in a Bundle under the key "filePath2".
     */
    public void showLarge(String filePath) {
        Intent intent = new Intent(this, LargeImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("filePath2", filePath);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * ImgShowAdapter calls this for a tapped photo in an exception grid, which opens the same
     * full-screen view the slots use.
     */
    @Override
    public void onClick(String path) {
        showLarge(path);
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
    }

}
