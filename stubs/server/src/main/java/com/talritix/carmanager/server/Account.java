// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

import java.util.ArrayList;
import java.util.List;

/**
 * A steward's account. userId is the app-user id (numeric: the Kotlin app looks the phone up by it),
 * stewardUserId the steward id the Java app sends as stewardUserId/loginUserId; companies holds
 * stewardComIds. Field names are those of the data file's "accounts" entries.
 */
public final class Account {
    public String phone;
    /** null or "" = the account has no password yet (code login then offers to set one). */
    public String password;
    public String userId;
    public String stewardUserId;
    public String nickname;
    public List<String> companies = new ArrayList<>();
    /** Issued by the last login; null before. */
    public String token;
    /** The company last confirmed by changeStewardComVerify; "" before. */
    public String stewardComId = "";
    public String deviceInfo;
    public String latitude;
    public String longitude;
    /** Driving licence check: "" none, "1" passed (licenseNo), "3" photos waiting for review. */
    public String drivingStatus = "";
    public String licenseNo = "";

    public boolean hasPassword() {
        return password != null && !password.isEmpty();
    }
}
