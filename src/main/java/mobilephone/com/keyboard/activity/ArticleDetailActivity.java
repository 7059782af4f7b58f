/*
 * Displays one article in a web view. The HTML comes either from a DataModel passed by start or
 * from an asset file named by an ArticleModel extra. loadHtml parses and rewrites the HTML with
 * Jsoup on a worker thread, then posts back to the UI thread to hide the loading indicator and
 * load the result.
 */
package mobilephone.com.keyboard.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.data.AssetReader;
import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.entity.ArticleModel;
import mobilephone.com.keyboard.entity.DataModel;
import mobilephone.com.keyboard.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    /**
     * 广告相关
     */
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * UI 相关
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    private DataModel model;
    private ArticleModel articleModel;

    /**
     * DataModel is stored as a Serializable extra under "model", the key that initData reads back.
     */
    public static void start(Context context, DataModel dataModel) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", dataModel);
        context.startActivity(intent);
    }

    /**
     * 加载 HTML 的方式
     */
    private void loadHtml(final String html) {
        showLoading("加载中...");
        // Parsing runs off the main thread so a long article does not block the UI; the view work
        // is posted back below.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Element htmlElement = Jsoup.parse(html);
                    Elements imgs = htmlElement.getElementsByTag("img");
                    for (Element img : imgs) {
                        // Inline styles are dropped so that fixed pixel sizes cannot override the
                        // width set below.
                        img.removeAttr("style");
                        String src = img.attr("src");
                        // Site-relative image paths are made absolute by prefixing a fixed host,
                        // since the page is loaded with no base URL; e.g. "/uploads/a.jpg" becomes
                        // that host followed by "//uploads/a.jpg". replace rewrites every
                        // occurrence of "/uploads" in the value, and other src values stay as they
                        // are.
                        if (src.startsWith("/uploads")) {
                            src = src.replace("/uploads", "http://www.9y-china.com//uploads");
                            img.attr("src", src);
                        }
                        // Scales each image to the web view's width while keeping its aspect
                        // ratio.
                        img.attr("width", "100%").attr("height", "auto");
                    }
                    Elements links = htmlElement.getElementsByTag("a");
                    for (Element link : links) {
                        // Without href the link text stays on the page but can no longer be
                        // followed.
                        link.removeAttr("href");
                    }
                    String string = htmlElement.toString();
                    // Loading-indicator and WebView calls have to run on the UI thread; posting
                    // through topBar queues them there.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With a null base URL the page gets about:blank as its origin, which
                            // is why image paths were made absolute above.
                            webView.loadDataWithBaseURL(null, string, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // On a parse failure only the stack trace is logged and the web view gets no
                    // content.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initData() {
        /**
         * 返回监听
         */
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        model = (DataModel) getIntent().getSerializableExtra("model");
        // If the extra is missing, no title is set and nothing loads from this branch.
        if (model != null) {
            topBar.setTitle(model.title);
            loadHtml(model.content);
        }
        // start never sets this extra.
        articleModel = (ArticleModel) getIntent().getSerializableExtra("articleModel");
        if (articleModel != null) {
            topBar.setTitle(articleModel.title);
            // The asset text is read on the main thread; only the parsing moves to the worker
            // inside loadHtml.
            loadHtml(AssetReader.readAssetText(articleModel.filePath));
        }
    }

    /**
     * 监听返回
     */
    private void onBackClick(View v) {
        finish();
    }
}
