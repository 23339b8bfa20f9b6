/*
 * Fixes BaseResponse's payload type to NullResponse and passes all four constructor fields
 * straight up.
 */
package com.zenmeno.carmanager.common.base;

/**
 * 用于本身就没有数据对象的网络请求
 *
 */
public class NullBaseResponse extends BaseResponse<NullResponse> {
    public NullBaseResponse(String rspMsg, int rspCode, int totalCount, NullResponse data) {
        super(rspMsg, rspCode, totalCount, data);
    }
}
