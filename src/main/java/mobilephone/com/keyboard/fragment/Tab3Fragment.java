/*
 * Tab page that binds a top bar and a RecyclerView; on setup it only sets the top bar's title, and
 * it ignores ad closing.
 */
package mobilephone.com.keyboard.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.ad.AdFragment;

public class Tab3Fragment extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() { return R.layout.fragment_tab3; }
    @Override
    protected void initViews() {
        topbar.setTitle("壁纸");
    }
    @Override
    protected void onAdClosed() { }
}
