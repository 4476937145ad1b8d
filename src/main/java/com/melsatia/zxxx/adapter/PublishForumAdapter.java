/*
 * Shows the media items picked for a forum post as thumbnails, loading each item's compressed
 * local file path into the row image with Glide.
 */
package com.melsatia.zxxx.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanririo.mapp.R;

public class PublishForumAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public PublishForumAdapter() {
        super(R.layout.item_publish_forum);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        // The compressed path is used rather than the original, so each item needs a compressed
        // copy for the thumbnail to appear.
        ImageView imageView = holder.getView(R.id.iv_img);

        // 加载压缩后的本地图片
        Glide.with(getContext()).load(item.getCompressPath()).into(imageView);
    }
}
