/*
 * Binds Dz2Fragment's flFeed, rv and rv1 fields to views found by id in the inflated layout. If a
 * view is missing or has another type, the error names the field. unbind clears the fragment
 * reference and all three fields; calling it twice throws IllegalStateException.
 */
package mobilephone.com.keyboard.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jzfd.gqjiezds.kbdwry.R;

public class Dz2Fragment_ViewBinding implements Unbinder {
  private Dz2Fragment target;

  @UiThread
  public Dz2Fragment_ViewBinding(Dz2Fragment target, View source) {
    this.target = target;
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Dz2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.flFeed = null;
    target.rv = null;
    target.rv1 = null;
  }
}
