// Stand-in for pickmedialib's picker options, under the name the app calls them by (w): not the real
// library; which kinds of media the system picker offers and how many may be picked.
package com.quexin.pickmedialib;

public class w {

    String[] mimeTypes = {"image/*", "video/*"};
    int maxCount = 1;

    /** Offers images only. */
    public w f() {
        mimeTypes = new String[]{"image/*"};
        return this;
    }

    /** At most this many items (at least one). */
    public w g(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        return this;
    }
}
