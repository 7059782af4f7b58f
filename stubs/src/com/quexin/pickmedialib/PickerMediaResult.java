// Stand-in for pickmedialib's pick result: not the real library; the items the
// system picker returned, empty when the user cancelled.
package com.quexin.pickmedialib;

import java.util.Collections;
import java.util.List;

public class PickerMediaResult {

    private final List<MediaModel> items;

    PickerMediaResult(List<MediaModel> items) {
        this.items = Collections.unmodifiableList(items);
    }

    /** Whether anything was picked. */
    public boolean isPicked() {
        return !items.isEmpty();
    }

    /** The picked items, in the picker's order. */
    public List<MediaModel> getResultData() {
        return items;
    }
}
