/*
 * Drives the whole app end to end under Robolectric against the local stub HTTP server and prints
 * each screen it reaches, asserting nothing. It resets app data and starts the stub server on the
 * port taken from the server_url resource. It then launches StartActivity and agrees to a consent
 * dialog if one is showing. next() follows each started screen in turn by building the started
 * Intent's activity itself, since Robolectric only records started intents. On the main screen it
 * visits the pager pages, taps the quick buttons, runs a search and taps the settings entries, and
 * the server is stopped in the finally block even if a step throws.
 */
package mobilephone.com.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.nio.file.Path;
import java.time.Duration;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;

/**
 * Not a test: the README's "start the app". Runs the stubs/ server on the port of server_url, starts
 * StartActivity under Robolectric as the launcher would, and follows the app through its screens,
 * printing each screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        TestSupport.freshData();
        URI server = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        HttpServer http = AppServer.start(server.getPort(), Path.of("stubs/server/data.json"));
        try {
            Activity start = show(Robolectric.buildActivity(StartActivity.class).setup().get());
            // getLatestDialog can be null, and the dialog may already be closed, so both checks
            // let the walk go on when no consent is asked.
            AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                System.out.println("  dialog: privacy consent -> agree");
                consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            // The first next() takes the screen StartActivity opens after consent, the second the
            // one that screen opens; main is null when that step reaches a system screen or
            // nothing within the wait, and the walk ends there.
            Activity launcher = next();
            Activity main = next();
            if (main == null) {
                return;
            }
            ViewPager pager = main.findViewById(R.id.pager);
            // Pages are visited 2, 1, 0, so the pager rests on the first page when the home
            // buttons below are tapped.
            for (int tab = 2; tab >= 0; tab--) {
                pager.setCurrentItem(tab);
                idle(1);
                System.out.println("  page " + tab + ": "
                        + ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getClass().getSimpleName());
            }
            for (int id : new int[]{R.id.qib1, R.id.qib2, R.id.qib3}) {
                tap(main, id);
            }
            ((EditText) main.findViewById(R.id.search)).setText("钢琴");
            // The field is filled first, because the search button with an empty field shows a
            // toast and starts no screen.
            tap(main, R.id.qib_search);
            // The settings buttons tapped below live on the third page.
            pager.setCurrentItem(2);
            idle(1);
            for (int id : new int[]{R.id.qib_feedback, R.id.qib_about, R.id.qib_ad_set, R.id.qib_private}) {
                tap(main, id);
            }
        } finally {
            http.stop(0);
        }
    }

    /**
     * Each started screen is printed and dropped; later taps still use the main activity's views.
     */
    private static void tap(Activity from, int viewId) throws InterruptedException {
        from.findViewById(viewId).performClick();
        next();
    }

    /** Waits up to ten seconds for the next screen that the app starts, starts it and prints it. */
    private static Activity next() throws InterruptedException {
        // 100 rounds of idle(1), each 100 ms of looper time plus 100 ms of real sleep, give the
        // ten-second limit while background requests finish.
        for (int i = 0; i < 100; i++) {
            idle(1);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                // A started intent without a component, such as a chooser, cannot be built as an
                // activity here, so its action is printed and the walk stops.
                if (intent.getComponent() == null) {
                    System.out.println("  system screen: " + intent.getAction());
                    return null;
                }
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    // Building with the started intent gives the new activity the extras the app
                    // passed.
                    return show(Robolectric.buildActivity(type, intent).setup().get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        System.out.println("  (no further screen)");
        return null;
    }

    private static Activity show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        return activity;
    }

    /**
     * Each round moves the main looper's fake clock 100 ms, running what falls due, then sleeps
     * 100 ms so work on other threads can post its results.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
