/*
 * Settings screen with a single toggle for personalized ads. The icon is set from AdManager2's
 * flag on start, and each tap flips the flag, updating the icon and then saving the new value
 * through AdManager2.
 */
package mobilephone.com.keyboard.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.ad.AdActivity;
import mobilephone.com.keyboard.ad.AdManager2;

public class SetPersonalizedActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_personalized;
    }

    @Override
    protected void initViews() {

        // Opaque white title text.
        topBar.setTitle("设置").setTextColor(0xFFFFFFFF);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // The open icon means the flag is on and the closed icon that it is off.
        qibPersonalizedAd.setImageResource(AdManager2.isPersonalizedAdEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
    }

    @OnClick(R.id.qib_personalized_ad)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_personalized_ad:
                // The new value comes from the stored flag, not the icon, so the two cannot drift
                // apart.
                boolean personalizedAd = !AdManager2.isPersonalizedAdEnabled();
                qibPersonalizedAd.setImageResource(personalizedAd ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
                AdManager2.setPersonalizedAdEnabled(personalizedAd);
                break;
        }
    }
}
