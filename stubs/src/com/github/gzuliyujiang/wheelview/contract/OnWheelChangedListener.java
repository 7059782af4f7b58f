// Stand-in for the WheelView library's wheel listener: not the real library; own code written from
// the app's callers (activity/WheelChangeListener).
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Told what a {@link WheelView} does while the user turns it.
 */
public interface OnWheelChangedListener {

    /** The wheel has come to rest on an item (after {@link #onWheelSelected}). */
    void onWheelLoopFinished(WheelView wheelView);

    /** The wheel is being turned; offset is how far (in pixels) it is from the selected item. */
    void onWheelScrolled(WheelView wheelView, int offset);

    /** The wheel selected the item at this position. */
    void onWheelSelected(WheelView wheelView, int position);

    /** The scroll state changed: {@link WheelView#SCROLL_STATE_IDLE}, _DRAGGING or _SETTLING. */
    void onWheelScrollStateChanged(WheelView wheelView, int state);
}
