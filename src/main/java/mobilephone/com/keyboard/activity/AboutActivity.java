/*
 * Shows the about screen: a titled top bar with a back button, a fixed version label, and four
 * tappable rows that open either the filing web page or the privacy screen with an int argument.
 * ButterKnife binds the views and routes the clicks to onClick.
 */
package mobilephone.com.keyboard.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_right_image).setOnClickListener(v -> onBackClick(v));
        // The version text is a literal rather than being read from package info, so changing the
        // displayed version means editing this string.
        version.setText("V1.0.2");
    }

    @OnClick({R.id.tv, R.id.tv_icp, R.id.qib_user, R.id.qib_private})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
            // The tv row and tv_icp fall through to the same action.
            case R.id.tv_icp:
                startActivity(new Intent(context, IcpActivity.class));
                break;
            case R.id.qib_user:
                // The two privacy rows differ only in the int passed: 1 here and 0 below.
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_private:
                PrivacyActivity.start(activity, 0);
                break;
        }
    }
}
