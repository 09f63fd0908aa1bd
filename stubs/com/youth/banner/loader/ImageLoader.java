// Small working replacement for youth Banner 1.x (not served in a form that fits this code): the
// base of the loader that Banner asks to make and fill one ImageView per image. Subclasses load
// the image (path, URL, resource...) into the view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** The view one banner page shows; a full-size, centre-cropped ImageView. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /** Loads the image (one entry of Banner.setImages) into the view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
