/*
 * Pairs the GPS screen's view callbacks with the presenter calls that trigger them: getGps is
 * answered by getGpsSuccess or getGpsFailure, and bindGps by bindGpsSuccess.
 */
package com.zenmeno.carmanager.module.task.InstallDevice;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.network.dto.BindDeviceDto;

import java.io.File;

public interface InstallGPSContract {
    interface View extends BaseView {

        //定位GPS方法回调
        void getGpsSuccess(BindDeviceDto.CheckGPSOnlineResponse response);
        void getGpsFailure();

        //绑定GPS 成功结果
        void bindGpsSuccess();
    }

    interface Presenter {
        //定位GPS
        void getGps(String goloVehId, String deviceNumber);

        //绑定GPS
        void bindGps(String imei,String stewardMissionId,String goloVehId,
                     String gpsComNumber, File gpsFront, File otherEquipment);
    }
}
