package com.selmetec.lib.picker.listener;

import com.selmetec.lib.picker.wheel.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel view is flinging
 * by touch or just have been set a new position.
 * The onScrollingFinished() method is called when the wheel view have been
 * stopped flinging by touch or have been set a new position.
 * During scrolling its not recommended to rebuild/invalidate/request another layout for the wheel.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling finished.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
