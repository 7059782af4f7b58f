/*
 * Implements every wheel callback with an empty body, so wheels that use it do nothing extra on
 * scrolling or selection; RhythmActivity's dialog reads the chosen values only when the user
 * confirms.
 */
package mobilephone.com.keyboard.activity;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class WheelChangeListener implements OnWheelChangedListener {

    /**
     * Package-private, so only classes in this package can create it.
     */
    WheelChangeListener() {
    }

    @Override
    public void onWheelLoopFinished(WheelView wheelView) {

    }

    @Override
    public void onWheelScrolled(WheelView wheelView, int offset) {

    }

    @Override
    public void onWheelSelected(WheelView wheelView, int position) {

    }

    @Override
    public void onWheelScrollStateChanged(WheelView wheelView, int state) {

    }

}
