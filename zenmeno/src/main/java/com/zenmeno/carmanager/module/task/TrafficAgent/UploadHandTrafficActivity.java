/*
 * Lets a user either pick and upload a proof photo for a task, or only view one when an image
 * address is passed in. onCreate reads the task id and the optional address from the intent and
 * picks the mode. In upload mode, a tap on the voucher image opens a camera or gallery popup.
 * Permission checks lead to the picture helper, onActivityResult hands the result to it, and its
 * onResults callback stores the compressed file in tempFile. The bind button sends tempFile
 * through the presenter, whose uploadSuccess or onFailure callback closes the progress dialog.
 */
package com.zenmeno.carmanager.module.task.TrafficAgent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.utils.PictureProcessingUtil;
import com.zenmeno.carmanager.common.utils.ResourceUtils;
import com.zenmeno.carmanager.common.widget.PicturePopupWindow;

import java.io.File;

import me.jessyan.autosize.utils.LogUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class UploadHandTrafficActivity extends BaseActivity<UploadHandTrafficPresenter> implements UploadHandTrafficContract.View {
    ImageView imageVoucher;
    Button buttonBind;
    TextView tvButtonTitle;
    LinearLayout rlBase;
    ImageView imageLarge;
    LinearLayout llLarge;
    TextView tvRemind;
    ImageView delPic1;
    private Activity mContext;
    private String stewardMissionId; // 任务id
    private String handleTypeLeft;
    /**
     * Set only in onResults, after compression, and cleared by the delete icon; null means there
     * is nothing to upload.
     */
    private File tempFile;
    private PictureProcessingUtil pictureProcessingUtil;
    private boolean pic1Click;  // 区别点击的图片
    private String imageaddress; // 图片地址
    /**
     * True in view-only mode, when the IMAGEADDRESS extra is present; image taps then toggle the
     * full-screen view instead of opening the picker.
     */
    private boolean ISSHOWLARGE = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uplod_hand_traffic_layout);
        // Fills the view fields and click handlers, so it must run before any of the view code
        // below, or those fields are still null.
        ButterKnife.bind(this);
        mContext = this;
        stewardMissionId = getIntent().getStringExtra("stewardMissionId");
        handleTypeLeft = getIntent().getStringExtra("handleTypeLeft");
        imageaddress = getIntent().getStringExtra("IMAGEADDRESS");
        // Runs before the mode branch, so the helper exists before any picker can be opened and
        // before onActivityResult checks for it.
        initPictureUtil();

        // A null extra means upload mode; any non-null string, even an empty one, switches to
        // view-only mode with the bind button and hint hidden.
        if (imageaddress != null) {
            ISSHOWLARGE = true;
            tvButtonTitle.setText("办理凭证");
            mTitleBar.setTitle("办理凭证");
            mTitleBar.setVisibility(View.VISIBLE);
            buttonBind.setVisibility(View.GONE);
            tvRemind.setVisibility(View.GONE);
            // 默认图还是大图
            Glide.with(this).asBitmap().load(imageaddress).into(imageVoucher);
            Glide.with(this).asBitmap().load(imageaddress).into(imageLarge);
        } else {
            mTitleBar.setTitle("上传凭证");
            mTitleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected UploadHandTrafficPresenter newPresenter() {
        return new UploadHandTrafficPresenter(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_voucher:
                if (ISSHOWLARGE) {
                    // 查看大图
                    mTitleBar.setVisibility(View.GONE);
                    rlBase.setVisibility(View.GONE);
                    llLarge.setVisibility(View.VISIBLE);
                } else {
                    // 选择图片
                    pic1Click = true;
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
                break;
            case R.id.button_bind:
                // 保存办理凭证 (the button stays greyed, and does nothing, until a photo is picked)
                if (tempFile == null) {
                    break;
                }
                showProgressDialog("上传中");
                // Handle type "3" is sent as is, with the last file delivered to onResults. The
                // dialog closes in uploadSuccess or onFailure.
                mPresenter.ViolationHandle(stewardMissionId, "3", tempFile);
                break;
            case R.id.image_large:
                // 隐藏大图
                rlBase.setVisibility(View.VISIBLE);
                llLarge.setVisibility(View.GONE);
                mTitleBar.setVisibility(View.VISIBLE);
                break;
            case R.id.del_pic1:
                // 删除图片
                delPic1.setVisibility(View.GONE);
                imageVoucher.setImageResource(R.mipmap.upload_back_icon);
                // Clearing the file makes the bind button a no-op again; the button background set
                // in onActivityResult is not reset here.
                tempFile = null;
                break;
        }
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        alert(message);
        dismissProgressDialog();
    }

    /* 检查权限（相机） */
    private void checkPermissionCamera() {
        // The camera path also asks for storage access; the camera opens at once only if all three
        // are already granted, otherwise request code 1 is sent and this method does nothing more.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) { // 有权限
            LogUtils.e("有权限");
            pictureProcessingUtil.byCamera();
        } else { // 没有权限
            LogUtils.e("没权限");
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_pession), 1, perms);
        }
    }

    /* 检查权限（图库） */
    private void checkPermissionPhotoAlbum() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) { // 有权限
            pictureProcessingUtil.byGallery();
        } else {
            // Uses the same request code 1 as the camera path.
            EasyPermissions.requestPermissions(this, getString(R.string.need_request), 1, perms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored. The delete icon and active button style
        // appear here, before compression ends, and tempFile changes only when onResults runs, so
        // until then it still holds null or the previous file.
        if (resultCode == RESULT_OK && pictureProcessingUtil != null) {
            showProgressDialog("图片压缩中");
            pictureProcessingUtil.dealWithResultNotCrop(requestCode, data, false);
            buttonBind.setBackground(ResourceUtils.getDrawable(this,R.drawable.prim_fill_button));
            delPic1.setVisibility(View.VISIBLE);
        }
    }

    /* 文件存后会接收到此方法 */
    private void initPictureUtil() {
        pictureProcessingUtil = PictureProcessingUtil.getInstance(mContext, true, new PictureProcessingUtil.PictureListener() {
            @Override
            public void onResults(int requestCode, File file) {
                LogUtils.e("file path : " + file.getPath());
                // The only place tempFile receives a file.
                tempFile = file;
                if (pic1Click) {
                    loadImageView(tempFile, imageVoucher);
                }
                // Closes the compressing dialog that onActivityResult opened.
                dismissProgressDialog();
            }

            @Override
            public void getPicture(String base64Imgae, Bitmap bitmap) {
            }
        });
    }

    private void loadImageView(File file, ImageView imageView) {
        Glide.with(mContext)
                .load(file)
                .thumbnail(0.5f)
                .into(imageView);
    }

    @Override
    public void uploadSuccess() {
        dismissProgressDialog();
        // The dialog is closed before finish, so none is left open when the screen goes away.
        finish();
    }
}
