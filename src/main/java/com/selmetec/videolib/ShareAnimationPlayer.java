/*
 * Keeps one video view for the whole app, built by get and released by destroy, so a clip can move
 * between containers on different pages and keep playing. play moves the view into the given
 * container, then sets the source and starts. Pages attach their covers through setReceiverGroup.
 * The view's event handler stops playback when the error cover reports itself. destroy stops
 * playback, detaches the covers and the view, and clears the static instance so the next get
 * builds a new one.
 */
package com.selmetec.videolib;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.selmetec.videolib.cover.ErrorCover;

/**
 * 共享播放器：同一个播放视图可在不同页面的容器间移动继续播放。
 * destroy 后释放，下次 get 重新创建。
 */
public class ShareAnimationPlayer {

    /**
     * Null before the first get and after destroy; the same object is returned in between.
     */
    private static ShareAnimationPlayer instance;

    private final BaseVideoView videoView;

    private ShareAnimationPlayer(Context context) {
        // Built on the application context, so the shared view does not hold on to the page that
        // first asked for it.
        videoView = new BaseVideoView(context.getApplicationContext());
        videoView.setEventHandler(new OnVideoViewEventHandler() {
            @Override
            public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
                // The base handler acts on the request codes the covers send, such as pause,
                // resume and replay; the check below only adds a stop when the error cover
                // appears.
                super.onAssistHandle(assist, eventCode, bundle);
                if (eventCode == ErrorCover.EVENT_CODE_ERROR_SHOW) {
                    assist.stop();
                }
            }
        });
    }

    public static ShareAnimationPlayer get(Context context) {
        if (instance == null) {
            synchronized (ShareAnimationPlayer.class) {
                if (instance == null) {
                    instance = new ShareAnimationPlayer(context);
                }
            }
        }
        return instance;
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        videoView.setReceiverGroup(receiverGroup);
    }

    /**
     * 把播放视图放进 container（先从原来的容器移出），播放 dataSource
     */
    public void play(ViewGroup container, DataSource dataSource) {
        ViewParent parent = videoView.getParent();
        // If the view is already in this container it stays put and only the source changes;
        // otherwise it is detached from its old parent first, because a view can have only one
        // parent.
        if (parent != container) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoView);
            }
            container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        videoView.setDataSource(dataSource);
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    /**
     * 停止并释放播放器，移出容器，解除覆盖层
     */
    public void destroy() {
        videoView.stopPlayback();
        videoView.setReceiverGroup(null);
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        synchronized (ShareAnimationPlayer.class) {
            // A destroy on an older instance must not clear a newer one created after it.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
