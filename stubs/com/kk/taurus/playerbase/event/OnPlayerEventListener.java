// Plain stand-in for playerbase (com.kk.taurus.playerbase): player events, sent as the player's
// state changes. Codes are distinct; -99006 (resume) is the one the app switches on.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_PREPARED = -99002;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_RESET = -99008;
    int PLAYER_EVENT_ON_DESTROY = -99009;
    int PLAYER_EVENT_ON_SEEK_COMPLETE = -99010;
    int PLAYER_EVENT_ON_PLAYBACK_COMPLETE = -99016;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
