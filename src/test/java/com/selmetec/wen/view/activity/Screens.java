package com.selmetec.wen.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selmetec.TestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** For the shell's tests: the screens the app starts (ARouter starts them off the main thread). */
public final class Screens {

    private Screens() {
    }

    /**
     * Waits for started screens and returns them all, the earliest first; permission requests,
     * which are started as activities too, are passed over. (Robolectric hands the started
     * intents out newest first.) The main looper's clock moves on with the real time, so that
     * delayed posts run as they would on a device.
     */
    public static List<Intent> awaitIntents() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<Intent> started = new ArrayList<>();
        long[] last = {System.currentTimeMillis()};
        TestSupport.await(() -> {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last[0]));
            last[0] = now;
            Intent next;
            while ((next = app.getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    started.add(0, next);
                }
            }
            return !started.isEmpty();
        });
        return started;
    }

    /** The earliest of the screens started since the last call. */
    public static Intent awaitIntent() {
        return awaitIntents().get(0);
    }

    /** The class name of the next started screen. */
    public static String awaitStarted() {
        return awaitIntent().getComponent().getClassName();
    }
}
