// Stand-in for pickmedialib's pick result, under the name the app calls it by (x): not the real
// library; the items the system picker returned, empty when the user cancelled.
package com.quexin.pickmedialib;

import java.util.Collections;
import java.util.List;

public class x {

    private final List<u> items;

    x(List<u> items) {
        this.items = Collections.unmodifiableList(items);
    }

    /** Whether anything was picked. */
    public boolean c() {
        return !items.isEmpty();
    }

    /** The picked items, in the picker's order. */
    public List<u> b() {
        return items;
    }
}
