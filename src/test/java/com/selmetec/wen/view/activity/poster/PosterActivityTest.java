/*
 * Checks that the poster list splits templates across tabs and that a tap opens the poster and
 * then its guide. addPosterRoutes points ARouter at this run's application by reflection and adds
 * the two routes the list and show screens start. The test starts the server, logs in and
 * registers the routes before building PosterActivity, waits for the grid to fill, switches tabs
 * while reading the adapter's data, then lays out the grid, taps a poster and follows the started
 * intents.
 */
package com.selmetec.wen.view.activity.poster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.TestSupport;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.AdTemplateChoiceActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PosterActivityTest {

    /**
     * These two routes are entered as the route tables do.
     * ARouter is initialised once per JVM and keeps the first application: point it at this one.
     */
    static void addPosterRoutes() throws Exception {
        // mContext is a static field, so set is called with a null target.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // The group fills the route map: each path maps to a RouteMeta naming its activity, with
        // group "poster" matching the path's first segment.
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/poster/poster_show", RouteMeta.build(RouteType.ACTIVITY, PosterShowActivity.class,
                    "/poster/poster_show", "poster", null, -1, Integer.MIN_VALUE));
            atlas.put("/poster/poster_guide", RouteMeta.build(RouteType.ACTIVITY, PosterGuideActivity.class,
                    "/poster/poster_guide", "poster", null, -1, Integer.MIN_VALUE));
        });
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data, not from views, so tab checks need no layout.
        for (Object o : ((BaseQuickAdapter) grid.getAdapter()).getData()) {
            names.add(((AdTemplate) o).getName());
        }
        return names;
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title_text)).getText().toString();
    }

    @Test
    public void postersAreSplitIntoTabsAndATapShowsThePosterAndItsGuide() throws Exception {
        TestSupport.startServer();
        AdTemplateChoiceActivityTest.login("13800000002");
        addPosterRoutes();
        PosterActivity activity = Robolectric.buildActivity(PosterActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        TestSupport.await(() -> !names(grid).isEmpty());
        // The default tab holds these two templates, in the server's order.
        assertEquals("[新品上市, 店庆海报]", names(grid).toString());

        activity.findViewById(R.id.tv_holiday).performClick();
        assertEquals("[中秋节]", names(grid).toString());
        // Idling between tab clicks lets each tab's posted work finish before the next switch.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_activity).performClick();
        assertEquals("[周年庆活动]", names(grid).toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the first tab, position 1 is the template whose name the show screen must carry
        // as its title.
        activity.findViewById(R.id.tv_new).performClick();

        // Laying out the grid gives position 1 a holder to tap.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is read from the application, where the route started it.
        Intent show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PosterShowActivity.class.getName(), show.getComponent().getClassName());

        PosterShowActivity showActivity = Robolectric.buildActivity(PosterShowActivity.class, show).setup().get();
        assertEquals("店庆海报", title(showActivity));
        showActivity.findViewById(R.id.tv_use_way).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PosterGuideActivity.class.getName(), guide.getComponent().getClassName());
        PosterGuideActivity guideActivity = Robolectric.buildActivity(PosterGuideActivity.class, guide).setup().get();
        assertEquals("海报设置教程", title(guideActivity));
    }
}
