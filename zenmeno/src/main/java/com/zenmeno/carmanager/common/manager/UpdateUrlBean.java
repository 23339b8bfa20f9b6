package com.zenmeno.carmanager.common.manager;

import java.io.Serializable;

/**
 * Answer of getNewVersion.do: isUpdate 2 = optional update, 3 = forced; server is the apk's url.
 */
public class UpdateUrlBean implements Serializable {
    private int isUpdate;
    private String server;
    private String version;
    private String comment;

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getServer() {
        return server;
    }

    public String getVersion() {
        return version;
    }

    public String getComment() {
        return comment;
    }
}
