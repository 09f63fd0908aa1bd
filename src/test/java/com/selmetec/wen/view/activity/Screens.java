package com.selmetec.wen.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selmetec.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** For the shell's tests: the next screen the app starts (ARouter starts them off the main thread). */
public final class Screens {

    private Screens() {
    }

    /** Waits for the next started activity and returns its class name. */
    public static String awaitStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestSupport.await(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        return intent.getComponent().getClassName();
    }
}
