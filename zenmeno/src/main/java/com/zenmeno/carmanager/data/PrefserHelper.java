/*
 * Keeps login state, cookies and the steward's profile fields in one static Prefser store.
 * initPrefser must therefore run once before any other method, since none of them checks sPrefser
 * for null. Each profile value is a save/get pair that shares one key constant and one static
 * cache field. A save sets the field and then, in most cases, writes the store; a get returns the
 * field or, while it is null, loads it from the store with a default of empty string and caches
 * it. clearPrefser empties the store and nulls every cache. Cookies, the login flag and the image
 * flags are read from the store on each call, with no cache.
 */
package com.zenmeno.carmanager.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.github.pwittchen.prefser.library.Prefser;

import java.util.HashSet;
import java.util.Set;

/**
 * Local storage accessor
 * <p>
 * 1. Preference
 * 2. Cookies
 */
public class PrefserHelper {

    //Prefser
    private volatile static Prefser sPrefser;

    /**
     * Creates the shared instance only when none exists, so later calls do nothing. It wraps the
     * application context obtained from the argument, not the argument itself, so the instance is
     * not tied to a shorter-lived context such as an Activity.
     */
    public static void initPrefser(Context context) {
        if (sPrefser == null) {
            sPrefser = new Prefser(context.getApplicationContext());
        }
    }

    /**
     * Throws on every call, so the class is used only through its static members.
     */
    public PrefserHelper() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Clear prefs
     */
    public static void clearPrefser() {
        // This removes every stored key and the cached static fields, so getters read afresh.
        sPrefser.clear();
        // Each nulled field makes its getter load the stored value again on the next read, which
        // after the clear is the default empty string. A cache field missing from this chain would
        // keep returning the previous value for the rest of the process.
        userName = userToken = userId = stewardUserNickName = stewardUserName = stewardAlipayAccount = stewardIdentityNo = stewardMobilePhone = stewardUserAvatar = stewardUserId = stewardComId = storeId = storeName = chargeUserId = stewardComName = stewardNickName = stewardChargeMobile = stewardUserToken = stewardAlipayUserName = null;
    }

    //Cookies
    private static final String KEY_COOKIES = "cookies";

    /**
     * Deletes only the stored entry. A cached static field for the same key keeps its value, so
     * that getter still returns the old value until clearPrefser runs or the process restarts.
     */
    public static void removeKey(String key) {
        sPrefser.remove(key);
    }


    /**
     * Get prefser
     *
     * @param preferences preference
     * @return prefser
     */
    public static Prefser getPrefser(SharedPreferences preferences) {
        // Builds a separate Prefser over the given preferences. It neither uses nor replaces the
        // shared instance or any cached field.
        return new Prefser(preferences);
    }

    /**
     * Get cookies
     *
     * @return HashSet<String>
     */
    public static HashSet<String> getCookies() {
        // Returns the Set stored under "cookies", or a new empty HashSet when nothing was saved.
        // The result is cast to HashSet for callers.
        return (HashSet<String>) sPrefser.get(KEY_COOKIES, Set.class, new HashSet<String>( ));
    }

    /**
     * Save cookies
     *
     * @param cookies cookies
     */
    public static void saveCookies(HashSet<String> cookies) {
        // Stores the given set as the whole cookie value in one put; nothing is merged with the
        // set saved earlier.
        sPrefser.put(KEY_COOKIES, cookies);
    }

    //Login State
    private static final String KEY_LOGGED_IN = "logged_in";

    public static boolean isLoggedIn() {
        // Read from the store on every call, with no cache. The result is false when the flag was
        // never saved or after clearPrefser.
        return sPrefser.get(KEY_LOGGED_IN, Boolean.class, false);
    }

    public static void setLoggedIn(boolean state) {
        sPrefser.put(KEY_LOGGED_IN, state);
    }


    private static final String KEY_USER_NAME = "user_name";
    /**
     * Process-wide cache for KEY_USER_NAME. null means "not loaded yet", and clearPrefser sets it
     * back to null.
     */
    private static String userName;

    /**
     * 保存用户名
     * @param sUserName
     */
    public static void saveUserName(String sUserName) {
        // Setting the cache first lets a following getUserName return the new name at once,
        // without reading the store.
        userName = sUserName;
        sPrefser.put(KEY_USER_NAME, sUserName);
    }

