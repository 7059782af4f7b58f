package mobilephone.com.keyboard.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

public class TypeSearchActivity_ViewBinding implements Unbinder {

    @UiThread
    public TypeSearchActivity_ViewBinding(TypeSearchActivity activity, View view) {
        // onPageInit in TypeSearchActivity dereferences both fields, so both ids must be found in
        // the given view.
        activity.rv = Utils.c(view, R.id.rv, "field 'rv'", RecyclerView.class);
        activity.topBar = Utils.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }
}
