/*
 * Pairs the brand screen's success callback with the presenter's single request method.
 */
package com.zenmeno.carmanager.module.car.carNew;

import com.zenmeno.carmanager.common.base.BaseView;

import java.util.List;

public class VehicleBrandContract {



    interface View extends BaseView {

        void getVehicleBrandSuc(List<VehicleBrand> data);

    }

    interface Presenter {

        void getVehicleBrand();

    }
}
