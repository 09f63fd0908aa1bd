// Plain stand-in for playerbase (com.kk.taurus.playerbase): the player a video view drives. It
// creates the internal player named by PlayerConfig's default decoder plan (by class name, no-arg
// constructor); without a plan, or when that class cannot be made, it uses the plain
// BaseInternalPlayer stand-in. Events of the internal player are handed on to its listeners.
package com.kk.taurus.playerbase.player;

import android.os.Bundle;
import android.util.Log;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public class AVPlayer implements IPlayer {
    private static final String TAG = "AVPlayer";

    private final BaseInternalPlayer internalPlayer;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;

    public AVPlayer() {
        internalPlayer = createPlayer(PlayerConfig.getDefaultPlan());
        internalPlayer.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                if (onPlayerEventListener != null) {
                    onPlayerEventListener.onPlayerEvent(eventCode, bundle);
                }
            }
        });
        internalPlayer.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int eventCode, Bundle bundle) {
                if (onErrorEventListener != null) {
                    onErrorEventListener.onErrorEvent(eventCode, bundle);
                }
            }
        });
    }

    private static BaseInternalPlayer createPlayer(DecoderPlan plan) {
        if (plan != null) {
            try {
                Object player = Class.forName(plan.getClassPath()).newInstance();
                if (player instanceof BaseInternalPlayer) {
                    return (BaseInternalPlayer) player;
                }
                Log.w(TAG, plan + " is not a BaseInternalPlayer");
            } catch (Exception e) {
                Log.w(TAG, "cannot create " + plan, e);
            }
        }
        return new BaseInternalPlayer() {
        };
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        internalPlayer.setDataSource(dataSource);
    }

    @Override
    public void start() {
        internalPlayer.start();
    }

    @Override
    public void start(int msc) {
        internalPlayer.start(msc);
    }

    @Override
    public void pause() {
        internalPlayer.pause();
    }

    @Override
    public void resume() {
        internalPlayer.resume();
    }

    @Override
    public void seekTo(int msc) {
        internalPlayer.seekTo(msc);
    }

    @Override
    public void stop() {
        internalPlayer.stop();
    }

    @Override
    public void reset() {
        internalPlayer.reset();
    }

    @Override
    public void destroy() {
        internalPlayer.destroy();
    }

    @Override
    public int getState() {
        return internalPlayer.getState();
    }

    @Override
    public boolean isPlaying() {
        return internalPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return internalPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return internalPlayer.getDuration();
    }
}
