/*
 * Pairs the view callbacks CommentActivity implements with the requests CommentPresenter makes.
 * getData answers through showData, queryAmount through queryAmountSuccess, and cancelOrder
 * through cancelOrderSuccess.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.base.BaseView;

public interface CommentContract {
    interface View extends BaseView{
        void showData(OrderCommentBean o);
        void queryAmountSuccess(WyjBean bean);
        void cancelOrderSuccess();
    }
    interface Persenter{
        void getData(String orderNo);
        void queryAmount(String tenantId,String orderNo,String orderStatus);
        void cancelOrder(String orderNo,String tenantActivity,String labels,String content);
    }
}
