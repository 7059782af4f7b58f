/*
 * Wraps the ad SDK's start and keeps the personalized-ads choice in the private "ad_settings"
 * preferences. init applies that stored choice before starting the SDK with AdConfig's app id.
 * setPersonalizedAdEnabled stores a new choice and passes it to the running SDK.
 */
package mobilephone.com.keyboard.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import mobilephone.com.keyboard.App;

/**
 * 广告SDK的启动入口，以及个性化广告开关（保存在SharedPreferences中，并交给SDK设置）
 */
public class AdManager2 {

    private static final String PREFS_NAME = "ad_settings";
    private static final String KEY_PERSONALIZED_AD = "personalized_ad";

    // 用AdConfig中的广告应用ID启动SDK，结果通过callback返回
    public static void init(TTAdSdk.Callback callback) {
        // The flag is set before init, so the SDK starts with the user's stored choice.
        TTAdSdk.setPersonalized(isPersonalizedAdEnabled());
        TTAdSdk.init(new TTAdConfig.Builder().appId(AdConfig.getAppId()).build(), callback);
    }

    // SDK是否已启动成功
    public static boolean isInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    // 获取SDK的广告管理对象，用于创建广告加载接口
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    // 个性化广告是否开启，默认开启
    public static boolean isPersonalizedAdEnabled() {
        // On a fresh install the key is absent and the default of true applies.
        return prefs().getBoolean(KEY_PERSONALIZED_AD, true);
    }

    // 保存个性化广告开关，并同步到SDK
    public static void setPersonalizedAdEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_PERSONALIZED_AD, enabled).apply();
        TTAdSdk.setPersonalized(enabled);
    }

    private static SharedPreferences prefs() {
        // The preferences are reached through App.getApp(), so any call made before App.onCreate
        // fails with a NullPointerException.
        return App.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
