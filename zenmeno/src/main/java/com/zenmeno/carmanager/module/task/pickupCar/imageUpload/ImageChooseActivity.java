/*
 * Lets the user collect up to ten photos for one defect point and shows them in a three-column
 * grid. The typeIndex from the launching Intent chooses the point. Photos can come from the camera
 * or from a multi-select gallery. Files already stored in FilesTemp for that index are loaded into
 * imageList first. Each new photo comes back compressed through the PictureListener, is added to
 * the grid and is also stored in FilesTemp. Removing a photo deletes it from both lists at the
 * same position, and the confirm button only finishes the activity, leaving the chosen files in
 * FilesTemp.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.utils.PictureProcessingUtil;
import com.zenmeno.carmanager.common.utils.TakePhotoUtils;
import com.zenmeno.carmanager.common.widget.PicturePopupWindow;
import com.zenmeno.carmanager.module.task.pickupCar.LargeImageActivity;
import com.zenmeno.carmanager.module.task.pickupCar.PickerImageAdapater;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageChooseActivity extends BaseActivity<BasePresenter> implements PickerImageAdapater.PickUploadInterface {
    RecyclerView rvImglist;
    Button bnConfirm;
    TextView tip ;

    /**
     * The adapter and the gallery pick limit use this cap; fillImage and onResults apply the same
     * limit of ten through their own checks.
     */
    public final int MAX_IMAGE_COUNT = 10;// 图片最大的选择的数量
    private List<String> imageList; // 所有的图片
    private PictureProcessingUtil pictureProcessingUtil;
    private PickerImageAdapater imgAdapter;
    /**
     * Set only from the files found in FilesTemp when the screen opens, then passed once to the
     * adapter.
     */
    private int hasUpload;// 已经上传
    private List<File> mSelectedFiles;
    private List<Uri> selectedImgUri; // 记录异步录制的图片
    /**
     * Selects both the FilesTemp batch and the title in ImagePositionsActivity.pointNames, so it
     * must name an existing batch (0 to 8).
     */
    private int typeIndex;
    private List<String> imgsFromServer;
    private int hasUploadfromServer;
    /**
     * Gallery images still waiting for compression; it is set from the size of the picker result,
     * lowered on each type-1 callback, and the progress dialog closes when it reaches 0.
     */
    private int count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_img_choose);
        // Binding must come before initData, which uses rvImglist, and before initView, which uses
        // tip.
        ButterKnife.bind(this);
        mTitleBar.setTitle("取送车交接单");
        initData();
        initView();
    }

    private void initData() {
        // Falls back to batch 0 when the extra is absent.
        typeIndex = getIntent().getIntExtra("typeIndex", 0);
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        imgsFromServer = new ArrayList<>();
        // Must run before the adapter is built, so that the upload counts already hold their
        // values when they are passed in.
        loadOldImgsSuccess();
        imgAdapter = new PickerImageAdapater(this, imageList, imgsFromServer, MAX_IMAGE_COUNT);
        imgAdapter.setHasUpload(hasUpload);
        imgAdapter.setHasUploadfromServer(hasUploadfromServer);
        rvImglist.setAdapter(imgAdapter);
        rvImglist.setLayoutManager(new GridLayoutManager(this, 3));
        initPictureUtil();
    }

    public void loadOldImgsSuccess() {
        loadingHide();
        // getFiles returns null if FilesTemp.init was not called, and the loop below would then
        // throw.
        List<File> files = FilesTemp.getFiles(typeIndex);
        List<String> arrayList = new ArrayList<>();
        for(File file:files){
            arrayList.add(file.getPath());
        }
        if (arrayList.size() == 0) {
            hasUploadfromServer = 0;
            hasUpload = 0;
            loadingHide();
            return;
        }
        hasUploadfromServer = arrayList.size();
        // This runs once, while hasUpload is still 0, so both counters end up equal; for example,
        // 3 stored files give hasUploadfromServer = 3 and hasUpload = 3.
        hasUpload += hasUploadfromServer;
        this.imageList.addAll(arrayList);
    }

    private void initView() {
        tip.setText(ImagePositionsActivity.pointNames[typeIndex] + "照片（最多10张，如无异常可不拍照）");
    }

    private void fillImage(String imgPath) {
        // Adds nothing once the list holds ten paths: a size of 10 is greater than 9, so the
        // method returns.
        if (imageList.size() > 9) {
            return;
        }
        imageList.add(imgPath);
        imgAdapter.notifyDataSetChanged();
    }

    @Override
    public void pickImage(View view) {

        new PicturePopupWindow(this, new PicturePopupWindow.OnOptionListener() {
            @Override
            public void onCamera() {
                TakePhotoUtils.checkPermissionCamera_system(ImageChooseActivity.this, pictureProcessingUtil);
            }

            @Override
            public void onGallery() {
                // Limits the gallery to the free slots; for example, with 4 images shown, up to 10
                // - 4 = 6 more can be picked.
                TakePhotoUtils.checkPermissionPhotoAlbum_multiple(
                        ImageChooseActivity.this,
                        MAX_IMAGE_COUNT - imageList.size());
            }

            @Override
            public void onCancel() {
            }
        }).showPopup(view);
    }

    private void initPictureUtil() {
        pictureProcessingUtil = PictureProcessingUtil.getInstance(this, true, new PictureProcessingUtil.PictureListener() {

            @Override
            public void onResults(int type, File file) {
                // 1: 图库多选压缩结果, 2: 拍照压缩结果
                if (type == 1) {
                    // count changes on the thread that delivers the callback, while the path is
                    // posted to the UI thread because fillImage updates the adapter.
                    count--;
                    LogUtils.i("count=" + count);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != file) {
                                fillImage(file.getPath());
                            }
                        }
                    });
                    if (count == 0) {
                        loadingHide();
                    }
                } else if (type == 2) {
                    // A camera result calls fillImage directly and always hides the dialog, even
                    // when file is null.
                    if (file != null) {
                        LogUtils.e("file path : " + file.getPath());
                        fillImage(file.getPath());
                    }
                    loadingHide();
                }

                // Also records the file in this FilesTemp batch, which keeps it after the activity
                // closes; once 10 files are stored, more are not recorded.
                if (file != null && FilesTemp.getFiles(typeIndex).size() < 10) {
                    FilesTemp.add(typeIndex, file);
                }
            }

            @Override
            public void getPicture(String filePath2, Bitmap bm) {

            }

        });
    }


    @Override
    public void showLarge(int pos) {
        Intent intent = new Intent(ImageChooseActivity.this, LargeImageActivity.class);
        Bundle extras = new Bundle();
        // pos indexes imageList, which holds loaded paths and newly added paths alike.
        extras.putString("filePath2", imageList.get(pos));
        intent.putExtras(extras);
        startActivity(intent);
    }


    @Override
    public void onFailure(String type, int statusCode, String error) {


    }


    @Override
    public void removeImage(int currentOnItem) {
        // Uses the same position in FilesTemp and in imageList, which relies on both lists holding
        // the same images in the same order.
        FilesTemp.remove(typeIndex, currentOnItem);
        imageList.remove(currentOnItem);
        imgAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Camera result.
            case PictureProcessingUtil.PICTURE_CAMERA:
                if (resultCode == RESULT_OK) {
                    loadingShow("图片压缩中");
                    // The dialog shown just above is closed by the type-2 onResults callback.
                    pictureProcessingUtil.dealWithResultNotCrop(PictureProcessingUtil.PICTURE_CAMERA,
                            data);
                }
                break;
            case TakePhotoUtils.REQUEST_CODE_CHOOSE:
                if (resultCode == RESULT_OK) {
                    selectedImgUri = Matisse.obtainResult(data);
                    // count must be set before compression starts, so that each type-1 callback
                    // can lower it toward 0.
                    count = selectedImgUri.size();
                    loadingShow("图片压缩中");
                    if (selectedImgUri != null) {

                        // The 1 marks these results as gallery results when they reach onResults.
                        pictureProcessingUtil.disposeImgForAlbum3(1, selectedImgUri, true);
                    }
                }
                break;
            default:
                break;
        }

    }

    private void loadingShow(String text) {
        showProgressDialog(text);
    }

    private void loadingHide() {
        dismissProgressDialog();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Nothing needs saving here, because each picked file was already added to
                // FilesTemp when it arrived.
                finish();
                break;
        }
    }
}
