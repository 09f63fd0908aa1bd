/*
 * Draws the player controls and translates taps on them into receiver events. State arrives from
 * two places: the group values control which parts are shown and the screen button label, and
 * player events keep the playing flag and play button label in step. The play button uses that
 * flag to choose between pause and resume requests. GestureCover's single tap toggles this whole
 * cover through onReceiverEvent.
 */
package com.selmetec.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.selmetec.wen.R;

/**
 * 控制层：顶部返回键和标题（controller_top_enable），底部播放/暂停和横竖屏切换（screen_switch_enable）。
 * 返回发送 EVENT_CODE_REQUEST_BACK，切换发送 EVENT_CODE_REQUEST_TOGGLE_SCREEN，由页面处理。
 */
public class ControllerCover extends BaseCover implements GroupValue.OnGroupValueUpdateListener {
    /**
     * Codes specific to this app, picked up by the page's receiver-event listener, not by the
     * player.
     */
    public static final int EVENT_CODE_REQUEST_BACK = -100;
    public static final int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;

    private final View topContainer;
    private final TextView tvTitle;
    private final TextView tvPlay;
    private final TextView tvScreen;
    /**
     * Tracks whether the player is currently playing; changed only through setPlaying so the flag
     * and the button label stay in step.
     */
    private boolean playing;

    public ControllerCover(Context context) {
        super(context);
        topContainer = findViewById(R.id.cover_top);
        tvTitle = findViewById(R.id.cover_title);
        tvPlay = findViewById(R.id.cover_play);
        tvScreen = findViewById(R.id.cover_screen);
        findViewById(R.id.cover_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(EVENT_CODE_REQUEST_BACK, null);
            }
        });
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request depends on the last known state: while playing it asks for a pause,
                // otherwise for a resume.
                notifyReceiverEvent(playing ? InterEvent.CODE_REQUEST_PAUSE : InterEvent.CODE_REQUEST_RESUME, null);
            }
        });
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReceiverEvent(EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
            }
        });
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.cover_controller, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Reads the current values on bind, because the listener only reports later changes.
        // Missing keys read as false, except screen_switch_enable, which defaults to true so the
        // screen button shows unless a page turns it off.
        GroupValue groupValue = getGroupValue();
        groupValue.registerOnGroupValueUpdateListener(this);
        onValueUpdate("controller_top_enable", groupValue.getBoolean("controller_top_enable"));
        onValueUpdate("screen_switch_enable", groupValue.getBoolean("screen_switch_enable", true));
        onValueUpdate("isLandscape", groupValue.getBoolean("isLandscape"));
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Unregistered on unbind so a group this cover has left no longer updates its views.
        getGroupValue().unregisterOnGroupValueUpdateListener(this);
    }

    @Override
    public String[] filterKeys() {
        // Only changes to these three keys reach onValueUpdate.
        return new String[]{"controller_top_enable", "screen_switch_enable", "isLandscape"};
    }

    @Override
    public void onValueUpdate(String key, Object value) {
        // Each of the three keys must hold a Boolean; another type fails the cast, and null fails
        // when unboxed.
        boolean b = (Boolean) value;
        switch (key) {
            case "controller_top_enable":
                topContainer.setVisibility(b ? View.VISIBLE : View.GONE);
                break;
            case "screen_switch_enable":
                tvScreen.setVisibility(b ? View.VISIBLE : View.GONE);
                break;
            case "isLandscape":
                // In landscape the button offers to go back to portrait; otherwise it offers full
                // screen.
                tvScreen.setText(b ? "竖屏" : "全屏");
                break;
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // The title comes from the DataSource carried in the event bundle; a missing
                // bundle or source clears the title.
                DataSource dataSource = bundle == null ? null : (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                tvTitle.setText(dataSource == null ? null : dataSource.getTitle());
                // A new source has not started yet, so the button offers play.
                setPlaying(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                setPlaying(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            // Any event that leaves the player idle puts the button back to play.
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAYBACK_COMPLETE:
                setPlaying(false);
                break;
        }
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        tvPlay.setText(playing ? "暂停" : "播放");
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // After an error nothing is playing, so the next tap asks for a resume.
        setPlaying(false);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (eventCode == GestureCover.EVENT_CODE_TOGGLE_CONTROLLER) {
            // Flips between shown and hidden on each single tap the gesture cover reports.
            setCoverVisibility(getView().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
