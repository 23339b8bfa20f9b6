package com.zenmeno.carmanager.module.home;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.data.bean.CompanyInfo;
import com.zenmeno.carmanager.data.bean.MsgCountBean;
import com.zenmeno.carmanager.module.charge.StationListUrl;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.HomeApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiSubscriberV2;
import com.zenmeno.carmanager.network.rx.ApiTransformer;

import java.util.List;

/**
 * Sends the home-screen requests and passes each result or error to the view. Every request goes
 * through addSubscription.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View view) {
        super(view);
    }

    @Override
    public void getHomeData() {
        // Both onSuccess and onFailure dismiss this dialog, so it closes whatever the outcome.
        showProgressDialog("");
        Log.d("HomePresenter",Constants.USER_ID+" "+Constants.STEWARDCOM_ID);
        // User and company ids come from Constants here. initUnReadMsgCount reads them from
        // PrefserHelper instead.
        addSubscription(RetrofitWrapper.getApi(HomeApi.class).getHomeData(new BaseRequest()
                .dataAdd("stewardUserId", Constants.USER_ID)
                .dataAdd("stewardComId", Constants.STEWARDCOM_ID)
                .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<HomeDataBean>() {
                    @Override
                    public void onSuccess(HomeDataBean homeDataBean) {
                        dismissProgressDialog();
                        mView.showInfos(homeDataBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissProgressDialog();
                        mView.onFailure("",code,msg);
                    }
                }));


    }

    /**
     * Asks whether the user may use company comId. Success only calls checkComSuccess.
     */
    @Override
    public void checkCompany(String comId) {
        addSubscription(RetrofitWrapper.getApi(HomeApi.class).checkCom(new BaseRequest()
                .dataAdd("stewardUserId",Constants.USER_ID)
                .dataAdd("stewardComId",comId)
                .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriberV2<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        mView.checkComSuccess();
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        // For codes 1001 and 1002 the error payload is a company list. The
                        // subscriber exposes it only as an Object, so it is written back to JSON
                        // and parsed with a TypeToken into List<CompanyInfo>.
                        if(code==1001||code==1002){
                            Gson gson=new Gson();
                            String s = gson.toJson(data);
                            List<CompanyInfo> infos = gson.fromJson(s, new TypeToken<List<CompanyInfo>>(){}.getType());
                            mView.checkComFailure(infos);
                        }
                        // Runs for every failure code, 1001 and 1002 included, so those codes
                        // reach both checkComFailure and onFailure. The tag "101" is passed along.
                        mView.onFailure("101",code,message);
                    }
                }));
    }

    @Override
    public void getComs() {
        addSubscription(RetrofitWrapper.getApi(HomeApi.class).getComs(new BaseRequest()
                .dataAdd("stewardUserId", Constants.USER_ID)
                .getQueryMap()).compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<CompanyInfo>>() {
                    @Override
                    public void onSuccess(List<CompanyInfo> companyInfos) {
                        mView.getComsResult(companyInfos);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure("",code,msg);
                    }
                }));

    }

    /**
     * The recipient is identified by the stored mobile phone and company id from PrefserHelper.
     */
    @Override
    public void initUnReadMsgCount() {
        addSubscription(RetrofitWrapper.getApi(HomeApi.class).getMsgCount(new BaseRequest()
                .dataAdd("messageRecPhone", PrefserHelper.getStewardMobilePhone())
                .dataAdd("stewardComId",PrefserHelper.getStewardComId())
                .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<MsgCountBean>() {
                    @Override
                    public void onSuccess(MsgCountBean msgCountBean) {
                        mView.refreshUnReadMsg(msgCountBean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.onFailure("",code,msg);
                    }
                }));
    }

    @Override
    public void getStoreList() {
        addSubscription(RetrofitWrapper.getApi(HomeApi.class).getStoreList(new BaseRequest()
                .dataAdd("stewardComId", Constants.STEWARDCOM_ID)
                .getQueryMap())
                .compose(new ApiTransformer<>())
                .subscribe(new ApiSubscriber<List<StoreInfo>>() {

                    @Override
                    public void onSuccess(List<StoreInfo> data) {
                        mView.getStoreListSuccess(data);
                    }

                    // A failed store request calls nothing on the view, so whatever store list it
                    // already shows stays.
                    @Override
                    public void onFailure(int code, String msg) {

                    }
                }));
    }


    /**
     * phone, lat and lng are sent as given, with no parsing or range check.
     */
    @Override
    public void getStationListUrl(String phone, String lat, String lng) {
        addSubscription(
        RetrofitWrapper.getApi(HomeApi.class)
                .getStationListUrl(
                        new BaseRequest().
                                dataAdd("phone", phone).
                                dataAdd("userLatStr", lat).
                                dataAdd("userLngStr", lng)
                                .getQueryMap()
                ).compose(new ApiTransformer<>()).subscribe(new ApiSubscriber<StationListUrl>() {
                    @Override
                    public void onSuccess(StationListUrl data) {
                        mView.getStationListUrlSuc(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.getStationListUrlFail(code, msg);
                    }
                })
        );
    }
}
