/*
 * Declares the two sides of the car list screen. View callbacks receive shops, car lists, rent
 * toggle results, vehicle binding and steward data. Presenter requests are keyed by vehicle id or
 * a list request. Only names and parameter types are fixed here.
 */
package com.zenmeno.carmanager.module.car;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.network.dto.CarDto;

import java.util.List;

public interface CarContract {
    interface View extends BaseView {
        @Override
        boolean isAlive();

        void getShopsSuccess(ShopBean shopBean);

        void getCarListSuccess(List<CarInfoData> carInfoDataList);

        void startStopRentSuccess(int status);

        void isVehicleBindSuccess(VehicleBindInfo vehicleBindInfo);

        void getStewardUserSuccess(List<StewardUserInfo> data);

        void unBindStewardSuccess();

        void startStopRentError(StartStopRentBean startStopRentBean);
    }

    /**
     * Every request returns void, so its outcome can reach the screen only through View methods.
     */
    interface Presenter {
        void getShops();

        void getCarList(CarDto.CarListRequest carListRequest);

        void startStopRentSetting(String vehicleId, int status, String vehRentRemark);

        void isVehicleBind(String vehicleId);

        void getStewardUser(String vehicleId);

        void changeSteward(String vehicleId, String userId);

        void unBindSteward(String vehicleId);

        void updateVehicleStatus(String vehId);
    }
}
