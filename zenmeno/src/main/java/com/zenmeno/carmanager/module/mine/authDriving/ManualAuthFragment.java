/*
 * Manual authentication screen: the user picks a front and a back picture through a
 * camera-or-gallery popup, each result is shown in its ImageView and recorded, and once both are
 * present the next button becomes active and uploads both files through the shared presenter.
 * pic1Click and pic2Click record which slot the current pick is for, and the PictureProcessingUtil
 * callback reads them when a file comes back through onActivityResult. hasImg drives the button
 * state, while idCardFaceFile and idCardBackFile hold the files that are sent. switchToResult
 * swaps the form for the success panel, whose button finishes the activity.
 */
package com.zenmeno.carmanager.module.mine.authDriving;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BaseFragment;
import com.zenmeno.carmanager.common.utils.PictureProcessingUtil;
import com.zenmeno.carmanager.common.widget.PicturePopupWindow;

import java.io.File;

import me.jessyan.autosize.utils.LogUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 手动认证页面
 */

public class ManualAuthFragment extends BaseFragment<AuthPresenter> {
    /**
     * Filled by ManualAuthFragment_ViewBinding and nulled by its unbind, so these are only usable
     * between onCreateView and onDestroyView.
     */
    ImageView ivCardFace;
    ImageView ivCardBack;
    Button btnNext;
    RelativeLayout rlManual;
    Button bnIknow;
    LinearLayout llManualSuccess;

    Unbinder unbinder;
    /**
     * A tap on a picture view sets exactly one of these; while both are false, a returned file is
     * kept in tempFile only and no slot is filled.
     */
    private boolean pic1Click;
    private boolean pic2Click;

    private PictureProcessingUtil pictureProcessingUtil;
    private File tempFile;
    private File idCardFaceFile;
    private File idCardBackFile;
    /**
     * Index 0 is the front picture and index 1 the back; both start false, so the next button
     * stays inactive until both are set.
     */
    private boolean[] hasImg = new boolean[2];
    /**
     * Kept from onAttach and used for drawables, the popup, permission checks and Glide.
     */
    Context mContext;

    public static ManualAuthFragment newInstance() {
        ManualAuthFragment fragment = new ManualAuthFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Sets one slot, then scans both and deactivates the button at the first false one; for
     * example, setHasImg(0, true) while slot 1 is false leaves it inactive. Nothing in this class
     * sets a slot back to false.
     */
    private void setHasImg(int position, boolean flag) {
        hasImg[position] = flag;
        for (boolean hasImg : hasImg) {
            if (!hasImg) {
                switchButtonEnable(false);
                return;
            }
        }
        switchButtonEnable(true);
    }

    @Override
    protected AuthPresenter newPresenter() {
        if (isAdded()) {
            AuthDrivingActivity activity = (AuthDrivingActivity) getActivity();
            return activity.mPresenter;
        }
        return null;
    }

    /**
     * A disabled button keeps receiving layout clicks only if clickable; turning clickable off
     * here is what stops onViewClicked from seeing btn_next until both slots are filled.
     */
    private void switchButtonEnable(boolean enable) {
        if (enable) {
            btnNext.setClickable(true);
            btnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gradual_fill_button2));
        } else {
            btnNext.setClickable(false);
            btnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gradual_fill_button));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_auth_manual, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each new view starts on the form, with the success panel hidden.
        rlManual.setVisibility(View.VISIBLE);
        llManualSuccess.setVisibility(View.GONE);
        // Runs after binding, so the listener can draw into ivCardFace and ivCardBack when a file
        // arrives.
        initPictureUtil();
        return view;
    }

    public void switchToResult() {
        rlManual.setVisibility(View.GONE);
        llManualSuccess.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card_face:
                // The flags are set before the popup opens because the chosen file arrives later,
                // in onResults, and is placed by them.
                pic1Click = true;
                pic2Click = false;
                getPhoto(view);

                break;
            case R.id.iv_card_back:
                pic1Click = false;
                pic2Click = true;
                getPhoto(view);
                break;
            case R.id.btn_next:

                // Checks the files themselves; the toast appears when either side is missing.
                if (idCardFaceFile == null || idCardBackFile == null) {
                    ToastUtils.showShort("请选择照片");
                } else {
                    // The progress dialog is shown first, then both files go to the presenter
                    // together with Constants.USER_ID.
                    showProgressDialog("上传中");
                    presenter.commitManualAuth(Constants.USER_ID, idCardFaceFile, idCardBackFile);
                }
                break;
            case R.id.bn_iknow:
                getActivity().finish();
                break;
        }

    }

    private void getPhoto(View view) {
        // The popup only routes to a permission check; which slot is filled was already fixed by
        // the flags set in onViewClicked.
        new PicturePopupWindow(mContext, new PicturePopupWindow.OnOptionListener() {
            @Override
            public void onCamera() {
                checkPermissionCamera();
            }

            @Override
            public void onGallery() {
                checkPermissionPhotoAlbum();
            }

            @Override
            public void onCancel() {

            }
        }).showPopup(view);
    }

    //打开相机
    private void checkPermissionCamera() {

        // Camera capture also asks for the storage permissions; if any of the three is missing,
        // they are requested with request code 1 and no capture starts on this tap.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //检查权限
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // Already have permission, do the thing
            LogUtils.e("有权限");
            pictureProcessingUtil.byCamera();

        } else {
            LogUtils.e("没权限");
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_pession), 1, perms);
        }

    }

    //打开相册
    private void checkPermissionPhotoAlbum() {

        // The gallery needs only the two storage permissions, requested with the same request code
        // 1 when missing.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //检查权限
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // Already have permission, do the thing
            pictureProcessingUtil.byGallery();

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.need_request), 1, perms);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any OK result goes to the picture utility whatever its requestCode; the compression
        // dialog shown here is closed in onResults.
        if (resultCode == Activity.RESULT_OK && pictureProcessingUtil != null) {
            showProgressDialog("图片压缩中");
            pictureProcessingUtil.dealWithResultNotCrop(requestCode, intent, false);
        }
    }

    //初始化图片工具类
    private void initPictureUtil() {
        // The util receives the activity, so results it starts are expected back through this
        // fragment's onActivityResult.
        pictureProcessingUtil = PictureProcessingUtil.getInstance(getActivity(), true, new PictureProcessingUtil.PictureListener() {

            @Override
            public void onResults(int requestCode, File file) {
                LogUtils.e("file path : " + file.getPath());

                // Places the file in the slot chosen by the last tap, shows it, marks the slot in
                // hasImg, and then closes the compression dialog.
                tempFile = file;
                //图片选择的回调 pic1Click 代表身份证正面 pic2Click 代表身份证反面
                if (pic1Click) {
                    idCardFaceFile = tempFile;
                    loadImageView(idCardFaceFile, ivCardFace);
                    setHasImg(0, true);
                } else if (pic2Click) {
                    idCardBackFile = tempFile;
                    loadImageView(idCardBackFile, ivCardBack);
                    setHasImg(1, true);

                }
                dismissProgressDialog();
            }

            @Override
            public void getPicture(String filePath, Bitmap bitmap) {

            }
        });
    }

    private void loadImageView(File file, ImageView imageView) {
        // thumbnail(0.5f) shows a half-size load first, while the full image loads.
        Glide.with(mContext)
                .load(file).thumbnail(0.5f)
                .into(imageView);
    }


}
