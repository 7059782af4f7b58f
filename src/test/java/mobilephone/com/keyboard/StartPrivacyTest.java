/*
 * Robolectric tests of the privacy-consent dialog that StartActivity shows on launch. Each test
 * builds the activity, clicks one dialog button and drains the main looper before checking where
 * the app went. Agreeing must open LauncherActivity, finish the start screen and be remembered, so
 * a second launch skips the dialog. Refusing must finish the start screen without starting
 * anything.
 */
package mobilephone.com.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import mobilephone.com.keyboard.activity.LauncherActivity;
import mobilephone.com.keyboard.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Privacy consent at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartPrivacyTest {

    @Before
    public void setUp() {
        TestSupport.freshData();
    }

    /**
     * Because setup() runs create, start and resume, the dialog is already showing. The button is
     * one of the DialogInterface.BUTTON_* constants, and the activity is returned so the caller
     * can inspect what it started.
     */
    private static StartActivity startAndAnswer(int button) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper, so its startActivity and finish have
        // taken effect before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    @Test
    public void agreeOpensLauncherAndIsRemembered() {
        StartActivity start = startAndAnswer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Clears the recorded dialog, so the null check below can only pass if the second launch
        // showed no dialog of its own.
        ShadowDialog.reset();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesWithoutGoingOn() {
        StartActivity start = startAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(start.isFinishing());
        // A null next intent means refusing started no other screen.
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
