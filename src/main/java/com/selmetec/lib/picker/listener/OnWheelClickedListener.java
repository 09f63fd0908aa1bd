package com.selmetec.lib.picker.listener;

import com.selmetec.lib.picker.wheel.WheelView;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called when a wheel item is clicked
 * (if click occurred on the same item as the current one)
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel    the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
