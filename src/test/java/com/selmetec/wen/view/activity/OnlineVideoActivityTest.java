/*
 * Plays the video screen's clip and follows the player through the activity lifecycle: started
 * after the play tap, paused on stop, then removed from its container and idle after destroy. The
 * video view is read as the container's first child once play has been tapped.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.selmetec.wen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnlineVideoActivityTest {

    @Test
    public void playsThroughTheSharedPlayerAndStopsOnLeaving() {
        ActivityController<OnlineVideoActivity> controller = Robolectric.buildActivity(OnlineVideoActivity.class).setup();
        OnlineVideoActivity activity = controller.get();
        FrameLayout container = activity.findViewById(R.id.flContainer);

        activity.findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again after a post
        assertEquals(View.GONE, activity.findViewById(R.id.iv_play).getVisibility());
        // The view is added to flContainer on play; the reference is kept so its state can still
        // be checked after the view is removed.
        BaseVideoView videoView = (BaseVideoView) container.getChildAt(0);
        assertEquals(IPlayer.STATE_STARTED, videoView.getState());
        assertEquals("这是一个视频", ((TextView) videoView.findViewById(R.id.cover_title)).getText().toString());
        // this screen turns off the controller's top bar and screen switch
        assertEquals(View.GONE, videoView.findViewById(R.id.cover_top).getVisibility());
        assertEquals(View.GONE, videoView.findViewById(R.id.cover_screen).getVisibility());

        // Stopping the screen pauses the player without resetting it.
        controller.pause().stop();
        assertEquals(IPlayer.STATE_PAUSED, videoView.getState());
        controller.destroy();
        // Destroy detaches the view from the container and returns the player to idle.
        assertEquals(0, container.getChildCount());
        assertEquals(IPlayer.STATE_IDLE, videoView.getState());
    }
}
