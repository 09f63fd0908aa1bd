// Plain stand-in for playerbase (com.kk.taurus.playerbase): a receiver with a view, laid over the
// video by the video view it is attached to.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

public abstract class BaseCover extends BaseReceiver {
    private final View coverView;

    public BaseCover(Context context) {
        super(context);
        coverView = onCreateCoverView(context);
    }

    /**
     * Called once, from the constructor.
     */
    protected abstract View onCreateCoverView(Context context);

    public final View getView() {
        return coverView;
    }

    public final void setCoverVisibility(int visibility) {
        coverView.setVisibility(visibility);
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(int id) {
        return (T) coverView.findViewById(id);
    }
}
