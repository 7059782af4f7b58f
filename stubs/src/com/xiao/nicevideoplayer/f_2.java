// Stand-in for NiceVideoPlayer's player manager, under the name the app calls it by (f_2): not the
// real library; remembers the one player that is playing and releases it on request.
package com.xiao.nicevideoplayer;

public class f_2 {

    private static f_2 instance;
    private NiceVideoPlayer current;

    private f_2() {
    }

    /** The shared manager. */
    public static synchronized f_2 a() {
        if (instance == null) instance = new f_2();
        return instance;
    }

    /** Releases the current player, if any. */
    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** Makes the given player the current one, releasing the one before it. */
    void c(NiceVideoPlayer player) {
        if (current != player) b();
        current = player;
    }
}
