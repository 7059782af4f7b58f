package mobilephone.com.keyboard.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

public class PianoActivity_ViewBinding implements Unbinder {
  @UiThread
  public PianoActivity_ViewBinding(PianoActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'",
        QMUITopBarLayout.class);
  }
}
