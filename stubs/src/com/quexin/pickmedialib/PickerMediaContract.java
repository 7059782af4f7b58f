// Stand-in for pickmedialib's PickerMediaContract: not the real library; an ActivityResultContract
// that opens the system's document/photo picker (ACTION_GET_CONTENT) for the kinds of media the
// options name and reads the picked content URIs back.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {

    private int maxCount = 1;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter options) {
        maxCount = options.maxCount;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (options.mimeTypes.length == 1) {
            intent.setType(options.mimeTypes[0]);
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, options.mimeTypes);
        }
        if (options.maxCount > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && items.size() < maxCount; i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) items.add(new MediaModel(uri));
                }
            } else if (intent.getData() != null) {
                items.add(new MediaModel(intent.getData()));
            }
        }
        return new PickerMediaResult(items);
    }
}
