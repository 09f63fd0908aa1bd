// Small working replacement for PhotoView 2.x (not served in a form that fits this code): told
// of a single tap on the shown photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * A tap inside the photo. x and y are where it fell as fractions (0..1) of the photo's
     * shown width and height, from its left and top edges.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
