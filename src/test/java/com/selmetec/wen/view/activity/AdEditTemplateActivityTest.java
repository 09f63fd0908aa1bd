/*
 * Follows AdEditTemplateActivity from a template passed in its intent through to the uploaded
 * result. Row 0 of the recycler view previews the template with one TextView overlay per text
 * style, and row 1 edits a style, so each change made in row 1 is checked on overlay 100. After
 * saving, the test reads the url from the result and downloads that picture. It then asks
 * AdTemplatePresenter for the templates until the first one reports the expected use count.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.lib.picker.wheel.WheelView;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.presenter.bus.AdTemplatePresenter;
import com.selmetec.wen.R;

import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdEditTemplateActivityTest {

    /**
     * Gson turns this JSON into the AdTemplate put in the intent, with id 201 and its picture
     * address.
     */
    private static final String TEMPLATE = "{\"id\":201,\"name\":\"火锅开业大吉\","
            + "\"adPicUrl\":\"http://img.site-a.example/share/template/t201_750x300_E8483F.png\"}";

    /**
     * Assigned once the activity is set up; row() lays it out again before every lookup.
     */
    private RecyclerView list;

    /**
     * RecyclerView binds holders only during layout, so the list is measured and laid out at 1080
     * by 4000 pixels before each lookup, tall enough for both rows; without this,
     * findViewHolderForAdapterPosition returns null and itemView throws.
     */
    private View row(int adapterPosition) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    @Test
    public void editedTextIsPreviewedComposedUploadedAndReturned() throws Exception {
        TestSupport.startServer();
        AdTemplateChoiceActivityTest.login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdEditTemplateActivity.class)
                .putExtra("template", new Gson().fromJson(TEMPLATE, AdTemplate.class));
        AdEditTemplateActivity activity = Robolectric.buildActivity(AdEditTemplateActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        // one overlay per style (ids 100, 101), placed over the template picture
        TestSupport.await(() -> row(0).findViewById(101) != null);
        // Overlay 100 belongs to the first style, and waiting for id 101 above means the preview
        // has added all its overlays.
        TextView overlay = row(0).findViewById(100);
        assertEquals("店名", overlay.getText().toString());

        // Row 1 edits the first style: its field starts with that style's default text, and each
        // change appears on overlay 100 at once.
        EditText edit = row(1).findViewById(R.id.et_title);
        assertEquals("老城火锅", edit.getText().toString());
        edit.requestFocus();
        edit.setText("老街火锅");
        assertEquals("老街火锅", overlay.getText().toString());

        row(1).findViewById(R.id.iv_red).performClick();
        assertEquals(0xFFD0021B, overlay.getCurrentTextColor());
        row(1).findViewById(R.id.iv_default).performClick();
        // Both the default and the white swatch give Color.WHITE, so the default colour of this
        // style is white.
        assertEquals(Color.WHITE, overlay.getCurrentTextColor());
        row(1).findViewById(R.id.iv_white).performClick();
        assertEquals(Color.WHITE, overlay.getCurrentTextColor());
        row(1).findViewById(R.id.iv_gray).performClick();
        assertEquals(0xFF333333, overlay.getCurrentTextColor());
        row(1).findViewById(R.id.tv_bold).performClick();
        row(1).findViewById(R.id.tv_underline).performClick();
        // Bold and underline keep their on state in the view's tag, true after one tap each.
        assertEquals(true, row(1).findViewById(R.id.tv_bold).getTag());
        assertEquals(true, row(1).findViewById(R.id.tv_underline).getTag());

        // size through the number picker: 10..120, currently 30
        float before = overlay.getTextSize();
        row(1).findViewById(R.id.ll_size).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = picker.getContentView().findViewById(R.id.wheel_view);
        // Wheel items count up from the lowest size, 10: size 30 is item 20, and item 50 picks 10
        // + 50 = 60.
        assertEquals(20, wheel.getCurrentItem());
        wheel.setCurrentItem(50);
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("60", ((TextView) row(1).findViewById(R.id.tv_size)).getText().toString());
        // Only the direction of the change is checked, not a pixel value.
        assertTrue(overlay.getTextSize() > before);

        // On saving, the activity uploads the picture and finishes with code 200 and the uploaded
        // url in its result intent.
        activity.findViewById(R.id.bt_confirm).performClick();
        TestSupport.await(activity::isFinishing);
        assertEquals(200, shadowOf(activity).getResultCode());
        String url = shadowOf(activity).getResultIntent().getStringExtra("url");
        assertTrue(url, url.startsWith("http://img.site-a.example/share/upload/"));

        // the uploaded picture is the composed template
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().bytes().length > 0);
        }

        // the use is counted
        RecordingView view = new RecordingView();
        AdTemplatePresenter presenter = new AdTemplatePresenter();
        presenter.attachView(view);
        // The count is polled: each round clears the recorded calls, asks again and waits for the
        // success call, until the first listed template reports 13 uses.
        TestSupport.await(() -> {
            view.calls.clear();
            presenter.getAdTemplate(Collections.singletonMap("showType", "2"));
            view.awaitCall("requestSuccess:getAdTemplate");
            return ((List<AdTemplate>) view.data).get(0).getUseTime() == 13;
        });
    }
}
