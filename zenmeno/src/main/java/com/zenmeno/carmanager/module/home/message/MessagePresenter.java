/*
 * Each of the three calls builds a query map with BaseRequest, sends it through the MsgApi
 * interface obtained from RetrofitWrapper, and registers the subscription with addSubscription
 * from the base presenter. Results and errors arrive on ApiSubscriber callbacks, which forward
 * them to mView. The two list calls use ApiTransformerV1, while the mark-as-read call uses
 * ApiTransformer with NullResponse.
 */
package com.zenmeno.carmanager.module.home.message;

import com.zenmeno.carmanager.common.base.BasePresenter;
import com.zenmeno.carmanager.common.base.BaseRequest;
import com.zenmeno.carmanager.common.base.NullResponse;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.network.RetrofitWrapper;
import com.zenmeno.carmanager.network.api.MsgApi;
import com.zenmeno.carmanager.network.rx.ApiSubscriber;
import com.zenmeno.carmanager.network.rx.ApiTransformer;
import com.zenmeno.carmanager.network.rx.ApiTransformerV1;

import java.util.List;

/**
 * Runs the message API calls and reports results to the view. A failed page load is passed on with
 * the tag "getMessagePushList", every other failure with an empty tag.
 */
public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {

    /**
     * The view is handed to BasePresenter, and the callbacks below reach it as mView.
     */
    public MessagePresenter(MessageContract.View mView) {
        super(mView);
    }

    @Override
    public void getStewardMessageTypes() {
        // The progress dialog is dismissed in both success and failure, so it never stays open
        // after a response.
        showProgressDialog("");
        // The phone and company id are read from PrefserHelper at call time, so each request
        // carries the current login values.
        addSubscription(RetrofitWrapper.getApi(MsgApi.class)
                .getStewardMessageTypes(new BaseRequest()
                        .dataAdd("messageRecPhone", PrefserHelper.getStewardMobilePhone())
                        .dataAdd("stewardComId", PrefserHelper.getStewardComId())
                        .getQueryMap())
                .compose(new ApiTransformerV1<List<MsgTypeBean>>())
                .subscribe(new ApiSubscriber<List<MsgTypeBean>>() {
                    @Override
                    public void onSuccess(List<MsgTypeBean> typeList) {
                        dismissProgressDialog();
                        mView.getStewardMessageTypesSuc(typeList);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        dismissProgressDialog();
                        mView.onFailure("", errCode, errMsg);
                    }
                }));
    }

    @Override
    public void getMessagePushList(int pageIndex, String msgType) {
        showProgressDialog("");
        // pageSize is fixed at 10, which matches the refreshComplete(10) calls in MessageActivity.
        // pageIndex is zero-based as the activity sends it, so the second load-more sends "2".
        // msgType is added unchanged, even when null.
        addSubscription(RetrofitWrapper.getApi(MsgApi.class)
                .getMsgPushList(new BaseRequest()
                        .dataAdd("messageRecPhone", PrefserHelper.getStewardMobilePhone())
                        .dataAdd("stewardComId", PrefserHelper.getStewardComId())
                        .dataAdd("messageBusiType", msgType)
                        .dataAdd("pageSize", String.valueOf(10))
                        .dataAdd("pageIndex", String.valueOf(pageIndex))
                        .getQueryMap())
                .compose(new ApiTransformerV1<List<MsgBean>>())
                .subscribe(new ApiSubscriber<List<MsgBean>>() {
                    @Override
                    public void onSuccess(List<MsgBean> beanList) {
                        dismissProgressDialog();
                        // A null list is passed on as is, and the view then shows its empty label.
                        mView.getMessagePushListSuccess(beanList);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        dismissProgressDialog();
                        // This tag lets MessageActivity undo a failed load-more: a failed request
                        // for page 3 puts pageIndex back to 2.
                        mView.onFailure("getMessagePushList", errCode, errMsg);
                    }
                }));
    }

    /**
     * searchKey names the single field sent. MessageActivity passes "messageRecPhone" with the
     * phone number for msgType "2" and "stewardComId" with the company id otherwise.
     */
    @Override
    public void updateMessagePushForNotDetail(String searchKey, String searchValue) {
        // No progress dialog is shown for this call, although both callbacks still dismiss one.
        addSubscription(RetrofitWrapper.getApi(MsgApi.class)
                .updateMessagePushForNotDetail(new BaseRequest()
                        .dataAdd(searchKey, searchValue)
                        .getQueryMap())
                .compose(new ApiTransformer<NullResponse>())
                .subscribe(new ApiSubscriber<NullResponse>() {
                    @Override
                    public void onSuccess(NullResponse nullResponse) {
                        dismissProgressDialog();
                        // On success the view posts "msg+1" on EventBus.
                        mView.updateMessagePushForNotDetailSuc();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        dismissProgressDialog();
                        // With an empty tag, MessageActivity only shows the toast and completes
                        // the refresh; pageIndex stays unchanged.
                        mView.onFailure("", errCode, errMsg);
                    }
                }));
    }
}
