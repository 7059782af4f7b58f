// Stand-in for the ad SDK's banner / native express ad: not the real SDK. It renders a plain blank
// view of the slot's size; a tap on it opens the dislike dialog set on the ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private final DislikeInfo dislikeInfo = new DislikeInfo();
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        // Height 0 accepts any height: the blank view is then a quarter of its width tall.
        this.heightDp = heightDp > 0 ? heightDp : widthDp / 4;
    }

    // Accepted without effect: a blank ad has nothing to slide through.
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    public void render() {
        if (listener == null) return;
        if (context == null || widthDp <= 0) {
            listener.onRenderFail(null, "no size to render", 4003);
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
        view.setOnClickListener(v -> {
            listener.onAdClicked(v, TTFullScreenVideoAd.INTERACTION_TYPE_NONE);
            if (dislikeDialog != null) dislikeDialog.show();
        });
        listener.onRenderSuccess(view, widthDp, heightDp);
        listener.onAdShow(view, TTFullScreenVideoAd.INTERACTION_TYPE_NONE);
    }
}
