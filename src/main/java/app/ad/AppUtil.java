/*
 * Groups app helpers: notification settings, a stored random user id, ad and pro flags, the ad
 * config JSON, version name, styled toasts, date text and a remote parameter refresh. The ad flags
 * read the same review and show-ad state that AdManager checks. openNotificationSettings sets the
 * same "banAd" preference that AdManager toggles.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.muddzdev.styleabletoast.StyleableToast;
import com.vr9.cv62.tvl.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class AppUtil {
    /**
     * On API 21 and up this opens the app's notification settings, and on exactly API 19 it opens
     * the app details page. Every other level, including 20, and any exception opens the general
     * settings screen.
     */
    public static void openNotificationSettings(Activity activity) {
        PreferenceUtil.put("banAd", true);
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String appPkg = activity.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, appPkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", appPkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, 0);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + appPkg));
                activity.startActivityForResult(intent, 0);
            } else {
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        } catch (Exception e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }

    /**
     * The id is created once and then stored, and an empty stored value counts as missing.
     * Example: randoms 42 and 7 give "user42a7", followed by the current millisecond time printed
     * as a float, which Java writes in E notation.
     */
    public static String getOrCreateUserGameId() {
        if (PreferenceUtil.getString("userGameId", "").equals("")){
            String userGameId="user"+ new Random().nextInt(10000)+"a"+new Random().nextInt(1000)+(float) System.currentTimeMillis();
            PreferenceUtil.put("userGameId",userGameId);
            return userGameId;
        }else {
            return PreferenceUtil.getString("userGameId", "");
        }
    }

    /**
     * True only when the app is not in review state and the show-ad state is on.
     */
    public static boolean isAdEnabled() {
        return !(BFYMethod.isReviewState() || !BFYMethod.isShowAdState());
    }

    /**
     * A user counts as pro when ads are disabled or the "isPro" preference is true.
     */
    public static boolean isProUser() {
        return !isAdEnabled() || PreferenceUtil.getBoolean("isPro", false);
    }

    /**
     * Builds a two-field JSON object by string concatenation, with gdt_id empty.
     */
    public static String getAdConfigJson() {
        String nativeId = "";

        String ttId = "YOUR_TT_APP_ID";

        return "{" +
                "\"gdt_id\":\"" + nativeId + "\"," +
                "\"tt_id\":\"" + ttId + "\"" +
                "}";
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName="";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
           versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void showStyledToast(Context context, String message) {
        StyleableToast.makeText(context, message, Toast.LENGTH_LONG, R.style.mytoast).show();
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone.
     */
    public static String formatDate(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(date));
    }

    public interface ResultListener {
        void onResult(boolean success);
    }

    /**
     * firstUpdate is fixed from the current "update_version" parameter before any request is made.
     * The server timestamp is fetched first and passed to getParams. listener runs before isAudit
     * is written, so it still sees the old value.
     */
    public static void checkUpdate(ResultListener listener) {
        boolean firstUpdate = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean success, String timeStamp) {
                if (success) {
                    BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            Log.e("asfafa0", "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend", ""));
                            listener.onResult(success);
                            // isAudit is cleared whenever the config had no update_version,
                            // whether or not success is true.
                            if (firstUpdate) PreferenceUtil.put("isAudit", false);
                        }
                    });
                } else {
                    // If the timestamp request fails, local time is used instead, as whole seconds
                    // (milliseconds divided by 1000).
                    BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean success) {
                            listener.onResult(success);
                            if (firstUpdate) PreferenceUtil.put("isAudit", false);
                        }
                    });
                }
            }
        });
    }
}
