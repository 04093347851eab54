/*
 * Stand-in for the JPush client SDK (cn.jpush.android.api.TagAliasCallback): told the result of
 * setting an alias (code 0 = done).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
