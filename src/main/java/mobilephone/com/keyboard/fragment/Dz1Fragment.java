/*
 * Home-style screen with a native ad in flFeed, a horizontal article strip, a vertical article
 * list, a search box and three shortcut buttons. Every tap first records its target in
 * pendingAction or selectedModel and calls showInterstitialAd. Navigation happens only in
 * handlePendingAction, which onAdClosed posts to flFeed's queue. Article data comes from DataDao
 * in a queued task, and both lists show slices of that one list. After each handled action both
 * fields are reset, so the next tap starts from a clean state.
 */
package mobilephone.com.keyboard.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.List;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.ArticleDetailActivity;
import mobilephone.com.keyboard.activity.PianoActivity;
import mobilephone.com.keyboard.activity.RhythmActivity;
import mobilephone.com.keyboard.activity.SearchActivity;
import mobilephone.com.keyboard.activity.TypeSearchActivity;
import mobilephone.com.keyboard.ad.AdFragment;
import mobilephone.com.keyboard.adapter.Article1Adapter;
import mobilephone.com.keyboard.adapter.ArticleAdapter;
import mobilephone.com.keyboard.data.DataDao;
import mobilephone.com.keyboard.entity.DataModel;

public class Dz1Fragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.qib3)
    ImageView qib3;
    @BindView(R.id.qib2)
    ImageView qib2;
    private Article1Adapter article1Adapter;

    // 广告关闭后的动作：-1 = 点文章，1 = 搜索，2 = 钢琴，3 = 分类搜索，4 = 节奏训练
    private int pendingAction = -1;

    // 被点击的文章
    private DataModel selectedModel;
    private ArticleAdapter articleAdapter;
    /**
     * Null until loadArticles runs; the adapters receive slices of it, never the whole list.
     */
    private List<DataModel> dataList;// 动态数据
    /**
     * Set by performSearch, but handlePendingAction reads the search box again into a local of the
     * same name.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dz1;
    }

    @Override
    protected void initViews() {
        // 在 flFeed 中展示广告
        showNativeAd(flFeed);

        //横向RecyclerView
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        article1Adapter = new Article1Adapter();
        rv.setAdapter(article1Adapter);
        // On first setup dataList is still null; the real rows arrive when the queued load runs.
        article1Adapter.setList(dataList);
        article1Adapter.setOnItemClickListener((adapter, view, position) -> onArticle1Click(adapter, view, position));

        // The load is queued rather than run inline, so initViews finishes wiring both lists
        // before any data is set.
        postLoadArticles();

        //文章RecyclerView
        rv1.setLayoutManager(new LinearLayoutManager(context));
        articleAdapter = new ArticleAdapter();
        rv1.setAdapter(articleAdapter);
        articleAdapter.setList(dataList);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> onArticleClick(adapter, view, position));

        // Queues a second load; each run re-reads DataDao and resets both adapters to the same
        // slices.
        postLoadArticles();

        //按钮点击事件
        qib1.setOnClickListener(this::onQib1Click);// 钢琴键盘
        qib2.setOnClickListener(this::onQib2Click);// 分类搜索
        qib3.setOnClickListener(this::onQib3Click);// 节奏训练

        qibSearch.setOnClickListener(this::performSearch);// 搜索
    }

    //点击搜索
    private void performSearch(View view) {
        // The text is stored even when empty, but only non-empty text sets pendingAction, so an
        // empty search shows a toast and requests no ad.
        keyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        if (TextUtils.isEmpty(keyword)) {
            showToast("未输入关键词");
        } else {
            pendingAction = 1;
            showInterstitialAd(); // 弹全屏，关闭后再跳转
        }
    }

    // 下一帧加载数据
    private void postLoadArticles() {
        flFeed.post(this::loadArticles);
    }

    /**
     * Puts items 0–9 in the vertical list and items 10–19 in the strip. With 25 items, for
     * example, indices 20–24 are shown nowhere. A list shorter than 20 makes subList throw
     * IndexOutOfBoundsException.
     */
    private void loadArticles() {
        dataList = DataDao.getAllDataModels();
        // This method runs from a posted task on the main thread, so runOnUiThread runs the lambda
        // at once and the vertical list is set before the strip.
        activity.runOnUiThread(()-> bindFirstPage());
        article1Adapter.setList( dataList.subList(10, 20));
    }

    private void bindFirstPage() {
        //更新articleAdapter
        articleAdapter.setList(dataList.subList(0, 10));
    }

    //横向列表适配器点击事件
    private void onArticle1Click(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Article taps leave pendingAction untouched and rely on it being -1, the value
        // handlePendingAction restores after every action.
        selectedModel = article1Adapter.getItem(position);
        showInterstitialAd(); // 弹全屏，关闭后再跳转
    }

    //文章列表适配器点击事件
    private void onArticleClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedModel = articleAdapter.getItem(position);
        showInterstitialAd(); // 弹全屏，关闭后再跳转
    }

    //跳转钢琴键盘
    private void onQib1Click(View v) {
        pendingAction = 2;
        showInterstitialAd(); // 弹全屏，关闭后再跳转
    }
    //分类搜索
    private void onQib2Click(View v) {
        pendingAction = 3;
        showInterstitialAd(); // 弹全屏，关闭后再跳转
    }

    //节奏训练
    private void onQib3Click(View v) {
        pendingAction = 4;
        showInterstitialAd(); // 弹全屏，关闭后再跳转
    }

    @Override
    protected void onAdClosed() {
        // 下一帧再跳转
        flFeed.post(this::handlePendingAction);
    }

    /**
     * With -1 it opens the tapped article's detail if one was stored; 1 searches; 2, 3 and 4 open
     * the piano, category search (type 0) and rhythm screens. Any other value does nothing.
     */
    private void handlePendingAction() {
        Intent i ;
        switch (pendingAction) {
            case -1:// 文章
                if (selectedModel != null) {
                    ArticleDetailActivity.start(activity, selectedModel);
                }
                break;
            case 1:// 搜索
                // Reads the box again rather than the keyword field, so the text present when the
                // ad closes is what gets searched, and it is checked for empty once more.
                String keyword = search.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    showToast("未输入关键词");
                } else {
                    SearchActivity.start(context, keyword, 0);
                }
                QMUIKeyboardHelper.hideKeyboard(search);
                break;
            case 2:// 钢琴
                i = new Intent(activity, PianoActivity.class);
                startActivity(i);
                break;
            case 3:// 分类搜索
                TypeSearchActivity.start(context, 0);
                break;
            case 4:// 节奏训练
                i = new Intent(context, RhythmActivity.class);
                startActivity(i);
                break;
        }
        // 用完后清空，防止下次重复
        selectedModel = null;
        // The reset runs after every branch, unknown values included, so a later article tap falls
        // into case -1.
        pendingAction = -1;
    }
}
