/*
 * Wraps the ad SDK for the app: one lazily created instance loads dialog, banner, native and
 * full-screen ads and reports their ends over EventBus. Callers chain setActivity(...) before each
 * load, and callbacks read the activity field when they fire, so they use the activity set most
 * recently. Dialog ads end with AdDialogClosedEvent. Full-screen ads end with AdClosedEvent on
 * close, on a load error when shown on demand, and on each refusal in showFullScreenAd. A closed
 * full-screen ad triggers a silent preload into ttFullScreenVideoAd, which the next
 * showFullScreenVideo shows without waiting.
 */
package mobilephone.com.keyboard.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import mobilephone.com.keyboard.App;

import org.greenrobot.eventbus.EventBus;

public class AdManager {

    // 单例实例，通过静态变量保证全局唯一的广告管理实例
    private static AdManager instance;
    // 广告加载接口实例，由TTAdManager创建，用于执行广告加载操作
    private TTAdNative adNative;
    // 关联的活动，用于在广告加载和展示过程中获取上下文等相关信息
    private Activity activity;
    // 预加载的全屏视频广告对象
    private TTFullScreenVideoAd ttFullScreenVideoAd;

    // 私有构造方法，用于实现单例模式
    private AdManager() {
        // The native loader is created from the application context, not from any activity.
        adNative = AdManager2.getAdManager().createAdNative(App.getApp());
    }


    // 发送广告关闭事件，用于通知相关组件广告已关闭，以便执行后续操作
    private void postAdCloseEvent() {
        // AdActivity and AdFragment subscribers compare pendingAdClass to their own class name
        // before acting on this event.
        EventBus.getDefault().post(new AdClosedEvent());
    }


    // 发送广告弹窗关闭事件，用于通知相关组件广告弹窗已关闭，以便执行后续操作
    private void postAdDialogCloseEvent() {
        // Every live AdActivity and AdFragment receives this event and clears its adPending flag.
        EventBus.getDefault().post(new AdDialogClosedEvent());
    }


