/*
 * Holds shared static ringtone data: parallel title and raw-resource tables, the currently playing
 * key and a 500 ms tap debounce used by RingtoneAdapter.
 */
package app.ringtones.player;

import com.raldator.ringtones.ui.R;

/**
 * 配置铃声数据
 */
public class RingtoneConfig {
    public static long lastClickTime = 0L;

    public static String[] styleTitles = new String[]{"国潮古风", "悠悠古风", "一蓑烟雨任平生", "古风初见"};
    public static String[] ringtoneTitles = new String[]{"暗自悲伤", "孤峰月影", "古风王宫", "古风缘", "莲心一片", "凄婉古风", "千年之后", "情意绵绵", "山间静谧", "少年志", "少女的思绪万千", "四方侠客", "桃花池", "弦乐弯弯", "悠悠雨语"};

    /**
     * Entry i pairs with ringtoneTitles[i]; both hold 15 entries, so callers index them with the
     * same modulo.
     */
    public static int[] ringtoneResIds = new int[]{R.raw.m1, R.raw.m2, R.raw.m3, R.raw.m4, R.raw.m5, R.raw.m6, R.raw.m7, R.raw.m8, R.raw.m9, R.raw.m10, R.raw.m11, R.raw.m12, R.raw.m13, R.raw.m14, R.raw.m15};

    public static String currentPlaying = "";

    /**
     * 将中文标题转换为索引
     */
    public static int getStyleIndex(String styleName) {
        switch (styleName) {
            case "国潮古风":
                return 0;
            case "悠悠古风":
                return 2;
            case "一蓑烟雨任平生":
                return 4;
            default:
                return 7;
        }
    }

    /**
     * Returns true within 500 ms of the last accepted call; rejected calls leave lastClickTime
     * unchanged, so rapid taps are measured against the first.
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
