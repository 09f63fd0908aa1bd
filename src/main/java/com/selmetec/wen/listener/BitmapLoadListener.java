/*
 * Callbacks for a bitmap load: its start, the loaded bitmap, or a failure.
 */
package com.selmetec.wen.listener;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    void onStart();

    void onNext(Bitmap resource);

    void onError(Throwable e);

}
