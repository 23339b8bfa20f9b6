package com.zenmeno.carmanager.module.webview;

/**
 * url 跳转
 */

public class NavigateToInfo {

    /**
     * Both fields are package-private and are null until assigned.
     */
    String url;//跳转的页面链接地址
    String title;//跳转的页面title
}
