/*
 * Connects Dz1Fragment's eight annotated view fields to the inflated layout and later releases
 * them. The constructor looks up each id in source and casts the view to the field's type. The
 * quoted string only names the field in the error raised when a view is missing or has another
 * type. unbind drops the fragment reference first and then nulls every view field.
 */
package mobilephone.com.keyboard.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import jzfd.gqjiezds.kbdwry.R;

public class Dz1Fragment_ViewBinding implements Unbinder {
  private Dz1Fragment target;

  @UiThread
  public Dz1Fragment_ViewBinding(Dz1Fragment target, View source) {
    this.target = target;
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.qib1 = Utils.findRequiredViewAsType(source, R.id.qib1, "field 'qib1'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.qib3 = Utils.findRequiredViewAsType(source, R.id.qib3, "field 'qib3'", ImageView.class);
    target.qib2 = Utils.findRequiredViewAsType(source, R.id.qib2, "field 'qib2'", ImageView.class);
  }

  @Override
  public void unbind() {
    Dz1Fragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.flFeed = null;
    target.qib1 = null;
    target.search = null;
    target.qibSearch = null;
    target.rv = null;
    target.rv1 = null;
    target.qib3 = null;
    target.qib2 = null;
  }
}
