package com.zenmeno.carmanager.common.pay;

import java.io.Serializable;

/**
 * An Alipay order: the pay type and the signed order string handed to the Alipay SDK.
 */
public class AliMap implements Serializable {
    private String payType;
    private ResultMapBean resultMap;

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public ResultMapBean getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapBean resultMap) {
        this.resultMap = resultMap;
    }

    public static class ResultMapBean implements Serializable {
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
