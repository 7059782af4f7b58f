/*
 * Tests MainActivity's tab pages with fresh data and ads paused. setUp builds the activity and
 * drains the main looper so the pager's fragments are attached before each test. page() finds an
 * attached fragment by class. checkRowsAndTap() compares a list with a slice of
 * DataDao.getAllDataModels() and follows its first-row click. host() adds other fragments straight
 * into the activity's content view so they can be inflated alone, and the last test unpauses ads
 * and starts the ad SDK to check the feed container.
 */
package mobilephone.com.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.List;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.AboutActivity;
import mobilephone.com.keyboard.activity.ArticleDetailActivity;
import mobilephone.com.keyboard.activity.FeedbackActivity;
import mobilephone.com.keyboard.activity.PrivacyActivity;
import mobilephone.com.keyboard.activity.SetPersonalizedActivity;
import mobilephone.com.keyboard.ad.AdConfig;
import mobilephone.com.keyboard.ad.AdManager2;
import mobilephone.com.keyboard.data.DataDao;
import mobilephone.com.keyboard.entity.DataModel;
import mobilephone.com.keyboard.fragment.Dz1Fragment;
import mobilephone.com.keyboard.fragment.Dz2Fragment;
import mobilephone.com.keyboard.fragment.HomeFragment;
import mobilephone.com.keyboard.fragment.SetFragment;
import mobilephone.com.keyboard.fragment.Tab2Fragment;
import mobilephone.com.keyboard.fragment.Tab3Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Main tabs, home articles, teaching page, settings page, other tab pages. */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.freshData();
        AdConfig.adsPaused = true;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        AdConfig.adsPaused = false;
    }

    private static void idle() {
        // idle() runs every task due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws AssertionError when no attached fragment has the type, for example when the pager has
     * not created that page.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not hosted");
    }

    /** The list shows rows from..to-1 of data.db; a tap on its first row opens that article. */
    private void checkRowsAndTap(Fragment page, int id, int from, int to) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.requireView().findViewById(id)).getAdapter();
        List<DataModel> all = DataDao.getAllDataModels();
        // Rows are compared one by one; from 0 to 10 expects ten rows whose titles match data rows
        // 0 to 9.
        assertEquals(to - from, adapter.getData().size());
        for (int i = from; i < to; i++) {
            assertEquals(all.get(i).title, ((DataModel) adapter.getData().get(i - from)).title);
        }
        // The listener is called directly with a null view and position 0, so it must work without
        // the view.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(all.get(from).title, ((DataModel) next.getSerializableExtra("model")).title);
    }

    @Test
    public void homeAndTeachingListsOpenArticles() {
        checkRowsAndTap(page(Dz1Fragment.class), R.id.rv1, 0, 10);
        checkRowsAndTap(page(Dz1Fragment.class), R.id.rv, 10, 20);
        // Dz2Fragment's two lists overlap: rv1 holds rows 53 to 74 and rv holds rows 63 to 74.
        checkRowsAndTap(page(Dz2Fragment.class), R.id.rv1, 53, 75);
        checkRowsAndTap(page(Dz2Fragment.class), R.id.rv, 63, 75);
    }

    @Test
    public void tabsSwitchPagerAndSettingsOpenEachScreen() {
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("我的", tabs.getTab(2).getText().toString());
        // The pager must not consume a touch-down, so it does not handle swipes.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        tabs.selectTab(1);
        idle();
        assertEquals(1, pager.getCurrentItem());
        tabs.selectTab(2);
        idle();
        assertEquals(2, pager.getCurrentItem());

        SetFragment set = page(SetFragment.class);
        int[] ids = {R.id.qib_feedback, R.id.qib_about, R.id.qib_ad_set, R.id.qib_private, R.id.qib_share};
        // opened has one entry fewer than ids: the fifth button, share, starts a chooser titled
        // with the app name, checked in the else branch.
        Class<?>[] opened = {FeedbackActivity.class, AboutActivity.class, SetPersonalizedActivity.class, PrivacyActivity.class};
        for (int i = 0; i < ids.length; i++) {
            set.requireView().findViewById(ids[i]).performClick();
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (i < opened.length) {
                assertEquals(opened[i].getName(), next.getComponent().getClassName());
                // The privacy page opened from settings must carry type 0.
                if (opened[i] == PrivacyActivity.class) assertEquals(0, next.getIntExtra("type", -1));
            } else {
                assertEquals(Intent.ACTION_CHOOSER, next.getAction());
                assertEquals(main.getString(R.string.app_name), next.getStringExtra(Intent.EXTRA_TITLE));
            }
            // Each click must start exactly one screen.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    private <T extends Fragment> T host(T page) {
        // commitNow adds the fragment at once, so requireView() works right after host() returns.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        return page;
    }

    @Test
    public void otherTabPagesInflate() {
        host(new HomeFragment()).requireView();
        QMUITopBarLayout bar = host(new Tab3Fragment()).requireView().findViewById(R.id.topbar);
        assertEquals("壁纸", bar.getTopBar().getTitle().toString());
        // The feed is checked with ads unpaused and the ad SDK set up by the same call the
        // launcher uses; the container must end with one child.
        AdConfig.adsPaused = false;
        AdManager2.init(null); // the ad SDK as LauncherActivity starts it
        ViewGroup feed = host(new Tab2Fragment()).requireView().findViewById(R.id.fl_feed);
        TTAdSdk.init(null, null);
        assertEquals(1, feed.getChildCount());
    }
}
