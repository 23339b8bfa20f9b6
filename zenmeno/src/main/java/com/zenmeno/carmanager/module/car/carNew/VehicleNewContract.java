/*
 * Pairs a view interface with a presenter interface for the new-vehicle screen. Each Presenter
 * lookup method takes the selections made so far, and its result comes back through the matching
 * View callback ending in Suc. For example, getVehicleSeatNumByModel with four selections leads to
 * getVehicleSeatNumByModelSuc. Both interfaces lack public, so only classes in this package can
 * implement them.
 */
package com.zenmeno.carmanager.module.car.carNew;

import com.zenmeno.carmanager.common.base.BaseView;

import java.util.List;

public class VehicleNewContract {

    /**
     * Success callbacks only; error handling is whatever BaseView declares.
     */
    interface View extends BaseView {
        void getVehicleInfoSuc(VehicleInfo vehicleInfo);
        void getVehicleModelByBrandSuc(List<VehicleData> vehicleDataList);
        /**
         * Each of these list callbacks receives VehicleData options for the next choice in the
         * chain.
         */
        void getVehicleProduceYearByModelSuc(List<VehicleData> vehicleDataList);
        void getVehicleDisplacementByModelSuc(List<VehicleData> vehicleDataList);
        void getVehicleGearBoxByModelSuc(List<VehicleData> vehicleDataList);
        void getVehicleSeatNumByModelSuc(List<VehicleData> vehicleDataList);
        void getVehicleModelPriceSuc(List<VehicleModelPrice> list);
        void getVehicleIsHybridByModelSuc(List<VehicleData> vehicleDataList);
        void getVehicleDoorNumByModelSuc(List<VehicleData> vehicleDataList);
        void saveVehicleInfoSuc();
        void startRentSuccess();
    }

    /**
     * Methods are listed in chain order. Each lookup takes one parameter more than the one before
     * it, so callers must gather the earlier answers first.
     */
    interface Presenter {
        void getVehicleInfo(String goloVehId);
        void getVehicleModelByBrand(String vehicleBrandId);
        void getVehicleProduceYearByModel(String vehicleModelId);
        void getVehicleDisplacementByModel(String vehicleModelId,String vehicleProduceYear);
        void getVehicleGearBoxByModel(String vehicleModelId,String vehicleProduceYear,String vehicleDisplacement);
        void getVehicleSeatNumByModel(String vehicleModelId,String vehicleProduceYear,String vehicleDisplacement,String vehicleGearBox);

        /**
         * The door and hybrid steps follow the same pattern, adding seatNum and then doorNum as
         * the last argument.
         */
        void getVehicleDoorNumByModel(String vehicleModelId,String vehicleProduceYear,String vehicleDisplacement,String vehicleGearBox,String seatNum);
        void getVehicleIsHybridByModel(String vehicleModelId,String vehicleProduceYear,String vehicleDisplacement,String vehicleGearBox,String seatNum,String doorNum);

        /**
         * Mirrors SaveVehicleInfoRequest's fourteen string arguments in the same order; success is
         * signalled by saveVehicleInfoSuc.
         */
        void saveVehicleInfo(String goloVehId, String vehicleBrand,
                                   String vehicleModel, String carProducingYear,
                                   String carDisplacement, String vehicleGearboxModel,
                                   String vehicleSeatNum, String vehicleDoorNum, String isHybrid,
                                   String isImport, String isConvertible, String vehEngineType, String vehicleGasolineModel, String vehPriceId);

        /**
         * Needs only the vehicle id; completion is reported through startRentSuccess.
         */
        void startRentSetting(String goloVehId);

        /**
         * Matches GetVehicleModelPrice's argument order; results arrive as a VehicleModelPrice
         * list via getVehicleModelPriceSuc.
         */
        void getVehicleModelPrice(String vehIds, String vehicleBrand, String vehicleModel,
                                               String carProducingYear, String carDisplacement);
    }
}
