/*
 * Binds topBar and the toggle image, and routes the toggle's clicks to viewClick through a
 * debouncing listener. unbind nulls both fields and throws if it is called twice.
 */
package mobilephone.com.keyboard.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

public class SetPersonalizedActivity_ViewBinding implements Unbinder {
  private SetPersonalizedActivity target;


    @UiThread
    public SetPersonalizedActivity_ViewBinding(SetPersonalizedActivity target, View view) {
    this.target = target;
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // Looked up once as a plain View, so the same instance fills the field and carries the
        // click listener.
        View view1 = Utils.findRequiredView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        target.qibPersonalizedAd = Utils.castView(view1, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap does not flip the setting twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
    }

  @Override
  public void unbind() {
    SetPersonalizedActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.topBar = null;
    target.qibPersonalizedAd = null;
  }
}
