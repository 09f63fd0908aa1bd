// Small working replacement for sunfusheng GlideImageView (not served in a form that fits this
// code): told how far an image load has come.
package com.sunfusheng.glideimageview.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface OnGlideImageViewListener {

    /**
     * percent is 0..100; isDone is true once the load has finished or failed; e is the failure,
     * or null.
     */
    void onProgress(int percent, boolean isDone, GlideException e);
}
