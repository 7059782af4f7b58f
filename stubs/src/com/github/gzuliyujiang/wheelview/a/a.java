// Stand-in for the WheelView library's wheel listener: not the real library; own code written from
// the app's callers (activity/WheelChangeListener), keeping their names.
package com.github.gzuliyujiang.wheelview.a;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Told what a {@link WheelView} does while the user turns it.
 */
public interface a {

    /** The wheel has come to rest on an item (after {@link #c}). */
    void a(WheelView wheelView);

    /** The wheel is being turned; offset is how far (in pixels) it is from the selected item. */
    void b(WheelView wheelView, int offset);

    /** The wheel selected the item at this position. */
    void c(WheelView wheelView, int position);

    /** The scroll state changed: {@link WheelView#SCROLL_STATE_IDLE}, _DRAGGING or _SETTLING. */
    void d(WheelView wheelView, int state);
}
