/*
 * Robolectric tests of AdSettingPresenter.updateMoreAdInfo against the local stub server. setUp
 * starts and resets the server, logs a seed user in so that a user id is stored, and attaches a
 * RecordingView. A two-ad batch must be answered exactly twice, and with the server stopped a
 * single ad must be reported as failed.
 */
package com.selmetec.presenter.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.server.StubProbe;
import com.selmetec.server.StubServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Several ads sent in one batch (updateMoreAdInfo). */
@RunWith(RobolectricTestRunner.class)
public class AdSettingPresenterTest {

    private final RecordingView view = new RecordingView();
    private final AdSettingPresenter presenter = new AdSettingPresenter();

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The login stores the user id that options() puts into every map.
        StubProbe.login("13800000003");
        presenter.attachView(view);
    }

    /**
     * Builds count ad maps for the stored user, each with type 2, edit 0 and its own name and URL
     * ending in its index.
     */
    private List<Map<String, String>> options(int count) {
        List<Map<String, String>> options = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", ShardPreUtils.getUserId());
            map.put("type", "2");
            map.put("edit", "0");
            map.put("name", "广告" + i);
            map.put("ossurl", "http://img.site-a.example/share/upload/" + i + ".jpg");
            options.add(map);
        }
        return options;
    }

    /**
     * Successes and failures are counted together, so the tests check how many answers arrive, not
     * whether each ad succeeded.
     */
    private int answers() {
        int count = 0;
        for (String call : view.calls) {
            if (call.equals("requestSuccess:updateMoreAdInfo")
                    || call.equals("requestFailed:updateMoreAdInfo")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void eachAdOfTheBatchIsAnsweredOnce() throws InterruptedException {
        presenter.updateMoreAdInfo(options(2));
        // At least two answers must arrive before the pause and final count.
        TestSupport.await(() -> answers() >= 2);
        // a list handed on twice would arrive shortly after
        Thread.sleep(500);
        // Idling the main looper delivers anything posted during the sleep, so a third answer
        // would be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers());
    }

    @Test
    public void anAdThatCannotBeSentIsReportedAsFailed() {
        // The server is stopped so the request cannot get through. The finally block restarts it,
        // so later tests in the same sandbox find it running.
        StubServer.stop();
        try {
            presenter.updateMoreAdInfo(options(1));
            view.awaitCall("requestFailed:updateMoreAdInfo");
        } finally {
            StubServer.start();
        }
    }
}
