/*
 * Holds one page of co-rent orders as handed to initOrderListSuccess; the list may be null.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import com.zenmeno.carmanager.data.bean.OrderBean;

import java.util.List;

public class CoRentOrderData {

    private List<OrderBean.OrderListBean> list;

    public List<OrderBean.OrderListBean> getList() {
        return list;
    }
}
