/*
 * Collects four photos for a driving order and uploads them together. Tapping a slot goes to
 * selectImg, which marks that slot as the target. If the slot is empty it opens the
 * camera-or-gallery popup; if it is filled it shows the stored photo full screen. A picked image
 * comes back through onActivityResult into PictureProcessingUtil, whose onResults callback fills
 * the marked slot. Each fill or delete updates hasInfo, and the next button is enabled only while
 * all four slots hold a photo; pressing it checks upFiles and calls commit, which uploads the
 * files and on success saves state and opens ImagePositionsActivity.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.utils.PictureProcessingUtil;
import com.zenmeno.carmanager.common.utils.TakePhotoUtils;
import com.zenmeno.carmanager.common.widget.PicturePopupWindow;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.module.task.pickupCar.LargeImageActivity;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.PickupCarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.LogUtils;

import rx.Observable;

/**
 * Description 取送车照片界面
 */

public class ImageProfileActivity extends BaseActivity {
    /**
     * View fields are assigned by ImageProfileActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they must not be read before that call.
     */
    TextView tv1;
    RelativeLayout rlImg1;
    RelativeLayout img2;
    RelativeLayout img3;
    RelativeLayout img4;
    Button bnNext;
    ImageView image1;
    ImageView delPic1;
    ImageView image2;
    ImageView delPic2;
    ImageView image3;
    ImageView delPic3;
    ImageView image4;
    ImageView delPic4;
    /**
     * Photo file held by each slot; set in onResults and cleared to null by deleteImg.
     */
    private  File imgFile1;
    private  File imgFile2;
    private  File imgFile3;
    private  File imgFile4;
    /**
     * Whether each slot currently shows a photo; selectImg uses it to choose between viewing the
     * photo and picking a new one.
     */
    private boolean ispic1 = false;
    private boolean ispic2 = false;
    private boolean ispic3 = false;
    private boolean ispic4 = false;
    /**
     * Digits of filled slots in fill order, e.g. filling slot 1 then slot 3 gives "13"; deleting
     * slot 1 strips every "1", leaving "3".
     */
    private String picSeat = "";
    /**
     * After selectImg exactly one of these is true; onResults checks them in order 1 to 4 to
     * decide which slot receives the returned file.
     */
    private boolean pic1Click = false;
    private boolean pic2Click = false;
    private boolean pic3Click = false;
    private boolean pic4Click = false;
    private File tempFile;
    private PictureProcessingUtil pictureProcessingUtil;
    /**
     * Upload payload indexed by slot 0 to 3; commit sends it in this order and checkFiles requires
     * all four entries to be non-null.
     */
    private File[] upFiles = new File[4];
    private List<File> imgFileList;
    private List<File> carImagess = new ArrayList<>();
    private Map<Integer, String> fileMaps = new HashMap<>();
    private Context mContext;
    private String missionType;
    private String drivingOrderId;
    private String daijiaStatus;
    /**
     * One flag per slot; setHasInfo derives the next button's enabled state from all four.
     */
    private boolean[] hasInfo = new boolean[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set and the views bound before switchButtonEnable, which reads both
        // bnNext and mContext; the button starts disabled because no slot is filled yet.
        mContext = this;
        setContentView(R.layout.activity_pickup_img_profile);
        ButterKnife.bind(this);
        mTitleBar.setTitle("取送车照片");
        initPictureUtil();
        switchButtonEnable(false);
        initData();
    }

    private void initData() {
        missionType = getIntent().getStringExtra("FromOrTo");
        drivingOrderId = getIntent().getStringExtra("drivingOrderId");
        daijiaStatus = getIntent().getStringExtra("daijiaStatus");
        // Maps daijiaStatus to the picture type sent on upload: "3" gives "1", "5" gives "2", and
        // any other value, including a missing extra, leaves the default empty string.
        if ("3".equals(daijiaStatus)) {
            missionDaijiaPicType = "1";
        } else if ("5".equals(daijiaStatus)) {
            missionDaijiaPicType = "2";
        }
    }

