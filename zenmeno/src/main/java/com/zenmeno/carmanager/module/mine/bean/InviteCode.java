package com.zenmeno.carmanager.module.mine.bean;

import java.io.Serializable;

/**
 * The steward's invite code, put into the invite mini-program QR.
 */
public class InviteCode implements Serializable {
    private String spreadCode;

    public String getSpreadCode() {
        return spreadCode;
    }
}
