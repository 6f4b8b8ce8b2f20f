// Stand-in for JPush (cn.jpush.android, not served by any registry here; push is not rebuilt): the alias result callback.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