    /**
     * 获取用户名
     *
     * @return user name
     */
    public synchronized static String getUserName() {
        // Double-checked load: the outer null test skips the lock once the value is cached, and
        // the inner test stops a thread that waited on the lock from loading again. When the key
        // is absent, the default "" is cached, so later calls return "" without touching the store
        // until clearPrefser nulls the field.
        if (userName == null) {
            synchronized (PrefserHelper.class) {
                if (userName == null) {
                    userName = sPrefser.get(KEY_USER_NAME, String.class, "");
                    return userName;
                }
            }
        }

        return userName;
    }



    private static final String KEY_USER_TOKEN = "user_token";
    private static String userToken;

    /***
     * 保存用户token
     * @param sUserToken
     */
    public static void saveUserKey(String sUserToken) {
        // Stores the token under KEY_USER_TOKEN; getUserKey is the matching getter.
        userToken = sUserToken;
        sPrefser.put(KEY_USER_TOKEN, sUserToken);
    }

    /**
     * Loads the value the same way as getUserName, but without the method-level lock; only the
     * inner synchronized block guards the load.
     */
    public static String getUserKey() {
        if (userToken == null) {
            synchronized (PrefserHelper.class) {
                if (userToken == null) {
                    userToken = sPrefser.get(KEY_USER_TOKEN, String.class, "");
                    return userToken;
                }
            }
        }
        return userToken;
    }

    /**
     * 用户ID
     */
    private static final String KEY_USER_ID = "user_id";
    private static String userId;

    /**
     * 保存用户id
     * @param sUserId
     */
    public static void saveUserId(String sUserId) {
        userId = sUserId;
        sPrefser.put(KEY_USER_ID, sUserId);

    }

    /**
     * 获取用户id
     * @return
     */
    public static String getUserId() {
        // Returns "" (and caches it) when no id was ever saved, so callers cannot tell a missing
        // id from an empty one.
        if (userId == null) {
            synchronized (PrefserHelper.class) {
                if (userId == null) {
                    userId = sPrefser.get(KEY_USER_ID, String.class, "");
                    return userId;
                }
            }
        }
        return userId;
    }

    /***
     * 管家用户名称
     */
    private static final String KEY_STE_NICK_NAME = "ste_nick_name";
    private static String stewardUserNickName;

    /**
     * 保存用户管家点的称谓  如  店长
     * @param sUserNickName
     */
    public static void saveStewardUserNickName(String sUserNickName) {
        // Writes the cache, then the store under "ste_nick_name", which is a different key from
        // the one saveStewardNickName uses.
        stewardUserNickName = sUserNickName;
        sPrefser.put(KEY_STE_NICK_NAME, sUserNickName);
    }

    /**
     * 获取用户管家点给的称谓
     * @return
     */
    public static String getStewardUserNickName() {
        if (stewardUserNickName == null) {
            synchronized (PrefserHelper.class) {
                if (stewardUserNickName == null) {
                    stewardUserNickName = sPrefser.get(KEY_STE_NICK_NAME, String.class, "");
                    return stewardUserNickName;
                }
            }
        }
        return stewardUserNickName;
    }

    /***
     * 管家名称
     */
    private static final String KEY_STE_USER_NAME = "ste_user_name";
    private static String stewardUserName;

    /***
     * 保存 用户管家点的名称
     * @param sStewardUserName
     */
    public static void saveStewardUserName(String sStewardUserName) {
        stewardUserName = sStewardUserName;
        sPrefser.put(KEY_STE_USER_NAME, sStewardUserName);
    }

    /**
     * 获取用户管家点的名称
     * @return
     */
    public static String getStewardUserName() {
        if (stewardUserName == null) {
            synchronized (PrefserHelper.class) {
                if (stewardUserName == null) {
                    stewardUserName = sPrefser.get(KEY_STE_USER_NAME, String.class, "");
                    return stewardUserName;
                }
            }
        }
        return stewardUserName;
    }

    /***
     * 支付宝账号
     */
    private static final String KEY_STE_Alipay_Account = "ste_Ali_pay_Account";
    private static String stewardAlipayAccount;

    /***
     * 保存支付宝账号
     * @param sStewardAlipayAccount
     */
    public static void saveStewardAlipayAccount(String sStewardAlipayAccount) {
        // Writes the cache, then the store. A later getStewardAlipayAccount in the same process
        // returns this value without reading the store.
        stewardAlipayAccount = sStewardAlipayAccount;
        sPrefser.put(KEY_STE_Alipay_Account, sStewardAlipayAccount);
    }

