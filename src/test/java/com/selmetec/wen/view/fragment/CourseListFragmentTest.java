/*
 * Hosts CourseListFragment by itself in a plain FragmentActivity, with channelCode "73". It checks
 * the rows loaded from the server in TestSupport and that tapping a row starts PlayerActivity
 * carrying the course. The main shell is absent, so setUp first adds the /main/player route to
 * ARouter's Warehouse.routes by reflection. It also points _ARouter.mContext at this test's
 * application, the same field TestBaseApplication sets in onCreate.
 */
package com.selmetec.wen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.selmetec.TestSupport;
import com.selmetec.model.bean.News;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.PlayerActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseListFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The route tables join with the main shell; until then the test enters PlayerActivity's
        // route as ARouter$$Group$$main has it.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, RouteMeta> routes = (Map<String, RouteMeta>) field.get(null);
        // The map key and the meta's path are both /main/player, in group main, so a navigation to
        // that path resolves to PlayerActivity.
        routes.put("/main/player", RouteMeta.build(RouteType.ACTIVITY, PlayerActivity.class, "/main/player", "main", null, -1, Integer.MIN_VALUE));
        // ARouter is set up once per test JVM and starts screens from the application it was set
        // up with; point it at this test's application.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void loadsTheChannelPageAndOpensTheTappedCourse() {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putString("channelCode", "73");
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow runs the transaction at once, so getView() is not null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Each poll moves the main looper 100 ms on. It waits for both the item count and the
        // child count, because the rows exist as children only after the list lays out.
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2;
        });
        // Child 1 is the second row of the two.
        assertEquals("如何设置我的广告", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1975观看", ((TextView) list.getChildAt(1).findViewById(R.id.tv_view)).getText().toString());

        list.getChildAt(1).performClick();
        // Idling runs any start posted to the main thread. getNextStartedActivity then takes the
        // intent Robolectric recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // The course travels as a Parcelable under "course" inside the Bundle extra "data", and
        // pic3 holds its video address.
        News course = started.getBundleExtra("data").getParcelable("course");
        assertEquals("https://cms.site-a.example/cmsmainpage/course/73-2.mp4", course.pic3);
    }
}
