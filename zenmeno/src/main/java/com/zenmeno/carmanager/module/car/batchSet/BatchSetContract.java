/*
 * Pairs a presenter that fetches cars, car models, advised prices and shops and submits a batch
 * request with a view that takes each result. The view gets lists of BatchSetCarsData entries,
 * VehicleAdvisePriceData and ShopBean, plus a plain success signal for the submit.
 */
package com.zenmeno.carmanager.module.car.batchSet;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.module.car.ShopBean;
import com.zenmeno.carmanager.network.dto.CarDto;

import java.util.List;

interface BatchSetContract {
    interface Presenter {
        void getBatchSetCars();

        void getBatchSetCarModels();
        void submit(CarDto.SaveBatchSetRequset batchSetRequset);
        void getAdvise();
        void getShops();
    }

    interface View extends BaseView {

        void carsSuccess(List<BatchSetCarsData.CarsNumber> data);

        void carModelsSuccess(List<BatchSetCarsData.CarsModel> data);

        void submitSuccess();

        void adviseSuccess(VehicleAdvisePriceData data);

        void getShopsSuccess(ShopBean data);

        /**
         * Restated from BaseView so the presenter's view type exposes it directly.
         */
        @Override
        boolean isAlive();
    }
}
