/*
 * Serializable holder of five public String fields, with no logic or checks.
 */
package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;

public class ScoreParamsBean implements Serializable {

    public String accessToken;
    public String S;
    public String MAU;
    public String accountAddress;
    public String userCenterId;
}
