/*
 * Binds the two views an IcpActivity needs, a QMUITopBarLayout and a ProgressWebView, from a view
 * tree into its fields, and nulls them again on unbind, which can succeed only once.
 */
package mobilephone.com.keyboard.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.view.ProgressWebView;

public class IcpActivity_ViewBinding implements Unbinder {
  private IcpActivity target;

  @UiThread
  public IcpActivity_ViewBinding(IcpActivity target, View source) {
    this.target = target;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'",
        QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'",
        ProgressWebView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before the fields makes a second unbind hit the already-cleared check
    // instead of clearing twice.
    IcpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.topBar = null;
    target.webView = null;
  }
}
