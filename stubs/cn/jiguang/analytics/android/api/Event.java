// Stand-in for the analytics SDK: an event with its key-value labels.
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

public abstract class Event {
    public Map<String, String> keyValues = new HashMap<>();

    public void addKeyValue(String key, String value) {
        keyValues.put(key, value);
    }
}
