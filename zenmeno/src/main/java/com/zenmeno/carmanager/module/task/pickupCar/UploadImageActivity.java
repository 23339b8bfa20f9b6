/*
 * Lets the user collect handover-car photos from the camera or the gallery, shows them in a
 * three-column grid together with the photos the server already holds for this order, and uploads
 * only the new ones. On start it reads the order id and direction from the intent and fetches the
 * existing images. It keeps two lists: imageList feeds the grid and holds server paths plus local
 * picks, while mSelectedFiles holds only the local files that fit the upload quota. Processed
 * picks from both sources arrive through PictureProcessingUtil's onResults callback. Upload splits
 * the queued files into groups of five, sends every group as its own request, and finishes the
 * activity once each group has reported back.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.R;
import com.zenmeno.carmanager.common.GlobalTemp;
import com.zenmeno.carmanager.common.base.BaseActivity;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.common.utils.PictureProcessingUtil;
import com.zenmeno.carmanager.common.widget.PicturePopupWindow;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.TaskApi;
import com.zenmeno.carmanager.network.dto.PickupCarDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;

/**
 * 上传交接车照片界面
 */
public class UploadImageActivity extends BaseActivity<BasePresenter> implements PickerImageAdapater.PickUploadInterface {
    RecyclerView rvTakeCar;
    Button bnUpload;
    Unbinder unbinder;
    private PictureProcessingUtil pictureProcessingUtil;
    private List<String> imageList;
    /**
     * Number of gallery images still waiting to be processed; it is set to the pick count and
     * decremented in each album onResults call, and the loading dialog closes at zero.
     */
    int count;
    private PickerImageAdapater takeAdapter;
    /**
     * Cap on images in the grid, server and local combined; the local upload quota is this value
     * minus hasUploadfromServer.
     */
    public final int MAX_IMAGE_COUNT = 30;
    private List<Uri> selectedImgUri;
    private final int REQUEST_CODE_CHOOSE = 99;
    /**
     * Group size for uploading: each request carries at most this many files.
     */
    final int PART_IMGS_MAX = 5;
    /**
     * Number of images the server already holds for this order, set when the download returns; it
     * shrinks the local upload quota.
     */
    private int hasUploadfromServer;
    /**
     * Running total handed to the adapter; it only grows by hasUploadfromServer when the server
     * list loads.
     */
    private int hasUpload;

