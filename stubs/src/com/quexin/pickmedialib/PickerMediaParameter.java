// Stand-in for pickmedialib's picker options: not the real library; which kinds
// of media the system picker offers and how many may be picked.
package com.quexin.pickmedialib;

public class PickerMediaParameter {

    String[] mimeTypes = {"image/*", "video/*"};
    int maxCount = 1;

    /** Offers images only. */
    public PickerMediaParameter picture() {
        mimeTypes = new String[]{"image/*"};
        return this;
    }

    /** At most this many items (at least one). */
    public PickerMediaParameter max(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        return this;
    }
}
