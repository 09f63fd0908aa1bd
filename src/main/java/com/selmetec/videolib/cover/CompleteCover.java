/*
 * Shows a replay prompt when playback finishes and hides it when a new source is set or playback
 * starts. Tapping replay hides the prompt and sends the library's replay request to the group.
 */
package com.selmetec.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.selmetec.wen.R;

/**
 * 播放完毕层：播放结束时显示“重播”，点击后从头播放。
 */
public class CompleteCover extends BaseCover {

    public CompleteCover(Context context) {
        super(context);
        // Starts hidden, so only the completion event can show it.
        setCoverVisibility(View.GONE);
        findViewById(R.id.cover_replay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the request so the prompt is not left over the restarted video.
                setCoverVisibility(View.GONE);
                notifyReceiverEvent(InterEvent.CODE_REQUEST_REPLAY, null);
            }
        });
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.cover_complete, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Completion is the only event that shows the cover.
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAYBACK_COMPLETE:
                setCoverVisibility(View.VISIBLE);
                break;
            // A new source or a start clears any prompt left from the last clip.
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
