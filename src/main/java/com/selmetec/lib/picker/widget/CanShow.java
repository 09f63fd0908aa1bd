package com.selmetec.lib.picker.widget;

/**
 * Popup 展示/隐藏 接口
 */
public interface CanShow {
    void show();

    void hide();

    /**
     * Reports whether the popup is currently on screen.
     */
    boolean isShow();
}
