package mobilephone.com.keyboard.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

/**
 * qiv_choice and btnSubmit both send clicks to onViewClick, whose switch picks the action. A new
 * id here needs a matching case there.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.editDes = c.c(source, R.id.edit_des, "field 'editDes'", EditText.class);
    target.editPhone = c.c(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    View view;
    // qiv_choice is both a bound field and a click target.
    view = c.b(source, R.id.qiv_choice, "field 'qivChoice' and method 'onViewClick'");
    target.qivChoice = c.a(view, R.id.qiv_choice, "field 'qivChoice'", QMUIRadiusImageView2.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
    // btnSubmit is a click target only and has no field.
    view = c.b(source, R.id.btnSubmit, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onViewClick(v);
      }
    });
  }
}
