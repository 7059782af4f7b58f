// Stand-in for the ad SDK's full-screen ad: not the real SDK. Shown, it opens a plain blank
// full-screen dialog and closes it at once, reporting show and close to its listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    // A blank ad has no landing page, app or call to act on.
    static final int INTERACTION_TYPE_NONE = 0;

    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_NONE;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Dialog dialog = null;
        if (activity != null && !activity.isFinishing()) {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(new View(activity));
            dialog.show();
        }
        if (listener != null) listener.onAdShow();
        if (dialog != null) dialog.dismiss();
        if (listener != null) listener.onAdClose();
    }
}
