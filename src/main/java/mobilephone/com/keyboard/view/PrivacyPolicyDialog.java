package mobilephone.com.keyboard.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * First-start privacy consent. The agreement is remembered in SharedPreferences, so the dialog
 * shows only until the user agrees once.
 */
public class PrivacyPolicyDialog {
    public static final String PREFS = "privacy";
    public static final String KEY_AGREED = "agreed";

    public interface PrivacyCallback {
        void onAgree();

        void onDisagree();
    }

    /**
     * Shows the dialog unless the user agreed before. Returns whether it was shown.
     */
    public static boolean showIfNeeded(Activity activity, PrivacyCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) return false;
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用！请您仔细阅读《用户协议》和《隐私政策》，我们会按照其中的约定收集、使用和保护您的个人信息。"
                        + "您可以在“我的”页面随时查看。点击“同意”即表示您已阅读并同意上述条款。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onDisagree())
                .show();
        return true;
    }
}
