/*
 * Drives the agent case list under Robolectric. After logging in, it waits for three cases to load
 * and checks the toasts raised by tapping the first case's title and the third case's share
 * button. It then shares the first case through the share board's share_wechat entry and waits for
 * the built link to appear in the ShareAction log. The row helper scrolls first so that the
 * requested holder is bound before any view inside it is clicked.
 */
package com.selmetec.wen.view.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.TestSupport;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgentCaseActivityTest {

    /**
     * The list binds holders only for positions it has laid out, so it is scrolled first. The
     * await then polls until a holder exists for that position, and the caller gets a bound
     * itemView rather than a null holder.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheCasesSharesOneAndHintsOnOtherTaps() {
        AgentTestSupport.login("13800000003");
        AgentCaseActivity activity = Robolectric.buildActivity(AgentCaseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AgentTestSupport.awaitDelayed(() -> adapter.getData().size() == 3);

        AgentTestSupport.click(row(list, 0).findViewById(R.id.tv_title));
        assertEquals("案例需要分享至第三方平台才看预览观看效果", ShadowToast.getTextOfLatestToast());
        AgentTestSupport.click(row(list, 2).findViewById(R.id.tv_share_case));
        assertEquals("此案例暂时不支持分享", ShadowToast.getTextOfLatestToast());

        AgentTestSupport.click(row(list, 0).findViewById(R.id.tv_share_case));
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AgentTestSupport.click(board.getContentView().findViewById(R.id.share_wechat));
        // "&amp;" is undone before cover=, kept after it
        String url = "http://share.site-b.example/case/1.html?from=app&id=1&cover=a.png&amp;b=1";
        // The check scans the log instead of reading a returned value. It waits until some
        // ShareAction message contains the whole expected link, including the escaped part after
        // cover=.
        TestSupport.await(() -> ShadowLog.getLogsForTag("ShareAction").stream().anyMatch(l -> l.msg.contains(url)));
    }
}
