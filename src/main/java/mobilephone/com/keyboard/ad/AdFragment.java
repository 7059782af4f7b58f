/*
 * Fragment-side counterpart of AdActivity: it shows native ads in a given container and
 * full-screen ads through the shared AdManager, and listens on EventBus for close events.
 * showInterstitialAd stores this fragment's class name in AdActivity.pendingAdClass. AdManager
 * posts AdClosedEvent when the ad closes, fails or is refused, and adClose then calls onAdClosed
 * only in the fragment whose class matches. Registration lasts from onCreate to onDestroy.
 */
package mobilephone.com.keyboard.ad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import mobilephone.com.keyboard.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    // 标记是否有待处理的广告，收到弹窗关闭事件时重置
    private boolean adPending = false;

    // 广告关闭后的回调方法，子类可重写此方法来执行广告关闭后的特定逻辑
    protected void onAdClosed() {
    }


    // 响应广告关闭事件，通过@Subscribe注解订阅EventBus事件，
    // 当收到AdClosedEvent事件时，检查是否是当前Fragment的广告关闭事件，是则调用onAdClosed()
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdClosedEvent event) {
        // pendingAdClass is cleared before onAdClosed runs. A second AdClosedEvent, or a second
        // instance of the same class handled later, therefore finds null and does not run
        // onAdClosed again.
        if (getClass().getName().equals(AdActivity.pendingAdClass)) {
            AdActivity.pendingAdClass = null;
            onAdClosed();
        }
    }

    // 响应广告对话框关闭事件，通过@Subscribe注解订阅EventBus事件，
    // 当收到AdDialogClosedEvent事件时，重置广告标志adPending为false
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogClosedEvent event) {
        if (adPending) {
            adPending = false;
        }
    }


    /**
     * 显示Native广告
     * 根据广告模式和渠道状态决定是否加载Native广告，若条件满足则加载并显示在指定容器中
     *
     * @param container 用于展示Native广告的容器
     */
    protected void showNativeAd(ViewGroup container) {
        // 检查广告模式是否为关闭状态或华为渠道下广告模式为4，满足则直接返回，不加载广告
        if (AdConfig.adMode == 0 || AdConfig.isHuaweiChannel() && AdConfig.adMode == 4) return;
        // 检查广告是否被暂停，若暂停则直接返回，不加载广告
        if (AdConfig.adsPaused) return;
        // 获取广告管理类实例，设置当前Fragment所在的Activity，并调用加载Native广告的方法，传入广告展示容器
        AdManager nativeAdManager = AdManager.getInstance();
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        nativeAdManager.setActivity(requireActivity()).loadNativeExpressAd(container);
    }

    // 显示短时长的提示信息
    public void showToast(String message) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }


    // 展示全屏广告，根据广告暂停状态、广告模式和渠道情况决定是否展示广告，若满足条件则展示
    protected void showInterstitialAd() {
        // 检查广告是否被暂停，若暂停，调用onAdClosed()后返回
        if (AdConfig.adsPaused) {
            // When ads are paused, pendingAdClass is left untouched and the flow ends at once.
            onAdClosed();
            return;
        }
        // 记录当前广告对应的Fragment类名，用于后续广告事件处理时识别所属广告
        AdActivity.pendingAdClass = getClass().getName();
        // 检查广告模式是否为2或非华为渠道，满足则展示广告，否则直接调用onAdClosed()函数（标记广告流程结束）
        if (AdConfig.adMode == 2 || !AdConfig.isHuaweiChannel()) {
            // 获取广告管理类实例，设置当前Fragment所在的Activity，并调用展示全屏广告的方法
            AdManager fullAdManager = AdManager.getInstance();
            fullAdManager.setActivity(requireActivity()).showFullScreenAd();
        } else {
            // This branch is reached on the huawei channel with any mode other than 2, e.g. huawei
            // with mode 1; the flow ends without an ad.
            onAdClosed();
        }
    }


    // Fragment创建时调用，注册EventBus，以便Fragment能接收到相关广告事件通知
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }


    // Fragment销毁时调用，反注册EventBus，避免内存泄漏和不必要的事件处理
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
