/*
 * Second article screen with a native ad in flFeed, a horizontal strip and a vertical list, both
 * filled from slices of DataDao's list in a task queued after setup. Tapping an article stores it
 * in selectedModel and calls showInterstitialAd. onAdClosed posts handlePendingAction, which opens
 * the stored article's detail screen and then clears selectedModel and pendingAction.
 */
package mobilephone.com.keyboard.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.ArticleDetailActivity;
import mobilephone.com.keyboard.activity.PianoActivity;
import mobilephone.com.keyboard.activity.TypeSearchActivity;
import mobilephone.com.keyboard.ad.AdFragment;
import mobilephone.com.keyboard.adapter.Article1Adapter;
import mobilephone.com.keyboard.adapter.Article2Adapter;
import mobilephone.com.keyboard.data.DataDao;
import mobilephone.com.keyboard.entity.DataModel;

public class Dz2Fragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;

    // -1 = 点文章，2 = 钢琴，3、4 = 分类搜索
    private int pendingAction = -1;
    private Article2Adapter article2Adapter;
    private Article1Adapter article1Adapter;
    private List<DataModel> dataList;// 动态数据
    private DataModel selectedModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dz2;
    }

    @Override
    protected void initViews() {
        // 在 flFeed 中展示广告
        showNativeAd(flFeed);

        //横向列表
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        article2Adapter = new Article2Adapter();
        rv.setAdapter(article2Adapter);
        // dataList is still null on first setup; the queued load supplies the rows.
        article2Adapter.setList(dataList);
        article2Adapter.setOnItemClickListener((adapter, view, position) -> onArticle2Click(adapter, view, position));

        postLoadArticles();

        //文章RecyclerView
        rv1.setLayoutManager(new LinearLayoutManager(context));
        article1Adapter = new Article1Adapter();
        rv1.setAdapter(article1Adapter);
        article1Adapter.setList(dataList);
        article1Adapter.setOnItemClickListener((adapter, view, position) -> onArticle1Click(adapter, view, position));

        postLoadArticles();
    }

    @Override
    protected void onAdClosed() {
        flFeed.post(this::handlePendingAction);
    }

    /**
     * Case -1 opens the tapped article if any. Cases 3 and 4 both open category search, passing 2
     * and 3. Any other value matches nothing, and the reset below always runs.
     */
    private void handlePendingAction() {
        switch (pendingAction) {
            case -1:// 文章
                if (selectedModel != null) {
                    ArticleDetailActivity.start(activity, selectedModel);
                }
                break;
            case 2:// 钢琴
                Intent i = new Intent(activity, PianoActivity.class);
                startActivity(i);
                break;
            case 3:// 分类搜索
                TypeSearchActivity.start(context, 2);
                break;
            case 4:// 分类搜索
                TypeSearchActivity.start(context, 3);
                break;
        }
        // 用完后清空，防止下次重复
        selectedModel = null;
        pendingAction = -1;
    }

    //横向列表适配器点击事件
    private void onArticle2Click(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedModel = article2Adapter.getItem(position);
        showInterstitialAd(); // 弹全屏，关闭后再跳转
    }

    //文章列表适配器点击事件
    private void onArticle1Click(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Both click handlers write the same selectedModel, so the latest tap before the ad closes
        // is the one opened.
        selectedModel = article1Adapter.getItem(position);
        showInterstitialAd(); // 弹全屏，关闭后再跳转
    }

    // 下一帧加载数据
    private void postLoadArticles() {
        flFeed.post(this::loadArticles);
    }

    /**
     * Needs at least 75 items. The strip gets indices 63–74 (12 items) and the vertical list 53–74
     * (22 items), so the last 12 items appear in both lists.
     */
    private void loadArticles() {
        dataList = DataDao.getAllDataModels();
        // Already on the main thread here, so runOnUiThread runs the lambda immediately and the
        // vertical list is set before the strip.
        activity.runOnUiThread(()-> bindSecondPage());
        article2Adapter.setList( dataList.subList(63, 75));
    }

    private void bindSecondPage() {
        //更新article1Adapter
        article1Adapter.setList(dataList.subList(53, 75));
    }
}
