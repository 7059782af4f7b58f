/*
 * Runs the launch screen: it fetches remote configuration, writes the results into static AdConfig
 * and AdActivity fields, then either opens MainActivity directly or first initializes the ad SDK
 * and shows a full-screen splash ad. Control runs initData → requestAdConfig or requestAppConfig →
 * showMain → (500 ms later) initAdSdkThenMain → loadSplashAd → goToMain, and most failure branches
 * also end in showMain or goToMain. Both request methods share retryCount, and goToMain finishes
 * this activity so it does not stay under MainActivity.
 */
package mobilephone.com.keyboard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

import java.util.Map;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.MainActivity;
import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.ad.AdConfig;
import mobilephone.com.keyboard.ad.AdManager2;
import mobilephone.com.keyboard.ad.AdSizeUtils;
import mobilephone.com.keyboard.base.BaseActivity;
import mobilephone.com.keyboard.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {
    /**
     * Holds the splash ad view; it is made visible only once a splash ad has rendered, and
     * goToMain empties it.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Shared attempt counter for requestAdConfig and requestAppConfig; it starts at 1 and a
     * failure retries while it is at most 2.
     */
    private int retryCount=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // 已在任务栈中被带到前台时，不再重复启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 直接关闭当前 Activity
            finish();
            return; // 直接退出方法
        }
        // 初始化广告状态
        AdActivity.lastAdStartTime = 0L;
        // These are static fields on AdActivity, so they outlive any one activity; resetting them
        // here gives each launch a fresh ad-timing state with full-screen ads allowed.
        AdActivity.lastAdTime = 0L;
        AdActivity.fullScreenAllowed = true;
        // 请求广告配置，完成后再进入后续流程
        if (!"1".equals(AdConfig.getAppId()) && !TextUtils.isEmpty(AdConfig.getSlotId())) {
            // An app id other than "1" together with a non-empty slot id lets the ad settings be
            // fetched with that app id as the key; otherwise requestAppConfig first fetches the
            // ids themselves.
            Log.i("广告TAG", "开始InitAdConfig");
            requestAdConfig();  // 初始化广告配置
        } else {
            // Uses a fixed key and fills AdConfig's app id and slot ids from the reply before the
            // same follow-up flow.
            requestAppConfig();  // 初始化应用配置
        }
    }

    @Override
    public void finish() {
        // goToMain leaves through this override, so the hand-off from the launch screen to
        // MainActivity has no transition.
        super.finish();
        // 取消翻页动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 启动页去除标题栏和状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A window feature can only be requested before content is added to the window, which is
        // why both calls come ahead of super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);//必须放在requestWindowFeature和getWindow之后
    }

    private void requestAdConfig() {
        // Posts a form whose key is the configured app id; RxLife.toMain delivers the callbacks on
        // the main thread and disposes the subscription with this activity's lifecycle.
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getAppId());
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel data) {
                Log.i("广告TAG","http--"+data.toString());
                // Only a 200 code with a non-null map applies the detailed settings; in every
                // other case adsPaused is overwritten from closeAd alone.
                if (data.getCode() == 200) {
                    Map<String, String> obj = data.getObj();
                    if (obj != null) {
                        // Pauses ads when status is "0" and the map entry keyed by the channel
                        // string resource equals the fixed value, ignoring case.
                        if ("0".equals(obj.get("status"))) {
                            if ("1.0.2".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                                AdConfig.adsPaused = true;  // 暂停广告
                            }
                        }
                        // In this branch adsPaused is only ever set to true and never cleared, so
                        // an earlier true stays.
                        if (data.getCloseAd() == 1) {
                            AdConfig.adsPaused = true;  // 暂停广告
                        }
                        // getVacation supplies the default mode, and the adMode entry overrides it
                        // only for "1" to "5"; with vacation 2 and adMode "7" or missing, adMode
                        // stays 2.
                        AdConfig.adMode = data.getVacation();
                        String adMode = obj.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adMode = 5;
                        }
                        String adDelay = obj.get("adDelay");
                        // adDelay is in minutes: "5" becomes 5 × 60 × 1000 = 300000 ms in
                        // adIntervalMillis, while a non-numeric value is logged and the previous
                        // interval is kept.
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adIntervalMillis = (Integer.parseInt(adDelay) * 60 * 1000); // 分钟间隔
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        //zol 有值或 adMode 为 3，且为华为渠道时，不展示开屏广告
                        if((!TextUtils.isEmpty(obj.get("zol")) || AdConfig.adMode==3)
                                && AdConfig.isHuaweiChannel()){
                            // Splash ads are off only when isHuaweiChannel() is true and either
                            // zol is non-empty or the resolved adMode is 3; every other case turns
                            // them back on.
                            AdConfig.splashAdsEnabled=false;
                        }else{
                            AdConfig.splashAdsEnabled=true;
                        }
                    } else {
                        AdConfig.adsPaused = data.getCloseAd() == 1;  // 由 closeAd 决定是否暂停广告
                    }
                } else {
                    AdConfig.adsPaused = data.getCloseAd() == 1;  // 由 closeAd 决定是否暂停广告
                }
                // Reached for every delivered response, whatever its code, so any reply moves the
                // launch on.
                showMain(); // 配置处理完成后进入后续流程
            }
            @Override
            public void onComplete() {
            }
            @Override
            public void onError(Throwable e) {
                // Trace: the first two failures raise retryCount to 2 and then 3, and the third
                // finds 3 > 2 and proceeds with whatever AdConfig already holds, so at most three
                // requests are made.
                if(retryCount>2){
                    showMain(); // 重试次数用完后，进入后续流程
                }else {
                    retryCount++;
                    requestAdConfig(); // 请求失败后，重新请求
                }
            }
        });
    }

    private void initUmeng() {
        // Analytics is started only on this path, that is, only when ads are not paused; the
        // channel string resource is passed as the channel and page views are collected
        // automatically.
        UMConfigure.init(this, AdConfig.analyticsAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化穿山甲SDK
     * 并打开主页面
     */
    private void initAdSdkThenMain() {
        if (!AdConfig.adsPaused) {//关闭广告时不初始化穿山甲SDK,直接进入主页面
            initUmeng();
            //初始化穿山甲SDK
            Log.i("广告TAG","开始初始化");
            // Navigation from these callbacks is posted through runOnUiThread, so startActivity
            // and finish run on the UI thread whichever thread delivers the result.
            AdManager2.init(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG","初始化成功");
                    //初始化成功后加载开屏广告
                    if (AdConfig.splashAdsEnabled) {
                        // Called directly from this callback; its listener later ends in goToMain
                        // on a load or render failure or when the ad closes.
                        loadSplashAd();
                    } else {//如果未开启开屏广告，直接进入主页面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }
                }
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG","初始化失败");
                    // adsPaused is a static AdConfig field, so after a failed init it stays true
                    // for the rest of this process.
                    AdConfig.adsPaused = true;
                    //广告初始化失败后打开主页面
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }
            });
        } else {
            goToMain();
        }
    }


    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // The only caller is the init success callback; if the SDK still reports itself
        // uninitialized, this returns without opening MainActivity.
        if(!AdManager2.isInitialized()){
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // The image size is in pixels, while the express view size is in dp: the screen width in
        // dp and the pixel height converted to dp.
        int width = AdSizeUtils.getScreenWidth(this);
        int height = AdSizeUtils.getScreenHeight(this);
        float expressViewWidth = AdSizeUtils.getScreenWidthDp(this);
        float expressViewHeight = AdSizeUtils.px2dp(this, height);

        // showMain forces adsPaused when the slot id is empty, so this path is reached only when
        // the slot id was non-empty at that point.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSlotId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height).
                setAdLoadType(TTAdLoadType.LOAD)
                .build();
        TTAdNative ttAdNative = AdManager2.getAdManager().createAdNative(this);
        // The trailing 5000 is the load timeout in milliseconds handed to the SDK.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Loading alone shows nothing; the ad is shown only in onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                //请求成功回调
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("广告TAG", "onSplashLoadFail--" + error.getCode() + "--" + error.getMsg());
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A null ad returns here with the container untouched and without navigating.
                if (ad == null) {
                    return;
                }
                // The container is made visible before the ad view is attached to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);//渲染成功后展示
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int type) {
                        // Closing the ad, whatever close type is reported, is the normal way into
                        // MainActivity after a splash ad.
                        goToMain();//跳转进入主页面
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d("广告TAG", "csjAdError-:" + error.getCode() + "---" + error.getMsg());
                goToMain();
            }
        }, 5000);
    }

    /**
     * Starts MainActivity, removes the ad views from the splash container, then finishes through
     * the overridden finish, so the change happens with no animation.
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        if(mSplashContainer != null) {
            // 彻底移除开屏广告容器中的所有视图
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    private void requestAppConfig() {
        RxHttp request = RxHttp.postForm("api/queryConfigByKey");
        // A fixed key is used here because this branch runs when the app id is "1" or the slot id
        // is empty.
        request.add("key", "jzfd.gqjiezds.kbdwry");
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel data) {
                if (data.getCode() == 200) {
                    Map<String, String> obj = data.getObj();
                    if (obj != null) {
                        // Copies the app name and five slot-id entries from the map into AdConfig;
                        // a missing entry passes null to its setter.
                        AdConfig.setAppId(obj.get("appName"));
                        AdConfig.setHuaweiDialogSlotId(obj.get("huawei"));
                        AdConfig.setFullScreenSlotId(obj.get("vivo"));
                        AdConfig.setDialogSlotId(obj.get("xiaomi"));
                        AdConfig.setBannerSlotId(obj.get("oppo"));
                        AdConfig.setNativeSlotId(obj.get("three"));

                        if (data.getCloseAd() == 1) {
                            AdConfig.adsPaused = true;  // 暂停广告
                        }
                        // From here on the handling matches requestAdConfig, except that the
                        // status and channel pause check is absent.
                        AdConfig.adMode = data.getVacation();
                        String adMode = obj.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adMode = 5;
                        }
                        String adDelay = obj.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adIntervalMillis = (Integer.parseInt(adDelay) * 60 * 1000); // 分钟间隔
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        //zol 有值或 adMode 为 3，且为华为渠道时，不展示开屏广告
                        if((!TextUtils.isEmpty(obj.get("zol")) || AdConfig.adMode==3)
                                && AdConfig.isHuaweiChannel()){
                            AdConfig.splashAdsEnabled=false;
                        }else{
                            AdConfig.splashAdsEnabled=true;
                        }
                    } else {
                        AdConfig.adsPaused = data.getCloseAd() == 1;  // 由 closeAd 决定是否暂停广告
                    }
                } else {
                    AdConfig.adsPaused = data.getCloseAd() == 1;  // 由 closeAd 决定是否暂停广告
                }
                showMain(); // 配置处理完成后进入后续流程
            }
            @Override
            public void onComplete() {
            }
            @Override
            public void onError(Throwable e) {
                // Shares retryCount with requestAdConfig, so the same limit of three attempts
                // applies.
                if(retryCount>2){
                    showMain(); // 重试次数用完后，进入后续流程
                }else {
                    retryCount++;
                    requestAppConfig(); // 请求失败后，重新请求
                }
            }
        });
    }

    private void showMain(){
        Log.i("广告TAG","showMain--"+AdConfig.adsPaused);
        // An empty slot id forces ads paused, so initAdSdkThenMain goes straight to MainActivity
        // without starting the ad SDK or analytics.
        if (TextUtils.isEmpty(AdConfig.getSlotId())) {
            AdConfig.adsPaused = true;
        }
        // new Handler() binds to the calling thread's looper, and the observer callbacks arrive on
        // the main thread, so initAdSdkThenMain runs there 500 ms later.
        new Handler().postDelayed(()->{
            initAdSdkThenMain();
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to MobclickAgent even when initUmeng was skipped because
        // ads were paused.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }
}
