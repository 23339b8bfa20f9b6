/* Stand-in for the JPush/JCore SDK (cn.jpush, cn.jiguang), which no registry serves: only the members the apps call. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
