/*
 * Carries the result of an image upload: a string request code, an int result code and an int id,
 * set once in the constructor and read through getters.
 */
package com.zenmeno.carmanager.module.task.pickupCar.imageUpload;

/**
 * 上传图片结果通知
 */

public class UpImgResultEvent {
    private String requestCode;
    private int resultCode;
    private int id;

    public UpImgResultEvent(String requestCode, int resultCode, int id) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.id = id;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getId() {
        return id;
    }


}
