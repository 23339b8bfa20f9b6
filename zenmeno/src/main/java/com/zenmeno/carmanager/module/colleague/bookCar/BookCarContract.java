/*
 * Pairs the booking screen's view callbacks with the presenter's three requests: car details,
 * order prices and the booking itself. Each request is answered through a matching success method
 * or onFailure.
 */
package com.zenmeno.carmanager.module.colleague.bookCar;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.module.car.CarInfoData;
import com.zenmeno.carmanager.network.dto.CarDto;
import com.zenmeno.carmanager.network.dto.CoRentDto;

public interface BookCarContract {

    interface View extends BaseView {
        void bookSuccess(BookSuccessData data);

        void getCarDataSuccess(CarInfoData data);

        void getOrderPricesSuccess(OrderPriceData data);

        void showInvalidPopup();

        void showLoading();

        void hideLoading();

        void onFailure(String errCode, String msg);

        /**
         * The presenter checks this before each callback, so late responses for a finished screen
         * are dropped.
         */
        boolean isAlive();
    }

    interface Presenter {
        void bookCar(CoRentDto.BookRequest request);

        void getCarData(CarDto.CarAllInfoRequest carAllInfoRequest);

        void getOrderPrices(CoRentDto.OrderFeeRequest request);
    }
}
