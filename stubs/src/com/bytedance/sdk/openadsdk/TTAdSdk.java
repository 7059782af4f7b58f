// Stand-in for the ad SDK's entry point: not the real SDK. Starting it only checks that an app id
// is configured and answers at once; it keeps the personalized-ads setting it is handed.
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static boolean started;
    // Kept as the SDK's setting; it changes nothing in what the stand-in serves.
    private static boolean personalized = true;

    private TTAdSdk() {
    }

    /** Starts at once: success when the config names an app id, else fail. */
    public static void init(TTAdConfig config, Callback callback) {
        started = config != null && !TextUtils.isEmpty(config.getAppId());
        if (callback == null) return;
        if (started) {
            callback.success();
        } else {
            callback.fail(4000, "no app id");
        }
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /** The user's choice for personalized ads; the stand-in serves the same blank ads either way. */
    public static void setPersonalized(boolean enabled) {
        personalized = enabled;
    }
}
