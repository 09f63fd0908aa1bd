// Plain stand-in for playerbase (com.kk.taurus.playerbase): requests a receiver (cover) sends to
// the video view through notifyReceiverEvent; OnVideoViewEventHandler carries them out.
// -66001 is the code the app switches on.
package com.kk.taurus.playerbase.assist;

public interface InterEvent {
    int CODE_REQUEST_PAUSE = -66001;
    int CODE_REQUEST_RESUME = -66003;
    /** Bundle holds the position in ms under EventKey.INT_DATA. */
    int CODE_REQUEST_SEEK = -66005;
    int CODE_REQUEST_STOP = -66007;
    int CODE_REQUEST_REPLAY = -66009;
}
