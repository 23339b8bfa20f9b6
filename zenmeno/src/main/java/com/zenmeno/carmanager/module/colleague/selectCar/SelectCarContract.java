/*
 * Declares the view and presenter roles for the car-selection screen. The presenter has three
 * loads: cars, labels and cities. The view has a success callback for each load and a shared
 * requestError that takes an error number and a message.
 */
package com.zenmeno.carmanager.module.colleague.selectCar;

import cn.addapp.pickers.entity.Province;

import com.zenmeno.carmanager.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface SelectCarContract {
    interface View extends BaseView{

        void showLoading();

        void getCarSuccess(List<SelectCarBean> list);

        void getCarLabelsSuccess(LabelBean labelBean);

        void getCityListSuccess(ArrayList<Province> provinceList);

        void requestError(String errNo, String message);

        boolean isAlive();
    }

    interface Presenter{

        /**
         * Takes the whole filter as one request object, unlike getCarLabels, which takes area and
         * time range as separate strings.
         */
        void getCarList(SelectCarRequestTemp request);

        void getCarLabels(String areaId, String startDt, String endDt);

        void getCityList();
    }
}
