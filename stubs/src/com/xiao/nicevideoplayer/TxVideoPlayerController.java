// Stand-in for NiceVideoPlayer's TxVideoPlayerController: not the real library; a plain overlay with
// the title, a play/pause button, a full-screen button and a status line, driving NiceVideoPlayer.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only a title, a status line and two buttons here: unlike the library's controller there is no
 * seek bar, no position or duration text, no thumbnail, and the controls are never hidden
 * automatically.
 */
public class TxVideoPlayerController extends FrameLayout {

    private final TextView titleView;
    private final TextView statusView;
    private final TextView playPauseButton;
    private final TextView fullScreenButton;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        statusView.setOnClickListener(v -> onPlayPauseClick());
        addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setBackgroundColor(0x80000000);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        playPauseButton = newButton(context, pad);
        playPauseButton.setOnClickListener(v -> onPlayPauseClick());
        bottomBar.addView(playPauseButton);
        View spacer = new View(context);
        bottomBar.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        fullScreenButton = newButton(context, pad);
        fullScreenButton.setOnClickListener(v -> onFullScreenClick());
        bottomBar.addView(fullScreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        onStateChanged(NiceVideoPlayer.STATE_IDLE);
        onFullScreenChanged(false);
    }

    private static TextView newButton(Context context, int pad) {
        TextView button = new TextView(context);
        button.setTextColor(Color.WHITE);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        return button;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    private void onPlayPauseClick() {
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.restart();
        }
    }

    private void onFullScreenClick() {
        if (player == null) return;
        if (player.isFullScreen()) {
            player.exitFullScreen();
        } else {
            player.enterFullScreen();
        }
    }

    void onStateChanged(int state) {
        boolean playing = state == NiceVideoPlayer.STATE_PLAYING;
        playPauseButton.setText(playing ? "暂停" : "播放");
        playPauseButton.setContentDescription(playing ? "暂停" : "播放");
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                statusView.setText("正在加载…");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                statusView.setText("播放出错，点击重试");
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                statusView.setText("播放完毕，点击重播");
                break;
            default:
                statusView.setText("");
                break;
        }
    }

    void onFullScreenChanged(boolean fullScreen) {
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
        fullScreenButton.setContentDescription(fullScreen ? "退出全屏" : "全屏");
    }
}
