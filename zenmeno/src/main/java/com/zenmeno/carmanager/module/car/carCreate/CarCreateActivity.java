package com.zenmeno.carmanager.module.car.carCreate;

import android.content.Intent;
import android.os.Bundle;

import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.module.car.ShopBean;
import com.zenmeno.carmanager.module.car.more.ColorData;

import java.io.File;

/**
 * 新增车辆: first CarCreateBeforeFag (photo of the driving licence, read on the server), then
 * CarCreateAfterFag with the read data. Both fragments share this screen's presenter, and its
 * results are handed to them.
 */
public class CarCreateActivity extends BaseActivity<CarCreatePresenter> implements CarCreateContract.View {

    /**
     * The photo taken in CarCreateBeforeFag; CarCreateAfterFag shows and sends it.
     */
    public File imgFile;

    private CarCreateBeforeFag beforeFag;
    private CarCreateAfterFag afterFag;

    @Override
    protected CarCreatePresenter newPresenter() {
        return new CarCreatePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_create);
        mTitleBar.setTitle("新增车辆");
        beforeFag = CarCreateBeforeFag.getInstance(new Bundle());
        beforeFag.setPresenter(mPresenter);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_car_create, beforeFag).commit();
    }

    /**
     * The camera is started from this activity, so its result is passed on to the photo step.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (beforeFag != null && beforeFag.isAdded()) {
            beforeFag.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void uploadSuccess(CarVinImageBean carVinImageBean) {
        beforeFag.uploadSuccess(carVinImageBean);
        if (carVinImageBean == null) {
            toast("未识别出行驶证信息");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ocrResult", carVinImageBean);
        afterFag = CarCreateAfterFag.getInstance(bundle);
        afterFag.setPresenter(mPresenter);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_car_create, afterFag).commit();
    }

    @Override
    public void submitSuccess(String result) {
        beforeFag.submitSuccess(result);
        toast("车辆添加成功");
        finish();
    }

    @Override
    public void getColorsSuccess(ColorData colorData) {
        if (afterFag != null) {
            afterFag.getColorsSuccess(colorData);
        }
    }

    @Override
    public void getShopsSuccess(ShopBean shopBeans) {
        if (afterFag != null) {
            afterFag.getShopsSuccess(shopBeans);
        }
    }

    @Override
    public void onFailure(String userTips, int rspCode, String rspMsg) {
        dismissProgressDialog();
        toast(rspMsg);
    }
}
