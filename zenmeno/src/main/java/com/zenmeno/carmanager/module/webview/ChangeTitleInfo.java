/*
 * Holds one package-visible title string for a title change.
 */
package com.zenmeno.carmanager.module.webview;

/**
 * 标题改变
 */

public class ChangeTitleInfo {

    String title;//页面标题
}
