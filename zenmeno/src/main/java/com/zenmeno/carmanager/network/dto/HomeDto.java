/*
 * Declares response wrappers only. Each nested class binds one payload type to BaseResponse and
 * forwards message, code, statusCode and data to its constructor. The file holds no request types,
 * and the nested classes share no state.
 */
package com.zenmeno.carmanager.network.dto;

import com.zenmeno.carmanager.common.base.BaseResponse;
import com.zenmeno.carmanager.data.bean.CompanyInfo;
import com.zenmeno.carmanager.data.bean.MsgCountBean;
import com.zenmeno.carmanager.module.charge.StationListUrl;
import com.zenmeno.carmanager.module.home.HomeDataBean;
import com.zenmeno.carmanager.module.home.StoreInfo;

import java.util.List;

public class HomeDto {

    /**
     * The payload is a whole List of StoreInfo rather than one item; CheckComResponse below does
     * the same for a list of CompanyInfo.
     */
    public  static class StoreListResponse extends BaseResponse<List<StoreInfo>> {
        public StoreListResponse(String message, int code, int statusCode, List<StoreInfo> data) {
            super(message, code, statusCode, data);
        }
    }

    public static class StationListUrlResponse extends BaseResponse<StationListUrl> {
        public StationListUrlResponse(String message, int code, int statusCode, StationListUrl data) {
            super(message, code, statusCode, data);
        }
    }

    public static class UnreadMsgCountResponse extends BaseResponse<MsgCountBean> {
        public UnreadMsgCountResponse(String message, int code, int statusCode, MsgCountBean data) {
            super(message, code, statusCode, data);
        }
    }

    public static class CheckComResponse extends BaseResponse<List<CompanyInfo>> {
        public CheckComResponse(String message, int code, int statusCode, List<CompanyInfo> data) {
            super(message, code, statusCode, data);
        }
    }

    public static class HomeDataResponse extends BaseResponse<HomeDataBean> {
        public HomeDataResponse(String message, int code, int statusCode, HomeDataBean data) {
            super(message, code, statusCode, data);
        }
    }
}
