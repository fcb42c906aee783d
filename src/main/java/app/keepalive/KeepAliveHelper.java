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
}
