/*
 * Pairs an upload view, told of a finished upload through uploadSuccess, with a presenter that
 * sends the voucher file.
 */
package com.zenmeno.carmanager.module.task.TrafficAgent;

import com.zenmeno.carmanager.common.base.BaseView;

import java.io.File;

/**
 * 描述: 上传凭证
 */
public interface UploadHandTrafficContract {
    interface View extends BaseView {
        void uploadSuccess();
    }

    interface Presenter {
        void ViolationHandle(String stewardMissionId, String handleType, File tempFile);
    }
}
