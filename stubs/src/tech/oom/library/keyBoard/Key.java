// Stand-in for the PianoKeyBoard library's key: not the real library; own code written from the
// app's callers (PianoKeyBoard.KeyListener receives it).
package tech.oom.library.keyBoard;

import android.graphics.RectF;

/**
 * One piano key and its note: index 0 (A0) to 87 (C8), note name such as "C4" or "C#4".
 */
public class Key {
    private final int index;
    private final String name;
    private final boolean black;
    // Where the key lies on the whole keyboard (before scrolling), set by PianoKeyBoard.
    final RectF rect = new RectF();
    // How many fingers hold the key down.
    int holders;

    Key(int index, String name, boolean black) {
        this.index = index;
        this.name = name;
        this.black = black;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isBlack() {
        return black;
    }

    public boolean isPressed() {
        return holders > 0;
    }
}
