/*
 * Pairs a car search presenter, given search text, a page number and a position string, with a
 * view that receives either the response or an error code and message.
 */
package com.zenmeno.carmanager.module.car.carSearch;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.network.dto.CarDto;

public class CarSearchContract {

    interface View extends BaseView {
        void getCarSearchResultSuccess(CarDto.CarSearchResponse carSearchResult);
        void onFailure(int code, String msg);

    }

    interface Presenter {
        void getCarSearchResult(String text, int page, String lonlat);
    }

}
