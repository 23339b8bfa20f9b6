/*
 * Declares the contract for completing a car's details. The presenter submits the info, loads the
 * color list and the stored details, and turns on renting. The view gets one callback for each
 * result, plus a shared failure callback and closeLoadingView, whose state code tells it which
 * request finished.
 */
package com.zenmeno.carmanager.module.car.more;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.network.dto.CarDto;

public class CompleteCarInfoContract {


    public interface View extends BaseView {
        void commitSuccess();

        void onFailure(String code, String msg);

        void getColorsSuccess(ColorData data);

        void getCarInfoDetailSuccess(CarInfoData data);

        void startRentSuccess();

        @Override
        boolean isAlive();

        /**
         * @param state （0获取颜色，1获取车辆信息，-1提交车辆信息）
         */
        void closeLoadingView(int state);
    }

    public interface Presenter {
        void commit(CarDto.ComitCarInfoRequest2 request);

        void getColors();

        void getCarInfoDetail(String vehicleId);

        void startRentSetting(String carId);
    }
}
