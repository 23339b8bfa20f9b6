package com.talritix.carmanager.common

/**
 * Fields are plain val, not const val, so Kotlin reads each through the object's getter instead of
 * inlining the string where it is used.
 */
object Constants {
    /**
     * 服务器地址: the Java system property carmanager.server (e.g. http://127.0.0.1:8089/), read when
     * the app starts. When set, the API and the H5 pages come from that server + "api/v1/".
     */
    var SERVER: String? = null

    /** 商户号 */
    val PARTNER = "YOUR_PARTNER_ID"

    /** 商密钥 */
    val PARTNER_KEY = "YOUR_PARTNER_KEY"

    /**来自webView*/
    val FROM_WEBVIEW = "from_webView"

    /***getStorage*/
    val GET_STORAGE = "getStorage"

    /***setStorage*/
    val SETSTORAGE = "setStorage"

    /***保存图片*/
    val SAVEBASE64IMG = "saveBase64Img"

    /***保存图片(传图片地址)*/
    val SAVEIMG = "saveImg"

    /***拨电话*/
    val CALLPHONE = "callPhone"

    /***退出登录*/
    val LOGOUT = "logout"

    /***打开地图*/
    val OPENMAP = "openMap"

    /***选择视频*/
    val SELECTVIDEO = "selectVideo"

    /***用户信息*/
    val USERINFO = "userInfo"

    /***复制文本*/
    val COPYTEXT = "copyText"

    /***广播**/
    val ACTION = "add_msg"
}
