/*
 * Tests the keyword search screen, the category list screen and the article detail screen,
 * starting each test from TestSupport.freshData() with AdConfig.adsPaused set and cleared
 * afterwards. open() builds an activity straight from an Intent and runs 600 ms of looper time so
 * its list is filled before assertions. Expected rows come from DataDao.getAllDataModels(), so the
 * tests follow the data file rather than fixed titles. openDataFiles() counts handles on data.db
 * to check that DataDao queries close it. loadedHtml() polls the WebView shadow for the HTML that
 * the detail page loaded.
 */
package mobilephone.com.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.ArticleDetailActivity;
import mobilephone.com.keyboard.activity.SearchActivity;
import mobilephone.com.keyboard.activity.TypeSearchActivity;
import mobilephone.com.keyboard.ad.AdConfig;
import mobilephone.com.keyboard.data.DataDao;
import mobilephone.com.keyboard.entity.ArticleModel;
import mobilephone.com.keyboard.entity.DataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Keyword search, article detail, category lists. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePagesTest {
    private static final String WORD = "钢琴";

    @Before
    public void setUp() {
        // adsPaused is static, so tearDown must reset it or later tests would start with ads
        // paused.
        TestSupport.freshData();
        AdConfig.adsPaused = true;
    }

    @After
    public void tearDown() {
        AdConfig.adsPaused = false;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The 600 ms of fake time lets loading work the activity posted or delayed run before the
     * caller reads its views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(600);
        return activity;
    }

    /**
     * Search and category pages both keep their list in R.id.rv with a BaseQuickAdapter, so one
     * accessor serves both.
     */
    private static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter();
    }

    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topBar)).getTopBar().getTitle().toString();
    }

    /** Taps the first row and returns the article page it starts. */
    private static Intent tapFirst(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The list is measured and laid out at a fixed 1080 by 1920 so it has row views;
        // getChildAt(0) needs at least one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        // The row click must start ArticleDetailActivity; the returned intent carries the tapped
        // row in its "model" extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void searchFromHomeListsTitlesWithTheWordAndOpensTheArticle() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        main.findViewById(R.id.qib_search).performClick();
        idle(100);
        // With the field empty, the button must show the prompt toast and start nothing.
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        ((EditText) main.findViewById(R.id.search)).setText(WORD);
        main.findViewById(R.id.qib_search).performClick();
        idle(100);
        Activity search = open(SearchActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(WORD + "的搜索结果", title(search));
        // Expected count is every row whose title contains the word, so the search must match on a
        // title substring and return all matches; expected > 0 keeps the check from passing on an
        // empty result.
        long expected = DataDao.getAllDataModels().stream().filter(m -> m.title.contains(WORD)).count();
        List<?> shown = adapter(search).getData();
        assertTrue(expected > 0);
        assertEquals(expected, shown.size());
        DataModel first = (DataModel) shown.get(0);
        assertEquals(first.title, ((DataModel) tapFirst(search).getSerializableExtra("model")).title);
    }

    /** Handles this process holds open on the copied data.db. */
    private static long openDataFiles() throws IOException {
        // Each entry in /proc/self/fd is a symbolic link to what the descriptor refers to, so
        // counting links that end in /databases/data.db counts handles on that file; this works
        // only where /proc exists, as on Linux.
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).toString().endsWith("/databases/data.db");
                } catch (IOException e) {
                    return false; // closed while listed
                }
            }).count();
        }
    }

    @Test
    public void queriesCloseTheDatabase() throws IOException {
        // Counts taken before and after three queries must match, so each query must close what it
        // opened.
        long before = openDataFiles();
        DataDao.searchDataModels(WORD);
        DataDao.searchWayModels(WORD);
        DataDao.getAllDataModels();
        assertEquals(before, openDataFiles());
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyView() {
        // Type 0 with a title that matches no row must leave the list empty and show the adapter's
        // empty view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("title", "没有这个词XYZ").putExtra("type", 0);
        Activity search = open(SearchActivity.class, intent);
        assertTrue(adapter(search).getData().isEmpty());
        assertTrue(adapter(search).hasEmptyView());
    }

    @Test
    public void typeOneSearchesWayModels() {
        // Type 1 selects the other query; its rows must still contain the word in their titles and
        // have des set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("title", WORD).putExtra("type", 1);
        List<?> shown = adapter(open(SearchActivity.class, intent)).getData();
        assertFalse(shown.isEmpty());
        for (Object o : shown) {
            DataModel m = (DataModel) o;
            assertTrue(m.title.contains(WORD));
            assertNotNull(m.des); // only waymodel rows carry des
        }
    }

    @Test
    public void categoryListsShowTheirSlicesAndOpenArticles() {
        // Ranges are start-inclusive, end-exclusive row indexes into all rows: type 0 shows rows
        // 110 to 129 (20 rows), type 1 rows 150 to 179 (30), type 2 rows 81 to 90 (10), type 3
        // rows 96 to 114 (19).
        String[] titles = {"钢琴知识", "更多", "更多精选教学", "更多"};
        int[][] ranges = {{110, 130}, {150, 180}, {81, 91}, {96, 115}};
        List<DataModel> all = DataDao.getAllDataModels();
        for (int type = 0; type < 4; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TypeSearchActivity.class)
                    .putExtra("type", type);
            Activity page = open(TypeSearchActivity.class, intent);
            assertEquals(titles[type], title(page));
            List<?> shown = adapter(page).getData();
            // The size must be end minus start, for example 130 − 110 = 20 for type 0, and the
            // first shown row must be the one at the start index.
            assertEquals(ranges[type][1] - ranges[type][0], shown.size());
            assertEquals(all.get(ranges[type][0]).title, ((DataModel) shown.get(0)).title);
            // Only the type 0 page is tapped; its first row, data row 110, must be the article
            // passed on.
            if (type == 0) {
                assertEquals(all.get(110).title, ((DataModel) tapFirst(page).getSerializableExtra("model")).title);
            }
        }
    }

    private static String loadedHtml(Activity page) {
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView));
        // Up to 100 rounds of a 20 ms real sleep plus 10 ms of looper time, about two seconds,
        // wait for the page to hand its HTML to loadDataWithBaseURL.
        for (int i = 0; i < 100 && web.getLastLoadDataWithBaseURL() == null; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle(10);
        }
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void articleHtmlIsCleanedBeforeLoading() {
        DataModel model = new DataModel();
        model.title = "识谱入门";
        // The content mixes a relative image with a style, an absolute image and a link, so each
        // cleaning rule below has something to act on.
        model.content = "<p>正文</p><img style=\"width:20px\" src=\"/uploads/a.png\">"
                + "<img src=\"http://example.com/b.png\"><a href=\"http://example.com/x\">链接</a>";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("model", model);
        Activity page = open(ArticleDetailActivity.class, intent);
        assertEquals("识谱入门", title(page));
        String html = loadedHtml(page);
        assertTrue(html.contains("正文"));
        // Cleaning must drop style attributes and links, prefix a relative src with the site base,
        // leave an absolute src unchanged and set images to full width.
        assertFalse(html.contains("style="));
        assertFalse(html.contains("href"));
        assertTrue(html.contains("src=\"http://www.9y-china.com//uploads/a.png\""));
        assertTrue(html.contains("src=\"http://example.com/b.png\""));
        assertTrue(html.contains("width=\"100%\""));
    }

    @Test
    public void articleModelReadsAnAssetFile() {
        ArticleModel model = new ArticleModel();
        model.title = "用户协议";
        model.filePath = "user_agreement.html";
        // An "articleModel" extra makes the page load the named asset file instead of a
        // DataModel's content; that asset's text contains textModify.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("articleModel", model);
        Activity page = open(ArticleDetailActivity.class, intent);
        assertEquals("用户协议", title(page));
        assertTrue(loadedHtml(page).contains("textModify"));
    }
}
