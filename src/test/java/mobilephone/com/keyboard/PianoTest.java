/*
 * Tests PianoActivity's keyboard. The seek bar and keyboard scroll together, and a tap on a key
 * reports press and release and plays that key's wav from the cache directory through the static
 * pool of SoundPlayUtils. Two buttons turn the key labels on and off. setUp empties the private
 * static pool by reflection before each test, so the pool is made again on first use.
 */
package mobilephone.com.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.PianoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.oom.library.keyBoard.Key;
import tech.oom.library.keyBoard.PianoKeyBoard;
import tech.oom.library.sound.SoundPlayUtils;

/** Piano. */
@RunWith(RobolectricTestRunner.class)
public class PianoTest {
    private Field pool;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshData();
        pool = SoundPlayUtils.class.getDeclaredField("pool");
        pool.setAccessible(true);
        pool.set(null, null); // a fresh process: sounds not made yet
    }

    private static List<String> drawnText(PianoKeyBoard keyBoard) {
        List<String> texts = new ArrayList<>();
        // The Canvas records each string passed to drawText instead of drawing it, so the label
        // state is read from what draw() asks to print; the 8 by 8 bitmap only gives it a target.
        keyBoard.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void keysSoundTheirNoteAndFollowTheSeekBar() throws Exception {
        PianoActivity piano = Robolectric.buildActivity(PianoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar seekBar = piano.findViewById(R.id.activity_play_seek_bar);
        PianoKeyBoard keyBoard = piano.findViewById(R.id.keyboard);
        // The seek bar's maximum must equal the keyboard's maximum scroll, and scrolling the
        // keyboard to 300 must move the seek bar to 300.
        assertTrue(keyBoard.getMaxMovePosition() > 0);
        assertEquals(keyBoard.getMaxMovePosition(), seekBar.getMax());
        keyBoard.moveToPosition(300);
        assertEquals(300, seekBar.getProgress());

        // White keys are 40dp wide from A0: the 24th (index 23) is C4, key 39.
        float white = 40 * piano.getResources().getDisplayMetrics().density;
        // A progress of 23 white-key widths puts that key at the left edge, so a touch at half a
        // key's width lands in its middle.
        seekBar.setProgress((int) (23 * white));
        List<String> events = new ArrayList<>();
        keyBoard.setKeyListener(new PianoKeyBoard.KeyListener() {
            public void onKeyPressed(Key key) { events.add("down " + key.getName()); }
            public void onKeyUp(Key key) { events.add("up " + key.getName()); }
            public void onKeyboardMoved(int totalMoveCount) { }
        });
        float y = keyBoard.getHeight() - 5;
        keyBoard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, white / 2, y, 0));
        keyBoard.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, white / 2, y, 0));
        assertEquals("[down C4, up C4]", events.toString());
        // Exactly one playback of that key's cached wav is expected for the single tap.
        String c4 = new File(piano.getApplicationContext().getCacheDir(), "piano/key39.wav").getPath();
        assertEquals(1, shadowOf((SoundPool) pool.get(null)).getPathPlaybacks(c4).size());

        // Labels are off at first, button1 turns them on, and after button2 nothing is drawn as
        // text at all.
        assertFalse(drawnText(keyBoard).contains("C4"));
        piano.findViewById(R.id.button1).performClick();
        assertTrue(drawnText(keyBoard).contains("C4"));
        piano.findViewById(R.id.button2).performClick();
        assertTrue(drawnText(keyBoard).isEmpty());
    }
}