    /**
     * Records one slot's state and recomputes the button: it is disabled as soon as any flag is
     * false and enabled only when all four are true. For example, flags true,true,false,true with
     * index 2 set to true find no false entry and enable the button.
     */
    private void setHasInfo(int index, boolean value) {
        hasInfo[index] = value;
        for (boolean info : hasInfo) {
            if (!info) {
                switchButtonEnable(false);
                return;
            }
        }
        switchButtonEnable(true);
    }

    /**
     * The disabled state both blocks clicks and shows the lighter colour; the enabled state
     * restores clickability and the primary blue.
     */
    private void switchButtonEnable(boolean enable){
        if(enable){
            bnNext.setClickable(true);
            bnNext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.prim_blue));
        }else {
            bnNext.setClickable(false);
            bnNext.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_blue));
        }
    }

    /**
     * Creates the PictureProcessingUtil shared by the camera and gallery paths; only its onResults
     * callback does work, and getPicture is left empty.
     */
    private void initPictureUtil() {
        pictureProcessingUtil = PictureProcessingUtil.getInstance(this, true, new PictureProcessingUtil.PictureListener() {

            @Override
            public void getPicture(String picturePath, Bitmap bitmap) {

            }

            @Override
            public void onResults(int what, File file) {
                // Closes the progress dialog opened in onActivityResult before the file is placed.
                dismissProgressDialog();
                LogUtils.e("file path : " + file.getPath());
                tempFile = file;
                // Only the first flagged slot is filled: the file becomes that slot's file and
                // upload entry, is shown as a thumbnail, reveals the delete icon, appends the slot
                // digit to picSeat and marks the slot complete.
                if (pic1Click) {
                    ispic1 = true;
                    imgFile1 = tempFile;
                    carImagess.add(tempFile);
                    upFiles[0] = tempFile;
                    loadImageView(imgFile1, image1);
                    delPic1.setVisibility(View.VISIBLE);
                    picSeat = picSeat + "1";
                    setHasInfo(0, true);
                } else if (pic2Click) {
                    ispic2 = true;
                    imgFile2 = tempFile;
                    upFiles[1] = tempFile;
                    carImagess.add(tempFile);
                    loadImageView(imgFile2, image2);
                    delPic2.setVisibility(View.VISIBLE);
                    picSeat = picSeat + "2";
                    setHasInfo(1, true);
                } else if (pic3Click) {
                    ispic3 = true;
                    imgFile3 = tempFile;
                    upFiles[2] = tempFile;
                    carImagess.add(tempFile);
                    loadImageView(imgFile3, image3);
                    delPic3.setVisibility(View.VISIBLE);
                    picSeat = picSeat + "3";
                    setHasInfo(2, true);
                } else if (pic4Click) {
                    ispic4 = true;
                    imgFile4 = tempFile;
                    upFiles[3] = tempFile;
                    carImagess.add(tempFile);
                    loadImageView(imgFile4, image4);
                    delPic4.setVisibility(View.VISIBLE);
                    picSeat = picSeat + "4";
                    setHasInfo(3, true);
                }
            }
        });
    }

    /**
     * Handles a tap on slot pic (1 to 4). It sets that slot's click flag and clears the other
     * three so the next picture result lands here. It then opens LargeImageActivity with the file
     * path when the slot is filled, or the picker popup when it is empty. Values outside 1 to 4 do
     * nothing.
     */
    void selectImg(int pic){
        switch (pic){
            case 1:
                pic1Click = true;
                pic2Click = false;
                pic3Click = false;
                pic4Click = false;
                // Viewing needs a file; a filled flag without one returns without opening any
                // screen.
                if (ispic1) {
                    if (imgFile1 == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, LargeImageActivity.class);
                    if (imgFile1 != null) {
                        intent.putExtra("filePath", imgFile1.getPath());
                    } else {
                        intent.putExtra("filePath2", fileMaps.get(1));
                    }
                    startActivity(intent);
                } else {
                    getCamera();
                }
                break;
            case 2:
                pic1Click = false;
                pic2Click = true;
                pic3Click = false;
                pic4Click = false;
                if (ispic2) {
                    if (imgFile2 == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, LargeImageActivity.class);
                    if (imgFile2 != null) {
                        intent.putExtra("filePath", imgFile2.getPath());
                    } else {
                        intent.putExtra("filePath2", fileMaps.get(2));
                    }
                    startActivity(intent);
                } else {
                    getCamera();
                }
                break;
            case 3:
                pic1Click = false;
                pic2Click = false;
                pic3Click = true;
                pic4Click = false;
                if (ispic3) {
                    if (imgFile3 == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, LargeImageActivity.class);
                    if (imgFile3 != null) {
                        intent.putExtra("filePath", imgFile3.getPath());
                    } else {
                        intent.putExtra("filePath2", fileMaps.get(3));
                    }
                    startActivity(intent);
                } else {
                    getCamera();
                }
                break;
            case 4:
                pic1Click = false;
                pic2Click = false;
                pic3Click = false;
                pic4Click = true;
                if (ispic4) {
                    if (imgFile4 == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, LargeImageActivity.class);
                    if (imgFile4 != null) {
                        intent.putExtra("filePath", imgFile4.getPath());
                    } else {
                        intent.putExtra("filePath2", fileMaps.get(4));
                    }
                    startActivity(intent);
                } else {
                    getCamera();
                }
                break;
        }
    }

    /**
     * Empties slot pic (1 to 4), reversing onResults: clears the flag and file, blanks the image,
     * hides the delete icon, strips the digit from picSeat and marks the slot incomplete, which
     * disables the next button.
     */
    void deleteImg(int pic){
        if (pic == 1) {
            ispic1 = false;
            carImagess.remove(imgFile1);
            imgFile1 = null;
            image1.setImageDrawable(null);
            delPic1.setVisibility(View.GONE);
            if (picSeat.contains("1")) {
                picSeat = picSeat.replace("1", "");
            }
            setHasInfo(0, false);
        }else if (pic == 2) {
            ispic2 = false;
            carImagess.remove(imgFile2);
            imgFile2 = null;
            image2.setImageDrawable(null);
            delPic2.setVisibility(View.GONE);
            if (picSeat.contains("2")) {
                picSeat = picSeat.replace("2", "");
            }
            setHasInfo(1, false);
        }else if (pic == 3) {
            ispic3 = false;
            carImagess.remove(imgFile3);
            imgFile3 = null;
            image3.setImageDrawable(null);
            delPic3.setVisibility(View.GONE);
            if (picSeat.contains("3")) {
                picSeat = picSeat.replace("3", "");
            }
            setHasInfo(2, false);
        }else if (pic == 4) {
            ispic4 = false;
            carImagess.remove(imgFile4);
            imgFile4 = null;
            image4.setImageDrawable(null);
            delPic4.setVisibility(View.GONE);
            if (picSeat.contains("4")) {
                picSeat = picSeat.replace("4", "");
            }
            setHasInfo(3, false);
        }
    }

    /**
     * Glide loads the file asynchronously into the view, first showing a version at half the full
     * size as a thumbnail.
     */
    private void loadImageView(File file, ImageView iv){
        // 加载缩略图
        Glide.with(mContext).load(file).thumbnail(0.5f).into(iv);
    }

    /**
     * The picker popup is anchored to the next button.
     */
    private void getCamera() {
        pickImage(bnNext);
    }

    /**
     * Shows a popup anchored to v with camera, gallery and cancel options. Camera and gallery go
     * through TakePhotoUtils permission checks with the shared PictureProcessingUtil; cancel does
     * nothing.
     */
    public void pickImage(View v) {
        PicturePopupWindow menuWindow = new PicturePopupWindow(this, new PicturePopupWindow.OnOptionListener() {
            @Override
            public void onCamera() {
                TakePhotoUtils.checkPermissionCamera_system(ImageProfileActivity.this, pictureProcessingUtil);
            }

            @Override
            public void onGallery() {
                TakePhotoUtils.checkPermissionPhotoAlbum(ImageProfileActivity.this, pictureProcessingUtil);
            }

            @Override
            public void onCancel() {

            }
        });
        menuWindow.showPopup(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. For request codes 1 and 2 a progress dialog opens
        // and the same code is passed to PictureProcessingUtil, whose onResults callback later
        // closes the dialog; other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) { // 回传的requestCode
                case 1:
                    showProgressDialog("图片压缩中");
                    pictureProcessingUtil.dealWithResultNotCrop(1, data);
                    break;

                case 2:
                    showProgressDialog("图片压缩中");
                    pictureProcessingUtil.dealWithResultNotCrop(2, data);
                    break;
            }
        }
    }

    /**
     * Click target for all nine views wired in ImageProfileActivity_ViewBinding: slot areas go to
     * selectImg, delete icons go to deleteImg, and the next button submits only when checkFiles
     * passes.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_img1:
                selectImg(1);
                break;
            case R.id.rl_img2:
                selectImg(2);
                break;
            case R.id.rl_img3:
                selectImg(3);
                break;
            case R.id.rl_img4:
                selectImg(4);
                break;
            case R.id.delete1:
                deleteImg(1);
                break;
            case R.id.delete2:
                deleteImg(2);
                break;
            case R.id.delete3:
                deleteImg(3);
                break;
            case R.id.delete4:
                deleteImg(4);
                break;

            case R.id.bn_next:
                LogUtils.d("确定");
                if(checkFiles()){
                    commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only when every one of the four upload entries is non-null; a missing entry stops the
     * submit without any message.
     */
    private boolean checkFiles() {
        for (File upFile : upFiles) {
            if(upFile == null){
                return false;
            }
        }
        return true;
    }

    /**
     * Picture type sent with the upload, set by initData from daijiaStatus; it stays empty unless
     * the status is "3" or "5".
     */
    private String missionDaijiaPicType = "";

    /**
     * Uploads the four files in slot order, with drivingOrderId, the picture type and the fixed
     * values 2 and "0" as query parameters.
     */
    private void commit() {
        BasePresenter mPresenter = new BasePresenter(this);
        Observable<NullResponse> observable = RetrofitWrapper.getApi(TaskApi.PickupCar.class)
                .uploadImg(new PickupCarDto.UploadImageRequest(drivingOrderId, missionDaijiaPicType, 2, "0").getQueryMap(),
                        PickupCarDto.UploadImageRequest.infoToPart(new ArrayList<>(Arrays.asList(upFiles))))
                .compose(new ApiTransformer<NullResponse>());
        // The dialog is shown before subscribing and is closed in both the success and the failure
        // callback.
        showProgressDialog("提交中");
        // The subscription is registered with a presenter created for this call.
        mPresenter.addSubscription(observable.subscribe(new ApiSubscriber<NullResponse>() {
            @Override
            public void onSuccess(NullResponse data) {
                dismissProgressDialog();
                ToastUtils.showShort("上传成功");
                saveState(drivingOrderId, daijiaStatus);
                Intent intent = new Intent(mContext, ImagePositionsActivity.class);
                intent.putExtra("drivingOrderId", drivingOrderId);
                intent.putExtra("FromOrTo", missionType);
                intent.putExtra("daijiaStatus", daijiaStatus);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                LogUtils.e(code + "msg:" + msg);
                ToastUtils.showShort("上传失败" + code + ":" + msg);
            }
        }));
    }


    @Override
    public void onFailure(String tag, int code, String msg) {
    }

    /**
     * 记住图片状态
     */
    private void saveState(String drivingOrderId, String daijiaStatus) {
        PrefserHelper.saveImgState(drivingOrderId, daijiaStatus);
    }
}
