/*
 * Settings page whose five buttons all route through viewClick. Three of them open screens by
 * class, one starts a text share through shareText, and one opens the privacy page with argument
 * 0.
 */
package mobilephone.com.keyboard.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.activity.AboutActivity;
import mobilephone.com.keyboard.activity.FeedbackActivity;
import mobilephone.com.keyboard.activity.PrivacyActivity;
import mobilephone.com.keyboard.activity.SetPersonalizedActivity;
import mobilephone.com.keyboard.ad.AdFragment;

public class SetFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Static so that any Context can share. It wraps a plain-text ACTION_SEND in a system chooser
     * titled with the app name and starts that chooser from the given context.
     */
    public static void shareText(Context context, String content) {
        // 1. 创建发送意图
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 2. 创建分享窗口
        Intent shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.app_name));
        // 3. 启动分享的 Activity
        context.startActivity(shareIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.qib_feedback, R.id.qib_about, R.id.qib_share, R.id.qib_ad_set, R.id.qib_private})
    public void viewClick(View view) {
        // Stays null for share and privacy, which start their own screens, so the final
        // startActivity is skipped for them; an unlisted id also leaves it null and does nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.qib_feedback:
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            case R.id.qib_about:
                intent = new Intent(activity, AboutActivity.class);
                break;
            case R.id.qib_share:
                String appName = activity.getString(R.string.app_name);
                // The message embeds the app name read from string resources.
                shareText(activity,"这么有趣的APP,赶快搜索" + appName +"来下载体验下吧!");
                break;
            case R.id.qib_ad_set:
                intent = new Intent(activity, SetPersonalizedActivity.class);
                break;
            case R.id.qib_private:
                PrivacyActivity.start(activity,0);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


}
