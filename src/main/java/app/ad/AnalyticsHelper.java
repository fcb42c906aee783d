/*
 * Sends count events to the analytics SDK and keeps the "firstDay" and "newUser" preferences.
 * AdManager reads "newUser" before sending its events.
 */
package app.ad;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AnalyticsHelper {

    public static void trackEvent(String eventName) {
        if (eventName == null) return;
        Event countEvent = new CountEvent(eventName);// 次数型事件（即累加）
        // The event name serves as both key and value.
        countEvent.addKeyValue(eventName, eventName);//代表统计标签，null 代表整个事件
        JAnalyticsInterface.onEvent(App.getInstance().getApplicationContext(), countEvent);
    }


    /**
     * The first call stores today's yyyy-MM-dd date as firstDay and sends the first event. Each
     * call then sets newUser true only when today's local date equals firstDay, so a launch on any
     * later day sets it false.
     */
    public static void recordDailyVisit() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (PreferenceUtil.getBoolean("firstInto",true)){
            PreferenceUtil.put("firstInto",false);
            PreferenceUtil.put("firstDay", dateFormat.format(new Date()));
            trackEvent("001-1.0_New1");
        }
        if (dateFormat.format(new Date()).equals(PreferenceUtil.getString("firstDay",""))) {
            PreferenceUtil.put("newUser",true);
        } else {
            PreferenceUtil.put("newUser",false);
        }
    }
}
