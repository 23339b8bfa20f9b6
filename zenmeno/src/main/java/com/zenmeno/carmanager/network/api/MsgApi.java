package com.zenmeno.carmanager.network.api;

import com.zenmeno.carmanager.common.base.ListBaseResponse;
import com.zenmeno.carmanager.common.base.NullBaseResponse;
import com.zenmeno.carmanager.module.home.message.MsgBean;
import com.zenmeno.carmanager.module.home.message.MsgTypeBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Message-centre endpoints: the message types with their unread counts, one page of messages of a
 * type, and marking messages read.
 */
public interface MsgApi {

    //消息类型
    @FormUrlEncoded
    @POST("api/app/messagepush/getStewardMessageTypes.do")
    Observable<ListBaseResponse<List<MsgTypeBean>>> getStewardMessageTypes(@FieldMap Map<String, Object> map);

    //消息列表
    @FormUrlEncoded
    @POST("api/app/messagepush/getStewardMessagePushList.do")
    Observable<ListBaseResponse<List<MsgBean>>> getMsgPushList(@FieldMap Map<String, Object> map);

    //标记已读
    @FormUrlEncoded
    @POST("api/app/messagepush/updateMessagePushForNotDetail.do")
    Observable<NullBaseResponse> updateMessagePushForNotDetail(@FieldMap Map<String, Object> map);
}
