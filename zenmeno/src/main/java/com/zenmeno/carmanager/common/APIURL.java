package com.zenmeno.carmanager.common;

/**
 * Addresses of the H5 pages. They hang off the same base as the API (RetrofitWrapper's endpoint);
 * MyApplication moves both when the server setting is given.
 */
public class APIURL {
    private static String HOST = "https://carmanager.example/";
    private static String BASE_URL = HOST + "api/v1/";

    /**
     * Points every page at server (for example "http://127.0.0.1:8089/").
     */
    public static void setServer(String server) {
        HOST = server;
        BASE_URL = server + "api/v1/";
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * The page at relPath under the base, for example "h5Page/dist/index.html#/...".
     */
    public static String returnUrl(String relPath) {
        return BASE_URL + relPath;
    }

    //平台服务协议
    public static String PLATFORM_AGREEMENT_url() {
        return HOST + "fms/#/viewfile/pdf?url=" + BASE_URL + "file/redirect?tag=6EfbxDzzIIePRzyuIAJyT2";
    }

    //隐私政策
    public static String PLATFORM_PRIVACY_url() {
        return returnUrl("api/pub/freePage/apiConfigPage.do?configKey=lxcgj_yh_ysxy");
    }

    //立行的约定
    public static String appointment() {
        return returnUrl("api/pub/freePage/apiConfigPage.do?configKey=lxcgj_steward_appointment");
    }

    //智能培训
    public static String getTrainUrl(String phone) {
        return returnUrl("h5Page/dist/index.html#/train?phone=" + phone);
    }

    //充电费用明细, followed directly by the query
    public static String getChargeDetailsUrl() {
        return returnUrl("h5Page/dist/index.html#/chargeDetails?");
    }
}
