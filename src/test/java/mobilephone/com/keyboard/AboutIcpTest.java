/*
 * Robolectric tests for AboutActivity and IcpActivity. The first checks the shown version and
 * which screen, with which type extra, each About entry starts. The other two check that the ICP
 * page loads the icp_url string resource. Back closes the page when the WebView has no history and
 * steps back inside it when it has some.
 */
package mobilephone.com.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.AboutActivity;
import mobilephone.com.keyboard.activity.IcpActivity;
import mobilephone.com.keyboard.activity.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** About page, ICP page. */
@RunWith(RobolectricTestRunner.class)
public class AboutIcpTest {
    @Before
    public void setUp() {
        // Each test starts from TestSupport.freshData().
        TestSupport.freshData();
    }

    /**
     * Returns the intent the click started; if none was started the result is null and the caller
     * fails on getComponent.
     */
    private static Intent click(AboutActivity about, int id) {
        about.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // lets ButterKnife take the next click
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void aboutShowsVersionAndOpensItsPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text shown must equal "V1.0.2" exactly.
        assertEquals("V1.0.2", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // Both the tv and tv_icp views lead to IcpActivity.
        assertEquals(IcpActivity.class.getName(), click(about, R.id.tv).getComponent().getClassName());
        assertEquals(IcpActivity.class.getName(), click(about, R.id.tv_icp).getComponent().getClassName());
        Intent user = click(about, R.id.qib_user);
        assertEquals(PrivacyActivity.class.getName(), user.getComponent().getClassName());
        // The -1 default makes a missing type extra fail: 1 is expected for the user agreement and
        // 0 for the privacy policy.
        assertEquals(1, user.getIntExtra("type", -1));
        assertEquals(0, click(about, R.id.qib_private).getIntExtra("type", -1));
    }

    @Test
    public void icpLoadsTheRecordPageAndBackLeavesWithoutHistory() {
        IcpActivity icp = Robolectric.buildActivity(IcpActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) icp.findViewById(R.id.webView));
        // The URL is compared with the string resource, so changing icp_url needs no test change.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.icp_url), web.getLastLoadedUrl());
        // With no page history the top-bar right image closes the activity.
        icp.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(icp.isFinishing());
    }

    @Test
    public void backWithPageHistoryGoesBackInsteadOfClosing() {
        IcpActivity icp = Robolectric.buildActivity(IcpActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) icp.findViewById(R.id.webView));
        // The shadow reports that the WebView can go back, so back must call goBack once and keep
        // the activity open.
        web.setCanGoBack(true);
        icp.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(icp.isFinishing());
    }
}
