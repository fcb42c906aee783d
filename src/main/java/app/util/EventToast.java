/*
 * Shows short toasts and sends count events to the analytics SDK. Both methods do nothing for a
 * null context.
 */
package app.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

public class EventToast {

    public static void showToast(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void trackEvent(Context context, String lableAndValue) {
        if (context == null) return;
        // Exceptions from the analytics call are printed and swallowed. The label is logged either
        // way.
        try {
            JAnalyticsInterface.onEvent(context, new CountEvent(lableAndValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("adfwz", "a= " + lableAndValue);
    }
}
