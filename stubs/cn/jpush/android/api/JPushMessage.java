// Plain stand-in for JPush (cn.jpush.android.api): the result of an alias or tag operation. The
// stand-in reports no results (the app has no receiver for them), so only the getters the app reads
// and setTags are here.
package cn.jpush.android.api;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushMessage {
    private int sequence;
    private String alias;
    private Set<String> tags = new LinkedHashSet<>();
    private String checkTag;
    private int errorCode;

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
