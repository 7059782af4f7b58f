package mobilephone.com.keyboard.activity;

import com.github.gzuliyujiang.wheelview.a.a;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Every callback is empty. Moving a wheel changes nothing until the confirm button reads it.
 */
public final class WheelChangeListener implements a {

    WheelChangeListener() {
    }

    @Override
    public void a(WheelView wheelView) {

    }

    @Override
    public void b(WheelView wheelView, int i) {

    }

    @Override
    public void c(WheelView wheelView, int i) {

    }

    @Override
    public void d(WheelView wheelView, int i) {

    }

}
