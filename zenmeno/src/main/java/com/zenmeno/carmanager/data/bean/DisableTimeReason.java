/*
 * Carries a disable time and reason as two private strings with accessors, plus a public
 * disabled_type string that has no accessor and is reached directly.
 */
package com.zenmeno.carmanager.data.bean;

import java.io.Serializable;

public class DisableTimeReason implements Serializable {
    private String disableTime;
    private String disabled_reason;
    public String disabled_type;//禁用还是恢复


    public String getDisableTime() {
        return disableTime;
    }

    public void setDisableTime(String disableTime) {
        this.disableTime = disableTime;
    }

    public String getDisabled_reason() {
        return disabled_reason;
    }

    public void setDisabled_reason(String disabled_reason) {
        this.disabled_reason = disabled_reason;
    }
}
