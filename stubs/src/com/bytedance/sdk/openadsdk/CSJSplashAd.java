// Stand-in for the ad SDK's splash ad: not the real SDK. Shown, it puts a plain blank view in the
// container; once it is both shown and listened to, it reports show and then close at once.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    // Close reason handed to onSplashAdClose: the ad ended by itself.
    static final int CLOSE_TYPE_END = 2;

    private SplashAdListener listener;
    private boolean shown;
    private boolean closed;

    CSJSplashAd() {
    }

    public void showSplashView(ViewGroup container) {
        if (container != null) {
            View blank = new View(container.getContext());
            container.removeAllViews();
            container.addView(blank, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        shown = true;
        finishIfReady();
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
        finishIfReady();
    }

    private void finishIfReady() {
        if (!shown || listener == null || closed) return;
        closed = true;
        listener.onSplashAdShow(this);
        listener.onSplashAdClose(this, CLOSE_TYPE_END);
    }
}
