/*
 * Pairs a presenter call that fetches fee details for an order number with the view callback that
 * shows the returned VehicleOrderFeeDetail.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.VehicleOrderFeeDetail;

public interface ChargeDetailsContract {

    interface Presenter {
        /**
         * 获取费用明细
         * @param orderNo 订单号
         */
        void getDetail(String orderNo);
    }

    interface View extends BaseView {

        void showDetails(VehicleOrderFeeDetail fee);

    }
}
