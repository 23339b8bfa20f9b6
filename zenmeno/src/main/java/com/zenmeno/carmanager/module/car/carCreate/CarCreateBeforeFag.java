/*
 * First step of creating a car. The user taps the image to take a photo; the captured file is
 * shown, stored on this fragment and on CarCreateActivity, and the start button then uploads it
 * through the presenter. onAttach builds the PictureProcessingUtil before any click can use it.
 * onActivityResult reads the rotation and type extras and hands the result to that util. Its
 * onResults callback rotates the file, shows it, dismisses the progress dialog and enables the
 * start button.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.BitmapUtils;
import com.zenmeno.carmanager.common.utils.PictureProcessingUtil;
import com.zenmeno.carmanager.common.utils.TakePhotoUtils;

import java.io.File;

/**
 * @describe 创建新车辆识别vin码前续步骤
 *
 */
public class CarCreateBeforeFag extends BaseFragment {
    ImageView ivImg;
    Button bnStart;

    Unbinder unbinder;//view绑定管理器

    private File imgFile;
    /**
     * Taken from the latest camera result and applied in onResults.
     */
    private int degree = 0; //旋转角度

    private CarCreatePresenter presenter;

    public static CarCreateBeforeFag getInstance(Bundle bundle) {
        CarCreateBeforeFag fragment = new CarCreateBeforeFag();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPresenter(CarCreatePresenter presenter) {
        this.presenter = presenter;
    }

    private Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        // Created at attach time, so the util exists before the image can be tapped.
        initPictureUtil();//全局唯一 图片相关工具类
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_carcreate_uploadimg, null);
        unbinder = ButterKnife.bind(this, view);

        // The start button stays disabled until onResults delivers a photo.
        bnStart.setClickable(false);
        bnStart.setBackgroundResource(R.drawable.gradual_fill_button);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void uploadSuccess(CarVinImageBean result) {
        // Only closes the progress dialog; nothing from the recognition result is used here.
        dismissProgressDialog();
    }

    public void submitSuccess(String result) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                checkPermissionCamera();
                break;
            case R.id.bn_start:
                // Nothing is uploaded until a photo has been stored.
                if (imgFile != null)
                    presenter.uploadVinImage(imgFile);
                break;
        }
    }

    /**
     * 检查照相权限
     */
    private void checkPermissionCamera() {
        // The "landscape21_8" argument is passed through unchanged.
        TakePhotoUtils.checkPermissionCamera(mContext, pictureProcessingUtil, "landscape21_8");
    }


    private PictureProcessingUtil pictureProcessingUtil;

    /**
     * 初始化图片上传工具类
     */
    private void initPictureUtil() {
        pictureProcessingUtil = PictureProcessingUtil.getInstance(getActivity(), true, new PictureProcessingUtil.PictureListener() {
            @Override
            public void getPicture(String picOuturl, Bitmap bitmap) {

            }

            @Override
            public void onResults(int resultCode, File file) {

                // Both result codes rotate the file by the stored degree; any other code skips
                // rotation but still displays and stores the file.
                if (resultCode == 333)
                    BitmapUtils.rotateBitmapFile(file, degree);
                else if (resultCode == 322)
                    BitmapUtils.rotateBitmapFile(file, degree);

                dismissProgressDialog();

                LogUtils.i("file path : " + file.getPath());
                Glide.with((Activity) mContext).load(file).into(ivImg);
                imgFile = file;
                ((CarCreateActivity) getActivity()).imgFile = file;

                bnStart.setClickable(true);
                bnStart.setBackgroundResource(R.drawable.gradual_fill_button2);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are only logged, leaving any earlier photo and button state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (pictureProcessingUtil != null) {
                showProgressDialog("");
                if (data != null) {
                    String type = data.getStringExtra("type");
                    // A missing extra gives degree 0, which is then passed to the rotation step.
                    degree = data.getIntExtra("CONTENT_TYPE_DEGREE", 0);
                    pictureProcessingUtil.dealWithResult3(type);
                }
            }

        } else {
            LogUtils.e(">>>ResultCode" + resultCode);
        }
    }
}
