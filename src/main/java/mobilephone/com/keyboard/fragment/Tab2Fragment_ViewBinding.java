package mobilephone.com.keyboard.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import jzfd.gqjiezds.kbdwry.R;

/**
 * Assigns flFeed from source by id as a FrameLayout, the container Tab2Fragment passes to
 * showNativeAd.
 */
public class Tab2Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Tab2Fragment_ViewBinding(Tab2Fragment target, View source) {
    target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }
}
