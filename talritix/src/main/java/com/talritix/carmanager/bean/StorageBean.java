/*
 * Groups a StewardComInfo, a UserInfo and a StewardComInfo list; both element types implement
 * Serializable.
 */
package com.talritix.carmanager.bean;

import java.io.Serializable;
import java.util.List;

public class StorageBean implements Serializable {

    public StewardComInfo stewardComInfo;
    public UserInfo userInfo;
    public List<StewardComInfo> stewardComList;
}
