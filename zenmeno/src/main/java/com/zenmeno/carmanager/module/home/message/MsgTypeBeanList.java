/*
 * Wraps a list of MsgTypeBean in one field named data. The list stays null until setData is called
 * or a data key fills it.
 */
package com.zenmeno.carmanager.module.home.message;

import java.util.List;

public class MsgTypeBeanList {

    private List<MsgTypeBean> data;

    public List<MsgTypeBean> getData() {
        return data;
    }

    public void setData(List<MsgTypeBean> data) {
        this.data = data;
    }
}
