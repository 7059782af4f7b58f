/*
 * Hosts the app's main screen: a pager of three fragments driven by a bottom tab bar, plus a
 * banner slot and an optional full-screen video ad. initData runs the setup in order. initTabs
 * builds and adds the tabs, initPages fills the pager and links it to those tabs, and initAd loads
 * ads unless they are paused. Tabs and pages are matched only by position, so the tab order in
 * initTabs must follow the fragment order in initPages.
 */
package mobilephone.com.keyboard;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.List;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.ad.AdConfig;
import mobilephone.com.keyboard.ad.AdManager;
import mobilephone.com.keyboard.base.BaseFragment;
import mobilephone.com.keyboard.fragment.Dz1Fragment;
import mobilephone.com.keyboard.fragment.Dz2Fragment;
import mobilephone.com.keyboard.fragment.SetFragment;

public class MainActivity extends AdActivity {

    /**
     * 广告 有关
     */
    @BindView(R.id.bannerView)
    FrameLayout bannerView;//广告控件

    /**
     * Ui 相关
     */
    @BindView(R.id.pager)
    QMUIViewPager viewPager;//viewPager

    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;//底部 Tab

    /**
     * Filled once by initPages; the fragment at position 0, 1 or 2 is the page shown for tab 0, 1
     * or 2.
     */
    private ArrayList<BaseFragment> fragmentList;//底部 tab1 2 3 对应的 Fragment

    /**
     * Fragment 适配器
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        /**
         * The same list object the activity built; the adapter only reads from it.
         */
        private List<BaseFragment> fragments;

        public FragmentAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Returns the pre-built instance for position i rather than creating a new one;
            // FragmentPagerAdapter asks for it only when its FragmentManager has no fragment for
            // that position yet.
            return fragments.get(i);
        }
    }

    /**
     * 初始化 ViewPager
     */
    private void initPages() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new Dz1Fragment());
        fragmentList.add(new Dz2Fragment());
        fragmentList.add(new SetFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Pages therefore change only through tab selection.
        viewPager.setSwipeable(false);//禁止左右滑动
        // Passing false keeps the tabs added in initTabs instead of building tabs from adapter
        // titles, and the adapter defines no getPageTitle.
        tabSegment.setupWithViewPager(viewPager, false);//绑定 Tab
    }

    /**
     * 初始化 底部 Tab
     */
    private void initTabs() {
        // The same builder object is reused for every tab. Each block below sets its own icons,
        // text and both flags again before calling build(this).
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // These settings are made once before the first tab and, because the builder is reused,
        // carry into each build call below.
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        // 12sp is converted to pixels for both the normal and the selected text, so the label
        // keeps its size when selected.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        // Icons are drawn as given rather than recoloured; selection shows by switching between
        // the _nor and _sel drawables.
        builder.setDynamicChangeIconColor(false);
        //首页
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        //构造
        QMUITab index = builder.build(this);
        //教学
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("教学");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab msg = builder.build(this);
        //资讯
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("资讯");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        builder.build(this);
        //我的
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab my = builder.build(this);
        //配置
        tabSegment.addTab(index);
        tabSegment.addTab(msg);
        tabSegment.addTab(my);
        // Makes the segment lay out the tabs just added.
        tabSegment.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Uses the fade_in and fade_out animations for the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();
        initAd();
    }

    private void initAd() {
        // When ads are paused nothing loads, not even the banner.
        if (AdConfig.adsPaused) return;
        // Only mode 2 preloads a full-screen video; every mode that gets past the check above
        // still reaches the banner call.
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            // The singleton is given this activity before the load call.
            adManager.setActivity(this);
            adManager.loadFullScreenVideoAd(false);
        }
        showAdIfDue(bannerView);
    }


}
