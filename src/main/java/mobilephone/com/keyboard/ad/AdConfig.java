/*
 * Holds ad settings as mutable statics that AdActivity, AdFragment and AdManager read on each
 * call, so a changed value affects the next request. Other classes test adMode for specific
 * values. 0 stops dialog and native loads, and 4 on the huawei channel stops them too. 5 on huawei
 * stops banners, and on huawei only 2 lets full-screen ads through AdFragment.
 */
package mobilephone.com.keyboard.ad;

import android.text.TextUtils;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.App;

/**
 * 广告配置类，集中管理与广告展示相关的各项配置参数（静态属性），
 * 包括广告应用ID、不同类型广告的代码位ID、广告开关状态等，
 * 同时提供获取和设置配置信息的静态方法
 */
public class AdConfig {
    public static String analyticsAppKey = "YOUR_UMENG_APP_KEY";

    // 广告应用ID
    private static String appId = "YOUR_AD_APP_ID";

    // 华为渠道及默认使用的广告代码位ID
    private static String huaweiDialogSlotId = "YOUR_HUAWEI_SLOT_ID";

    // 全屏广告代码位ID
    private static String fullScreenSlotId = "YOUR_FULL_SCREEN_SLOT_ID";

    // 弹窗广告代码位ID
    private static String dialogSlotId = "YOUR_DIALOG_SLOT_ID";

    // 横幅广告代码位ID
    private static String bannerSlotId = "YOUR_BANNER_SLOT_ID";

    // Native广告代码位ID
    private static String nativeSlotId = "YOUR_NATIVE_SLOT_ID";
    // 广告代码位的备选ID，非华为渠道下不为空时替换默认的广告代码位ID
    private static String slotOverride = "";


    // 表示广告全局开关，默认开启为true
    public static boolean adsEnabled = true;

    // 广告暂停状态，默认为false（未暂停），暂停时不显示广告
    public static boolean adsPaused = false;
    public static boolean splashAdsEnabled = true;

    // 广告模式，默认为1
    public static int adMode = 1;


    // 获取广告应用ID
    public static String getAppId() {
        return appId;
    }

    // 返回Banner广告代码位ID
    public static String getBannerSlotId() {
        return bannerSlotId;
    }

    // 获取弹窗广告代码位ID
    public static String getDialogSlotId() {
        return dialogSlotId;
    }

    // 获取Native广告代码位ID
    public static String getNativeSlotId() {
        return nativeSlotId;
    }

    // 根据渠道和备选ID返回广告代码位ID
    public static String getSlotId() {
        // On huawei this returns huaweiDialogSlotId. Elsewhere a non-empty slotOverride wins, and
        // an empty one falls back to huaweiDialogSlotId, so with slotOverride left empty both
        // branches give the same ID.
        if (isHuaweiChannel()) {
            return huaweiDialogSlotId;
        } else if (!TextUtils.isEmpty(slotOverride)) {
            return slotOverride;
        } else {
            return huaweiDialogSlotId;
        }
    }

    // 获取全屏广告代码位ID
    public static String getFullScreenSlotId() {
        return fullScreenSlotId;
    }

    // 读取字符串资源channel的值，判断当前应用是否为华为渠道
    public static boolean isHuaweiChannel() {
        // Reads the channel string resource through App.getApp() on every call, so App must be set
        // up before any ad check runs.
        return "huawei".equals(App.getApp().getString(R.string.channel));
    }

    // 设置广告应用ID
    public static void setAppId(String value) {
        appId = value;
    }

    // 设置Banner广告代码位ID
    public static void setBannerSlotId(String value) {
        bannerSlotId = value;
    }

    // 设置弹窗广告代码位ID
    public static void setDialogSlotId(String value) {
        dialogSlotId = value;
    }

    // 设置Native广告代码位ID
    public static void setNativeSlotId(String value) {
        nativeSlotId = value;
    }

    // 设置华为渠道及默认使用的广告代码位ID
    public static void setHuaweiDialogSlotId(String value) {
        huaweiDialogSlotId = value;
    }

    // 设置全屏广告代码位ID
    public static void setFullScreenSlotId(String value) {
        fullScreenSlotId = value;
    }
}
