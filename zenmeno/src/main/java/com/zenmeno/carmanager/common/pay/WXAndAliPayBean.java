package com.zenmeno.carmanager.common.pay;

import java.io.Serializable;

/**
 * Answer of the pay call: payType "2" (Alipay) with the order string in resultMap.result.
 */
public class WXAndAliPayBean implements Serializable {
    private String payType;
    private AliMap.ResultMapBean resultMap;

    public String getPayType() {
        return payType;
    }

    public AliMap.ResultMapBean getResultMap() {
        return resultMap;
    }
}
