/*
 * Robolectric tests of the presenter subscribers. A response with status 4444 posts an
 * InvalidTokenEvent on the default EventBus and returns the view to normal; other statuses simply
 * pass through onNext. Errors become either a timeout text or a busy text, and onStart without a
 * network reports it to the view and unsubscribes. The test instance registers on the bus around
 * each test to count events, and a RecordingView notes the view calls.
 */
package com.selmetec.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.selmetec.TestSupport.RecordingView;
import com.selmetec.lib.util.Utils;
import com.selmetec.model.response.BaseObjectResponse;
import com.selmetec.model.response.BaseResponse;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscriberTest {

    private final RecordingView view = new RecordingView();
    private final List<Object> events = new ArrayList<>();
    private final List<BaseResponse> handed = new ArrayList<>();
    /**
     * super.onNext runs the base status handling first; the response is then recorded in handed,
     * whatever its status.
     */
    private final CustomSubscriber<BaseResponse> subscriber = new CustomSubscriber<BaseResponse>(null, view, "tag") {
        @Override
        public void onNext(BaseResponse response) {
            super.onNext(response);
            handed.add(response);
        }
    };

    /**
     * The default bus is shared, so each test instance registers before and unregisters after.
     * This stops events reaching instances from earlier tests.
     */
    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onInvalidToken(InvalidTokenEvent event) {
        events.add(event);
    }

    @Test
    public void invalidTokenPostsEventAndResetsView() {
        BaseResponse response = new BaseResponse();
        response.status = 4444;
        subscriber.onNext(response);

        assertEquals(1, events.size());
        assertTrue(view.has("showNormal:tag"));

        // The status arrives through the constructor here, and BaseSubscriber applies the same
        // 4444 rule as CustomSubscriber.
        BaseObjectResponse objectResponse = new BaseObjectResponse(4444);
        new BaseSubscriber<BaseObjectResponse>(view, "object") {
        }.onNext(objectResponse);
        assertEquals(2, events.size());
        assertTrue(view.has("showNormal:object"));
    }

    @Test
    public void otherStatusesGoToTheCaller() {
        BaseResponse response = new BaseResponse();
        response.status = 1;
        subscriber.onNext(response);

        // Status 1 posts no event and reaches the override once.
        assertEquals(0, events.size());
        assertEquals(1, handed.size());
    }

    @Test
    public void errorsTellTimeoutFromBusy() {
        subscriber.onError(new SocketTimeoutException());
        // A socket timeout gives the text meaning "cannot connect to the server".
        assertEquals("无法连接到服务器", view.text);

        subscriber.onError(new IllegalStateException());
        // Any other exception gives the text meaning "server busy, please try again later".
        assertEquals("服务器繁忙，请稍后重试", view.text);
    }

    @Test
    public void noNetworkStopsBeforeTheRequest() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network info to null makes the connectivity check see no network.
        shadowOf(manager).setActiveNetworkInfo(null);

        subscriber.onStart();

        assertTrue(view.has("networkUnavailable:tag"));
        // The subscriber unsubscribes itself, so the request is never sent.
        assertTrue(subscriber.isUnsubscribed());
    }
}
