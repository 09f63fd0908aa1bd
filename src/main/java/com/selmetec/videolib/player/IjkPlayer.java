package com.selmetec.videolib.player;

import com.kk.taurus.playerbase.player.BaseInternalPlayer;

/**
 * 解码方案 1（MainActivity 中的 DecoderPlan），由 AVPlayer 按类名反射创建。
 * 状态与事件由 BaseInternalPlayer 维护。
 */
public class IjkPlayer extends BaseInternalPlayer {

    public IjkPlayer() {
    }
}
