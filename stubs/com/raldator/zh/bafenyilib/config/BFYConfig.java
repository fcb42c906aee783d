// Stand-in for the maker's app SDK (remote config): params come from SharedPreferences "bfy_config", empty unless a run fills it.
package com.raldator.zh.bafenyilib.config;

import android.content.Context;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class BFYConfig {

    public static String getOtherParamsForKey(String key, String def) {
        return PreferenceUtil.getContext().getSharedPreferences("bfy_config", Context.MODE_PRIVATE).getString(key, def);
    }

    public static String getUpdateVersion() {
        String version = getOtherParamsForKey("update_version", "");
        return version.equals("") ? getAppVersionCode() : version;
    }

    public static String getAppVersionCode() {
        try {
            Context context = PreferenceUtil.getContext();
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "1";
        }
    }

    public static String getAdServer() {
        return "";
    }

    public static String getLastUpdateTime() {
        return "";
    }

    public static boolean getTenseCity() {
        return false;
    }
}
