// Stand-in for pickmedialib's picked item, under the name the app calls it by (u): not the real
// library; one item the system picker returned.
package com.quexin.pickmedialib;

import android.net.Uri;

public class u {

    private final Uri uri;

    u(Uri uri) {
        this.uri = uri;
    }

    /** The item's content URI, as Glide loads it. */
    public Uri c() {
        return uri;
    }
}
