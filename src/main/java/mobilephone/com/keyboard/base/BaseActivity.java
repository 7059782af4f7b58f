package mobilephone.com.keyboard.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views and runs the page set-up. Subclasses name the layout either
 * getLayoutId or getLayoutResId, and the set-up initData, onPageInit or initViews: each default
 * hands on to the next name, so whichever one a subclass overrides runs once.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected Context context;
    protected Activity mActivity;
    protected Context mContext;
    private ProgressDialog loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = mActivity = this;
        context = mContext = this;
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initData();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return getLayoutId();
    }

    protected void initData() {
        onPageInit();
    }

    protected void onPageInit() {
        initViews();
    }

    protected void initViews() {
    }

    public void showLoading(String message) {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.setMessage(message);
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    protected void handleBackPressed() {
        super.onBackPressed();
    }
}
