package com.selmetec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmetec.presenter.IBaseView;
import com.selmetec.server.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the server stand-in, waiting for replies, and a view that records calls. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Stops this sandbox's stand-in; shared through the system properties across sandboxes. */
    private static final Runnable STOP = StubServer::stop;

    /**
     * Starts the server stand-in once per sandbox and reloads its seed state. A sandbox of another
     * graphics mode has its own copy of the stand-in, so the copy that holds the ports is stopped.
     */
    public static void startServer() {
        Object running = System.getProperties().put("stub.server.stop", STOP);
        if (running != null && running != STOP) {
            ((Runnable) running).run();
        }
        StubServer.start();
        StubServer.reset();
    }

    /** Runs the main looper until the condition holds; requests run on Rx threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** An IBaseView that writes down each call as "method:tag" and keeps the last data or text. */
    public static class RecordingView implements IBaseView {
        public final List<String> calls = new ArrayList<>();
        public Object data;
        public String text;

        public boolean has(String call) {
            return calls.contains(call);
        }

        public void awaitCall(String call) {
            await(() -> has(call));
        }

        @Override
        public void showLoading(String tag) {
            calls.add("showLoading:" + tag);
        }

        @Override
        public void showNormal(String tag) {
            calls.add("showNormal:" + tag);
        }

        @Override
        public void networkUnavailable(String tag) {
            calls.add("networkUnavailable:" + tag);
        }

        @Override
        public void requestSuccess(String tag, Object obj) {
            data = obj;
            calls.add("requestSuccess:" + tag);
        }

        @Override
        public void requestFailed(String tag, String err) {
            text = err;
            calls.add("requestFailed:" + tag);
        }

        @Override
        public void requestError(String tag, String err) {
            text = err;
            calls.add("requestError:" + tag);
        }
    }
}
