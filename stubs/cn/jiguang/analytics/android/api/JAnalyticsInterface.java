// Stand-in for the analytics SDK: events are only written to the log.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    public static void onEvent(Context context, Event event) {
        Log.i("Analytics", "onEvent: " + event);
    }
}
