/*
 * Sends the mine tab's network requests and passes each reply to the View. Four of the five
 * requests go through MineApi, with ApiTransformer composed before the ApiSubscriber; getUserInfo
 * subscribes to the stream ApiInvoker returns. Every subscription is handed to addSubscription
 * from BasePresenter. Company, store and user ids are read from Constants when each method runs,
 * so a call made before they are set sends whatever they hold then.
 */
package com.zenmeno.carmanager.module.mine.bean;

import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.data.ApiInvoker;
import com.zenmeno.carmanager.data.bean.ScoreParamsBean;
import com.zenmeno.carmanager.data.bean.UserDetailInfoBean;
import com.zenmeno.carmanager.module.mine.MineContract;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.MineApi;
import com.zenmeno.carmanager.network.dto.MineDto;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

/**
 * Sends the mine tab's requests and hands each result to the matching View callback, or its error
 * to onFailure with the request's name as the tag.
 */
public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
    /**
     * Config key of the "mine" menu.
     */
    static final String MENU_CONFIG_KEY = "app_steward_my_menu";

    /**
     * The View is passed to BasePresenter, and the callbacks below reach it through mView.
     */
    public MinePresenter(MineContract.View view) {
        super(view);
    }

    @Override
    public void getStewardVehicleShare(String stewardComId, String mobile) {
        // The share query carries the company id and the phone number, and the reply goes to
        // getShareSuccess.
        addSubscription(RetrofitWrapper.getApi(MineApi.class)
                .getStewardVehicleShare(new MineDto.StewardVehicleShareRequest(stewardComId, mobile).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<StewardVehicleShareInfo>() {
                    @Override
                    public void onSuccess(StewardVehicleShareInfo data) {
                        mView.getShareSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // The tag string names this request, so renaming it changes what the
                        // View's onFailure receives.
                        mView.onFailure("getStewardVehicleShare", code, message);
                    }
                }));
    }

    /**
     * Profit of the company, narrowed to the chosen store (none = all stores).
     */
    @Override
    public void getProfit(String stewardComId) {
        // Constants.STORE_ID is read at call time; a null store becomes "", so the request always
        // carries the store field.
        addSubscription(RetrofitWrapper.getApi(MineApi.class)
                .getProfit(new MineDto.ProfitRequest(stewardComId, Constants.STORE_ID == null ? "" : Constants.STORE_ID).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<ProfitBean>() {
                    @Override
                    public void onSuccess(ProfitBean data) {
                        mView.getProfitSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mView.onFailure("getProfit", code, message);
                    }
                }));
    }

    @Override
    public void getScoreParams() {
        // Score params take no arguments beyond what BaseRequest puts into its query map.
        addSubscription(RetrofitWrapper.getApi(MineApi.class)
                .getScoreParams(new BaseRequest().getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<ScoreParamsBean>() {
                    @Override
                    public void onSuccess(ScoreParamsBean data) {
                        mView.getScoreParamsSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mView.onFailure("getScoreParams", code, message);
                    }
                }));
    }

    @Override
    public void getUserInfo() {
        // There is no compose step in this method, unlike the MineApi calls; the user and company
        // ids come from Constants at the moment of the call.
        addSubscription(ApiInvoker.getUserDetailInfo(Constants.USER_ID, Constants.STEWARDCOM_ID)
                .subscribe(new ApiSubscriber<UserDetailInfoBean>() {
                    @Override
                    public void onSuccess(UserDetailInfoBean data) {
                        mView.getUserInfoSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mView.onFailure("getUserInfo", code, message);
                    }
                }));
    }

    @Override
    public void getSystemConfigInfo() {
        // Asks for the value stored under MENU_CONFIG_KEY for the current company, and the View
        // receives it as a ConfigValueInfo of menu categories.
        addSubscription(RetrofitWrapper.getApi(MineApi.class)
                .getSystemConfigInfo(new MineDto.ConfigInfoRequest(MENU_CONFIG_KEY, Constants.STEWARDCOM_ID).getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<ConfigValueInfo>() {
                    @Override
                    public void onSuccess(ConfigValueInfo data) {
                        mView.getSystemConfigInfoSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mView.onFailure("getSystemConfigInfo", code, message);
                    }
                }));
    }
}
