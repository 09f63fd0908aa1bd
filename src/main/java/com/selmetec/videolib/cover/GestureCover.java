/*
 * Turns touches on the video into gestures: a confirmed single tap asks the controller cover to
 * show or hide, and a double tap asks the player to pause or resume. It follows the player's
 * events to know which of the two to request. On bind it moves its view to the back of the parent,
 * so covers drawn above it get touches first.
 */
package com.selmetec.videolib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * 手势层：单击显示/隐藏控制层，双击暂停/继续。
 * 放在其他层之下，控制层按钮之外的触摸才落到这里。
 */
public class GestureCover extends BaseCover {
    /**
     * Sent on a single tap and read by ControllerCover to toggle itself.
     */
    public static final int EVENT_CODE_TOGGLE_CONTROLLER = -201;

    /**
     * Last known playing state from player and error events, used to choose the double-tap
     * request.
     */
    private boolean playing;

    public GestureCover(Context context) {
        super(context);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is needed for the detector to get the rest of the
                // gesture and report taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps wait until a double tap is ruled out, so a double tap
                // never also toggles the controller.
                notifyReceiverEvent(EVENT_CODE_TOGGLE_CONTROLLER, null);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                notifyReceiverEvent(playing ? InterEvent.CODE_REQUEST_PAUSE : InterEvent.CODE_REQUEST_RESUME, null);
                return true;
            }
        });
        // Every touch on this cover goes to the detector; what it returns decides whether the
        // touch is consumed.
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // A plain empty view is enough: the cover draws nothing and only catches touches.
        return new View(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        View view = getView();
        // Moving the view to index 0 puts it under the other covers in its parent, so only touches
        // outside their views reach the detector.
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
            parent.addView(view, 0);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                playing = true;
                break;
            // A new source counts as not playing, so the first double tap asks for a resume.
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAYBACK_COMPLETE:
                playing = false;
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        playing = false;
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
