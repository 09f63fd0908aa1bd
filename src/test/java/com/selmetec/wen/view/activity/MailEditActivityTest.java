/*
 * Fills in the new-address form field by field, checks that confirm names the first missing field
 * each time, picks province, city and county from the area popup, and saves. The saved MailInfo
 * comes back as the activity result. A fresh MailPresenter then reads the account's addresses
 * through a RecordingView to show that the server kept the same entry. The pick helper measures
 * and lays out the popup's list itself, because view holders exist only for laid-out rows.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.model.bean.MailInfo;
import com.selmetec.presenter.bus.MailPresenter;
import com.selmetec.wen.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MailEditActivityTest {

    @Before
    public void setUp() {
        AgentTestSupport.login("13800000002");
    }

    private static void click(View view) {
        view.performClick();
        // Idles after the click so the work the click posts, such as showing the popup or
        // refreshing the list, is done before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(RecyclerView list, int position) {
        // Measuring and laying out at 480×800 binds the rows, so findViewHolderForAdapterPosition
        // returns a holder for the row to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name))
                .getText().toString();
    }

    @Test
    public void checksEachFieldPicksTheAreaAndSavesANewAddress() {
        MailEditActivity activity = Robolectric.buildActivity(MailEditActivity.class).setup().get();
        View confirm = activity.findViewById(R.id.bt_confirm);

        // Each confirm tap checks the fields in order and toasts the first empty one: name, then
        // phone, then area, then detailed address.
        click(confirm);
        assertEquals("请输入收件人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("王小姐");
        click(confirm);
        assertEquals("请输入收件人联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900001111");
        click(confirm);
        assertEquals("请选择收件所在的区域", ShadowToast.getTextOfLatestToast());

        // province → city → county
        click(activity.findViewById(R.id.tv_area));
        // The area picker is a PopupWindow whose content holds a single list, reused for each
        // level.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        RecyclerView list = content.findViewById(R.id.recycler_view);
        // Row 2 of the province level is Guangdong; the same list then shows that province's
        // cities, with Guangzhou first.
        pick(list, 2);
        assertEquals("广东省", ((TextView) content.findViewById(R.id.tv_province)).getText().toString());
        assertEquals("广州市", name(list, 0));
        pick(list, 1);
        assertEquals("深圳市", ((TextView) content.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("罗湖区", name(list, 0));
        // Row 2 of the county list is Nanshan; picking at the last level hides the tv_select
        // prompt.
        pick(list, 2);
        assertEquals(View.GONE, content.findViewById(R.id.tv_select).getVisibility());
        click(content.findViewById(R.id.iv_close));
        // Closing the popup writes the three picks, separated by spaces, into the area field.
        assertEquals("广东省 深圳市 南山区", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());

        click(confirm);
        assertEquals("请输入详细地址信息", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_address)).setText("后海大道 1 号");
        click(confirm);

        TestSupport.await(() -> shadowOf(activity).getResultIntent() != null);
        // A successful save finishes with result code 200 and puts the saved entry under mailInfo,
        // carrying the id the server assigned.
        assertEquals(200, shadowOf(activity).getResultCode());
        MailInfo saved = shadowOf(activity).getResultIntent().getParcelableExtra("mailInfo");
        assertNotNull(saved.getId());

        // the stand-in keeps it as the user's address
        RecordingView view = new RecordingView();
        MailPresenter presenter = new MailPresenter();
        presenter.attachView(view);
        presenter.getMailInfo("10002");
        view.awaitCall("requestSuccess:getMailInfo");
        // Only the first stored entry is compared, so the new address must be the first one the
        // server returns.
        MailInfo stored = ((List<MailInfo>) view.data).get(0);
        assertEquals(saved.getId(), stored.getId());
        assertEquals("南山区", stored.getDistrict());
        assertEquals("后海大道 1 号", stored.getDetail());
    }
}
