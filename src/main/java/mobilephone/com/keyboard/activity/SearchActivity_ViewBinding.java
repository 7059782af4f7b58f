/*
 * ButterKnife binding that assigns SearchActivity's rv and topBar from the given root view and
 * clears them again in unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type.
 */
package mobilephone.com.keyboard.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;


    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View view) {
    this.target = target;
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rv = null;
    target.topBar = null;
  }
}
