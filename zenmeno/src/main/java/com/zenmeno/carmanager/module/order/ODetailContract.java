/*
 * Pairs the three callbacks ODetailPresenter delivers to the screen (order data, cancel success,
 * queried amount) with the three requests the screen makes of it, each keyed by an order number.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BaseView;
import com.zenmeno.carmanager.data.bean.OrderBean;

public interface ODetailContract {
    interface View extends BaseView {
        void showData(OrderBean.OrderListBean bean);

        void cancelOrderSuccess();

        void queryAmountSuccess(WyjBean bean);

    }

    interface Persenter {
        void getData(String orderNo);

        void cancelOrder(String orderNo, String cancelCause);

        void queryAmount(String vehTenantId, String orderNo, String state);
    }
}
