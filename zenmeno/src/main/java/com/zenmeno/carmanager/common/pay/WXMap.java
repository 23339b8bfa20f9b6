package com.zenmeno.carmanager.common.pay;

import java.io.Serializable;

/**
 * A WeChat pay order; WeChat pay is never started (NewPayUtils.wxPay is empty), so it holds nothing.
 */
public class WXMap implements Serializable {
}
