package mobilephone.com.keyboard;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.g.e_2;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.a;
import com.qmuiteam.qmui.widget.tab.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.ad.AdConfig;
import mobilephone.com.keyboard.ad.AdManager;
import mobilephone.com.keyboard.base.BaseFragment;
import mobilephone.com.keyboard.fragment.Dz1Fragment;
import mobilephone.com.keyboard.fragment.Dz2Fragment;
import mobilephone.com.keyboard.fragment.SetFragment;

/**
 * Hosts the three pages in a pager that cannot be swiped, with the bottom tabs and a banner slot.
 * Pages change only through the tabs.
 */
public class MainActivity extends AdActivity {

    /**
     * 广告 有关
     */
    @BindView
    FrameLayout bannerView;//广告控件

    /**
     * Ui 相关
     */
    @BindView
    QMUIViewPager viewPager;//viewPager

    @BindView
    QMUITabSegment tabSegment;//底部 Tab

    /**
     * The list order is the page index: 0 is Dz1Fragment, 1 is Dz2Fragment and 2 is SetFragment.
     */
    private ArrayList<BaseFragment> fragmentList;//底部 tab1 2 3 对应的 Fragment

    public MainActivity() {
        new HashMap<>();
    }

    /**
     * Fragment 适配器
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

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
        // The adapter keeps this same list, so getCount and getItem always follow fragmentList.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setSwipeable(false);//禁止左右滑动
        tabSegment.M(viewPager, false);//绑定 Tab
    }

    /**
     * 初始化 底部 Tab
     */
    private void initTabs() {
        // The same builder object is reused for every tab. Each block below sets its own icons,
        // text and both flags again before calling a(this).
        c builder = tabSegment.G();
        builder.j(null, Typeface.DEFAULT_BOLD);
        builder.g(1.0f);
        builder.i(e_2.k(this, 12), e_2.k(this, 12));
        builder.b(false);
        //首页
        builder.e(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.h("首页");
        builder.b(false);
        builder.k(false);
        //构造
        a index = builder.a(this);
        //教学
        builder.e(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.h("教学");
        builder.b(false);
        builder.k(false);
        a msg = builder.a(this);
        //资讯
        builder.e(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.h("资讯");
        builder.b(false);
        builder.k(false);
        builder.a(this);
        //我的
        builder.e(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.f(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.h("我的");
        builder.b(false);
        builder.k(false);
        a my = builder.a(this);
        //配置
        tabSegment.p(index);
        tabSegment.p(msg);
        tabSegment.p(my);
        tabSegment.A();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Fade transition for entering this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The tabs are built and added before initPages hands the pager to tabSegment.
        initTabs();
        initPages();
        initAd();
    }

    private void initAd() {
        // While ads are paused, neither the video preload nor the banner runs.
        if (AdConfig.adsPaused) return;
        // Only mode 2 preloads a full-screen video. The banner check below runs for every mode.
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadFullScreenVideoAd(false);
        }
        showAdIfDue(bannerView);
    }


}
