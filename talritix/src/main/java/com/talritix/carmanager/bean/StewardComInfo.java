/*
 * Serializable record of eight public string fields; each is mutable and starts null, so a holder
 * may see a partly filled instance.
 */
package com.talritix.carmanager.bean;

import java.io.Serializable;

public class StewardComInfo implements Serializable {
    public String suserRoleMapDesc;
    public String stewardComId;
    public String stewardComAlipayAccount;
    public String stewardNickName;
    public String stewardComName;
    public String suserRoleMapStatus;
    public String stewardComAlipayUserName;
    public String id;
}
