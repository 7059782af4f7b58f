/*
 * Binds each DataModel to the item_article2 layout: the title goes into the text view and the img
 * URL into the image view.
 */
package mobilephone.com.keyboard.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.entity.DataModel;

/**
 * Horizontal article cards: image above the title.
 */
public class Article2Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Article2Adapter() {
        super(R.layout.item_article2);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.title, item.title);
        // Glide loads the item's img into this row's ImageView on every bind, so a recycled row
        // shows the new item's image.
        Glide.with(getContext()).load(item.img).into((ImageView) holder.getView(R.id.img));
    }
}
