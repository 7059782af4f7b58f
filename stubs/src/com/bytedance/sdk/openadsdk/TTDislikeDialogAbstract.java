// Stand-in for the ad SDK's base of custom dislike dialogs: not the real SDK. It sets the content
// from the subclass's layout and checks that the list ids it names are TTDislikeListView.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    public abstract int[] getTTDislikeListViewIds();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setContentView(getLayoutId());
        } else {
            setContentView(LayoutInflater.from(getContext()).inflate(getLayoutId(), null), params);
        }
        int[] ids = getTTDislikeListViewIds();
        if (ids != null) {
            for (int id : ids) {
                if (!(findViewById(id) instanceof TTDislikeListView)) {
                    throw new IllegalStateException("dislike list id is not a TTDislikeListView in the layout");
                }
            }
        }
    }
}
