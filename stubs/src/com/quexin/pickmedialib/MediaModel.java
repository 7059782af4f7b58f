// Stand-in for pickmedialib's picked item: not the real library; one item the system picker returned.
package com.quexin.pickmedialib;

import android.net.Uri;

public class MediaModel {

    private final Uri uri;

    MediaModel(Uri uri) {
        this.uri = uri;
    }

    /** The item's content URI, as Glide loads it. */
    public Uri getUri() {
        return uri;
    }
}
