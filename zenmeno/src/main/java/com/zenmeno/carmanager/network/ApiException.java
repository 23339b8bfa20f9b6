/*
 * An IOException that carries a numeric server code and an optional data object alongside the
 * message. When the code is 14, getMessage returns a fixed log-in-again text instead.
 */
package com.zenmeno.carmanager.network;

import java.io.IOException;

public class ApiException extends IOException {
    private int code;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private Object data; //需要额外数据时可从此处来

    public ApiException(String detailMessage, int code) {
        super(detailMessage);
        this.code = code;
    }

    public ApiException(String detailMessage, int code, Object data) {
        super(detailMessage);
        this.code = code;
        this.data = data;
    }


    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }


    @Override
    public String getMessage() {
        String msg = super.getMessage();
        if (code == 14)
            msg = "重新登录";
        return msg;
    }
}
