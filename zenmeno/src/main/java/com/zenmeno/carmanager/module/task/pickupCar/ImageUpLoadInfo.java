/*
 * Pairs an image file with an upload state that the constructor starts at UPLOAD_UN (0); nothing
 * here changes it afterwards.
 */
package com.zenmeno.carmanager.module.task.pickupCar;

import java.io.File;

public class ImageUpLoadInfo {
    static final int UPLOAD_UN =0;
    static final int UPLOAD_SUCCESS=1;
    static final int UPLOAD_FAIL=2;
 public File imgFile;
    public int status;   //上传状态  0 未上传  1:成功  2:失败  上传时交由外部控制
   public ImageUpLoadInfo(File file){
       status=UPLOAD_UN;
     imgFile=file;
   }
}
