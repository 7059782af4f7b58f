package mobilephone.com.keyboard.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

public class SetPersonalizedActivity_ViewBinding implements Unbinder {

    @UiThread
    public SetPersonalizedActivity_ViewBinding(SetPersonalizedActivity target, View view) {
        target.topBar = c.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The toggle view is bound to a field and also wired to viewClick, so every tap goes
        // through viewClick.
        View view1 = c.b(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        target.qibPersonalizedAd = c.a(view1, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        view1.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.viewClick(view);
            }
        });
    }

}
