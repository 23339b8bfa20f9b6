package com.zenmeno.carmanager.common.utils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * The number rounded half up to scale decimals: (2.345f, 2) gives "2.35", (7f, 0) gives "7".
     */
    public static String format(float value, int scale) {
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
