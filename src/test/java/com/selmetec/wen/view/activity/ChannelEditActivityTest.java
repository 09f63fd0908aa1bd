/*
 * Checks the channel edit screen. setUp stores the selected channels and all channels as JSON in
 * shared preferences and registers the test on the default EventBus. Each ChannelChangedEvent the
 * screen posts is then recorded as a "type:start>end" string. The test reads row texts through
 * holder(), taps rows to move channels between the user's list and the recommended list, and tries
 * long presses and drag moves. It then destroys the activity and checks every recorded event in
 * order. tearDown unregisters the test so the shared bus keeps no subscriber from a finished test.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.event.ChannelChangedEvent;
import com.selmetec.wen.listener.ItemDragHelperCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChannelEditActivityTest {

    private final List<String> events = new ArrayList<>();
    private RecyclerView recyclerView;

    @Subscribe
    public void onChannelChanged(ChannelChangedEvent event) {
        // Example: an event with type 3, starPos 0 and endPos 0 is recorded as "3:0>0".
        events.add(event.type + ":" + event.starPos + ">" + event.endPos);
    }

    @Before
    public void setUp() {
        // Only two of the four channels are selected, and the screen lists the other two as
        // recommended, as the first names() check shows.
        ShardPreUtils.putString("selectChannels",
                "[{\"channelName\":\"科技\",\"channelCode\":\"1\"},{\"channelName\":\"财经\",\"channelCode\":\"2\"}]");
        ShardPreUtils.putString("allChannels", "[{\"channelName\":\"科技\",\"channelCode\":\"1\"},"
                + "{\"channelName\":\"财经\",\"channelCode\":\"2\"},{\"channelName\":\"社会\",\"channelCode\":\"3\"},"
                + "{\"channelName\":\"体育\",\"channelCode\":\"4\"}]");
        // Registered before the activity is built so that no event posted during the test is
        // missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private RecyclerView.ViewHolder holder(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the adapter changes from a previous click land. The exact 480 by 1600
        // size makes layout run so the rows get holders before one is looked up.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 1600);
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    private String names() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = holder(i);
            // View types up to 2 are header rows whose text is in tv_title, and other rows use
            // tv_channel. Type 3 rows get a "*", which marks the user's own channels, e.g. "我的频道
            // 科技* 财经* 频道推荐 社会 体育".
            TextView name = h.itemView.findViewById(h.getItemViewType() <= 2 ? R.id.tv_title : R.id.tv_channel);
            sb.append(name.getText()).append(h.getItemViewType() == 3 ? "*" : "").append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void tapsMoveChannelsBetweenTheListsAndDragStaysInMine() {
        ActivityController<ChannelEditActivity> controller = Robolectric.buildActivity(ChannelEditActivity.class).setup();
        ChannelEditActivity activity = controller.get();
        recyclerView = activity.findViewById(R.id.recycler_view);
        // Position 0 is the "我的频道" header, so holder(1) below is the first of the user's channels,
        // and the header's text takes part in every names() check.
        assertEquals("我的频道 科技* 财经* 频道推荐 社会 体育", names());

        // tap a channel of mine: first of the recommended ones
        holder(1).itemView.performClick();
        assertEquals("我的频道 财经* 频道推荐 科技 社会 体育", names());
        // tap a recommended channel: last of mine
        holder(4).itemView.performClick();
        assertEquals("我的频道 财经* 社会* 频道推荐 科技 体育", names());

        // long press starts a drag on mine only; the drag moves within mine
        assertTrue(holder(1).itemView.performLongClick());
        // At this point position 4 is a recommended row, and its long press is not handled, so no
        // drag starts there.
        assertFalse(holder(4).itemView.performLongClick());
        ItemDragHelperCallBack callBack = new ItemDragHelperCallBack(activity);
        // A move from the user's section into the recommended section is refused and changes
        // nothing; the move from 1 to 2 swaps within the user's section.
        assertFalse(callBack.onMove(recyclerView, holder(1), holder(4)));
        assertTrue(callBack.onMove(recyclerView, holder(1), holder(2)));
        assertEquals("我的频道 社会* 财经* 频道推荐 科技 体育", names());

        // Events are checked only after the whole lifecycle has ended; the expected string holds
        // four events in the order they were posted.
        controller.pause().stop().destroy();
        assertEquals("[3:0>0, 2:1>1, 1:0>1, 4:0>0]", events.toString());
    }
}
