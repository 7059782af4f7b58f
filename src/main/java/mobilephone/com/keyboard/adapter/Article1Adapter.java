package mobilephone.com.keyboard.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jzfd.gqjiezds.kbdwry.R;

import mobilephone.com.keyboard.entity.DataModel;

/**
 * Article rows of fixed width, image beside the title: a horizontal list on Dz1, a vertical one
 * on Dz2.
 */
public class Article1Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Article1Adapter() {
        super(R.layout.item_article1);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.title, item.title);
        Glide.with(getContext()).load(item.img).into((ImageView) holder.getView(R.id.img));
    }
}
