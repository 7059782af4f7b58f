package mobilephone.com.keyboard.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import jzfd.gqjiezds.kbdwry.R;

public class Dz1Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Dz1Fragment_ViewBinding(Dz1Fragment target, View source) {
    target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.qib1 = c.c(source, R.id.qib1, "field 'qib1'", ImageView.class);
    target.search = c.c(source, R.id.search, "field 'search'", EditText.class);
    target.qibSearch = c.c(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
    target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv1 = c.c(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.qib3 = c.c(source, R.id.qib3, "field 'qib3'", ImageView.class);
    target.qib2 = c.c(source, R.id.qib2, "field 'qib2'", ImageView.class);
  }
}
