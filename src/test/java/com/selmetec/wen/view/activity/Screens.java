package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.selmetec.TestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * For the screens' tests: the screens the app starts (ARouter starts them off the main thread), and
 * what a screen shows.
 */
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

    /**
     * Lays the screen out at 360x640 dp (AppStart's size) and asserts that the view of the id is
     * shown there with a size, inside each of its ancestors, without scrolling; returns it.
     */
    public static <T extends View> T assertOnScreen(Activity page, int id) {
        View decor = page.getWindow().getDecorView();
        float density = page.getResources().getDisplayMetrics().density;
        decor.measure(View.MeasureSpec.makeMeasureSpec(Math.round(360 * density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.round(640 * density), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        T view = decor.findViewById(id);
        String name = page.getResources().getResourceEntryName(id);
        assertTrue(name + " is hidden or has no size",
                view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child != decor; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            rect.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
            assertTrue(name + " is not on screen", rect.intersect(0, 0, parent.getWidth(), parent.getHeight()));
        }
        return view;
    }
}
