/*
 * One steward user from the steward-user response. The id, account, phone and name come from the
 * server, while isSelect is local UI state that StewardUserAdapter changes to keep at most one
 * user selected. The adapter shows only the phone number; the object selected is handed to the
 * listener whole.
 */
package com.zenmeno.carmanager.module.car;

public class StewardUserInfo {

    //管家id
    private String stewardUserId;
    //登录账号
    private String stewardUserAccount;
    //车管家手机号
    private String stewardMobilePhone;
    //车管家名字
    private String stewardUserName;
    //是否选中车管家
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getStewardUserId() {
        return stewardUserId;
    }

    public void setStewardUserId(String stewardUserId) {
        this.stewardUserId = stewardUserId;
    }

    public String getStewardUserAccount() {
        return stewardUserAccount;
    }

    public void setStewardUserAccount(String stewardUserAccount) {
        this.stewardUserAccount = stewardUserAccount;
    }

    public String getStewardMobilePhone() {
        return stewardMobilePhone;
    }

    public void setStewardMobilePhone(String stewardMobilePhone) {
        this.stewardMobilePhone = stewardMobilePhone;
    }

    public String getStewardUserName() {
        return stewardUserName;
    }

    public void setStewardUserName(String stewardUserName) {
        this.stewardUserName = stewardUserName;
    }
}
