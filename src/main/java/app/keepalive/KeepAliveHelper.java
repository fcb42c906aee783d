package app.keepalive;

import android.content.Context;

import com.raldator.zh.bafenyilib.config.BFYConfig;

import app.ad.AppUtil;

public class KeepAliveHelper {


    /**
     * context and message are never used. Pro users return before the remote config is read.
     */
    public static void startKeepService(Context context, String message) {
        if (!AppUtil.isProUser()) {
            // The remote flag is only read; its result is not used.
            BFYConfig.getOtherParamsForKey("isShowKeepService", "0").equals("1");
        }
    }

    /**
     * Same form as startKeepService: there is no keep-alive service in this app, so pro users
     * return and others only read the remote flag.
     */
    public static void notifyEvent(Context context, String event) {
        if (!AppUtil.isProUser()) {
            BFYConfig.getOtherParamsForKey("isShowKeepService", "0").equals("1");
        }
    }
}
