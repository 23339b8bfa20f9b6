/*
 * Starts camera and gallery image requests from an Activity and turns the results into files or
 * Base64 strings for a PictureListener. Each getInstance call replaces the static instance with a
 * fresh one. The capture methods store tempFile and photoURI on that instance, so the same
 * instance must later receive the matching dealWithResult call. Most results go through
 * disposeImg, which decodes the image on an IO thread, rotates camera shots, saves the bitmap
 * through FilesUtils and calls onResults on the main thread. Crop results instead reach getPicture
 * as a Base64 PNG.
 */
package com.zenmeno.carmanager.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;

import com.blankj.utilcode.util.LogUtils;
import com.gamerole.orcameralib.CameraActivity;
import com.zenmeno.carmanager.common.AppConfigInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe :拍照及图片裁剪压缩
 */

public class PictureProcessingUtil {
    //存放照片地址
    public static final String appDirectoryPath = File.separator + "mnt" + File.separator + "sdcard" + File.separator + "LIDAYE";
    //单例
    private static PictureProcessingUtil pictureProcessingUtil;
    //回调的接口
    private PictureListener onPictureListener;
    //是否需要将本地资源设置头像
    private boolean isPhotoZoom;

    //拍照的临时文件
    private File tempFile;
    /**
     * Holds the URI of tempFile. It is set by byCamera or byCamera_custom1 and read back by the
     * result handlers, and it stays null until one of those two methods runs.
     */
    private Uri photoURI;

    private Activity context;
    private Bitmap bitmap = null;
    /**
     * 222, 111 and 333 are used only by dealWithResult3, as the requestCode reported to onResults.
     * Listeners must therefore tell them apart from the request codes below.
     */
    public static final int CAMERA = 222;
    public static final int GALLERY = 111;
    public static final int CAMERA_LANDSCAPE_RIGHT = 322;
    public static final int CAMERA_LANDSCAPE = 333;
    /**
     * byCamera and byGallery pass these as request codes to startActivityForResult. The Activity
     * is expected to forward the same code into the dealWithResult methods.
     */
    public static final int PICTURE_CAMERA = 2;
    public static final int PICTURE_GALLERY = 1;
    public static final int PICTURE_CAMERAACTIVITY = 344;
    /**
     * Matched only in dealWithResultNotCrop, where the returned intent's "data" extra is handed to
     * setPicToView.
     */
    public static final int CROP_BIG_PICTURE = 3;

    private PictureProcessingUtil() {
    }

    //不显示截图界面
    private PictureProcessingUtil(Activity mContext, PictureListener onPictureListener) {
        this.onPictureListener = onPictureListener;
        this.context = mContext;
    }

    //显示截图界面
    private PictureProcessingUtil(Activity mContext, boolean isPhotoZoom, PictureListener onPictureListener) {
        this.onPictureListener = onPictureListener;
        this.context = mContext;
        this.isPhotoZoom = isPhotoZoom;
    }

    //不显示截图界面
    public static PictureProcessingUtil getInstance(Activity mContext, PictureListener onPictureListener) {
        // isPhotoZoom stays false here. As a result, dealWithResultNotCrop does not call
        // disposeImg for PICTURE_CAMERA or PICTURE_GALLERY results on an instance built this way.
        pictureProcessingUtil = new PictureProcessingUtil(mContext, onPictureListener);
        return pictureProcessingUtil;
    }

    //显示截图界面
    public static PictureProcessingUtil getInstance(Activity mContext, boolean isPhotoZoom, PictureListener onPictureListener) {
        // isPhotoZoom true makes the dealWithResultNotCrop methods send gallery and camera results
        // through disposeImg.
        pictureProcessingUtil = new PictureProcessingUtil(mContext, isPhotoZoom, onPictureListener);
        return pictureProcessingUtil;
    }

    //自拍，处理文件保存的路径的
    public File byCamera() {
        File file = new File(appDirectoryPath);
        if (file.exists() && file.isDirectory()) {
            file.delete();
        }
        //创建
        file.mkdirs();
        tempFile = new File(file.getPath(), getPhotoFileName());
        // If mkdirs did not leave a directory at appDirectoryPath, the photo goes to the root of
        // external storage instead.
        if (!file.isDirectory()) {
            tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
        }
        //兼容性，处理人拍照裁剪异常
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(context, "com.talritix.carmanager.fileprovider", tempFile);
        } else {
            photoURI = Uri.fromFile(tempFile);
        }

