/*
 * Pairs a presenter that requests a car's full data by self number and car id with a view that
 * receives the data or an error.
 */
package com.zenmeno.carmanager.module.car.carPreview;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.module.car.CarInfoData;

public interface CarPreviewContract {

    interface Presenter{
        //获取车辆所有信息
        void getCarAllInfo(String selfNumber, String carId);
    }

    interface View extends BaseView {
        void getCarAllInfoSuccess(CarInfoData carInfo);
        void onFailure(int errorCode, String errorWhat);
    }
}
