/*
 * Displays either the privacy policy or the user agreement in a WebView, chosen by the int extra
 * that start() sets. initData sets up the WebView and top bar, then one of two loaders posts a
 * request to the policy endpoint. A 200 reply loads a remote page built from the returned page
 * path; any other code or an error loads a bundled asset page instead. After every page load the
 * WebView client calls page scripts that insert the company and app names.
 */
package mobilephone.com.keyboard.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.base.BaseActivity;
import mobilephone.com.keyboard.entity.ChannelIdConfig;
import mobilephone.com.keyboard.entity.PolicyInfoModel;

/**
 * 隐私政策与用户协议
 */
public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initData() {
        // 0, also the default when the extra is missing, selects the privacy policy; every other
        // value selects the user agreement.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run the
        // page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both names are placed inside single quotes in the script text, so these string
                // resources must not contain a single quote; the returned values are ignored.
                webView.evaluateJavascript("setCompany('"+getString(R.string.companyname)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

                webView.evaluateJavascript("textModify('"+getString(R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    /**
     * 加载隐私政策
     */
    private void loadPrivacyPolicy() {
        // The loading dialog is hidden in whichever terminal callback arrives; on success both
        // onNext and onComplete call hideLoading.
        showLoading("加载中...");
        RxHttp request = RxHttp.postForm("api/getPolicyInfo");
        // The two loaders differ only in this umengid value and in their fallback asset page.
        request.add("umengid", "jzfd.gqjiezds.kbdwry");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {

            @Override
            public void onNext(PolicyInfoModel data) {
                System.out.println("onNext: " + data);
                hideLoading();
                if (data.getCode() == 200) {
                    // The remote address is a fixed prefix followed by the page path from the
                    // reply.
                    webView.loadUrl("http://pages.example/m/"+data.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                // Network or parsing errors fall back to the bundled policy page.
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    /**
     * 加载用户协议
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttp request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "jzfd.gqjiezds.kbdwry.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {

            @Override
            public void onNext(PolicyInfoModel data) {
                System.out.println("onNext: " + data);
                hideLoading();
                if (data.getCode() == 200) {
                    webView.loadUrl("http://pages.example/m/"+data.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                // Same fallback rule as the privacy loader, using the bundled agreement page.
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }
}
