// Stand-in for the analytics SDK: a counted event.
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {
    public String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public String toString() {
        return "CountEvent " + eventId + " " + keyValues;
    }
}
