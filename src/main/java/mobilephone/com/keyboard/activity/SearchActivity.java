/*
 * Shows search results for a keyword passed through start(). initViews reads the keyword and
 * search type from the intent, sets up the list, then posts loadData, which queries DataDao and
 * refreshes the adapter 500 ms later. Type 0 searches data models and type 1 searches way models;
 * any other type leaves the list empty, so the empty view appears. Tapping a row opens
 * ArticleDetailActivity for that item.
 */
package mobilephone.com.keyboard.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.adapter.ArticleAdapter;
import mobilephone.com.keyboard.data.DataDao;
import mobilephone.com.keyboard.entity.DataModel;

public class SearchActivity extends AdActivity {
    private ArticleAdapter articleAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private int searchType;
    private String keyword;
    /**
     * Starts empty, so an unknown type still hands setList an empty list.
     */
    private List<DataModel> results = new ArrayList<>();

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped row's model to the detail screen.
        ArticleDetailActivity.start(mActivity, articleAdapter.getItem(position));
    }

    private void refreshAdapter() {
        articleAdapter.setList(results);
    }

    private void loadData() {
        switch (searchType) {
            case 0:
                results = DataDao.searchDataModels(keyword);
                break;
            case 1:
                results = DataDao.searchWayModels(keyword);
                break;
            default:
                break;
        }
        // The list is replaced as a whole by setList 500 ms after the query runs.
        topBar.postDelayed(() -> {
            refreshAdapter();
        }, 500);
    }

    private void loadDataDelayed() {
        topBar.post(() -> loadData());
    }

    /**
     * The "title" extra is both the search keyword and the top bar text.
     */
    public static void start(Context context, String name, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        // A missing type reads as -1 and falls to the default branch, so no query runs.
        searchType = getIntent().getIntExtra("type", -1);
        keyword = getIntent().getStringExtra("title");
        topBar.setTitle(keyword + "的搜索结果");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        articleAdapter = new ArticleAdapter();
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(this::onItemClick);

        // Shown while the list is empty, including before the delayed refresh.
        articleAdapter.setEmptyView(R.layout.empty_layout);

        // Posted so the query runs after initViews returns instead of inside it.
        loadDataDelayed();
    }
}
