/*
 * Shows a loading indicator from the moment a data source is set until the player is prepared,
 * starts, stops, resets, is destroyed, or reports an error.
 */
package com.selmetec.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.selmetec.wen.R;

/**
 * 加载层：设置数据源后显示，准备好、开始播放、停止或出错时隐藏。
 */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
        // Hidden until a source is set.
        setCoverVisibility(View.GONE);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.cover_loading, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // Setting a source is the only event that shows the indicator.
                setCoverVisibility(View.VISIBLE);
                break;
            // Any of these means loading has ended or will not go on.
            case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // An error also ends loading; the error cover takes over.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
