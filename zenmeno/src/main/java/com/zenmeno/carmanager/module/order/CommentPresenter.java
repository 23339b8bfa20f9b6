/*
 * Runs the comment screen's network calls. Each method shows a progress dialog, builds a query map
 * with BaseRequest.dataAdd, and registers its subscription through addSubscription. ApiTransformer
 * unwraps the response into the typed bean. Both callbacks dismiss the dialog through the view and
 * then forward either the result to the matching view callback or the code and message to
 * onFailure with an empty tag. getData fetches the order's labels through steward, queryAmount
 * asks for an amount, and cancelOrder posts the comment through stewardComment with the current
 * user as stewardUserId.
 */
package com.zenmeno.carmanager.module.order;

import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.OrderApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.Map;

public class CommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.Persenter{

    public CommentPresenter(CommentContract.View view) {
        super(view);
    }


    @Override
    public void getData(String orderNo) {
        // The dialog is shown through the presenter's helper, but dismissed in the callbacks
        // through mView.
        showProgressDialog("");
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .steward(new BaseRequest().dataAdd("orderNo", orderNo).getQueryMap()).compose(new ApiTransformer<OrderCommentBean>())
                .subscribe(new ApiSubscriber<OrderCommentBean>() {
                    @Override
                    public void onSuccess(OrderCommentBean bean) {
                        mView.dismissProgressDialog();
                        mView.showData(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.dismissProgressDialog();
                        mView.onFailure("", code, msg);
                    }
                }));

    }

    @Override
    public void queryAmount(String tenantId,String orderNo,String orderStatus) {
        showProgressDialog("");
        
        // The parameters go out under other keys: tenantId as vehTenantId and orderStatus as
        // orderState.
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .queryAmount(new BaseRequest().dataAdd("orderNo", orderNo)
                        .dataAdd("vehTenantId", tenantId)
                        .dataAdd("orderState", orderStatus)
                        .getQueryMap()).compose(new ApiTransformer<WyjBean>())
                .subscribe(new ApiSubscriber<WyjBean>() {
                    @Override
                    public void onSuccess(WyjBean bean) {
                        mView.dismissProgressDialog();
                        mView.queryAmountSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.dismissProgressDialog();
                        mView.onFailure("", code, msg);
                    }
                }));

    }

    @Override
    public void cancelOrder(String orderNo, String tenantActivity, String labels, String content) {
        showProgressDialog("");
        // The rating string travels as tenantActivity, and labels keep the trailing comma built by
        // CommentActivity.
        Map<String, Object> map = new BaseRequest().dataAdd("orderNo", orderNo)
                .dataAdd("stewardUserId", Constants.USER_ID)
                .dataAdd("tenantActivity", tenantActivity)
                .dataAdd("labels", labels)
                .dataAdd("content", content)
                .getQueryMap();
        addSubscription(RetrofitWrapper.getApi(OrderApi.class)
                .stewardComment(map)
                .compose(new ApiTransformer<NullResponse>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse response) {
                        // The response body carries nothing used here; only completion matters.
                        mView.dismissProgressDialog();
                        mView.cancelOrderSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.dismissProgressDialog();
                        mView.onFailure("", code, msg);
                    }
                }));


    }
}
