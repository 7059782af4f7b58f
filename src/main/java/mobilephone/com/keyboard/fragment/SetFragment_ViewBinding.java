package mobilephone.com.keyboard.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

/**
 * Binds topBar and routes clicks on the five settings buttons to viewClick, which branches on the
 * clicked view's id.
 */
public class SetFragment_ViewBinding implements Unbinder {
  @UiThread
  public SetFragment_ViewBinding(final SetFragment target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // Every listener calls the same viewClick. A new button needs a binding here and a matching
    // case in viewClick's switch.
    View view;
    view = c.b(source, R.id.qib_feedback, "method 'viewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = c.b(source, R.id.qib_about, "method 'viewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = c.b(source, R.id.qib_share, "method 'viewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = c.b(source, R.id.qib_ad_set, "method 'viewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = c.b(source, R.id.qib_private, "method 'viewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.viewClick(clicked);
      }
    });
  }
}
