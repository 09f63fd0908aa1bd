/*
 * Shows an error message when playback fails and reports it with EVENT_CODE_ERROR_SHOW, which the
 * shared player's event handler answers by stopping playback. The message depends on whether the
 * group marks the source as a network resource and whether the network is down. Retry hides the
 * cover and requests a replay; a new data source also hides it.
 */
package com.selmetec.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.selmetec.lib.util.NetWorkUtils;
import com.selmetec.wen.R;

/**
 * 错误层：播放出错时显示提示（网络资源且无网络时提示检查网络），并发送 EVENT_CODE_ERROR_SHOW；
 * “重试”重新播放。
 */
public class ErrorCover extends BaseCover {
    /**
     * Sent each time the cover is shown for an error; ShareAnimationPlayer stops the video on this
     * code.
     */
    public static final int EVENT_CODE_ERROR_SHOW = -111;

    private final TextView tvMsg;

    public ErrorCover(Context context) {
        super(context);
        // Hidden until the first error.
        setCoverVisibility(View.GONE);
        tvMsg = findViewById(R.id.cover_error_msg);
        findViewById(R.id.cover_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCoverVisibility(View.GONE);
                notifyReceiverEvent(InterEvent.CODE_REQUEST_REPLAY, null);
            }
        });
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.cover_error, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        GroupValue groupValue = getGroupValue();
        // Without a group, or without the network_resource flag, the source is treated as local
        // and the generic message is used.
        boolean network = groupValue != null && groupValue.getBoolean("network_resource");
        // The network hint appears only for a network source while no network is available; any
        // other failure gets the generic retry text.
        tvMsg.setText(network && !NetWorkUtils.isNetworkAvailable() ? "网络不可用，请检查网络后重试" : "播放出错，请重试");
        setCoverVisibility(View.VISIBLE);
        notifyReceiverEvent(EVENT_CODE_ERROR_SHOW, null);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
