package com.zenmeno.carmanager.common.base;

import android.support.annotation.StringRes;

/**
 * View层的一些共同基础方法
 */
public interface BaseView {
    /**
     * 弹出提示word
     */
    void alert(CharSequence message);

    /**
     * Same as alert above, taking a string resource id.
     */
    void alert(@StringRes int messageId);

    /**
     * 显示进度条
     */
    void showProgressDialog(CharSequence message);

    /**
     * 关闭进度条
     */
    void dismissProgressDialog();

    /**
     * 更新进度条的显示
     */
    void setProgressMessage(CharSequence message);

    /**
     * 网络请求失败
     *
     * @param userTips
     * @param rspCode
     * @param rspMsg
     */
    void onFailure(String userTips, int rspCode, String rspMsg);

    /**
     * 判断view是否还有效。
     *
     * @return 已销毁为false, 存活为true.
     */
    boolean isAlive();

    /**
     * BaseActivity finishes itself here; BaseFragment does nothing.
     */
    void closePage();
}
