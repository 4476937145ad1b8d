/*
 * Binds forum posts to rows: author, text, time, like count and like state, a round avatar, and
 * the first picture if there is one. Taps on the avatar, time, like and share views are reported
 * as child clicks, which the host tells apart by view id.
 */
package com.melsatia.zxxx.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melsatia.zxxx.bean.ForumListBean;
import com.lanririo.mapp.R;

import java.util.List;

/**
 * Forum post rows. The int is the corner radius in px of the post picture.
 */
public class ForumContentAdapter extends BaseQuickAdapter<ForumListBean, BaseViewHolder> {
    /**
     * The same corner radius is used for every row's picture.
     */
    private final int radius;

    public ForumContentAdapter(int radius) {
        super(R.layout.item_forum_content);
        this.radius = radius;
        // Registers these views so the adapter's child-click listener fires for them.
        addChildClickViewIds(R.id.iv_head, R.id.tv_bg, R.id.tv_like, R.id.tv_share);
    }

    @Override
    protected void convert(BaseViewHolder holder, ForumListBean item) {
        holder.setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_bg, item.getCreate_time())
                .setText(R.id.tv_like, "赞 " + item.getArticlepraisenum())
                // 1 = liked (red), 2 = not liked (grey)
                .setTextColorRes(R.id.tv_like, item.getIs_praise() == 1 ? R.color.colorRed : R.color.colorLoginGray);
        // CircleCrop crops the avatar to a circle.
        Glide.with(getContext()).load(item.getHeadpic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) holder.getView(R.id.iv_head));
        ImageView ivImg = holder.getView(R.id.iv_img);
        List<String> images = item.getImages();
        // A null list and an empty list both hide the picture. Visibility is set in both branches
        // because rows are recycled.
        if (images == null || images.isEmpty()) {
            ivImg.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            // Only the first image is shown. CenterCrop runs before RoundedCorners, so the corners
            // are rounded on the already cropped frame.
            Glide.with(getContext()).load(images.get(0))
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                    .into(ivImg);
        }
    }
}
