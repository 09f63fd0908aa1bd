/*
 * Starts PlayerActivity with a course in its intent bundle and drives the cover buttons. It checks
 * the player's state and the requested orientation across a pause and resume, two configuration
 * changes, and the final destroy. The main looper is idled before each cover click so that work
 * queued by the previous step has run first.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.selmetec.model.bean.News;
import com.selmetec.wen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Copies the current configuration and changes only the orientation. Robolectric does not
     * rotate the screen when an orientation is requested, so the test applies the rotation itself.
     */
    private static Configuration orientation(PlayerActivity activity, int orientation) {
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = orientation;
        return config;
    }

    @Test
    public void playsTheCourseAndHandlesTheCoverRequests() {
        News course = new News();
        course.title = "朋友圈文案的三个技巧";
        // pic2 becomes the view count text, asserted below as "1280观看".
        course.pic2 = "1280";
        course.pic3 = "https://cms.site-a.example/cmsmainpage/course/72-1.mp4";
        Bundle bundle = new Bundle();
        bundle.putParcelable("course", course);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("data", bundle);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = controller.get();
        BaseVideoView videoView = activity.findViewById(R.id.video_view);

        assertEquals("朋友圈文案的三个技巧", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1280观看", ((TextView) activity.findViewById(R.id.tv_view)).getText().toString());
        assertEquals("朋友圈文案的三个技巧", ((TextView) activity.findViewById(R.id.cover_title)).getText().toString());
        // Playback has already started by the time setup() returns.
        assertEquals(IPlayer.STATE_STARTED, videoView.getState());

        // the controller's pause request pauses, and a return to the screen keeps the user's pause
        activity.findViewById(R.id.cover_play).performClick();
        assertEquals(IPlayer.STATE_PAUSED, videoView.getState());
        // A lifecycle pause followed by resume must not restart a video the user paused with the
        // cover button.
        controller.pause().resume();
        assertEquals(IPlayer.STATE_PAUSED, videoView.getState());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.cover_play).performClick();
        assertEquals(IPlayer.STATE_STARTED, videoView.getState());

        // the screen switch asks for landscape; back in landscape returns to portrait
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.cover_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Rotates to landscape by hand, so the next back press is handled in landscape.
        controller.configurationChange(orientation(activity, Configuration.ORIENTATION_LANDSCAPE));
        shadowOf(Looper.getMainLooper()).idle();
        // In landscape, back only asks for portrait and leaves the screen open.
        activity.findViewById(R.id.cover_back).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());

        // back in portrait closes the screen, which ends the player
        controller.configurationChange(orientation(activity, Configuration.ORIENTATION_PORTRAIT));
        shadowOf(Looper.getMainLooper()).idle();
        // In portrait, back finishes the screen, and destroying it returns the player to IDLE.
        activity.findViewById(R.id.cover_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(IPlayer.STATE_IDLE, videoView.getState());
    }
}
