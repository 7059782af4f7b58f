/*
 * Binds TypeSearchActivity's rv and topBar fields to views found by id, failing if either view is
 * absent or of the wrong type, and clears both fields again on unbind.
 */
package mobilephone.com.keyboard.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

public class TypeSearchActivity_ViewBinding implements Unbinder {
    private TypeSearchActivity target;

    @UiThread
    public TypeSearchActivity_ViewBinding(TypeSearchActivity activity, View view) {
        this.target = activity;
        activity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        TypeSearchActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv = null;
        target.topBar = null;
    }
}
