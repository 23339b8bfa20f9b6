package com.zenmeno.carmanager.common.utils;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * Signs the data JSON of a request.
 */
public class SignUtil {

    /**
     * The sign sent beside data: the MD5 of the data string, hex, upper case.
     */
    public static String dataDealWith(String data) {
        return EncryptUtils.encryptMD5ToString(data == null ? "" : data);
    }
}
