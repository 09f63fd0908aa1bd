/*
 * Reports which SHARE_MEDIA target was chosen on a share board.
 */
package com.selmetec.wen.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareBoardListener {

    void onClick(SHARE_MEDIA type);
}
