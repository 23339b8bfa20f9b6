/*
 * Declares both sides of the car-creation screen. The presenter starts the VIN-image upload, the
 * car submission and the color and shop loads, and the view receives each result through its
 * matching success callback.
 */
package com.zenmeno.carmanager.module.car.carCreate;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.module.car.ShopBean;
import com.zenmeno.carmanager.module.car.more.ColorData;
import com.zenmeno.carmanager.network.dto.CarDto;

import java.io.File;

public class CarCreateContract {

    interface View extends BaseView {

        void uploadSuccess(CarVinImageBean carVinImageBean);

        void submitSuccess(String result);

        void getColorsSuccess(ColorData colorData);

        void getShopsSuccess(ShopBean shopBeans);

        /**
         * Presenters check this in every async callback before they touch the view.
         */
        @Override
        boolean isAlive();
    }

    interface Presenter {
        void uploadVinImage(File file);

        void submitCar(CarDto.CreateBaseRequest request);

        void getColors();
        void getShops();
    }

}
