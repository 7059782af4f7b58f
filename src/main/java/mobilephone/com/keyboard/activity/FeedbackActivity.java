/*
 * Runs the feedback form: two text fields, an image slot that opens a media picker, and a submit
 * button. The picker is registered in initData and launched from onViewClick. Its result comes
 * back through onPhotoPicked, which loads the picked image into the slot with Glide. Submit only
 * checks that one of the fields has text, then shows a toast and closes the screen.
 */
package mobilephone.com.keyboard.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.qiv_choice)
    QMUIRadiusImageView2 qivChoice;

    /**
     * AndroidX requires this registration before the activity reaches STARTED, which is why it
     * happens in initData rather than at click time.
     */
    private ActivityResultLauncher<PickerMediaParameter> photoPicker;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_right_image).setOnClickListener(v -> onBackClick(v));
        photoPicker = registerForActivityResult(new PickerMediaContract(), result -> onPhotoPicked(result));
    }

    private void onPhotoPicked(PickerMediaResult result) {
        // A cancelled pick leaves the current image unchanged.
        if (result.isPicked()) {
            // Only the first item is used; the request below limits the pick to one picture.
            MediaModel picker = result.getResultData().get(0);
            // The placeholder is shown while the picked image loads.
            RequestBuilder<Drawable> drawable = Glide.with(activity).load(picker.getUri()).placeholder(R.mipmap.feed_ic_empty);
            drawable.into(qivChoice);
        }
    }

    @OnClick({R.id.qiv_choice, R.id.btnSubmit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.qiv_choice:
                PickerMediaParameter options = new PickerMediaParameter();
                options.picture();
                options.max(1);
                photoPicker.launch(options);
                break;
            case R.id.btnSubmit:
                String des = editDes.getText().toString();
                String phone = editPhone.getText().toString();
                // The prompt appears only when both fields are blank after trimming; e.g. des "  "
                // with phone "" triggers it, while any non-blank text in either field is accepted.
                if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(activity, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "反馈成功，根据您提出的问题，我们会尽快给您解决，感谢您的支持！", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }
}
