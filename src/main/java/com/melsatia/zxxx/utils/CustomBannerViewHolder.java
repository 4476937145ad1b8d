package com.melsatia.zxxx.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melsatia.zxxx.bean.BannerBean;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner page loader: shows a BannerBean's image (or an image URL) with Glide.
 */
public class CustomBannerViewHolder extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object image = path instanceof BannerBean ? ((BannerBean) path).getImg() : path;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(image).into(imageView);
    }
}
