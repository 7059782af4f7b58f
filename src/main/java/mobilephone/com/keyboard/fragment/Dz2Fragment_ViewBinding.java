package mobilephone.com.keyboard.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import jzfd.gqjiezds.kbdwry.R;

public class Dz2Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Dz2Fragment_ViewBinding(Dz2Fragment target, View source) {
    target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = c.c(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
  }
}
