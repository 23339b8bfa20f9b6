/*
 * Presenter for the co-rent order screens: it turns list, detail and status actions into CoRentApi
 * requests and reports each result back to the view. Each public method shows loading, builds a
 * request DTO, sends its query map, and passes the subscription to addSubscription. Each callback
 * returns early if the view is no longer alive; otherwise it hides loading and calls either a
 * success method or onFailure with a tag naming the operation. The four status changes share the
 * updateOrder endpoint and differ only in the status code string, while postSelectCarForCoRent
 * chains into getOrderDetail.
 */
package com.zenmeno.carmanager.module.colleague.corentOrder;

import com.blankj.utilcode.util.ToastUtils;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.bean.OrderBean;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CoRentApi;
import com.zenmeno.carmanager.network.dto.CoRentDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

/**
 * The view is held as mView by BasePresenter. Every callback below reads it, so nothing here keeps
 * its own state between calls.
 */
public class CoRentOrdersPresenter extends BasePresenter<CoRentOrdersContract.View> implements CoRentOrdersContract.Presenter {

    public CoRentOrdersPresenter(CoRentOrdersContract.View view) {
        super(view);
    }

    /**
     * Loads one page of orders with a fixed page size of "10". The int page is sent as a string,
     * so mPage 3 becomes "3".
     */
    @Override
    public void initOrderList(int mPage, String orderType, String filterType, String keyWord) {
        mView.showLoading();
        // 筛选类型 11 同时查询 11 和 15
        if ("11".equals(filterType)) {
            // Only the local parameter is reassigned; any other filter value, including null, is
            // passed through unchanged.
            filterType = "11,15";
        }
        // The constructor takes keyWord before filterType, which is the reverse of this method's
        // parameter order, so keep the arguments in this order when editing.
        CoRentDto.CoRentOrderListRequest coRentOrderListRequest = new CoRentDto.CoRentOrderListRequest(orderType, keyWord, filterType, mPage + "", "10");
        addSubscription(RetrofitWrapper.getApi(CoRentApi.class).getOrderList(coRentOrderListRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<CoRentOrderData>() {
                    @Override
                    public void onSuccess(CoRentOrderData data) {
                        // The response can arrive after the screen is gone. Returning here skips
                        // every view call, including hideLoading, for a view that is no longer
                        // alive.
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        mView.initOrderListSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        // All methods report through the same onFailure, so the first argument
                        // tells the view which request failed.
                        mView.onFailure("orderlist", code, message);
                    }
                }));
    }

    /**
     * Marks an order with status code "4" through the shared updateOrder endpoint. On success the
     * view only gets updateStatusSuccess, with no data, so any refresh is up to the view.
     */
    @Override
    public void renterTake(String orderNo) {
        mView.showLoading();
        CoRentDto.UpdateStatusRequest updateStatusRequest = new CoRentDto.UpdateStatusRequest("4", orderNo);
        addSubscription(RetrofitWrapper.getApi(CoRentApi.class).updateOrder(updateStatusRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse data) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        // Takes no payload because the endpoint returns NullResponse.
                        mView.updateStatusSuccess();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        mView.onFailure("renterTake", code, message);
                    }
                }));

    }

    /**
     * Same flow as renterTake, but sends status code "5".
     */
    @Override
    public void renterReturn(String orderNo) {
        mView.showLoading();
        CoRentDto.UpdateStatusRequest updateStatusRequest = new CoRentDto.UpdateStatusRequest("5", orderNo);
        addSubscription(RetrofitWrapper.getApi(CoRentApi.class).updateOrder(updateStatusRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse data) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        mView.updateStatusSuccess();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        mView.onFailure("renterReturn", code, message);
                    }
                }));
    }

    /**
     * Same flow as renterTake, but sends status code "6".
     */
    @Override
    public void ownerReturnConfirm(String orderNo) {
        mView.showLoading();
        CoRentDto.UpdateStatusRequest updateStatusRequest = new CoRentDto.UpdateStatusRequest("6", orderNo);
        addSubscription(RetrofitWrapper.getApi(CoRentApi.class).updateOrder(updateStatusRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse data) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        mView.updateStatusSuccess();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        mView.onFailure("ownerReturnConfirm", code, message);
                    }
                }));
    }

    /**
     * Sends status code "3" and is the only status change that adds a third argument. The reason
     * int is turned into a string, so 2 becomes "2".
     */
    @Override
    public void cancelOrder(String orderNo, int reason) {
        mView.showLoading();
        CoRentDto.UpdateStatusRequest updateStatusRequest = new CoRentDto.UpdateStatusRequest("3", orderNo, reason + "");
        addSubscription(RetrofitWrapper.getApi(CoRentApi.class).updateOrder(updateStatusRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse data) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        mView.updateStatusSuccess();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        mView.onFailure("cancelOrder", code, message);
                    }
                }));
    }

    /**
     * Fetches one order for the current user. Constants.USER_ID is read at call time, so it must
     * be set before this runs.
     */
    @Override
    public void getOrderDetail(String orderType, String orderNo) {
        mView.showLoading();
        CoRentDto.CoRentDetailRequest detailRequest = new CoRentDto.CoRentDetailRequest(orderType, orderNo, Constants.USER_ID);
        addSubscription(RetrofitWrapper.getApi(CoRentApi.class).getOrderDetail(detailRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<OrderBean.OrderListBean>() {
                    @Override
                    public void onSuccess(OrderBean.OrderListBean detailBean) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        // Delivers the bean straight to the view without changing it.
                        mView.getOrderDetailSuccess(detailBean);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        mView.onFailure("getOrderDetail", code, message);
                    }
                }));
    }

    /**
     * Confirms which colleague car fills a co-rent order, then reloads that order so the view
     * shows the new state.
     */
    @Override
    public void postSelectCarForCoRent(String colleagueCarId, String orderNo) {
        mView.showLoading();
        CoRentDto.ConfirmCoRentRequest confirmCoRentRequest = new CoRentDto.ConfirmCoRentRequest(colleagueCarId,orderNo);
        addSubscription(RetrofitWrapper.getApi(CoRentApi.class).postConfirmCoRent(confirmCoRentRequest.getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse nullResponse) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        // The toast is shown directly from here rather than through the view.
                        ToastUtils.showShort("确认成功");

                        //成功后请求详情刷新数据
                        getOrderDetail("2", orderNo);

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!mView.isAlive()) return;
                        mView.hideLoading();
                        // Only a failure of the confirm request itself reaches this handler; in
                        // that case no detail reload is made.
                        mView.onFailure("postSelectCarForCoRent", code, message);
                    }
                }));
    }
}
