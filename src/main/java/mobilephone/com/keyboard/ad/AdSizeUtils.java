/*
 * Reads the display metrics of a context's resources to give screen size in pixels, and converts
 * pixels to dp by dividing by density.
 */
package mobilephone.com.keyboard.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具：像素与dp换算，用于计算广告位尺寸
 */
public class AdSizeUtils {

    // 屏幕宽度（px）
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // 屏幕高度（px）
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // 屏幕宽度（dp）
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px wide at density 2.75 gives about 392.7 dp.
        return metrics.widthPixels / metrics.density;
    }

    // px换算为dp
    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
