package com.zenmeno.carmanager.common.utils;

import android.Manifest;
import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Opens the camera or the album once the permissions they need are granted; otherwise asks for
 * them (request code 0 for the camera, 1 for the album).
 */
public class TakePhotoUtils {
    /**
     * The request code of the multiple-image album, read in the callers' onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 909;

    private static final String[] CAMERA_PERMS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] ALBUM_PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The framed camera (contentType e.g. "landscape21_8"); the result comes back under
     * PictureProcessingUtil.PICTURE_CAMERAACTIVITY.
     */
    public static void checkPermissionCamera(Activity activity, PictureProcessingUtil util, String contentType) {
        if (EasyPermissions.hasPermissions(activity, CAMERA_PERMS)) {
            util.byCamera_custom1(contentType);
        } else {
            EasyPermissions.requestPermissions(activity, "需要拍照权限，请确认是否设置开启", 0, CAMERA_PERMS);
        }
    }

    /**
     * The system camera.
     */
    public static void checkPermissionCamera_system(Activity activity, PictureProcessingUtil util) {
        if (EasyPermissions.hasPermissions(activity, CAMERA_PERMS)) {
            util.byCamera();
        } else {
            EasyPermissions.requestPermissions(activity, "需要拍照权限，请确认是否设置开启", 0, CAMERA_PERMS);
        }
    }

    /**
     * The system album, one picture.
     */
    public static void checkPermissionPhotoAlbum(Activity activity, PictureProcessingUtil util) {
        if (EasyPermissions.hasPermissions(activity, ALBUM_PERMS)) {
            util.byGallery();
        } else {
            EasyPermissions.requestPermissions(activity, "需要读写外部存储权限，请确认是否设置开启", 1, ALBUM_PERMS);
        }
    }

    /**
     * The album for up to maxCount pictures; the result comes back under REQUEST_CODE_CHOOSE.
     */
    public static void checkPermissionPhotoAlbum_multiple(Activity activity, int maxCount) {
        if (EasyPermissions.hasPermissions(activity, ALBUM_PERMS)) {
            Matisse.from(activity)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP), true)
                    .countable(true)
                    .maxSelectable(maxCount)
                    .forResult(REQUEST_CODE_CHOOSE);
        } else {
            EasyPermissions.requestPermissions(activity, "需要读写外部存储权限，请确认是否设置开启", 1, ALBUM_PERMS);
        }
    }
}
