// Plain stand-in for playerbase (com.kk.taurus.playerbase): where a receiver's own events go (the
// video view it is attached to).
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {

    void onReceiverEvent(int eventCode, Bundle bundle);
}
