/*
 * Base screen that asks AdManager for dialog and banner ads at most once per interval and reacts
 * to ad-close events posted on EventBus. Each instance registers in onCreate and unregisters in
 * onDestroy, so only live screens receive AdClosedEvent and AdDialogClosedEvent. The static fields
 * are shared by every screen and by AdFragment and AdManager: pendingAdClass names the class whose
 * full-screen ad is open, and fullScreenAllowed gates AdManager.showFullScreenAd.
 */
package mobilephone.com.keyboard.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import mobilephone.com.keyboard.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    // 当前待显示广告的Activity类名
    public static String pendingAdClass = null;
    public static long lastAdStartTime = 0;
    // 全屏广告是否允许显示，默认true，展示一次后设为false
    public static boolean fullScreenAllowed = true;
    // 广告间隔时间（毫秒），默认1小时
    public static long adIntervalMillis = 60 * 60 * 1000;
    // 上次显示广告的时间戳（毫秒）
    public static long lastAdTime = 0;

    // 标记是否有待处理的广告（用于控制广告流程）
    protected boolean adPending = false;


    // 广告关闭回调，子类可重写用于处理广告关闭后的逻辑
    protected void onAdClosed() {
    }

    /**
     * 加载弹窗广告
     * 若广告模式为0，或在华为渠道上广告模式为4，则直接返回不加载
     */
    private void loadDialogAd() {
        if (AdConfig.adMode == 0) return;
        if (AdConfig.isHuaweiChannel() && AdConfig.adMode == 4) {
            return;
        }
        // adDialogClose clears this flag. AdManager triggers it when the dialog ad closes, when
        // the dialog ad fails to load and on each early exit of loadStartDialogAd.
        adPending = true;
        AdManager dialogAdManager = AdManager.getInstance();
        dialogAdManager.setActivity(AdActivity.this).loadStartDialogAd();
    }


    /**
     * 加载Banner广告
     * 在华为渠道上广告模式为5则直接返回不加载
     *
     * @param container 存放Banner广告视图的容器
     */
    private void showBannerAd(ViewGroup container) {
        if (AdConfig.isHuaweiChannel() && AdConfig.adMode == 5)
            return;

        AdManager bannerAdManager = AdManager.getInstance();
        bannerAdManager.setActivity(AdActivity.this).loadBannerAd(container);
    }

    // 尝试显示广告（判断间隔时间、是否暂停），若可显示则更新时间戳并触发广告展示
    protected void showAdIfDue(ViewGroup container) {
        if (AdConfig.adsPaused) return;

        long currentTime = System.currentTimeMillis();
        // lastAdTime starts at 0, so the first call loads. With the 3,600,000 ms interval, a call
        // 30 minutes later is skipped and one 60 minutes later loads again. The timestamp is set
        // before the loads, so an early return in loadDialogAd still restarts the interval.
        if (currentTime - lastAdTime >= adIntervalMillis) {
            lastAdTime = currentTime;

            loadDialogAd();
            showBannerAd(container);
        }
    }

    // 广告关闭事件处理，在主线程执行，若广告属于当前Activity则调用onAdClosed()
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdClosedEvent event) {
        if (getClass().getName().equals(pendingAdClass)) {
            pendingAdClass = null;
            onAdClosed();
        }
    }

    // 弹窗广告关闭事件处理，在主线程执行，若有待处理的广告则重置标记
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogClosedEvent event) {
        if (adPending) {
            adPending = false;
        }
    }


    /**
     * 活动创建时的初始化方法
     * 注册EventBus订阅者，使当前类能接收事件总线发布的广告相关事件
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }


    // 活动销毁时的清理方法，反注册EventBus，避免内存泄漏
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

}
