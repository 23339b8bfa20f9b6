package com.zenmeno.carmanager.common.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope of every answer: errcode (0 = success), msg (the server may name it message), data
 * and a count.
 */
public class BaseResponse<T> implements Serializable {
    @SerializedName("errcode")
    private int errcode;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    @SerializedName("count")
    private int count;
    @SerializedName("data")
    private T data;

    public BaseResponse(String msg, int errcode, int count, T data) {
        this.msg = msg;
        this.errcode = errcode;
        this.count = count;
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public T getData() {
        return data;
    }
}
