/*
 * Binds topBar, videoPlayer and bannerView from the root view. Each lookup throws if its view is
 * missing or has the wrong type, and unbind nulls all three and throws if it is called again.
 */
package mobilephone.com.keyboard.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import jzfd.gqjiezds.kbdwry.R;

public class SimplePlayer_ViewBinding implements Unbinder {
  private SimplePlayer target;


    @UiThread
    public SimplePlayer_ViewBinding(SimplePlayer target, View view) {
    this.target = target;
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(view, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        target.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

  @Override
  public void unbind() {
    SimplePlayer target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.topBar = null;
    target.videoPlayer = null;
    target.bannerView = null;
  }
}
