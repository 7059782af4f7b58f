/*
 * Robolectric tests for the ad paths. They run against a local stubs server and the ad SDK on the
 * test class path. launch serves one ad config and waits until the launcher opens MainActivity.
 * startMain starts the SDK, closes any earlier MainActivity and builds a new one. The tests then
 * count banner children, feed children and shown dialogs other than the dislike one. Ad state
 * lives in static fields of AdConfig and AdActivity. setUp and tearDown reset these, and the tests
 * change them to select modes.
 */
package mobilephone.com.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;

import rxhttp.wrapper.param.RxHttp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.LauncherActivity;
import mobilephone.com.keyboard.activity.PianoActivity;
import mobilephone.com.keyboard.activity.SetPersonalizedActivity;
import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.ad.AdConfig;
import mobilephone.com.keyboard.ad.AdDialogClosedEvent;
import mobilephone.com.keyboard.ad.AdManager2;
import mobilephone.com.keyboard.ad.AdSizeUtils;
import mobilephone.com.keyboard.ad.DislikeDialog;
import mobilephone.com.keyboard.fragment.Dz1Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;

/** Ad SDK start and splash, personalized-ads toggle, ad slots (stand-in ad SDK). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Set by launch and stopped in tearDown.
     */
    private HttpServer server;
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    /** The huawei build: the same app, its channel string reading "huawei". */
    public static class HuaweiApp extends App {
        /**
         * Built once and cached, so every getResources call returns the same overriding instance.
         */
        private Resources res;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            if (res == null) res = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    // Only the channel string changes; every other id falls through to the base
                    // resources, so the app reads the other channel while all else stays the same.
                    return id == R.string.channel ? "huawei" : super.getString(id);
                }
            };
            return res;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Static fields keep their values between tests, so every piece of ad state is reset here.
        // lastAdTime 0 makes the first ad due at once. The interval of 3,600,000 ms keeps a second
        // startMain in the same test inside it.
        TestSupport.freshData();
        AdConfig.adsPaused = false;
        AdConfig.adMode = 1;
        AdConfig.setAppId("YOUR_AD_APP_ID");
        AdConfig.setHuaweiDialogSlotId("YOUR_HUAWEI_SLOT_ID");
        AdActivity.lastAdTime = 0;
        AdActivity.adIntervalMillis = 60 * 60 * 1000;
        AdActivity.fullScreenAllowed = true;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        if (mainController != null) mainController.pause().stop().destroy();
        AdConfig.adsPaused = false;
        AdConfig.adMode = 1;
        // Restores the dialog slot id that the failure test blanks.
        AdConfig.setDialogSlotId("YOUR_DIALOG_SLOT_ID");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher, the stubs/ server answering this ad config, run until it opens MainActivity. */
    private LauncherActivity launch(String config) throws Exception {
        Path data = Files.createTempFile("data", ".json");
        // The config is keyed by the app id set in setUp, e.g.
        // {"configs":{"YOUR_AD_APP_ID":{...}}}.
        Files.writeString(data, "{\"configs\":{\"YOUR_AD_APP_ID\":" + config + "}}");
        // Port 0 lets the system pick a free port, which RxHttp is then pointed at.
        server = AppServer.start(0, data);
        RxHttp.setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Up to 200 rounds of 100 ms of looper time and 25 ms of real sleep, so the network reply
        // on other threads can arrive; the loop ends once the launcher has started an activity.
        for (int i = 0; i < 200 && shadowOf(launcher).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // If nothing was started, getNextStartedActivity is null and the test fails here.
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        return launcher;
    }

    @Test
    public void launcherStartsTheSdkAndShowsTheSplashUnlessAdsArePaused() throws Exception {
        // closeAd 0 keeps ads running, so the SDK is started and the splash container is visible.
        LauncherActivity launcher = launch("{\"obj\":{\"status\":\"1\"},\"closeAd\":0,\"vacation\":1}");
        assertTrue(AdManager2.isInitialized());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.splash_container).getVisibility());
        // Stopped now because the next launch starts a new server and overwrites the field.
        server.stop(0);
        // closeAd 1 pauses the ads, so the splash container is GONE.
        launcher = launch("{\"obj\":{\"status\":\"1\"},\"closeAd\":1,\"vacation\":1}");
        assertEquals(View.GONE, launcher.findViewById(R.id.splash_container).getVisibility());
    }

    @Test
    public void personalizedToggleIsStoredAndShownOnReopening() {
        ImageView icon = Robolectric.buildActivity(SetPersonalizedActivity.class).setup().get().findViewById(R.id.qib_personalized_ad);
        // The icon starts open because the stored setting defaults to enabled.
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        idle(); // ButterKnife takes clicks again only once its re-enable message has run
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A fresh activity reads the stored value, so the closed icon proves the tap was saved.
        icon = Robolectric.buildActivity(SetPersonalizedActivity.class).setup().get().findViewById(R.id.qib_personalized_ad);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** A new MainActivity (the SDK started); the one before is closed, as leaving it would do. */
    private void startMain() {
        if (mainController != null) mainController.pause().stop().destroy();
        // The SDK is started with a null callback before the activity is built.
        AdManager2.init(null);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Runs pending main-looper work so the ads requested during setup are placed before the
        // checks.
        idle();
    }

    private Dz1Fragment dz1() {
        // Dz1Fragment is looked up among MainActivity's fragments; the feed and the piano button
        // live in its view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Dz1Fragment) return (Dz1Fragment) f;
        }
        throw new AssertionError("Dz1Fragment not hosted");
    }

    private int banners() {
        return ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount();
    }

    private ViewGroup feed() {
        return dz1().requireView().findViewById(R.id.fl_feed);
    }

    /** Dialog-slot and full-screen ads shown so far: every shown dialog but the dislike one. */
    private static long adsShown() {
        // The dislike dialog is excluded because it follows a feed tap and is not an ad.
        return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof DislikeDialog)).count();
    }

    /** Taps the piano button (full-screen ad first, if any); the screen it opened. */
    private String tapPiano() {
        // qib1 is the piano button on Dz1Fragment.
        dz1().requireView().findViewById(R.id.qib1).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void adsFillTheirSlotsAndADislikeChoiceRemovesTheAd() {
        startMain();
        View banner = ((ViewGroup) main.findViewById(R.id.bannerView)).getChildAt(0);
        // The banner is 15 percent of the screen width, e.g. 720 px gives a height of 108.
        assertEquals(Math.round(AdSizeUtils.getScreenWidth(main) * 0.15f), banner.getLayoutParams().height);
        assertEquals(1, adsShown()); // the dialog ad, due on the first screen

        // Tapping the native ad in the feed opens the dislike dialog.
        feed().getChildAt(0).performClick();
        Dialog dislike = ShadowDialog.getLatestDialog();
        ListView words = dislike.findViewById(R.id.lv_dislike_custom);
        assertEquals(4, words.getCount()); // 3 reasons, the last one listed as its 2 second options
        // Position 3 is the last of the 4 listed options; choosing it closes the dialog and
        // empties the feed.
        words.performItemClick(null, 3, 3);
        assertFalse(dislike.isShowing());
        assertEquals(0, feed().getChildCount());

        assertEquals(PianoActivity.class.getName(), tapPiano());
        assertEquals(2, adsShown()); // the full-screen ad came first
        // The full-screen ad set lastAdTime, so the new screen falls inside the hour and gets no
        // banner or dialog ad.
        startMain(); // within the interval: no banner, no dialog ad
        assertEquals(0, banners());
        assertEquals(2, adsShown());
    }

    /** Counts the ends of the dialog ad, which clear a screen's pending ad. */
    public static class DialogAdEnds {
        /**
         * Incremented once per AdDialogClosedEvent posted on the default EventBus.
         */
        int count;

        @Subscribe
        public void onDialogClosed(AdDialogClosedEvent event) {
            count++;
        }
    }

    @Test
    public void theDialogAdEndsWhenClosedOrWhenItsRequestFails() {
        DialogAdEnds ends = new DialogAdEnds();
        EventBus.getDefault().register(ends);
        startMain();
        assertEquals(1, adsShown());
        assertEquals(1, ends.count);

        // With an empty slot id the request fails, yet the end event is still posted.
        AdConfig.setDialogSlotId(""); // the SDK answers this request with an error
        // Reset so that the dialog ad is due again on the next screen.
        AdActivity.lastAdTime = 0;
        startMain();
        assertEquals(1, adsShown());
        // The count rises to 2 while the number of shown ads stays at 1, so the failure alone
        // ended the ad.
        assertEquals(2, ends.count);
    }

    @Test
    public void adsPausedOrModeZeroStopThePaths() {
        AdConfig.adsPaused = true;
        startMain();
        // With ads paused there is no banner or native ad, and the piano tap opens PianoActivity
        // with no ad shown.
        assertEquals(0, banners() + feed().getChildCount());
        assertEquals(PianoActivity.class.getName(), tapPiano());
        assertEquals(0, adsShown());

        AdConfig.adsPaused = false;
        AdConfig.adMode = 0; // no dialog or native ad; banner and full-screen ad still run
        startMain();
        assertEquals(1, banners());
        assertEquals(0, feed().getChildCount() + adsShown());
        assertEquals(PianoActivity.class.getName(), tapPiano());
        assertEquals(1, adsShown());
    }

    @Test
    @Config(application = HuaweiApp.class)
    public void huaweiModesFourAndFiveStopTheirPaths() {
        AdConfig.adMode = 4; // no dialog, native or full-screen ad
        startMain();
        assertEquals(1, banners());
        assertEquals(0, feed().getChildCount());
        assertEquals(PianoActivity.class.getName(), tapPiano());
        assertEquals(0, adsShown());

        AdConfig.adMode = 5; // no banner
        // Reset so that the ads are due again in the second part.
        AdActivity.lastAdTime = 0;
        startMain();
        assertEquals(0, banners());
        // Mode 5 drops only the banner; the native ad and the dialog ad still appear.
        assertEquals(1, feed().getChildCount());
        assertEquals(1, adsShown());
    }
}
