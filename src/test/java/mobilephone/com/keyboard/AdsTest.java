package mobilephone.com.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.sun.net.httpserver.HttpServer;

import h.f.i.p;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.LauncherActivity;
import mobilephone.com.keyboard.activity.PianoActivity;
import mobilephone.com.keyboard.activity.SetPersonalizedActivity;
import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.ad.AdConfig;
import mobilephone.com.keyboard.ad.AdManager2;
import mobilephone.com.keyboard.ad.AdSizeUtils;
import mobilephone.com.keyboard.ad.DislikeDialog;
import mobilephone.com.keyboard.fragment.Dz1Fragment;

import org.greenrobot.eventbus.EventBus;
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

/** J3 ad SDK start and splash, J17 personalized-ads toggle, J19 ad slots (stand-in ad SDK). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private HttpServer server;

    /** The huawei build: the same app whose channel string reads "huawei". */
    public static class HuaweiApp extends App {
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.channel ? "huawei" : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshData();
        // Screens other tests left open stay subscribed to the process-wide bus and would take the
        // ad-closed event meant for this test's screen: start from an empty bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        AdConfig.adsEnabled = true;
        AdConfig.adsPaused = false;
        AdConfig.splashAdsEnabled = true;
        AdConfig.adMode = 1;
        AdConfig.setAppId("YOUR_AD_APP_ID");
        AdConfig.setHuaweiDialogSlotId("YOUR_HUAWEI_SLOT_ID");
        AdConfig.setBannerSlotId("b1");
        AdConfig.setNativeSlotId("n1");
        AdConfig.setDialogSlotId("d1");
        AdConfig.setFullScreenSlotId("f1");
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
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher with the stubs/ server answering this config; returns the launcher once it moved on. */
    private LauncherActivity launch(String config) throws Exception {
        Path data = Files.createTempFile("data", ".json");
        Files.writeString(data, "{\"configs\":{\"YOUR_AD_APP_ID\":" + config + "}}");
        server = AppServer.start(0, data);
        p.setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(launcher).peekNextStartedActivity();
            if (next != null) {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                return launcher;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("launcher did not go on");
    }

    @Test
    public void launcherStartsTheSdkAndShowsTheSplashUnlessAdsArePaused() throws Exception {
        LauncherActivity launcher = launch("{\"obj\":{\"status\":\"1\",\"adMode\":\"1\"},\"closeAd\":0,\"vacation\":1}");
        assertTrue(AdManager2.isInitialized());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.splash_container).getVisibility());
        assertTrue(launcher.isFinishing());

        server.stop(0);
        launcher = launch("{\"obj\":{\"status\":\"1\"},\"closeAd\":1,\"vacation\":1}");
        assertEquals(View.GONE, launcher.findViewById(R.id.splash_container).getVisibility());
    }

    @Test
    public void personalizedToggleIsStoredAndShownOnReopening() {
        SetPersonalizedActivity set = Robolectric.buildActivity(SetPersonalizedActivity.class).setup().get();
        ImageView icon = set.findViewById(R.id.qib_personalized_ad);
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(AdManager2.isPersonalizedAdEnabled());
        set = Robolectric.buildActivity(SetPersonalizedActivity.class).setup().get();
        icon = set.findViewById(R.id.qib_personalized_ad);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    // ---- J19: MainActivity's banner and dialog ad, Dz1Fragment's native ad and full-screen ad ----

    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    /** A new MainActivity; the one before is closed, as leaving it would do. */
    private void startMain() {
        if (mainController != null) mainController.pause().stop().destroy();
        AdManager2.init(null);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        idle();
    }

    private Dz1Fragment dz1() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Dz1Fragment) return (Dz1Fragment) f;
        }
        throw new AssertionError("Dz1Fragment not hosted");
    }

    private ViewGroup banner() {
        return main.findViewById(R.id.bannerView);
    }

    private ViewGroup feed() {
        return dz1().requireView().findViewById(R.id.fl_feed);
    }

    /** Full-screen (and dialog-slot) ads shown so far: every shown dialog but the dislike one. */
    private static long adsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof DislikeDialog)).count();
    }

    /** Taps the piano button, which shows the full-screen ad first; the screen it opened. */
    private String tapPiano() {
        dz1().requireView().findViewById(R.id.qib1).performClick();
        idle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void adsFillTheirSlotsAndADislikeChoiceRemovesTheAd() {
        startMain();
        assertEquals(1, banner().getChildCount());
        View bannerAd = banner().getChildAt(0);
        int width = AdSizeUtils.getScreenWidth(main);
        assertEquals(width, bannerAd.getLayoutParams().width);
        assertEquals(Math.round(width * 0.15f), bannerAd.getLayoutParams().height);
        assertEquals(1, adsShown()); // the dialog ad, due on the first screen

        assertEquals(1, feed().getChildCount());
        feed().getChildAt(0).performClick();
        Dialog dislike = ShadowDialog.getLatestDialog();
        assertTrue(dislike instanceof DislikeDialog);
        ListView words = dislike.findViewById(R.id.lv_dislike_custom);
        assertEquals(4, words.getCount()); // 3 reasons, one of them given as its 2 second options
        for (int i = 0; i < words.getCount(); i++) {
            assertFalse(((FilterWord) words.getItemAtPosition(i)).hasSecondOptions());
        }
        words.performItemClick(null, 3, 3);
        assertFalse(dislike.isShowing());
        assertEquals(0, feed().getChildCount());

        assertEquals(PianoActivity.class.getName(), tapPiano());
        assertEquals(2, adsShown()); // the full-screen ad came before the piano
        assertFalse(AdActivity.fullScreenAllowed);

        startMain(); // within the interval: no banner, no dialog ad
        assertEquals(0, banner().getChildCount());
        assertEquals(2, adsShown());
    }

    @Test
    public void adsPausedOrModeZeroStopThePaths() {
        AdConfig.adsPaused = true;
        startMain();
        assertEquals(0, banner().getChildCount());
        assertEquals(0, feed().getChildCount());
        assertEquals(PianoActivity.class.getName(), tapPiano());
        assertEquals(0, adsShown());
        assertTrue(AdActivity.fullScreenAllowed);

        AdConfig.adsPaused = false;
        AdConfig.adMode = 0; // no dialog or native ad; banner and full-screen ad still run
        startMain();
        assertEquals(1, banner().getChildCount());
        assertEquals(0, feed().getChildCount());
        assertEquals(0, adsShown());
        assertEquals(PianoActivity.class.getName(), tapPiano());
        assertEquals(1, adsShown());
    }

    @Test
    @Config(application = HuaweiApp.class)
    public void huaweiModeFourAndFiveStopTheirPaths() {
        AdConfig.adMode = 4; // no dialog, native or full-screen ad
        startMain();
        assertEquals(1, banner().getChildCount());
        assertEquals(0, feed().getChildCount());
        assertEquals(PianoActivity.class.getName(), tapPiano());
        assertEquals(0, adsShown());

        AdConfig.adMode = 5; // no banner
        AdActivity.lastAdTime = 0;
        startMain();
        assertEquals(0, banner().getChildCount());
        assertEquals(1, feed().getChildCount());
        assertEquals(1, adsShown());
    }
}
