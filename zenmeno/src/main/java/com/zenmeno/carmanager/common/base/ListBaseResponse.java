package com.zenmeno.carmanager.common.base;

/**
 * The envelope of list answers; count is the total number of rows the server holds.
 */
public class ListBaseResponse<T> extends BaseResponse<T> {

    public ListBaseResponse(String msg, int errcode, int count, T data) {
        super(msg, errcode, count, data);
    }
}
