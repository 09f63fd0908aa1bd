/*
 * Reports a share's start and its success, cancel or failure, each tagged with its SHARE_MEDIA
 * target.
 */
package com.selmetec.wen.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareListener {

    void onStar(SHARE_MEDIA type);
    void onResult(SHARE_MEDIA type);
    void onCancel(SHARE_MEDIA type);
    void onError(SHARE_MEDIA type, Throwable throwable);
}