    // 获取AdManager类的单例实例，若广告加载接口为空则重新创建
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // The loader can only be null here if createAdNative returned null, so each call retries
        // creating it.
        if (instance.adNative == null) {
            instance.adNative = AdManager2.getAdManager().createAdNative(App.getApp());
        }
        return instance;
    }


    // 展示全屏视频广告，首先检查全屏视频广告对象，若为null则加载并等待加载完成后展示，
    // 若已存在则直接设置广告交互监听器并展示
    private void showFullScreenVideo() {
        // With no preloaded ad, loading with showFull true shows the ad as soon as it arrives, and
        // a load error posts AdClosedEvent so the caller is not left waiting.
        if (ttFullScreenVideoAd == null) {
            // 加载全屏视频广告，加载完成后立即展示
            loadFullScreenVideoAd(true);
        } else {
            // 设置全屏视频广告交互监听器
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    // This branch shows the preloaded ad. Clearing the field before reloading
                    // keeps an ad that was already shown from being shown again by the next call.
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // 将全屏视频广告对象置空，释放资源
                    ttFullScreenVideoAd = null;
                    // 发送广告关闭事件
                    postAdCloseEvent();

                    // 重新加载全屏视频广告，准备下次展示
                    loadFullScreenVideoAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            // 展示全屏视频广告
            ttFullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }


    // 加载启动后弹窗广告，首先检查广告相关对象和广告是否被暂停，
    // 若满足条件则构建广告请求并加载，加载过程中监听错误、加载成功和缓存成功事件
    public void loadStartDialogAd() {
        // 检查广告加载接口、广告开关和暂停状态，若不满足则直接发送广告弹窗关闭事件后返回
        if (adNative == null) {
            // Posting the dialog-close event even when nothing loads lets AdActivity reset
            // adPending.
            postAdDialogCloseEvent();
            return;
        }
        // Disabled or paused ads end the dialog flow the same way as a missing loader.
        if (!AdConfig.adsEnabled || AdConfig.adsPaused) {
            postAdDialogCloseEvent();
            return;
        }
        // 构建广告位请求参数
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getDialogSlotId())
                .setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        // 记录广告加载事件到友盟统计中
        MobclickAgent.onEvent(activity, "start_dialog_load", "插屏广告" + AdConfig.getDialogSlotId());
        // 加载全屏视频广告（此处作为插屏广告的一种实现方式）
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Errors are logged and reported to analytics, and end the dialog as the early exits do.
            @Override
            public void onError(int code, String message) {
                // 记录广告错误事件到友盟统计中
                MobclickAgent.onEvent(activity, "start_dialog_error", AdConfig.getDialogSlotId() + "-" + code + message);
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                postAdDialogCloseEvent();
            }

            // The dialog slot is loaded as a full-screen video and shown as soon as it loads. It
            // is not stored in ttFullScreenVideoAd; its close posts AdDialogClosedEvent.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                // 记录广告加载完成事件到友盟统计中
                MobclickAgent.onEvent(activity, "start_dialog_finish", AdConfig.getDialogSlotId() + "-" + fullScreenVideoAd.getInteractionType());
                // The listener is attached before showFullScreenVideoAd, so the close callback is
                // in place when the ad appears; only onAdClose acts.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // This ends only the dialog flow, resetting adPending in every subscriber;
                        // it does not signal AdClosedEvent subscribers.
                        postAdDialogCloseEvent();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // 展示加载完成的全屏视频广告作为插屏广告
                fullScreenVideoAd.showFullScreenVideoAd(activity);
            }

            // Cache callbacks are ignored, because the ad is shown from onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
            }
        });
    }


    // 加载Native广告，先检查广告相关条件，满足则清理容器内已有的视图，
    // 计算适合展示的广告尺寸并构建广告请求加载Native广告，处理加载成功和渲染过程中的各类事件
    public void loadNativeExpressAd(ViewGroup container) {
        // 检查广告全局开关、暂停状态和容器是否为null，任一条件不满足则直接返回
        if (!AdConfig.adsEnabled || AdConfig.adsPaused || container == null) {
            // A null container returns before any request, since the callbacks below write into
            // it.
            return;
        }
        // 清理Native广告容器内已有的视图，避免重复添加广告视图
        container.removeAllViews();
        // 计算可接纳的广告尺寸（宽度适配屏幕，高度为0）
        float expressWidth = AdSizeUtils.getScreenWidth(activity);
        // The screen width and a height of 0 form the accepted size sent to the SDK; the rendered
        // size comes back in onRenderSuccess.
        float expressHeight = 0;
        // 构建广告位请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeSlotId())
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .build();
        // 加载Native广告
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "loadExpressAd code==" + code + ", message = " + message);

                // 加载失败时清理容器内的视图
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves the container empty, since it was cleared before the
                // request.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // setAdCount(1) asks for one ad, and only the first element is used.
                TTNativeExpressAd ad = ads.get(0);
                // 设置广告交互监听器
                ad.setExpressInteractionListener(
                        new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                            }

                            // The view is added only after rendering succeeds; a render failure
                            // leaves the container as it was cleared.
                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // 清理容器内的视图，确保展示最新的广告视图
                                container.removeAllViews();
                                // 将渲染成功的广告视图添加到容器中
                                container.addView(view);
                            }
                        });
                // 获取并配置广告的不喜欢弹窗
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dislike dialog is attached only when there are filter words to list;
                // picking any word removes the ad by clearing the container.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                        @Override
                        public void onWordSelected(FilterWord filterWord) {

                            container.removeAllViews();
                        }
                    });
                    // DislikeDialog discards this listener, so passing an empty one has no effect.
                    dislikeDialog.setPersonalizationListener(new DislikeDialog.PersonalizationListener() {
                    });
                    // The interaction listener and the dislike dialog are set before render(), so
                    // the render and dislike callbacks reach them.
                    ad.setDislikeDialog(dislikeDialog);
                }
                // 渲染广告
                ad.render();
            }
        });
    }


    // 加载全屏视频广告，构建广告请求并加载，可根据参数决定加载完成后是立即展示还是缓存起来，
    // 处理加载过程中的错误、加载完成和缓存完成事件
    public void loadFullScreenVideoAd(boolean showFull) {
        // 构建广告位请求参数
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getFullScreenSlotId())
                .build();
        // 加载全屏视频广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);

                // Only an on-demand load posts AdClosedEvent on error. A failed background preload
                // stays silent and leaves ttFullScreenVideoAd null, so the next show loads on
                // demand.
                if (showFull) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // showFull false is the background preload after a close: the ad replaces any held
                // one and waits for showFullScreenVideo. showFull true attaches the close listener
                // and shows the ad at once.
                if (!showFull) {
                    ttFullScreenVideoAd = ad;
                } else {
                    // 设置全屏视频广告交互监听器
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");

                            // The close is posted first, then the next ad is preloaded without
                            // being shown.
                            postAdCloseEvent();
                            loadFullScreenVideoAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    // 立即展示加载完成的全屏视频广告
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }


    // 设置关联的活动，并返回当前的AdManager实例
    public AdManager setActivity(Activity act) {
        // The last activity passed in stays referenced here until another call replaces it.
        this.activity = act;
        return this;
    }


    // 加载Banner广告，先检查广告相关条件，满足则构建广告请求并加载，
    // 处理加载成功（含不喜欢弹窗配置）和加载失败的情况
    public void loadBannerAd(ViewGroup container) {
        // 检查广告全局开关和暂停状态，任一条件不满足则直接返回
        if (!AdConfig.adsEnabled || AdConfig.adsPaused) {
            return;
        }
        // 计算可接纳的广告尺寸，宽度适配屏幕，高度为宽度的0.15倍
        float expressViewWidth = AdSizeUtils.getScreenWidth(activity);
        // Example: a width of 360 gives a requested height of 54.
        float expressViewHeight = (float) (expressViewWidth * 0.15);
        // 构建广告位请求参数
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getBannerSlotId()).setSupportDeepLink(true).setAdCount(3) // 请求广告数
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        // 记录广告加载事件到友盟统计中
        MobclickAgent.onEvent(activity, "start_banner_load", "banner广告" + AdConfig.getBannerSlotId());
        // 加载Banner广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // 记录广告加载错误事件到友盟统计中
                MobclickAgent.onEvent(activity, "start_banner_error", AdConfig.getBannerSlotId() + "-" + code + message);

                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list or a null first ad returns before the request is logged.
                if (ads == null || ads.get(0) == null) {
                    return;
                }
                // 记录广告请求完成事件到友盟统计中
                MobclickAgent.onEvent(activity, "start_banner_request", AdConfig.getBannerSlotId() + "请求条数：" + ads.size());
                // Up to three ads are requested but only the first is rendered; the count is used
                // only in the analytics event.
                TTNativeExpressAd ad = ads.get(0);
                // 设置广告轮播时间
                ad.setSlideIntervalTime(3 * 1000);
                // 设置广告交互监听器
                ad.setExpressInteractionListener(
                        new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            // Render failures are only reported to analytics, and the container
                            // keeps its previous content.
                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                // 记录广告渲染失败事件到友盟统计中
                                MobclickAgent.onEvent(activity, "start_banner_fail", AdConfig.getBannerSlotId() + "-" + msg + "-" + code);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // 记录广告渲染成功事件到友盟统计中
                                MobclickAgent.onEvent(activity, "start_banner_success", AdConfig.getBannerSlotId() + "-" + width + ":" + height);
                                // With a null container the rendered view is dropped and only the
                                // success event is logged.
                                if (container != null) {
                                    // 移除容器内已有的视图，添加最新的广告视图到容器中
                                    container.removeAllViews();
                                    container.addView(view);
                                }
                            }
                        });
                // 获取并配置广告的不喜欢弹窗
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    dislikeDialog.setFilterWordListener(new DislikeDialog.FilterWordListener() {
                        @Override
                        public void onWordSelected(FilterWord filterWord) {

                            // Choosing a dislike word removes the banner.
                            container.removeAllViews();
                        }
                    });
                    dislikeDialog.setPersonalizationListener(new DislikeDialog.PersonalizationListener() {
                    });
                    ad.setDislikeDialog(dislikeDialog);
                }
                // 渲染广告
                ad.render();
            }
        });
    }


    // 展示全屏广告，首先检查广告相关条件和是否允许展示，满足则调用具体展示逻辑，否则发送广告关闭事件
    public void showFullScreenAd() {
        // 检查广告加载接口、广告开关、暂停状态以及是否允许展示全屏广告（AdActivity.fullScreenAllowed），不满足则直接发送广告关闭事件后返回
        if (adNative == null) {
            // With no loader, the close event lets the waiting AdFragment run onAdClosed.
            postAdCloseEvent();
            return;
        }
        // fullScreenAllowed starts true and is set false below before showing. After the first
        // show, every later call posts AdClosedEvent at once until the flag is set true again.
        if (!AdConfig.adsEnabled || AdConfig.adsPaused || !AdActivity.fullScreenAllowed) {
            postAdCloseEvent();
            return;
        }
        // 重置允许展示全屏广告的状态标记
        AdActivity.fullScreenAllowed = false;
        showFullScreenVideo();
    }
}
