/* Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves: only the members this app calls. */
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum {
        ONLINE, SANDBOX
    }

    private EnvUtils() {
    }

    /** The payment here answers the same in every environment. */
    public static void setEnv(EnvEnum value) {
    }
}
