/*
 * Shows one image, from the URL in its IMG_URL argument, in a zoomable PhotoView with a circular
 * progress indicator, and closes the hosting activity on a tap. loadData registers a progress
 * listener on the loader, then loads the image through a Glide builder at its original size. When
 * that first load delivers the drawable, its height decides the scale type, and the same builder
 * loads the image again into the view.
 */
package com.selmetec.wen.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.sunfusheng.glideimageview.GlideImageLoader;
import com.sunfusheng.glideimageview.progress.CircleProgressView;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;
import com.sunfusheng.glideimageview.util.DisplayUtil;
import com.selmetec.lib.util.MyLog;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseFragment;

public class ImageFragment extends BaseFragment {

    /**
     * Argument key that callers use to pass the image URL.
     */
    public static final String IMG_URL = "imgUrl";

    @BindView(R.id.pv_image)
    PhotoView pvImage;
    @BindView(R.id.progress_view)
    CircleProgressView progressView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        pvImage.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                // A tap anywhere on the photo finishes the activity, which dismisses the image
                // screen.
                activity.finish();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        String url = getArguments().getString(IMG_URL);
        MyLog.log(url);
        GlideImageLoader imageLoader = GlideImageLoader.create(pvImage);
        imageLoader.setOnGlideImageViewListener(url, new OnGlideImageViewListener() {
            @Override
            public void onProgress(int percent, boolean isDone, GlideException e) {
                // On a load error, the exception message is shown as a toast, or a fixed
                // network-error text when that message is empty.
                if (e != null) {
                    e.printStackTrace();
                    if (TextUtils.isEmpty(e.getMessage())) {
                        showToast("网络异常，请检查后重试");
                    } else {
                        showToast(e.getMessage());
                    }
                }
                // Visibility follows isDone on every callback. For example, percent 40 with isDone
                // false keeps the view shown at 40.
                progressView.setVisibility(isDone ? View.GONE : View.VISIBLE);
                progressView.setProgress(percent);
            }
        });
        // Uses a placeholder colour and centre crop, and SIZE_ORIGINAL makes Glide load at the
        // source's full dimensions instead of the target's.
        RequestOptions requestOptions = imageLoader.requestOptions(R.color.placeholder_color)
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        RequestBuilder builder = imageLoader.requestBuilder(url, requestOptions);
        // Load once to measure the image, then display it; tall images are cropped to fill the screen
        builder.transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Heights are compared in pixels. An image 3000 px tall on a 1920 px screen
                // switches to CENTER_CROP, while one 1200 px tall keeps the view's current scale
                // type.
                int intrinsicHeight = resource.getIntrinsicHeight();
                int screenHeight = DisplayUtil.getScreenHeight(getContext());
                if (intrinsicHeight > screenHeight) {
                    pvImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // The second load through the same builder displays the image in pvImage only
                // after the scale type has been decided.
                builder.into(pvImage);
            }
        });
    }
}
