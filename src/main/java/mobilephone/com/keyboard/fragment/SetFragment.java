package mobilephone.com.keyboard.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilephone.com.keyboard.activity.AboutActivity;
import mobilephone.com.keyboard.activity.FeedbackActivity;
import mobilephone.com.keyboard.activity.PrivacyActivity;
import mobilephone.com.keyboard.activity.SetPersonalizedActivity;
import mobilephone.com.keyboard.ad.AdFragment;

import org.litepal.R;

/**
 * org.litepal.R is imported, so a bare R.string.app_name refers to that class. Layouts and ids use
 * the app's R by its full name.
 */
public class SetFragment extends AdFragment {

    @BindView(jzfd.gqjiezds.kbdwry.R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Opens the system share chooser with content as plain text. The chooser title is the app_name
     * string.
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
        return jzfd.gqjiezds.kbdwry.R.layout.fragment_set;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({jzfd.gqjiezds.kbdwry.R.id.qib_feedback, jzfd.gqjiezds.kbdwry.R.id.qib_about, jzfd.gqjiezds.kbdwry.R.id.qib_share, jzfd.gqjiezds.kbdwry.R.id.qib_ad_set, jzfd.gqjiezds.kbdwry.R.id.qib_private})
    public void viewClick(View view) {
        Intent intent = null;
        // Feedback, about and ad settings set intent and are started after the switch. Share and
        // privacy open their own screens and leave intent null.
        switch (view.getId()) {
            case jzfd.gqjiezds.kbdwry.R.id.qib_feedback:
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            case jzfd.gqjiezds.kbdwry.R.id.qib_about:
                intent = new Intent(activity, AboutActivity.class);
                break;
            case jzfd.gqjiezds.kbdwry.R.id.qib_share:
                String appName = activity.getString(R.string.app_name);
                shareText(activity,"这么有趣的APP,赶快搜索" + appName +"来下载体验下吧!");
                break;
            case jzfd.gqjiezds.kbdwry.R.id.qib_ad_set:
                intent = new Intent(activity, SetPersonalizedActivity.class);
                break;
            case jzfd.gqjiezds.kbdwry.R.id.qib_private:
                PrivacyActivity.start(activity,0);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


}
