/*
 * Runs four independent server calls and reports their results to a view: order-type counts for a
 * time range, a GPS upload, a version check and a switch lookup. Order counts come from
 * ApiInvoker. The other three call CommonApi through RetrofitWrapper, with ApiTransformer composed
 * before subscribing. Each result arrives in an ApiSubscriber, whose onSuccess or onFailure
 * forwards it to mView. Failures carry a tag string naming the call. No call depends on another,
 * so they may run in any order.
 */
package com.zenmeno.carmanager.lanuncher;

import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.ApiInvoker;
import com.zenmeno.carmanager.data.bean.OrderTypeCountTypeBean;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.CommonApi;
import com.zenmeno.carmanager.network.dto.CommonDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.List;

import rx.Subscription;

public class LauncherPresenter extends BasePresenter<LauncherContract.View> implements LauncherContract.Presenter {

    /**
     * Hands the view to BasePresenter; the callbacks below reach a view through its mView field.
     */
    public LauncherPresenter(LauncherContract.View view) {
        super(view);
    }

    /**
     * startTime and endTime go to ApiInvoker unchanged, together with Constants.STORE_ID, so their
     * format is whatever that request expects.
     */
    @Override
    public void initOrderTypeCount(String startTime, String endTime) {
        // Every request's subscription goes to addSubscription so the base presenter holds it.
        Subscription subscription = ApiInvoker.inittOrderType(startTime, endTime, Constants.STORE_ID)
                .subscribe(new ApiSubscriber<List<OrderTypeCountTypeBean.DataBean>>() {
                    @Override
                    public void onSuccess(List<OrderTypeCountTypeBean.DataBean> datas) {
                        // Only the first entry is used. A null or empty list, or a null first
                        // entry, is reported as failure code 1 under the "getOrderTypeCount" tag.
                        if (datas != null && !datas.isEmpty() && datas.get(0) != null) {
                            mView.initOrderTypeCountSuccess(datas.get(0));
                        } else {
                            mView.onFailure("getOrderTypeCount", 1, "data = null");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Network or server failures keep their own code and message, unlike the
                        // empty-data case above, which always uses code 1.
                        mView.onFailure("getOrderTypeCount", code, msg);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Builds the query map from Constants.USER_ID and the given latitude and longitude strings.
     */
    @Override
    public void postLocation(String latitude, String longitude, String address) {
        // A successful upload does nothing further; only failures reach the view, under the
        // "location-failue" tag.
        Subscription subscription = RetrofitWrapper.getApi(CommonApi.class)
                .setUserGps(new CommonDto.SetUserGpsRequest(Constants.USER_ID, latitude, longitude).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // The tag lets the view tell this failure apart from the order-count
                        // failure, which arrives through the same onFailure method.
                        mView.onFailure("location-failue", code, msg);
                    }

                    @Override
                    public void onSuccess(NullResponse response) {

                    }
                });
        addSubscription(subscription);
    }

    /**
     * PVersionRequest is built with no arguments, so every call sends the same query map.
     */
    @Override
    public void getPVersion() {
        // Failures are dropped silently, so the view hears back only on success.
        Subscription subscription = RetrofitWrapper.getApi(CommonApi.class)
                .checkPVersion(new CommonDto.PVersionRequest().getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<CommonDto.PVersion>() {
                    @Override
                    public void onSuccess(CommonDto.PVersion data) {
                        // Only carButlerVersion from the response reaches the view; any other
                        // fields of PVersion are ignored.
                        mView.getPVersionSuccess(data.carButlerVersion);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void getWechatSwitch() {
        // Sends the same request map as the version check.
        Subscription subscription = RetrofitWrapper.getApi(CommonApi.class)
                .getWechatSwitch(new CommonDto.PVersionRequest().getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<CommonDto.WechatSwitch>() {
                    @Override
                    public void onSuccess(CommonDto.WechatSwitch data) {
                        // The view receives findCarSwitch as its switchX argument.
                        mView.getWechatSwitchSuccess(data.findCarSwitch);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        addSubscription(subscription);
    }
}
