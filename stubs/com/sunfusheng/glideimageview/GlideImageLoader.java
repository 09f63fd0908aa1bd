// Small working replacement for sunfusheng GlideImageView (not served in a form that fits this
// code): builds Glide requests for one ImageView. A listener set for a URL hears 0 % when a
// request for that URL is built, then 100 % and done when Glide has the image, or done with the
// GlideException when the load fails. No byte-level progress in between.
package com.sunfusheng.glideimageview;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;

public class GlideImageLoader {

    private final ImageView imageView;
    private String listenedUrl;
    private OnGlideImageViewListener listener;
    private int lastPercent;

    private GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    /** Reports the progress of loads of this URL to the listener. */
    public void setOnGlideImageViewListener(String url, OnGlideImageViewListener listener) {
        this.listenedUrl = url;
        this.listener = listener;
    }

    /** Options showing the resource (a drawable or colour) while loading and on failure. */
    public RequestOptions requestOptions(int placeholderResId) {
        return new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId);
    }

    /** A Glide request for the URL with the options, reporting to the listener set for it. */
    public RequestBuilder<Drawable> requestBuilder(final String url, RequestOptions options) {
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(url).apply(options);
        if (listener == null || url == null || !url.equals(listenedUrl)) {
            return builder;
        }
        report(0, false, null);
        return builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                report(lastPercent, true, e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                report(100, true, null);
                return false;
            }
        });
    }

    private void report(int percent, boolean isDone, GlideException e) {
        lastPercent = percent;
        if (listener != null) {
            listener.onProgress(percent, isDone, e);
        }
    }
}