    /**
     * 获取支付宝账号
     * @return
     */
    public static String getStewardAlipayAccount() {
        if (stewardAlipayAccount == null) {
            synchronized (PrefserHelper.class) {
                if (stewardAlipayAccount == null) {
                    stewardAlipayAccount = sPrefser.get(KEY_STE_Alipay_Account, String.class, "");
                    return stewardAlipayAccount;
                }
            }
        }
        return stewardAlipayAccount;
    }

    /***
     * 身份证
     */
    private static final String KEY_STE_Identity = "ste_Identity";
    private static String stewardIdentityNo;

    /***
     * 保存身份证号
     * @param sStewardIdentity
     */
    public static void saveStewardIdentityNo(String sStewardIdentity) {
        stewardIdentityNo =sStewardIdentity;
        sPrefser.put(KEY_STE_Identity, sStewardIdentity);
    }

    /**
     * 获取身份证号
     * @return
     */
    public static String getStewardIdentityNo() {
        if (stewardIdentityNo == null) {
            synchronized (PrefserHelper.class) {
                if (stewardIdentityNo == null) {
                    stewardIdentityNo = sPrefser.get(KEY_STE_Identity, String.class, "");
                    return stewardIdentityNo;
                }
            }
        }
        return stewardIdentityNo;
    }

    /***
     * 手机号
     */
    private static final String KEY_STE_Mobile_Phone = "ste_Mobile_Phone";
    private static String stewardMobilePhone;

    /***
     * 保存手机号
     * @param sStewardMobilePhone
     */
    public static void saveStewardMobilePhone(String sStewardMobilePhone) {
        // The cache and the store are both updated on every call, unlike saveStewardChargeMobile,
        // which skips the store for empty input.
        stewardMobilePhone = sStewardMobilePhone;
        sPrefser.put(KEY_STE_Mobile_Phone, sStewardMobilePhone);
    }

    /***
     * 获取手机号
     * @return
     */
    public static String getStewardMobilePhone() {
        if (stewardMobilePhone == null) {
            synchronized (PrefserHelper.class) {
                if (stewardMobilePhone == null) {
                    stewardMobilePhone = sPrefser.get(KEY_STE_Mobile_Phone, String.class, "");
                    return stewardMobilePhone;
                }
            }
        }
        return stewardMobilePhone;
    }

    /***
     * 头像地址
     */
    private static final String KEY_STE_User_Avatar = "ste_User_Avatar";
    private static String stewardUserAvatar;

    /**
     * 保存 头像地址
     * @param sStewardUserAvatar
     */
    public static void saveStewardUserAvatar(String sStewardUserAvatar) {
        stewardUserAvatar = sStewardUserAvatar;
        sPrefser.put(KEY_STE_User_Avatar, sStewardUserAvatar);
    }

    /***
     * 获取 头像地址
     * @return
     */
    public static String getStewardUserAvatar() {
        if (stewardUserAvatar == null) {
            synchronized (PrefserHelper.class) {
                if (stewardUserAvatar == null) {
                    stewardUserAvatar = sPrefser.get(KEY_STE_User_Avatar, String.class, "");
                    return stewardUserAvatar;
                }
            }
        }
        return stewardUserAvatar;
    }

    /**
     * 管家id
     */
    private static final String KEY_STE_User_Id = "ste_user_id";
    private static String stewardUserId;

    /**
     * 保存管家id
     * @param sStewardUserId
     */
    public static void saveStewardUserId(String sStewardUserId) {
        // The getter for this value, getStewardUserId, is further down and loads it the same lazy
        // way.
        stewardUserId = sStewardUserId;
        sPrefser.put(KEY_STE_User_Id, sStewardUserId);
    }

    /**
     * 管家 公司id
     */
    private static final String KEY_STE_Com_Id = "ste_com_id";
    private static String stewardComId;

    /***
     * 保存管家 公司id
     * @param sStewardComId
     */
    public static void saveStewardComId(String sStewardComId) {
        stewardComId = sStewardComId;
        sPrefser.put(KEY_STE_Com_Id, sStewardComId);
    }

    /**
     * 获取管家 公司id
     * @return
     */
    public static String getStewardComId() {
        if (stewardComId == null) {
            synchronized (PrefserHelper.class) {
                if (stewardComId == null) {
                    stewardComId = sPrefser.get(KEY_STE_Com_Id, String.class, "");
                    return stewardComId;
                }
            }
        }
        return stewardComId;
    }



    /**
     * 门店id
     */
    private static final String STORE_ID = "store_id";
    private static String storeId;

    /***
     * 保存门店id
     * @param sStoreId
     */
    public static void saveStoreId(String sStoreId) {
        storeId = sStoreId;
        // The key constant here is STORE_ID ("store_id"); its cache is read back by getStoreId.
        sPrefser.put(STORE_ID, sStoreId);
    }

