/*
 * Binds only the top bar of a PianoActivity by id and nulls it on unbind; a second unbind throws
 * IllegalStateException.
 */
package mobilephone.com.keyboard.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

public class PianoActivity_ViewBinding implements Unbinder {
  private PianoActivity target;

  @UiThread
  public PianoActivity_ViewBinding(PianoActivity target, View source) {
    // The lookup throws if the layout has no R.id.topBar or that view is not a QMUITopBarLayout.
    this.target = target;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'",
        QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    PianoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.topBar = null;
  }
}
