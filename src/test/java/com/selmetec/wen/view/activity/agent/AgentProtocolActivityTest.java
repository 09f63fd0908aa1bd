/*
 * Checks that the agent agreement page sets its title and places its content as a header of the
 * list adapter rather than as rows. It reads both right after setup, without waiting.
 */
package com.selmetec.wen.view.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.TestSupport;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.common.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgentProtocolActivityTest {

    @Test
    public void theAgreementIsTheListsHeader() {
        TestSupport.startServer();
        Accounts.login("13800000003", "123456");
        AgentProtocolActivity page = Robolectric.buildActivity(AgentProtocolActivity.class).setup().get();
        assertEquals("代理商协议", ((TextView) page.findViewById(R.id.tv_title_text)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Only a header count above zero is checked; the header's content is not read.
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() > 0);
    }
}
