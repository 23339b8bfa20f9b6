/*
 * Pairs a presenter that asks for an order's fee detail by order number with a view that receives
 * the result and also takes BaseView's callbacks.
 */
package com.zenmeno.carmanager.module.webview;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.VehicleOrderFeeDetail;

public interface WebViewContract {
    interface Presenter {
        //查询异常还车费用
        void getVehicleOrderFeeDetailForTenant(String orderNo);
    }

    interface View extends BaseView {
        //查询异常还车费用
        void getVehicleOrderFeeDetailForTenantSuc(VehicleOrderFeeDetail response);
    }
}
