// Plain stand-in for playerbase (com.kk.taurus.playerbase): the internal player that decoder plans
// name. It decodes nothing: it keeps the data source, a position and the state, and reports the
// player events as the calls happen (data source set, prepared, start, pause, resume, seek, stop,
// reset, destroy). A source without data is reported as ERROR_EVENT_COMMON. Nothing plays, so the
// end of the media is never reached by itself; a subclass may report it through updateStatus and
// submitPlayerEvent. Every method has this behaviour, so a decoder class may be an empty subclass
// with a public no-arg constructor.
package com.kk.taurus.playerbase.player;

import android.os.Bundle;
import android.text.TextUtils;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public abstract class BaseInternalPlayer implements IPlayer {
    private int state = STATE_IDLE;
    private DataSource dataSource;
    private int position;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;

    public final void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public final void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    protected final void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    protected final void submitErrorEvent(int eventCode, Bundle bundle) {
        if (onErrorEventListener != null) {
            onErrorEventListener.onErrorEvent(eventCode, bundle);
        }
    }

    protected final void updateStatus(int state) {
        this.state = state;
    }

    /**
     * Keeps the source and, when it has data, is prepared at once.
     */
    @Override
    public void setDataSource(DataSource dataSource) {
        if (state == STATE_END) {
            return;
        }
        this.dataSource = dataSource;
        position = 0;
        updateStatus(STATE_INITIALIZED);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        if (dataSource == null || TextUtils.isEmpty(dataSource.getData())) {
            updateStatus(STATE_ERROR);
            submitErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, null);
            return;
        }
        updateStatus(STATE_PREPARED);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
    }

    @Override
    public void start() {
        if (state == STATE_PLAYBACK_COMPLETE) {
            position = 0;
        }
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETE) {
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        }
    }

    @Override
    public void start(int msc) {
        if (state == STATE_PREPARED && msc > 0) {
            position = msc;
        }
        start();
    }

    @Override
    public void pause() {
        if (state == STATE_STARTED) {
            updateStatus(STATE_PAUSED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    @Override
    public void resume() {
        if (state == STATE_PAUSED) {
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    @Override
    public void seekTo(int msc) {
        if (state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE) {
            position = Math.max(0, msc);
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_DATA, position);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, bundle);
        }
    }

    @Override
    public void stop() {
        if (state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE) {
            position = 0;
            updateStatus(STATE_STOPPED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    @Override
    public void reset() {
        if (state != STATE_END) {
            dataSource = null;
            position = 0;
            updateStatus(STATE_IDLE);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
        }
    }

    /**
     * Ends the player for good; later calls are ignored.
     */
    @Override
    public void destroy() {
        if (state != STATE_END) {
            updateStatus(STATE_END);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
            onPlayerEventListener = null;
            onErrorEventListener = null;
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    /**
     * Nothing is decoded, so the length is unknown: 0.
     */
    @Override
    public int getDuration() {
        return 0;
    }
}