    /***
     * 获取门店id
     * @return
     */
    public static String getStoreId() {
        if (storeId == null) {
            synchronized (PrefserHelper.class) {
                if (storeId == null) {
                    storeId = sPrefser.get(STORE_ID, String.class, "");
                    return storeId;
                }
            }
        }
        return storeId;
    }

    /**
     * 门店名称
     */
    private static final String STORE_NAME = "store_name";
    private static String storeName;

    /***
     * 保存门店名称
     * @param sStoreName
     */
    public static void saveStoreName(String sStoreName) {
        storeName = sStoreName;
        sPrefser.put(STORE_NAME, sStoreName);
    }

    /**
     * 获取门店名称
     * @return
     */
    public static String getStoreName() {
        if (storeName == null) {
            synchronized (PrefserHelper.class) {
                if (storeName == null) {
                    storeName = sPrefser.get(STORE_NAME, String.class, "");
                    return storeName;
                }
            }
        }
        return storeName;
    }


    /**
     * 收费员id
     */
    private static final String key_ste_charge_user_id = "charge_user_id";
    private static String chargeUserId;

    /**
     * 保存收费人员id
     * @param sChargeUserId
     */
    public static void saveChargeUserId(String sChargeUserId) {
        chargeUserId=sChargeUserId;
        // Only a non-empty id is written to the store, while the cache takes any value.
        // saveChargeUserId("") caches "" but leaves an earlier stored id in place, and
        // getChargeUserId returns that stored id again after a process restart. Passing null makes
        // the very next get load the earlier stored id.
        if (!TextUtils.isEmpty(sChargeUserId)) {
            sPrefser.put(key_ste_charge_user_id, sChargeUserId);
        }
    }

    public static String getChargeUserId() {
        if (chargeUserId == null) {
            synchronized (PrefserHelper.class) {
                if (chargeUserId == null) {
                    // After a null or empty save, this load can bring back the id that was stored
                    // before that save.
                    chargeUserId = sPrefser.get(key_ste_charge_user_id, String.class, "");
                    return chargeUserId;
                }
            }
        }
        return chargeUserId;
    }


    /***
     * 用户管家点名称
     */
    private static final String KEY_STE_Com_Name = "ste_com_name";
    private static String stewardComName;

    /***
     * 保存 用户管家点名称
     * @param sStewardComName
     */
    public static void saveStewardComName(String sStewardComName) {
        stewardComName = sStewardComName;
        sPrefser.put(KEY_STE_Com_Name, sStewardComName);
    }

    /***
     * 获取用户管家点名称
     * @return
     */
    public static String getStewardComName() {
        if (stewardComName == null) {
            synchronized (PrefserHelper.class) {
                if (stewardComName == null) {
                    stewardComName = sPrefser.get(KEY_STE_Com_Name, String.class, "");
                    return stewardComName;
                }
            }
        }
        return stewardComName;
    }


    /***
     * 收费员账号
     */
    private static final String KEY_STE_Nick_Name = "ste_com_nick_name";
    /**
     * The constant name KEY_STE_Nick_Name differs from KEY_STE_NICK_NAME only in letter case.
     * Their values "ste_com_nick_name" and "ste_nick_name" differ, so this cache and
     * stewardUserNickName are separate entries.
     */
    private static String stewardNickName;

    /***
     * 保存收费员账号
     * @param sStewardNickName
     */
    public static void saveStewardNickName(String sStewardNickName) {
        stewardNickName=sStewardNickName;
        sPrefser.put(KEY_STE_Nick_Name, sStewardNickName);
    }

    /***
     * 获取收费员账号
     * @return
     */
    public static String getStewardNickName() {
        if (stewardNickName == null) {
            synchronized (PrefserHelper.class) {
                if (stewardNickName == null) {
                    stewardNickName = sPrefser.get(KEY_STE_Nick_Name, String.class, "");
                    return stewardNickName;
                }
            }
        }
        return stewardNickName;
    }


    /***
     * 收费员手机号
     */
    private static final String STEWARD_CHARGE_MOBILE = "stewardChargeMobile";
    private static String stewardChargeMobile;

    /***
     * 保存收费员手机号
     * @param sStewardChargeMobile
     */
    public static void saveStewardChargeMobile(String sStewardChargeMobile) {
        stewardChargeMobile=sStewardChargeMobile;
        // Same rule as saveChargeUserId: a null or empty number changes only the cache, and any
        // number stored earlier stays in the store.
        if (!TextUtils.isEmpty(sStewardChargeMobile)) {
            sPrefser.put(STEWARD_CHARGE_MOBILE, sStewardChargeMobile);
        }
    }

