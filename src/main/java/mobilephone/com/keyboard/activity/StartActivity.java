/*
 * Sends app start either through the privacy-policy dialog or straight to LauncherActivity. The
 * callback given to PrivacyPolicyDialog.showIfNeeded opens LauncherActivity and finishes this
 * screen on agree, and only finishes it on disagree. When showIfNeeded returns false, the launcher
 * opens at once and this screen finishes.
 */
package mobilephone.com.keyboard.activity;

import android.content.Intent;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.base.BaseActivity;
import mobilephone.com.keyboard.view.PrivacyPolicyDialog;

public class StartActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void onPageInit() {
        // 需要弹出隐私政策时由回调决定去向，否则直接进入主页
        if (!PrivacyPolicyDialog.showIfNeeded(this, new PrivacyPolicyDialog.PrivacyCallback() {
            @Override
            public void onDisagree() {
                finish();
            }

            @Override
            public void onAgree() {
                startActivity(new Intent(activity, LauncherActivity.class));
                StartActivity.this.finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
