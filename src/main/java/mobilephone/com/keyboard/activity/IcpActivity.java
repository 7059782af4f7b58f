/*
 * Shows a remote page, whose address comes from the icp_url string resource, in a web view under a
 * titled top bar. webSettings is read from the view before configWebSettings uses it, and both
 * happen before loadUrl, so the page loads with those settings. Back presses from the top bar or
 * the system step back through web history before closing the screen.
 */
package mobilephone.com.keyboard.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.App;
import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.view.ProgressWebView;

public class IcpActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    /**
     * Holds the view's settings object between initData and configWebSettings.
     */
    private WebSettings webSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icp;
    }

    @Override
    protected void initData() {
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_right_image).setOnClickListener(v -> onBackClick(v));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        topBar.setTitle("ICP/IP地址/域名信息备案管理系统").setTextColor(Color.BLACK);
        webSettings = webView.getSettings();
        configWebSettings();
        webView.setWebChromeClient(new WebChromeClient());
        // The address is read through the application object rather than this activity.
        webView.loadUrl(App.getApp().getString(R.string.icp_url));
    }

    private void configWebSettings() {
        webSettings.setDefaultTextEncodingName("UTF-8");
        // setUserAgentString replaces the whole default user agent with this literal rather than
        // adding to it.
        String ua = "User-Agent:Android";//设置User Agent
        webSettings.setUserAgentString(ua);
        //JS可用
        webSettings.setJavaScriptEnabled(true);
        // Lets page script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        //关闭webview中缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
    }

    private void onBackClick(View v) {
        handleBackPressed();
    }

    @Override
    protected void handleBackPressed() {
        // The null check covers a back press when the view is not bound. E.g. after opening link A
        // and then link B, the history is start, A, B: two back presses return to A and then to
        // start, and the third finishes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
