// Plain stand-in for UMeng share (com.umeng.socialize): builds a share the way the SDK does, but no
// platform client is installed here, so share() reports on the main thread onStart and then
// onError with a "client is not installed" error, as the SDK does for a missing client. Nothing
// leaves the device.
//
// TEST-ONLY: nextShareSucceeds may be set only by code among the tests (a test class in this
// package, or reflection), to answer the next share with onResult as for a finished share. Nothing
// in src/main or stubs may set it. It answers one share() call and is then cleared.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";

    /**
     * Test-only: the next share finishes. See the note at the top of the file.
     */
    static volatile boolean nextShareSucceeds;

    private final Activity activity;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Reports start and then the missing client, posted to the main thread like the SDK's
     * callbacks. A share without a platform or listener only logs.
     */
    public void share() {
        Log.i(TAG, "share " + platform + " " + media + " from "
                + (activity == null ? "null" : activity.getClass().getSimpleName()));
        if (platform == null || callback == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        final boolean succeeds;
        synchronized (ShareAction.class) {
            succeeds = nextShareSucceeds;
            nextShareSucceeds = false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                if (succeeds) {
                    listener.onResult(target);
                    return;
                }
                listener.onError(target, new Throwable("The " + target.getName()
                        + " client is not installed"));
            }
        });
    }
}