    /**
     * 获取收费员手机号
     * @return
     */
    public static String getStewardChargeMobile() {
        if (stewardChargeMobile == null) {
            synchronized (PrefserHelper.class) {
                if (stewardChargeMobile == null) {
                    stewardChargeMobile = sPrefser.get(STEWARD_CHARGE_MOBILE, String.class, "");
                    return stewardChargeMobile;
                }
            }
        }
        return stewardChargeMobile;
    }

    /***
     * 管家id
     */
    public static String getStewardUserId() {
        // Getter for the value written by saveStewardUserId. It is loaded lazily under the same
        // lock as the other getters and returns "" when nothing was saved.
        if (stewardUserId == null) {
            synchronized (PrefserHelper.class) {
                if (stewardUserId == null) {
                    stewardUserId = sPrefser.get(KEY_STE_User_Id, String.class, "");
                    return stewardUserId;
                }
            }
        }
        return stewardUserId;
    }

    /***
     * 收费员token
     */
    private static final String KEY_STE_User_Token = "ste_user_token";
    private static String stewardUserToken;
    public static void saveStewardUserToken(String sStewardUserToken) {
        // Written to the store on every call, unlike the charge-user fields, which skip empty
        // values.
        stewardUserToken=sStewardUserToken;
        sPrefser.put(KEY_STE_User_Token, sStewardUserToken);
    }

    public static String getStewardUserToken() {
        // Returns the cached token, or loads it once from "ste_user_token" with "" as the default.
        if (stewardUserToken == null) {
            synchronized (PrefserHelper.class) {
                if (stewardUserToken == null) {
                    stewardUserToken = sPrefser.get(KEY_STE_User_Token, String.class, "");
                    return stewardUserToken;
                }
            }
        }
        return stewardUserToken;
    }


    /***
     * 支付宝账户名称
     */
    private static final String KEY_STE_Alipay_UserName = "ste_Ali_pay_User_Name";
    private static String stewardAlipayUserName;

    /***
     * 保存支付宝账户名称
     * @param sStewardAlipayUserName
     */
    public static void saveStewardAlipayUserName(String sStewardAlipayUserName) {
        // Writes the cache, then the store; clearPrefser resets both.
        stewardAlipayUserName = sStewardAlipayUserName;
        sPrefser.put(KEY_STE_Alipay_UserName, sStewardAlipayUserName);
    }

    /***
     * 获取支付宝账户名称
     * @return
     */
    public static String getStewardAlipayUserName() {
        if (stewardAlipayUserName == null) {
            synchronized (PrefserHelper.class) {
                if (stewardAlipayUserName == null) {
                    stewardAlipayUserName = sPrefser.get(KEY_STE_Alipay_UserName, String.class, "");
                    return stewardAlipayUserName;
                }
            }
        }
        return stewardAlipayUserName;
    }


    /***
     * 完善个人资料的状态
     */
    private static final String KEY_STE_ImgProfile_state = "ste_ImgProfile_state";

    /**
     * 保存完善资料的图片 是否已经上传了
     * @param userId
     * @param imgType
     */
    public static void saveImgState( String userId ,String imgType ) {
        // Builds the flag key as prefix + userId + "_" + imgType, with no separator after the
        // prefix. For example, userId "12" and imgType "3" give "ste_ImgProfile_state12_3". Only
        // true is ever stored; clearing a flag is done by removeImgState.
        String key = userId + "_" + imgType;
        sPrefser.put(KEY_STE_ImgProfile_state + key, true );
    }

    /**
     * 完善资料 查询 单张 图片 是否之前保存过了
     * @param userId
     * @param imgType
     * @return
     */
    public static boolean getImgState( String userId ,String imgType) {
        String key = userId + "_" + imgType;
        // Must use the same key as saveImgState, so callers have to pass identical userId and
        // imgType. The result is false when no flag was saved, and nothing is cached.
        return sPrefser.get( KEY_STE_ImgProfile_state + key, Boolean.class, false );
    }

    /**
     * 完善资料 删除保存的完善图片状态
     *
     * @param userId
     * @param imgType
     */
    public static void removeImgState( String userId ,String imgType ) {
        String key = userId + "_" + imgType;
        // Removing the entry makes getImgState fall back to its default of false. clearPrefser
        // removes these flags as well, since it clears every key.
        sPrefser.remove( KEY_STE_ImgProfile_state + key );
    }

}
