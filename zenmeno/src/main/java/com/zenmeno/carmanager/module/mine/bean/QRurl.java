package com.zenmeno.carmanager.module.mine.bean;

import java.io.Serializable;

/**
 * Address of a QR code image made by the server.
 */
public class QRurl implements Serializable {
    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }
}
