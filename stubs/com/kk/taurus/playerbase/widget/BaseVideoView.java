// Plain stand-in for playerbase (com.kk.taurus.playerbase): the video view. It shows a black render
// area with the covers of its ReceiverGroup on top, and drives an AVPlayer (which decodes nothing).
// Player events and errors go to every receiver and then to the OnPlayerEventListener; a receiver's
// events go to the other receivers and then to the OnVideoViewEventHandler.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.AVPlayer;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class BaseVideoView extends FrameLayout {
    private FrameLayout coverContainer;
    private AVPlayer player;
    private DataSource dataSource;
    private ReceiverGroup receiverGroup;
    private OnPlayerEventListener onPlayerEventListener;
    private OnVideoViewEventHandler eventHandler;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        // Render area: stays black, since nothing is decoded.
        addView(new View(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setEventHandler(OnVideoViewEventHandler handler) {
        this.eventHandler = handler;
    }

    /**
     * Detaches the receivers of the previous group and attaches those of this one.
     */
    public void setReceiverGroup(ReceiverGroup group) {
        if (receiverGroup != null) {
            receiverGroup.setOnReceiverGroupChangeListener(null);
            for (IReceiver receiver : receiverGroup.getReceivers()) {
                detach(receiver);
            }
        }
        receiverGroup = group;
        if (group != null) {
            for (IReceiver receiver : group.getReceivers()) {
                attach(receiver);
            }
            group.setOnReceiverGroupChangeListener(new ReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdded(String key, IReceiver receiver) {
                    attach(receiver);
                }

                @Override
                public void onReceiverRemoved(String key, IReceiver receiver) {
                    detach(receiver);
                }
            });
        }
    }

    private void attach(final IReceiver receiver) {
        receiver.bindReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                dispatchReceiverEvent(receiver, eventCode, bundle);
            }
        });
        if (receiver instanceof BaseCover) {
            View view = ((BaseCover) receiver).getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            coverContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        receiver.onReceiverBind();
    }

    private void detach(IReceiver receiver) {
        receiver.onReceiverUnBind();
        receiver.bindReceiverEventListener(null);
        if (receiver instanceof BaseCover) {
            coverContainer.removeView(((BaseCover) receiver).getView());
        }
    }

    /**
     * A receiver's event goes only to the other receivers and then to the OnVideoViewEventHandler.
     * Playerbase's BaseVideoView also hands it to an OnReceiverEventListener set with
     * setOnReceiverEventListener, which this stub does not offer.
     */
    private void dispatchReceiverEvent(IReceiver source, int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (IReceiver receiver : receiverGroup.getReceivers()) {
                if (receiver != source) {
                    receiver.onReceiverEvent(eventCode, bundle);
                }
            }
        }
        if (eventHandler != null) {
            eventHandler.onAssistHandle(this, eventCode, bundle);
        }
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (IReceiver receiver : receiverGroup.getReceivers()) {
                receiver.onPlayerEvent(eventCode, bundle);
            }
        }
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    /**
     * Error events reach only the receivers here; no listener outside the group hears them. In
     * playerbase, the BaseVideoView also passes them to an OnErrorEventListener set on the view.
     */
    private void dispatchErrorEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (IReceiver receiver : receiverGroup.getReceivers()) {
                receiver.onErrorEvent(eventCode, bundle);
            }
        }
    }

    /**
     * The current player; a new one after stopPlayback.
     */
    private AVPlayer player() {
        if (player == null) {
            player = new AVPlayer();
            player.setOnPlayerEventListener(new OnPlayerEventListener() {
                @Override
                public void onPlayerEvent(int eventCode, Bundle bundle) {
                    dispatchPlayerEvent(eventCode, bundle);
                }
            });
            player.setOnErrorEventListener(new OnErrorEventListener() {
                @Override
                public void onErrorEvent(int eventCode, Bundle bundle) {
                    dispatchErrorEvent(eventCode, bundle);
                }
            });
        }
        return player;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        player().setDataSource(dataSource);
    }

    public void start() {
        player().start();
    }

    public void pause() {
        player().pause();
    }

    public void resume() {
        player().resume();
    }

    public void seekTo(int msc) {
        player().seekTo(msc);
    }

    public void stop() {
        player().stop();
    }

    /**
     * Sets the last data source again and starts from msc.
     */
    public void rePlay(int msc) {
        if (dataSource != null) {
            player().setDataSource(dataSource);
            player().start(msc);
        }
    }

    /**
     * Stops and ends the player. The data source and receivers are kept.
     */
    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.destroy();
            player = null;
        }
    }

    public int getState() {
        return player == null ? IPlayer.STATE_IDLE : player.getState();
    }

    /**
     * True from prepared until stopped, also while paused and after completion.
     */
    public boolean isInPlaybackState() {
        int state = getState();
        return state != IPlayer.STATE_END
                && state != IPlayer.STATE_ERROR
                && state != IPlayer.STATE_IDLE
                && state != IPlayer.STATE_INITIALIZED
                && state != IPlayer.STATE_STOPPED;
    }
}
