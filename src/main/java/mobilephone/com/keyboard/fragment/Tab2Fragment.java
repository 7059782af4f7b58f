/*
 * Tab page whose only work is showing a native ad in its flFeed container; it ignores ad closing.
 */
package mobilephone.com.keyboard.fragment;

import android.widget.FrameLayout;

import butterknife.BindView;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.ad.AdFragment;

public class Tab2Fragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @Override
    protected int getLayoutId() { return R.layout.fragment_tab2; }
    @Override
    protected void initViews() {
        // 在 flFeed 中展示广告
        showNativeAd(flFeed);
    }
    @Override
    protected void onAdClosed() { }
}
