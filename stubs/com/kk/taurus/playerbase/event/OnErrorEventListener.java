// Plain stand-in for playerbase (com.kk.taurus.playerbase): player errors. The stand-in reports
// ERROR_EVENT_COMMON for a data source without data.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_COMMON = -88000;

    void onErrorEvent(int eventCode, Bundle bundle);
}
