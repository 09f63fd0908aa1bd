// Plain stand-in for playerbase (com.kk.taurus.playerbase): the player controls and states shared
// by the internal players, AVPlayer and BaseVideoView.
package com.kk.taurus.playerbase.player;

import com.kk.taurus.playerbase.entity.DataSource;

public interface IPlayer {
    int STATE_END = -2;
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_INITIALIZED = 1;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_PLAYBACK_COMPLETE = 6;

    void setDataSource(DataSource dataSource);

    void start();

    void start(int msc);

    void pause();

    void resume();

    void seekTo(int msc);

    void stop();

    void reset();

    void destroy();

    int getState();

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();
}
