package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPushMessage of the JPush SDK (not served): the result of an alias or tag operation.
 */
public class JPushMessage {
    private final String alias;
    private final Set<String> tags;
    private final int sequence;

    public JPushMessage(String alias, Set<String> tags, int sequence) {
        this.alias = alias;
        this.tags = tags;
        this.sequence = sequence;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias=" + alias + ", tags=" + tags + ", sequence=" + sequence + "}";
    }
}
