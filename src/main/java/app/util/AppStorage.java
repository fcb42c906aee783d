/*
 * Holds external-storage paths and a package name as static values, set when the class first
 * loads.
 */
package app.util;

import android.os.Environment;

import java.io.File;

public class AppStorage {
    /**
     * A fixed folder directly under the external storage directory, read regardless of mount
     * state.
     */
    public final static String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "expresscarpooling";
    public final static String externalRoot;
    public static String payPackage;

    static {
        String cacheDir = baseDir + File.separator + "net_cache";
        String imageCacheDir = baseDir + File.separator + "image";
        String serviceDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/service";
        String updateApkDir = baseDir + File.separator + "update" + File.separator + "apk";

        // Uses the external storage path only when its state equals MEDIA_MOUNTED, ignoring case.
        // Otherwise it uses the fixed "/mnt/sdcard".
        externalRoot = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";

        String picDir = externalRoot + "/Pictures/";
        String[] userNames = {"一起去植物园", "一起去动物园"};
        // Public and not final, so callers can overwrite this value.
        payPackage = "com.fisd6.rdq.jmnqa.weixinpay";
    }
}
