/*
 * Checks the template choice screen for ad type "2". setUp logs in, opens the screen with that
 * type extra and waits until the four templates and the two left-menu entries have come from the
 * server. The tests then use the keyword box and the two filter panels, and compare the adapter's
 * template names in order. Each change goes back to the server and its answer arrives
 * asynchronously, so every check waits on the list instead of asserting at once. Picking the same
 * option a second time clears it, and an empty or blank keyword brings back every template.
 */
package com.selmetec.wen.view.activity;

import com.selmetec.wen.view.activity.common.Accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmetec.TestSupport;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.wen.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTemplateChoiceActivityTest {

    private AdTemplateChoiceActivity activity;
    private RecyclerView templates;

    @Before
    public void setUp() {
        TestSupport.startServer();
        login("13800000002");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                AdTemplateChoiceActivity.class).putExtra("type", "2");
        activity = Robolectric.buildActivity(AdTemplateChoiceActivity.class, intent).setup().get();
        templates = activity.findViewById(R.id.recycler_view);
        // A wait and not an assert: the list fills only once the server's answer is delivered, so
        // an immediate check would see an empty adapter.
        TestSupport.await(() -> names().size() == 4);
        RecyclerView menu = activity.findViewById(R.id.recycler_left);
        // The left menu fills on its own answer, so both waits must finish before a test starts
        // tapping panels.
        TestSupport.await(() -> menu.getAdapter().getItemCount() == 2);
    }

    public static void login(String phone) {
        Accounts.login(phone, "123456");
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // getData is the adapter's backing list; the raw cast lets each item be read as an
        // AdTemplate in display order.
        for (Object o : ((BaseQuickAdapter) templates.getAdapter()).getData()) {
            names.add(((AdTemplate) o).getName());
        }
        return names;
    }

    private void search(String keyword) {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText(keyword);
        // Setting the text alone starts no search; the IME search action does. A keyword of two
        // spaces restores all four templates, as the test shows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Opens a filter panel (ll_tmt or ll_scene) and taps option index of the right list. */
    private void pickOption(int panel, int index) {
        // Idling before the tap lets pending work from earlier answers finish, and idling after it
        // lets the opened panel fill its option list.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = activity.findViewById(R.id.recycler_right);
        // Measuring and laying out by hand gives the options list a 1000 by 1000 box so its rows
        // get holders; otherwise findViewHolderForAdapterPosition returns null and the click
        // fails.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        options.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    private void awaitNames(String... expected) {
        List<String> want = java.util.Arrays.asList(expected);
        // Compares the whole ordered list, so awaitNames() with no arguments waits for an empty
        // result.
        TestSupport.await(() -> names().equals(want));
    }

    @Test
    public void searchAndOptionsNarrowTheTemplatesOfTheAdType() {
        assertEquals("[火锅开业大吉, 烧烤夏日促销, 英语暑期招生, 甜品新店开业]", names().toString());

        search("开业");
        awaitNames("火锅开业大吉", "甜品新店开业");
        search("  ");
        awaitNames("火锅开业大吉", "烧烤夏日促销", "英语暑期招生", "甜品新店开业");

        // industry option 火锅 (group 0, option 0), then the same option again clears it
        pickOption(R.id.ll_tmt, 0);
        awaitNames("火锅开业大吉");
        pickOption(R.id.ll_tmt, 0);
        awaitNames("火锅开业大吉", "烧烤夏日促销", "英语暑期招生", "甜品新店开业");

        // scene 促销, then again to clear
        pickOption(R.id.ll_scene, 1);
        awaitNames("烧烤夏日促销");
        pickOption(R.id.ll_scene, 1);
        awaitNames("火锅开业大吉", "烧烤夏日促销", "英语暑期招生", "甜品新店开业");
    }

    @Test
    public void filtersCombineInOneRequest() {
        // scene 开业 and industry 甜品 (group 0, option 2) together, then a keyword on top
        pickOption(R.id.ll_scene, 0);
        awaitNames("火锅开业大吉", "甜品新店开业");
        // With scene option 0 narrowing the list to two names, industry option 2 leaves one, so
        // both filters apply together. The keyword then empties the list, and an empty keyword
        // restores that one name.
        pickOption(R.id.ll_tmt, 2);
        awaitNames("甜品新店开业");
        search("火锅");
        awaitNames();
        search("");
        awaitNames("甜品新店开业");
    }
}