        //激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将拍后的照片输出到一个地方，（这样便不用再次处理大量数据）
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        //转向相机的回调
        context.startActivityForResult(intent, PICTURE_CAMERA);
        // The returned file stays empty until the camera app writes the photo; the result then
        // comes back to the Activity under PICTURE_CAMERA.
        return tempFile;
    }

    /**
     * 从相册获得
     */
    public void byGallery() {
        // ACTION_PICK on the external images collection lets the user choose one image. Its URI
        // comes back as the result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        context.startActivityForResult(intent, PICTURE_GALLERY);
    }

    /**
     * 选择图片后，get方法显示图片
     */
    public void disposeImg(int requestCode,Uri uri,Boolean ISCROP) {
        // The work runs on Schedulers.io while the subscriber runs on the main thread, so
        // onResults may touch views directly.
        Observable.create(new Observable.OnSubscribe<File>() {
            private Bitmap bitmapFormUri;

            @Override
            public void call(Subscriber<? super File> subscriber) {
                // When uri is null, bitmapFormUri is never assigned, and null is what reaches
                // saveBitMapToFile.
                if (uri != null) {
                    try {
                        bitmapFormUri = BitmapUtils.getBitmapFormUri(context, uri,ISCROP);
                        // The rotation angle comes from getBitmapDegree on tempFile's path, so
                        // only PICTURE_CAMERA results are rotated. For example,
                        // dealWithResult3("card") reports 222, which is not 2, so that photo is
                        // left unrotated.
                        if (requestCode == PICTURE_CAMERA && tempFile != null && tempFile.exists()) {
                            //判断照片选择方向，然后旋转
                            bitmapFormUri = BitmapUtils.rotateBitmapByDegree(bitmapFormUri, BitmapUtils.getBitmapDegree(tempFile.getPath()));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                //转为实体文件
                String filePath = FilesUtils.saveBitMapToFile(context, FilesUtils.getPhotoFileName(), bitmapFormUri,false);
                File file = new File(filePath);
                // Each subscription emits exactly one file and then completes.
                subscriber.onNext(file);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(File file) {
                        //返回file
                        onPictureListener.onResults(requestCode,file);
                    }
                });

    }

    /**
     * 选择图片后，get方法显示图片
     */
    public void disposeImgForAlbum3(int requestCode,List<Uri> uriList,Boolean ISCROP) {
        // URIs are handled one after another in list order on a plain background thread. Unlike in
        // disposeImg, the listener is called on this worker thread and not on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Uri uri : uriList) {
                    File file = null;
                    try {
                        Bitmap bitmapFormUri = BitmapUtils.getBitmapFormUri(context, uri,ISCROP);
                        LogUtils.i("bitmapFormUri:"+bitmapFormUri);
                        String filePath = FilesUtils.saveBitMapToFile(context, FilesUtils.getPhotoFileName(), bitmapFormUri,false);
                        file = new File(filePath);
                        LogUtils.i("file:"+file.getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This call runs for every URI. If decoding or saving threw, file is still
                    // null and the listener receives null.
                    onPictureListener.onResults(requestCode, file);
                }
            }
        }).start();
    }

    /**
     * 选择图片后，get方法显示图片
     */
    public Uri dealWithResultNotCrop(int requestCode, Intent data) {
        // A gallery result returns the picked URI whether or not disposeImg runs. A camera result
        // always returns null, because the photo is already at photoURI.
        switch (requestCode) {
            case PICTURE_GALLERY:
                if (data != null) {
                    Uri uri = data.getData();
                    if (isPhotoZoom) {
                        disposeImg(requestCode,uri,true);
                    }
                    return uri;
                }
                // A null intent drops out of the switch, and the method returns null.
                break;
            case PICTURE_CAMERA:
                if (isPhotoZoom) {
                    // The result intent is not read here. The photo is taken from the photoURI
                    // stored by the earlier byCamera call.
                    disposeImg(requestCode,photoURI,true);
                }
                break;
            case CROP_BIG_PICTURE:
                if (data != null) {
                    setPicToView(data);
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * 选择图片后，get方法显示图片
     */
    public Uri dealWithResultNotCrop(int requestCode, Intent data,Boolean isCrop) {
        // isCrop selects the ISCROP flag passed on to BitmapUtils.getBitmapFormUri. It must not be
        // null, because if(isCrop) unboxes it.
        switch (requestCode) {
            case PICTURE_GALLERY:
                if (data != null) {
                    Uri uri = data.getData();
                    if (isPhotoZoom) {
                        if(isCrop){
                            disposeImg(requestCode,uri,true);
                        }else {
                            disposeImg(requestCode,uri,false);
                        }
                    }
                    return uri;
                }
                break;
            case PICTURE_CAMERA:
                if (isPhotoZoom) {
                    if(isCrop){
                        disposeImg(requestCode,photoURI,true);
                    }else {
                        disposeImg(requestCode,photoURI,false);
                    }
                }
                break;
            case CROP_BIG_PICTURE:
                if (data != null) {
                    setPicToView(data);
                }
                break;
            default:
                break;
        }
        return null;
    }
    /**
     * 选择图片后，get方法显示图片
     */
    public void dealWithResultNotDispose(int requestCode, Intent data) {
        // Skips decoding and re-saving. The gallery URI is resolved to a file by
        // BitmapUtils.getFileFromMediaUri, and onResults is called synchronously on the caller's
        // thread. Camera results do nothing here.
        switch (requestCode) {
            case PICTURE_GALLERY:
                if (data != null) {
                    Uri uri = data.getData();
                    if(uri!=null){
                        //转为实体文件
                        File file = BitmapUtils.getFileFromMediaUri(context, uri);
                        onPictureListener.onResults(requestCode,file);
                    } else {
                        LogUtils.e("uri = null!");
                    }
                }
                break;
            case PICTURE_CAMERA:
                break;
            default:
                break;
        }
    }

    /**
     * 设置照片的名字
     */
    public static String getPhotoFileName() {
        // The quoted IMG in the pattern is literal, and the time has one-second resolution, so two
        // calls within the same second produce the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * bitmap 转 string
     */
    public static String convertIconToString(Bitmap bitmap) {
        // PNG compression ignores the quality value of 100. Base64.DEFAULT adds line breaks to the
        // output every 76 characters.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);
    }

    /**
     * string 转 bitmap
     */
    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // turns into null. decodeByteArray returns null for bytes that do not form an image.
            bitmapArray = Base64.decode(st, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 裁剪获取的图片
     */
    private void setPicToView(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            // The bitmap is kept in the field and passed to getPicture both as Base64 PNG text and
            // as the object itself.
            bitmap = extras.getParcelable("data");
            String icon = convertIconToString(bitmap);// 转换成字符串
            if (onPictureListener != null) {
                onPictureListener.getPicture(icon, bitmap);
            }
        }
    }


/**
 * 自定义复用类，调用自动相机
 * */

    //自拍，处理文件保存的路径的
    public File byCamera_custom1(String contentType) {
        File file = new File(appDirectoryPath);
        if (file.exists() && file.isDirectory()) {
            file.delete();
        }
        //创建
        file.mkdirs();
        tempFile = new File(file.getPath(), getPhotoFileName());
        if (!file.isDirectory()) {
            tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
        }
        //兼容性，处理人拍照裁剪异常
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Same storage setup as byCamera, except that the FileProvider authority is built from
            // AppConfigInfo.packageName.
            photoURI = FileProvider.getUriForFile(context, AppConfigInfo.packageName +".fileprovider", tempFile);
        } else {
            photoURI = Uri.fromFile(tempFile);
        }

        // The library's CameraActivity receives the target path directly as outputFilePath.
        // photoURI is only needed later, by dealWithResult3.
        Intent intent2= new Intent(context, CameraActivity.class);
        intent2.putExtra("outputFilePath",tempFile.getPath());
        intent2.putExtra("contentType",contentType);
        context.startActivityForResult(intent2,PICTURE_CAMERAACTIVITY);
        return tempFile;
    }

    /**
     * Maps the contentType given to byCamera_custom1 to the requestCode that onResults reports.
     * "general" gives GALLERY (111), and both landscape types give CAMERA_LANDSCAPE (333). "card",
     * "bankCard" and any other value give CAMERA (222). A null type returns without doing
     * anything.
     */
    public void dealWithResult3(String type) {
        if(type==null)return;
        switch (type) {
            case "general":
                disposeImg(GALLERY,photoURI,true);
                break;
            case "landscape21_8":
            case "landscapeRect":
                disposeImg(CAMERA_LANDSCAPE,photoURI,true);
                break;
            case "card":
            case "bankCard":
            default:
                disposeImg(CAMERA,photoURI,true);
                break;
        }
    }

    /**
     * getPicture is called only from setPicToView. onResults comes from disposeImg on the main
     * thread, from disposeImgForAlbum3 on a worker thread, and from dealWithResultNotDispose on
     * the caller's thread.
     */
    public interface PictureListener {
        /**
         * 不显示截图界面时获得的图片
         */
        public void getPicture(String icon, Bitmap bmp);

        /**
         * 显示截图界面时返回的file
         */
        public void onResults(int requestCode, File file);
    }
}
