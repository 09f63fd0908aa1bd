// Plain stand-in for UMeng share (com.umeng.socialize): an image to share. It only keeps what it is
// given (a resource id, URL, bitmap or bytes, plus a thumbnail); nothing is decoded or uploaded.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    /**
     * How the image would be shrunk before sending.
     */
    public enum CompressStyle {
        SCALE,
        QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final Object source;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, byte[] bytes) {
        this.source = bytes;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "UMImage{" + (source == null ? "null" : source.getClass().getSimpleName())
                + ", thumb=" + (thumb != null) + "}";
    }
}
