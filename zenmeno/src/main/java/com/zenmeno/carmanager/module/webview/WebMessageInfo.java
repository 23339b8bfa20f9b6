package com.zenmeno.carmanager.module.webview;

/**
 * web 消息统一格式
 */

public class WebMessageInfo {
    /**
     * data is a plain string, so any structured payload must be held as text.
     */
    public String type;//消息类型
    public String data;//消息数据
}
