/*
 * Tests RhythmActivity's metronome: the tempo limits of the plus and minus buttons, and the beat
 * sounds at a chosen time signature. click() taps a view a given number of times and returns the
 * tempo text. Time moves only through the main looper's fake clock, so beats can be counted
 * exactly through the ShadowSoundPool of the activity's private soundPool field, read by
 * reflection.
 */
package mobilephone.com.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.lang.reflect.Field;
import java.time.Duration;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.RhythmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** Metronome. */
@RunWith(RobolectricTestRunner.class)
public class MetronomeTest {
    private RhythmActivity rhythm;

    @Before
    public void setUp() {
        TestSupport.freshData();
        rhythm = Robolectric.buildActivity(RhythmActivity.class).setup().get();
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String click(int id, int times) {
        for (int i = 0; i < times; i++) {
            rhythm.findViewById(id).performClick();
            idle(0);
        }
        return ((TextView) rhythm.findViewById(R.id.tv_bpm)).getText().toString();
    }

    @Test
    public void playsAccentEveryNumeratorBeatsUntilPaused() throws Exception {
        // The default tempo is 120; zero clicks only read it.
        assertEquals("120", click(R.id.tv_bpm, 0));
        // Time signature 3/4: turn the first wheel down one row (from 4 to 3) and confirm.
        click(R.id.tv_time_signature, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView numerator = dialog.findViewById(R.id.wheel_view1);
        // A row is 40dp tall, so its height in pixels is 40 times the density, and a drag of that
        // size moves the wheel by exactly one row.
        float row = 40 * rhythm.getResources().getDisplayMetrics().density;
        numerator.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        numerator.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 100 + row, 0));
        numerator.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 100 + row, 0));
        // 500 ms lets the wheel settle on the new row before the dialog is confirmed.
        idle(500);
        dialog.findViewById(R.id.image_button_right).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("3/4", ((TextView) rhythm.findViewById(R.id.tv_time_signature)).getText().toString());

        Field field = RhythmActivity.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((SoundPool) field.get(rhythm));
        View play = rhythm.findViewById(R.id.qib_play);
        ShadowChoreographer.setPaused(true); // the swinging pointer must not move the clock on its own
        // Starting play must sound the accent tone at once and no plain tone.
        click(R.id.qib_play, 1);
        assertTrue(play.isSelected());
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.tone1_1).size());
        assertEquals(0, sounds.getResourcePlaybacks(R.raw.tone1).size());
        idle(1100); // 120 BPM: a beat every 500 ms; ticks at 500 and 1000
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.tone1).size());
        idle(500); // third beat after the start: accent
        // In 3/4 the beats at 0 and 1500 ms are accents and the beats at 500 and 1000 ms are
        // plain, giving two of each.
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.tone1_1).size());
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.tone1).size());

        // A second tap stops play; 3000 ms more, six beats at 120 BPM, must add no sounds and
        // leave the button deselected.
        click(R.id.qib_play, 1);
        idle(3000);
        assertFalse(play.isSelected());
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.tone1_1).size());
        assertEquals(2, sounds.getResourcePlaybacks(R.raw.tone1).size());
    }

    @Test
    public void plusAndMinusStopAt20And400() {
        // 120 + 1 = 121, and 101 minus taps reach 121 − 101 = 20, where minus disables; 380 plus
        // taps then reach 20 + 380 = 400, where plus disables.
        assertEquals("121", click(R.id.qib_add, 1));
        assertEquals("20", click(R.id.qib_sub, 101));
        assertFalse(rhythm.findViewById(R.id.qib_sub).isEnabled());
        assertTrue(rhythm.findViewById(R.id.qib_add).isEnabled());
        assertEquals("400", click(R.id.qib_add, 380));
        assertFalse(rhythm.findViewById(R.id.qib_add).isEnabled());
    }
}
