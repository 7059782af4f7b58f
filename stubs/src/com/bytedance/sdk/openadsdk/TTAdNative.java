// Stand-in for the ad SDK's ad loader: not the real SDK. Every load answers at once: an error when
// the SDK was not started or the slot id is empty, else plain blank ads (nothing to read or see).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    static final int ERROR_NOT_STARTED = 4001;
    static final int ERROR_NO_SLOT = 4002;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    // 0 when the request can be served, else the error code.
    private static int check(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) return ERROR_NOT_STARTED;
        if (slot == null || TextUtils.isEmpty(slot.getCodeId())) return ERROR_NO_SLOT;
        return 0;
    }

    private static String message(int code) {
        return code == ERROR_NOT_STARTED ? "sdk not started" : "no slot id";
    }

    /** The timeout is never reached: the answer comes at once. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        int error = check(slot);
        if (error != 0) {
            listener.onSplashLoadFail(new CSJAdError(error, message(error)));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd();
        listener.onSplashLoadSuccess(ad);
        listener.onSplashRenderSuccess(ad);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        int error = check(slot);
        if (error != 0) {
            listener.onError(error, message(error));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    // As many blank ads as the slot asks for, each sized as the slot accepts.
    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        int error = check(slot);
        if (error != 0) {
            listener.onError(error, message(error));
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) {
            ads.add(new TTNativeExpressAd(context, slot.getExpressViewWidth(), slot.getExpressViewHeight()));
        }
        listener.onNativeExpressAdLoad(ads);
    }
}
