/*
 * Tests how LauncherActivity applies remote config and how PrivacyActivity picks its page. Each
 * test runs against the stub HTTP server on a free loopback port, fed a JSON data file written for
 * that test. setUp resets the static ad ids, adsPaused and adMode in AdConfig, because the tests
 * check values the server changes, and tearDown stops any server. nextStarted() and loaded() poll
 * the main looper with short real sleeps until the background work shows a started screen or a
 * loaded URL.
 */
package mobilephone.com.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import rxhttp.wrapper.param.RxHttp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.Supplier;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.LauncherActivity;
import mobilephone.com.keyboard.activity.PrivacyActivity;
import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.ad.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.AppServer;

/** Remote config (LauncherActivity) and privacy pages, against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    private HttpServer server;

    @Before
    public void setUp() {
        TestSupport.freshData();
        // The stub JSON keys its configs by this app id, so the first test's data reaches the app
        // under it.
        AdConfig.setAppId("YOUR_AD_APP_ID");
        AdConfig.setHuaweiDialogSlotId("YOUR_HUAWEI_SLOT_ID");
        AdConfig.adsPaused = false;
        AdConfig.adMode = 1;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    /** Starts the stubs/ server on a free loopback port with this data file and points the app at it. */
    private void serve(String json) throws Exception {
        Path data = Files.createTempFile("data", ".json");
        Files.writeString(data, json);
        // Port 0 lets the system choose a free port; RxHttp's domain is pointed at it so the app's
        // requests go to this server.
        server = AppServer.start(0, data);
        RxHttp.setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Runs the main looper (clock included) until the activity starts another screen. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // 200 rounds of 100 ms looper time and a 25 ms real sleep allow about 20 s of fake time
        // and 5 s of real time before failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(25);
        }
        throw new AssertionError("no screen started");
    }

    private static String loaded(WebView web) throws InterruptedException {
        for (int i = 0; i < 200 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void adKeyConfigIsApplied() throws Exception {
        serve("{\"configs\":{\"YOUR_AD_APP_ID\":{\"obj\":{\"status\":\"1\",\"adMode\":\"2\",\"adDelay\":\"3\"},"
                + "\"closeAd\":1,\"vacation\":0}}}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        assertEquals(2, AdConfig.adMode);
        // adDelay is in minutes, 3 × 60 × 1000 = 180000 ms, and closeAd 1 must pause ads.
        assertEquals(3 * 60 * 1000, AdActivity.adIntervalMillis);
        assertTrue(AdConfig.adsPaused);
    }

    @Test
    public void appKeyGivesTheAdIdsWhenTheAdAppIdIsOne() throws Exception {
        // With the ad app id set to "1", the config is looked up under the package key instead,
        // whose fields fill the app id, each slot id and adMode.
        AdConfig.setAppId("1");
        serve("{\"configs\":{\"jzfd.gqjiezds.kbdwry\":{\"obj\":{\"appName\":\"5001\",\"huawei\":\"h1\",\"vivo\":\"v1\","
                + "\"xiaomi\":\"x1\",\"oppo\":\"o1\",\"three\":\"t1\",\"adMode\":\"4\"},\"closeAd\":1}}}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        nextStarted(launcher);
        assertEquals("5001", AdConfig.getAppId());
        assertEquals("h1", AdConfig.getSlotId());
        assertEquals("v1", AdConfig.getFullScreenSlotId());
        assertEquals("x1", AdConfig.getDialogSlotId());
        assertEquals("o1", AdConfig.getBannerSlotId());
        assertEquals("t1", AdConfig.getNativeSlotId());
        assertEquals(4, AdConfig.adMode);
    }

    @Test
    public void failingServerIsAskedThreeTimesThenTheAppGoesOn() throws Exception {
        AdConfig.setHuaweiDialogSlotId("");
        server = AppServer.start(0, Path.of("no-such-data.json")); // answers 500 to everything
        RxHttp.setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        // RxHttp logs each request on a line starting with "-->", so three such lines mean the
        // first try and two retries; adMode keeps the 1 set in setUp.
        assertEquals(3, ShadowLog.getLogsForTag("RxHttp").stream().filter(l -> l.msg.startsWith("-->")).count());
        assertEquals(1, AdConfig.adMode);
    }

    @Test
    public void policyPageComesFromTheServerAndGetsTheNames() throws Exception {
        // The policy file name comes from the server under the package key; the page must load it
        // under the pages base and then call textModify with the app name.
        serve("{\"policies\":{\"jzfd.gqjiezds.kbdwry\":{\"official\":\"p7.html\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", 0);
        WebView web = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.webView);
        assertEquals("http://pages.example/m/p7.html", loaded(web));
        ShadowWebView shadow = shadowOf(web);
        // The shadow loads nothing itself, so onPageFinished is called by hand to trigger the
        // script.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        assertEquals("textModify('" + appName + "')", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void withoutAServerPageTheBundledOneIsShown() throws Exception {
        // With no policy entry the agreement page (type 1) falls back to its bundled asset, and
        // once the server is stopped the privacy page (type 0) falls back too.
        serve("{\"policies\":{}}");
        Intent agreement = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", 1);
        WebView web = Robolectric.buildActivity(PrivacyActivity.class, agreement).setup().get().findViewById(R.id.webView);
        assertEquals("file:///android_asset/user_agreement.html", loaded(web));
        server.stop(0); // no server at all
        Intent privacy = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", 0);
        web = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get().findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy_policy.html", loaded(web));
    }
}