    private String drivingOrderId;
    /**
     * "1" for FromOwner, "2" for ToRenter, otherwise left null; it is sent with both the download
     * and the upload requests.
     */
    private String songOrHuan;
    private String stewardMissionId;
    private BasePresenter presenter;
    /**
     * One entry per file in the current upload, in order; a group that succeeds is marked status 1
     * and a group that fails is marked 2.
     */
    private List<ImageUpLoadInfo> upList;
    private int upTimes;  //已经上传完成的组数（成功或失败）
    private int needUpTimes;  //需要上传几组
    int countSuccess;
    /**
     * Local files queued for upload, kept apart from imageList so server images are never sent
     * again.
     */
    private List<File> mSelectedFiles;
    /**
     * Paths returned by the server; they are also appended to imageList for display and passed to
     * the adapter.
     */
    private List<String> imgsFromServer;
    private String mCurrentPhotoPath;   //进入拍照流程时，照片的路径，拍完照需要存入到数组中
    /**
     * Set once the server reports existing images or any upload group succeeds; it lets back
     * navigation finish with RESULT_OK instead of showing the warning.
     */
    private boolean successed;
    private int upfailTimesCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgupload);
        unbinder = ButterKnife.bind(this);
        mTitleBar.setTitle("上传交接车照片");
        // initData must run before initView, because the download started there needs
        // drivingOrderId, songOrHuan and the presenter created here.
        initData();
        initView();
    }

    protected void initData() {
        imageList = getIntent().getStringArrayListExtra("take");
        String type = getIntent().getStringExtra("FromOrTo");
        drivingOrderId = getIntent().getStringExtra("drivingOrderId");
        if ("FromOwner".equals(type)) {
            songOrHuan = "1";
        } else if ("ToRenter".equals(type)) {
            songOrHuan = "2";
        }
        stewardMissionId = GlobalTemp.CURRENT_STERWARDMISSIONID_PICKUP;   //todo 要检查一下是否需要清空

        initPictureUtil();
        initPresenter();
    }

    protected void initView() {
        // The "take" extra may be absent; an empty list keeps the adapter and the size checks
        // working.
        if (imageList == null)
            imageList = new ArrayList<>();
        mSelectedFiles = new ArrayList<>();
        imgsFromServer = new ArrayList<>();
        rvTakeCar.setLayoutManager(new GridLayoutManager(this, 3));
        takeAdapter = new PickerImageAdapater(this, imageList, imgsFromServer, MAX_IMAGE_COUNT);
        rvTakeCar.setAdapter(takeAdapter);
        rvTakeCar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The scrolling state is passed to the adapter, and the grid is redrawn only once
                // scrolling goes idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    takeAdapter.setScrolling(false);
                    takeAdapter.notifyDataSetChanged();
                } else {
                    takeAdapter.setScrolling(true);
                }
            }
        });

        //下载照片
        loadOldImageList(drivingOrderId, songOrHuan);

        // Shown after the download starts; loadOldImgsSuccess and loadOldImgsFail close it.
        loadingShow("载入中");
        if (imageList.size() <= 0) {
            takeAdapter.setHasUpload(0);
            hasUploadfromServer = 0;
            takeAdapter.setHasUploadfromServer(0);
        }
        // Upload stays disabled until a new local image is picked.
        setBnUploadClickable(false);
    }

    @Override
    public void onFailure(String tag, int code, String msg) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload:  //上传按钮
                preUpLoad();
                break;
        }
    }

    @Override
    public void onLeftClick() {
        checkBeforeFinish();
    }

    private void checkBeforeFinish() {
        // With no upload or server image on record, the user is warned before leaving.
        if (successed) {
            setResult(RESULT_OK);
            finish();
        } else {  //尚未上传成功
            tip();
        }
    }

    private void tip() {
        // The dialog only warns: its button still finishes the activity, without setting a result.
        new AlertDialog.Builder(this)
                .setTitle("提 示")
                .setMessage("上传照片旨在保障您的权益，请上传后再离开")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        UploadImageActivity.this.finish();
                    }
                })
                .show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监控/拦截/屏蔽返回键
            checkBeforeFinish();
            // Returning true consumes the back key, so the default finish does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void preUpLoad() {
        //可上传的数据
        List<File> files;
        // Example: with 10 server images the quota is 20, so 25 queued files are cut to the first
        // 20 and the rest are not sent.
        if (mSelectedFiles.size() > MAX_IMAGE_COUNT - hasUploadfromServer) {  //如果可选的文件数量多余能上传的数量，截取
            files = mSelectedFiles.subList(0, MAX_IMAGE_COUNT - hasUploadfromServer);
        } else {
            files = new ArrayList<>();
            files.addAll(mSelectedFiles);
        }
        LogUtils.i("上传图片数量：" + files.size());
        //重新组织图片，变成上传信息类，
        upList = new ArrayList<>();
        for (File file : files) {
            ImageUpLoadInfo info = new ImageUpLoadInfo(file);
            upList.add(info);
        }
        if (files.size() > 0) {
            upload();
        } else {
            ToastUtils.showShort("请先选择要上传的图片");
        }
    }


    @Override
    public void pickImage(View v) {
        new PicturePopupWindow(this, new PicturePopupWindow.OnOptionListener() {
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
        }).showPopup(v);
    }

    @Override
    public void showLarge(int position) {
        Intent intent = new Intent(this, LargeImageActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes imageList, so server images and local images open the same way.
        bundle.putString("filePath2", imageList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void removeImage(int position) {
        if (imageList == null || position < 0) {
            return;
        }
        // Server images are never in mSelectedFiles, so removing one only drops it from the grid;
        // hasUploadfromServer is left unchanged.
        String path = imageList.get(position);  //图片路径
        imageList.remove(position);
        //查看是否同样的存在于mSelectedFiles里面,如果有则移除
        boolean isRepeat = false;
        int i = 0;
        // Matches by path against the queued files; on a hit, i holds the index of the first
        // match.
        for (File file : mSelectedFiles) {
            if (file.getPath().equals(path)) {
                isRepeat = true;
                break;
            }
            i++;
        }
        if (isRepeat) {
            mSelectedFiles.remove(i);
        }

        takeAdapter.notifyDataSetChanged();

        ToastUtils.showShort("已删除");
        if (mSelectedFiles.size() == 0) {
            setBnUploadClickable(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 2 is the camera result; it is handed on with pick type 2, which reaches
            // case 2 of onResults.
            case 2:  //拍照回传的值
                if (resultCode == RESULT_OK) {
                    loadingShow("图片压缩中");
                    pictureProcessingUtil.dealWithResultNotCrop(2, data);
                    setBnUploadClickable(true);
                }
                break;
            case REQUEST_CODE_CHOOSE:  //从相册选择图片回传的值
                if (resultCode == RESULT_OK) {
                    selectedImgUri = Matisse.obtainResult(data);
                    // count records how many album images still have to come back through
                    // onResults.
                    count = selectedImgUri.size();
                    loadingShow("图片压缩中");
                    if (selectedImgUri != null) {
                        pictureProcessingUtil.disposeImgForAlbum3(1, selectedImgUri, true);
                    }
                    if (selectedImgUri.size() > 0) {
                        setBnUploadClickable(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void loadingShow(String title) {
        showProgressDialog(title);
    }

    private void loadingHide() {
        dismissProgressDialog();
    }

    /**
     * Clickability and background are switched together, so the button's look shows whether it can
     * be pressed.
     */
    private void setBnUploadClickable(boolean able) {
        if (able) {
            bnUpload.setClickable(true);
            bnUpload.setBackgroundResource(R.drawable.prim_fill_button);
        } else {
            bnUpload.setClickable(false);
            bnUpload.setBackgroundResource(R.drawable.gradual_fill_button);
        }
    }


    private void initPictureUtil() {
        pictureProcessingUtil = PictureProcessingUtil.
                getInstance(this, true, new PictureProcessingUtil.PictureListener() {
                    @Override
                    public void getPicture(String HeadUrl, Bitmap headBitmap) {
                    }

                    @Override
                    public void onResults(int pickType, File file) {
                        switch (pickType) {
                            case 1:  //相册
                                count--;
                                LogUtils.i("count=" + count);
                                // Album results update the grid through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (file != null) {
                                            fillImage(file.getPath());
                                        }
                                    }
                                });
                                // The loader opened in onActivityResult closes once the last
                                // picked image has reported, even if some came back as null files.
                                if (count == 0) {
                                    loadingHide();
                                }
                                break;
                            case 2:  //拍照
                                if (file != null) {
                                    LogUtils.e("file path : " + file.getPath());
                                    mCurrentPhotoPath = file.getPath();
                                    fillImage(mCurrentPhotoPath);
                                }
                                loadingHide();
                                break;
                            default:
                                break;
                        }
                        // Null files are skipped, and files are queued only while under quota:
                        // with 28 server images, only 2 new files are queued.
                        if (file != null && mSelectedFiles.size() < MAX_IMAGE_COUNT - hasUploadfromServer) {
                            mSelectedFiles.add(file);
                            setBnUploadClickable(true);  //只要选择图片了，就可以点击（上传）按钮
                        }
                    }
                });
    }

    /**
     * 检测照相权限
     */
    private void checkPermissionCamera() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Log.i(">>>", "有权限");
            pictureProcessingUtil.byCamera();
        } else {
            Log.i(">>>", "没权限");
            // Without all three permissions, EasyPermissions shows the rationale and requests
            // them; the camera does not open on this call.
            EasyPermissions.requestPermissions(this, "需要拍照权限，请确认是否设置开启", 0, perms);
        }
    }

    private void checkPermissionPhotoAlbum() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            takeAlbum_matisse();
        } else {
            EasyPermissions.requestPermissions(this, "需要读写外部存储权限，请确认是否设置开启", 1, perms);
        }
    }


    /**
     * 把图片填充到GridView
     */
    private void fillImage(String path) {
        // Adds only while fewer than 30 items are shown, so the grid never exceeds
        // MAX_IMAGE_COUNT.
        if (imageList.size() <= MAX_IMAGE_COUNT - 1) {
            imageList.add(path);
            takeAdapter.notifyDataSetChanged();
        }
    }

    private void fillImages(List<String> imagepaths) {
        imageList.addAll(imagepaths);
        // Trims from the end until 30 remain: adding 5 paths to 28 removes the last 3.
        while (imageList.size() > 30) {
            imageList.remove(30);
        }
        takeAdapter.notifyDataSetChanged();
    }

    /**
     * 从相册中选择图片
     */
    private void takeAlbum_matisse() {
        // The selection limit is the number of free grid slots: with 22 images shown, at most 8
        // can be chosen.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP), true)
                .countable(true)
                .maxSelectable(MAX_IMAGE_COUNT - imageList.size())
                .spanCount(4)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new NewGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }


    public void uploadOneListSuccess(int upOnceTimes) {
        // Group i covers upList from i*5 up to (i+1)*5; for 12 files and group 2 that range is 10
        // to 15, clamped to 12.
        int start = upOnceTimes * PART_IMGS_MAX;
        int end = (upOnceTimes + 1) * PART_IMGS_MAX;
        if (end >= upList.size()) {
            end = upList.size();
        }
        for (int i = start; i < end; i++) {
            upList.get(i).status = 1;
        }
        LogUtils.e("uploadOneListSuccess-" + upOnceTimes);
        countSuccess++;
        successed = true;
    }

    public void uploadOneFail(int upOnceTimes, String errCode, String msg) {
        int start = upOnceTimes * PART_IMGS_MAX;
        int end = (upOnceTimes + 1) * PART_IMGS_MAX;
        if (end >= upList.size()) {
            end = upList.size();
        }
        for (int i = start; i < end; i++) {
            upList.get(i).status = 2;
        }
        LogUtils.i("uploadOneFail-" + upOnceTimes + ":errcode" + errCode + " msg:" + msg);
        // Error code -101 is treated as a network failure and closes the screen at once.
        if ("-101".equals(errCode)) {
            ToastUtils.showShort("网络连接失败,请检查网络连接");
            finish();
            return;
        }
    }

    public void uploadAll() {
        //检查状态，看是否全部上传成功
        boolean isSuccess = true;
        // Any entry not marked 1, whether failed or never reported, counts as a failure.
        for (ImageUpLoadInfo info : upList) {
            if (info.status != 1) {
                isSuccess = false;
                break;
            }
        }
        if (isSuccess) {
            showUploadAllSuccess();
        } else {
            LogUtils.e("部分照片上传失败");
            ToastUtils.showShort("部分照片上传失败");
            // A partial failure finishes with RESULT_CANCELED, even if some groups were stored.
            setResult(RESULT_CANCELED);
            finish();
        }
    }


    private void initPresenter() {
        presenter = new BasePresenter<>(this);
    }

    private void getNeedUpTimes() {
        // Takes the ceiling of size/5: 12 files give 12/5+1 = 3 groups, and 10 files give 2.
        if ((upList.size()) % PART_IMGS_MAX == 0) {
            needUpTimes = upList.size() / PART_IMGS_MAX;
        } else {
            needUpTimes = upList.size() / PART_IMGS_MAX + 1;
        }
    }

    private void upload() {

        showProgressDialog(getString(R.string.inuploading));
        getNeedUpTimes();
        // upTimes counts finished groups, successful or failed, and must be reset before any
        // request is sent.
        upTimes = 0;
        //把数据按个数  分组
        for (int i = 0; i < needUpTimes; i++) {
            // Captured so that each callback marks its own group, because all groups are sent
            // without waiting for one another.
            final int finalIndex = i;
            List<ImageUpLoadInfo> subPart;
            if (((i + 1) * PART_IMGS_MAX) <= upList.size()) {
                subPart = upList.subList(i * PART_IMGS_MAX, ((i + 1) * PART_IMGS_MAX));
            } else {
                subPart = upList.subList(i * PART_IMGS_MAX, upList.size());
            }
            //得到一组数据后，从中取出没有上传成功的文件，生成文件列表进行上传
            List<File> files = new ArrayList<>();
            // Only entries not already marked successful are sent.
            for (int j = 0; j < subPart.size(); j++) {
                if (subPart.get(j).status != 1)
                    files.add(subPart.get(j).imgFile);
            }

            Observable<NullResponse> observable =
                    RetrofitWrapper.getApi(TaskApi.PickupCar.class)
                            .uploadImg(
                                    new PickupCarDto.UploadImageRequest(drivingOrderId, songOrHuan, 0, "0").getQueryMap(),
                                    PickupCarDto.UploadImageRequest.infoToPart(files)
                            ).compose(new ApiTransformer<>());

            presenter.addSubscription(observable.subscribe(new ApiSubscriber<NullResponse>() {
                @Override
                public void onSuccess(NullResponse result) {
                    uploadOneListSuccess(finalIndex);
                    upTimes++;
                    // Whichever group reports last triggers the final check in uploadAll.
                    if (upTimes == needUpTimes) {
                        uploadAll();
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    me.jessyan.autosize.utils.LogUtils.e(errCode + "msg:" + msg);
                    ToastUtils.showShort("上传失败" + errCode + ":" + msg);
                    uploadOneFail(finalIndex, errCode + "", msg);
                    upTimes++;
                    if (upTimes == needUpTimes) {
                        uploadAll();
                    }
                }
            }));
        }
    }

    public void showUploadAllSuccess() {
        LogUtils.i("Upload Successd");
        countSuccess = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("上传成功");
            }
        });
        // Closes the upload progress dialog shown in upload().
        loadingHide();
        setResult(RESULT_OK);
        finish();
    }


    private void loadOldImageList(String columnId, String doOrTake) {
        Observable<List<String>> observable =
                RetrofitWrapper.getApi(TaskApi.PickupCar.class)
                        .downloadImg(new PickupCarDto.DownImgRequest(columnId, doOrTake).getQueryMap())
                        .compose(new ApiTransformer<>());

        presenter.addSubscription(observable.subscribe(new ApiSubscriber<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                LogUtils.e("loadOldImageList-Success");
                loadOldImgsSuccess(result);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                loadOldImgsFail(errCode + "", msg);
            }
        }));
    }

    public void loadOldImgsSuccess(List<String> imgList) {
        loadingHide();
        if (imgList != null && imgList.size() != 0) {
            // Existing server images count as a completed upload, so leaving the screen returns
            // RESULT_OK.
            successed = true;
            hasUploadfromServer = imgList.size();    // 本地没图片不能上传，只有有了新图片，才能去上传
            hasUpload += hasUploadfromServer;
            takeAdapter.setHasUpload(hasUpload);
            takeAdapter.setHasUploadfromServer(hasUploadfromServer);
            imgsFromServer.addAll(imgList);
            // Server paths are shown in the grid as well, so they use up MAX_IMAGE_COUNT slots
            // when picking.
            imageList.addAll(imgsFromServer);
            takeAdapter.notifyDataSetChanged();
            // With 30 or more server images nothing more can be added, so the button is hidden.
            if (imgsFromServer.size() >= MAX_IMAGE_COUNT) {
                setBnUploadClickable(false);
                bnUpload.setVisibility(View.GONE);
            }
        } else {
            hasUploadfromServer = 0;
            hasUpload += hasUploadfromServer;
            takeAdapter.setHasUpload(hasUpload);
            takeAdapter.setHasUploadfromServer(hasUploadfromServer);
            loadingHide();
        }
    }

    public void loadOldImgsFail(String errCode, String msg) {
        loadingHide();
        ToastUtils.showShort("下载照片失败 " + msg);
    }
}
