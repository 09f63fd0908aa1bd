/*
 * Connects the banner library to GlideUtils: the path object, of any type, is passed straight
 * through for Glide to resolve.
 */
package com.selmetec.wen.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载：网络地址、file:///android_asset/ 路径等都交给 Glide
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtils.load(context, path, imageView);
    }
}
