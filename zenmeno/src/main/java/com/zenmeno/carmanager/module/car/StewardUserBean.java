/*
 * Wraps the steward-user list response; the presenter passes only its data list on.
 */
package com.zenmeno.carmanager.module.car;

import java.util.List;

public class StewardUserBean {

    private List<StewardUserInfo> data;

    public List<StewardUserInfo> getData() {
        return data;
    }

    public void setData(List<StewardUserInfo> data) {
        this.data = data;
    }
}
