package com.selmetec.wen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.selmetec.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the app the way Android does (the manifest's application class, then its launcher
 * activity), with the server stand-in running, follows each screen it opens until none opens for
 * a while, prints the activity it settled on and saves a screenshot to target/app-start.png.
 * Not a test of the suite (its name matches no test pattern): run it with
 * {@code mvn -o test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** how long the app must stay on one screen to count as settled */
    private static final long QUIET_MS = Long.getLong("start.quiet", 5000);
    /** the longest the start may take */
    private static final long LIMIT_MS = Long.getLong("start.limit", 60000);

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void start() throws Exception {
        StubServer.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        launch.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // the task's activities, the top one last
        Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();
        System.out.println("[app] start " + launch.getComponent().getClassName());
        task.addLast(open(launch));
        long end = System.currentTimeMillis() + LIMIT_MS;
        long quietSince = System.currentTimeMillis();
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            // as Android does, finished activities are destroyed, and the one below the top comes back
            boolean topFinished = !task.isEmpty() && task.peekLast().get().isFinishing();
            for (Iterator<ActivityController<? extends Activity>> it = task.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (c.get().isFinishing()) {
                    c.close();
                    it.remove();
                    quietSince = System.currentTimeMillis();
                }
            }
            // the screens started since the last look, the earliest first (Robolectric hands
            // them out newest first); permission requests are started as activities too, with no
            // component
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = app.getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    started.add(0, next);
                }
            }
            if (topFinished && started.isEmpty() && !task.isEmpty()) {
                task.peekLast().restart().resume();
            }
            for (Intent intent : started) {
                ActivityController<? extends Activity> top = task.peekLast();
                System.out.println("[app] -> " + intent.getComponent().getClassName());
                if (top != null) {
                    top.pause();
                }
                task.addLast(open(intent));
                if (top != null) {
                    top.stop();
                }
                quietSince = System.currentTimeMillis();
            }
            if (task.isEmpty() || System.currentTimeMillis() - quietSince > QUIET_MS) {
                break;
            }
            // the main looper's clock follows the real time, so delayed posts run as on a device
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            Thread.sleep(20);
        }
        if (task.isEmpty()) {
            System.out.println("[app] the app closed all its screens");
            return;
        }
        Activity current = task.peekLast().get();
        System.out.println("[app] settled on " + current.getClass().getName());
        File shot = screenshot(current, new File("target/app-start.png"));
        System.out.println("[app] screenshot " + shot.getAbsolutePath());
    }

    /**
     * Creates the activity; as on Android, one that finishes in onCreate is destroyed at once
     * instead of being started and resumed.
     */
    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        if (controller.get().isFinishing()) {
            return controller;
        }
        return controller.start().postCreate(null).resume().visible();
    }

    private static File screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width == 0 || height == 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
