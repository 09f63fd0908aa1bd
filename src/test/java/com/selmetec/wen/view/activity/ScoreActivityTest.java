/*
 * Logs in an agent and checks two screens. ScoreActivity shows the balance and three score
 * records; tv_select filters them to income and back, and tv_rule opens a popup. ScoreRankActivity
 * shows three ranked rows, and only the first row shows the crown.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.TestSupport;
import com.selmetec.model.bean.ScoreRecord;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    @Test
    public void showsTheBalanceAndRecordsFiltersToIncomeAndOpensTheRules() {
        AgentTestSupport.login("13800000002");
        ScoreActivity activity = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<ScoreRecord, ?> adapter = (BaseQuickAdapter<ScoreRecord, ?>) list.getAdapter();
        TextView score = activity.findViewById(R.id.tv_score);
        // The records and the balance arrive separately, so the wait covers both.
        TestSupport.await(() -> adapter.getData().size() == 3 && score.getText().length() > 0);
        assertEquals("13", score.getText().toString());

        // The first click keeps only the records with positive income, 2 of the 3. The second
        // click brings all three back.
        AgentTestSupport.click(activity.findViewById(R.id.tv_select));
        assertEquals(2, adapter.getData().size());
        for (ScoreRecord record : adapter.getData()) {
            assertTrue(record.getIncomeCoin() > 0);
        }
        AgentTestSupport.click(activity.findViewById(R.id.tv_select));
        assertEquals(3, adapter.getData().size());

        AgentTestSupport.click(activity.findViewById(R.id.tv_rule));
        // The rules are shown in a popup window, not on a new screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void ranksTheUsersWithTheCrownOnTheFirstRow() {
        AgentTestSupport.login("13800000002");
        ScoreRankActivity activity = Robolectric.buildActivity(ScoreRankActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Counts laid-out child views rather than adapter items, because the rows are read through
        // getChildAt.
        TestSupport.await(() -> list.getChildCount() == 3);
        View first = list.getChildAt(0);
        assertEquals("代理老李", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("50", ((TextView) first.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_crown).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_crown).getVisibility());
        // Every row after the first hides its crown and shows its rank number instead.
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());
    }
}
