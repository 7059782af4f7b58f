/*
 * Shows a fixed slice of the shared article list chosen by an integer type, and opens
 * ArticleDetailActivity for a tapped row. start() passes the type as the "type" extra. onPageInit
 * reads it, wires the back button, list and empty view, then queues loading on the RecyclerView.
 * Loading takes two posted steps: the type picks a title and a subList of
 * DataDao.getAllDataModels(), and 500 ms later the adapter receives that list.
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

public class TypeSearchActivity extends AdActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private ArticleAdapter adapter;
    private int type;
    private List<DataModel> items = new ArrayList<>();

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onPageInit() {
        String title = getIntent().getStringExtra("title");
        // The default of -1 matches no case in loadItemsByType, so items stays the initial empty
        // list and the empty view shows.
        type = getIntent().getIntExtra("type", -1);
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        adapter = new ArticleAdapter();
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(((adapter1, view, position) -> onItemClick(adapter1, view, position)));
        adapter.setEmptyView(R.layout.empty_layout);
        scheduleLoad();
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        ArticleDetailActivity.start(activity, this.adapter.getItem(position));
    }

    private void loadItems() {
        adapter.setList(items);
    }

    private void loadItemsByType() {
        // Types 0 to 3 each pick a title and an index range, e.g. type 2 gives indices 81 to 90,
        // which is ten items; any other type leaves the title and items unchanged.
        switch (type) {
            case 0:
                topBar.setTitle("钢琴知识");
                // subList(110, 130) takes indices 110 through 129, which is 20 items, so the
                // source list must hold at least 130 entries or subList throws
                // IndexOutOfBoundsException.
                items = DataDao.getAllDataModels().subList(110, 130);
                break;
            case 1:
                topBar.setTitle("更多");
                items = DataDao.getAllDataModels().subList(150, 180);
                break;
            case 2:
                topBar.setTitle("更多精选教学");
                items = DataDao.getAllDataModels().subList(81, 91);
                break;
            case 3:
                topBar.setTitle("更多");
                items = DataDao.getAllDataModels().subList(96, 115);
                break;
        }

        topBar.postDelayed(() -> loadItems(), 500);

    }

    private void scheduleLoad() {
        // rv.post queues loading as a later main-thread message, so it runs after onPageInit has
        // returned.
        rv.post(() -> loadItemsByType());
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TypeSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
