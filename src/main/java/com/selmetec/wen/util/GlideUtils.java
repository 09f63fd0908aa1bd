/*
 * Wraps common Glide requests that load a url, path or other model into an ImageView, with options
 * for a placeholder, circle crop, GIF decoding or original size. The two fit-width loaders attach
 * FitWidthListener. Once the drawable is ready, it resizes the view's layout params so the height
 * follows the image's aspect ratio. Glide still sets the image itself because the listener returns
 * false.
 */
package com.selmetec.wen.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Glide 4 的常用加载方式
 */
public class GlideUtils {

    /**
     * model 可以是网络地址、文件路径或资源 id
     */
    public static void load(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * placeholder 为 -1 时不设占位图
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        RequestOptions options = new RequestOptions();
        // -1 means no placeholder; any other value is passed to Glide as a drawable resource id.
        if (placeholder != -1) {
            options = options.placeholder(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void loadRound(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void displayCircleImage(Context context, String url, ImageView imageView) {
        // Same request as loadRound.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 宽度占满控件，高度按图片比例
     */
    public static void loadIntoUseFitWidth(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).listener(new FitWidthListener(imageView, 0)).into(imageView);
    }

    /**
     * 宽度为 maxWidth，高度按图片比例
     */
    public static void loadFitWidth(Context context, String url, ImageView imageView, int maxWidth) {
        Glide.with(context).load(url).listener(new FitWidthListener(imageView, maxWidth)).into(imageView);
    }

    /**
     * 按图片原始宽高加载
     */
    public static void loadWidthAndHeight(Context context, String url, ImageView imageView) {
        // SIZE_ORIGINAL makes Glide decode at the image's own pixel size instead of scaling down
        // to the view's size.
        Glide.with(context).load(url).apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(imageView);
    }

    /**
     * 图片加载完成后按宽度调整控件高度；width 为 0 时用控件自身宽度
     */
    private static class FitWidthListener implements RequestListener<Drawable> {
        private final ImageView imageView;
        /**
         * Fixed target width in pixels; 0 or less means use the view's own width.
         */
        private final int width;

        FitWidthListener(ImageView imageView, int width) {
            this.imageView = imageView;
            this.width = width;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            // Returning false leaves failure handling for the target to Glide.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            int dw = resource.getIntrinsicWidth();
            int dh = resource.getIntrinsicHeight();
            // Drawables without an intrinsic size, such as plain colors, report -1 here; the view
            // is then left unchanged.
            if (dw <= 0 || dh <= 0) {
                return false;
            }
            int padding = imageView.getPaddingLeft() + imageView.getPaddingRight();
            int viewWidth = width > 0 ? width : imageView.getWidth();
            if (viewWidth <= 0) {
                // 还没测量时按屏幕宽度
                viewWidth = ScreenUtils.getScreenWidth(imageView.getContext());
            }
            // Example: for a 400x300 image in a 1080 px view with 20 px left and right padding,
            // contentWidth is 1040 and contentHeight is round(1040*300/400) = 780. The view
            // becomes 780 px plus its top and bottom padding. The max with 1 keeps the width
            // positive when padding exceeds the view width.
            int contentWidth = Math.max(viewWidth - padding, 1);
            int contentHeight = Math.round(contentWidth * 1.0f * dh / dw);
            // FIT_XY fills the resized box exactly; the box already has the image's ratio, up to
            // rounding.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null) {
                // Width is forced only when a fixed width was given; otherwise the view keeps its
                // own width.
                if (width > 0) {
                    params.width = viewWidth;
                }
                params.height = contentHeight + imageView.getPaddingTop() + imageView.getPaddingBottom();
                imageView.setLayoutParams(params);
            }
            return false;
        }
    }
}
