/*
 * Checks the goods detail screen. goods() fetches the mall list through MallPresenter into a
 * RecordingView and picks an item by name, and withGoods puts it in the intent as the mall tab
 * does. open waits until both the item's name and the user's coin count have been shown. The tests
 * read the price, the exchanged count and the banner, follow the exchange button to the order
 * screen, and check whether the button is enabled for 50 coins.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.model.bean.Goods;
import com.selmetec.model.bean.MallData;
import com.selmetec.presenter.bus.MallPresenter;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Before
    public void setUp() {
        // 50 coins in the stand-in's coin log
        AgentTestSupport.login("13800000003");
        // Maps the order path to OrderActivity so that the exchange tap can start it.
        AgentTestSupport.route("/mall/order", OrderActivity.class);
    }

    /** A goods item of the mall list, as the mall tab hands it on. */
    static Goods goods(String name) {
        RecordingView view = new RecordingView();
        MallPresenter presenter = new MallPresenter();
        presenter.attachView(view);
        presenter.getGoodsList();
        // Blocks until the presenter has reported success for the list, and only then is view.data
        // filled.
        view.awaitCall("requestSuccess:getGoodsList");
        for (Goods goods : ((MallData) view.data).getList()) {
            if (goods.getName().equals(name)) {
                return goods;
            }
        }
        // Fails with the looked-for name as the message when no item in the list matches.
        throw new AssertionError(name);
    }

    static Intent withGoods(Class<?> screen, Goods goods) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("goods", goods);
    }

    private static GoodsDetailActivity open(String name) {
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                withGoods(GoodsDetailActivity.class, goods(name))).setup().get();
        // Waits on both texts because they can be filled at different times; reading earlier could
        // catch a half-filled screen.
        TestSupport.await(() -> text(activity, R.id.tv_my_score).length() > 0 && text(activity, R.id.tv_name).length() > 0);
        return activity;
    }

    private static String text(GoodsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoodsAndMyCoinsAndExchangeOpensTheOrder() {
        GoodsDetailActivity activity = open("保温杯 500ml");

        assertEquals("45享币", text(activity, R.id.tv_score));
        assertEquals("已兑换：12个", text(activity, R.id.tv_exchanged));
        assertEquals("我的享币：50", text(activity, R.id.tv_my_score));
        // two pictures, with a copy at each end so the banner goes round
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // Example: two pictures plus one copy at each end make 4 pages.
        assertEquals(4, pager.getAdapter().getCount());
        // the description's web view
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_detail)).getChildCount());

        assertTrue(activity.findViewById(R.id.bt_exchange).isEnabled());
        activity.findViewById(R.id.bt_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The order intent carries the goods as a Serializable extra under the same "goods" key.
        assertEquals("保温杯 500ml", ((Goods) order.getSerializableExtra("goods")).getName());
    }

    @Test
    public void exchangeIsEnabledOnlyWhenMyCoinsReachThePrice() {
        // Relies on the seeded prices: the notebook costs at most the user's 50 coins and the
        // power bank costs more.
        assertTrue(open("定制笔记本").findViewById(R.id.bt_exchange).isEnabled());
        assertFalse(open("移动电源 10000mAh").findViewById(R.id.bt_exchange).isEnabled());
    }
}
