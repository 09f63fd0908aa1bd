/*
 * Exercises AdEditActivity as launched from AdSettingActivity, with AdScreens helpers driving
 * clicks, pages and results. The first half adds an ad on the top floating page: it sets a title,
 * picks an album picture, answers the UCrop request with a written file, waits for the upload and
 * hands the result back. The second half edits the first ad of the top content page. It checks the
 * new title both in the list and in the ad data from AdScreens.showAd. Storage permissions are
 * granted in setUp, before any picture step.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.AdScreens.answer;
import static com.selmetec.wen.view.activity.AdScreens.awaitUpload;
import static com.selmetec.wen.view.activity.AdScreens.click;
import static com.selmetec.wen.view.activity.AdScreens.findText;
import static com.selmetec.wen.view.activity.AdScreens.list;
import static com.selmetec.wen.view.activity.AdScreens.page;
import static com.selmetec.wen.view.activity.AdScreens.pickFromAlbum;
import static com.selmetec.wen.view.activity.AdScreens.picture;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.wen.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdEditActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the editor the page asked for. */
    private static AdEditActivity startEditor(Intent intent) {
        // Robolectric does not launch the activity a page asks for, so the editor is built from
        // the captured intent and run up to visible.
        return Robolectric.buildActivity(AdEditActivity.class, intent).setup().get();
    }

    /** Saves in the editor, waits until it closes and hands its result back to the page. */
    private static void finishInto(AdSettingActivity settings, Intent started, AdEditActivity editor) {
        click(editor.findViewById(R.id.bt_confirm));
        // The result code and intent are read only after the editor is finishing, so they are the
        // ones it set when saving.
        TestSupport.await(editor::isFinishing);
        // Passes the editor's result to the page as onActivityResult would, matched to the intent
        // the page started, and then lets AdScreens.idle run the page's update.
        shadowOf(settings).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AdScreens.idle();
    }

    @Test
    public void addsAFloatingAdAndEditsAContentAdThroughTheEditor() throws IOException {
        AdScreens.login("13800000002");
        AdSettingActivity settings = AdScreens.open();

        // add: top floating page, 添加 → picture through UCrop → 确定
        View floating = page(settings, 1);
        click(floating.findViewById(R.id.bt_confirm));
        Intent add = AdScreens.started(settings, AdScreens.screen(AdEditActivity.class));
        AdEditActivity editor = startEditor(add);
        assertEquals("建议规格750x60像素", ((TextView) editor.findViewById(R.id.tv_suggest)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_title)).setText("夏日促销");
        // the keyboard's action key passes no key event
        ((EditText) editor.findViewById(R.id.et_title)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // iv_upload opens a popup of picture sources, and the album choice is found by its text
        // inside that popup's content view.
        click(editor.findViewById(R.id.iv_upload));
        click(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从手机中选择"));
        pickFromAlbum(editor);
        // After the album answer the editor starts UCropActivity, and the output uri in that
        // intent is where the cropped picture is expected.
        Intent crop = AdScreens.started(editor, AdScreens.screen(com.yalantis.ucrop.UCropActivity.class));
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A real picture is written at the output path, so the editor finds a file there when the
        // crop result arrives.
        picture(new File(output.getPath()));
        // RESULT_OK with the same output uri is the answer a finished crop gives.
        answer(editor, crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        awaitUpload();
        finishInto(settings, add, editor);
        // Code 200 marks an added ad and 201 an edited one; after the add the list holds two rows,
        // and the new ad is the row at position 1.
        assertEquals(200, shadowOf(editor).getResultCode());
        assertEquals(2, list(floating).getAdapter().getItemCount());
        assertEquals("广告标题：夏日促销", ((TextView) list(floating).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tv_ad_title)).getText().toString());

        // edit: first top content-page ad, new title, same picture
        View content = page(settings, 3);
        click(list(content).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_edit));
        Intent change = AdScreens.started(settings, AdScreens.screen(AdEditActivity.class));
        editor = startEditor(change);
        // The editor opens with the chosen ad's current title already filled in.
        assertEquals("新店开业", ((EditText) editor.findViewById(R.id.et_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_title)).setText("新店开业大酬宾");
        finishInto(settings, change, editor);
        assertEquals(201, shadowOf(editor).getResultCode());
        assertEquals("广告标题：新店开业大酬宾", ((TextView) list(content).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tv_ad_title)).getText().toString());
        // The change is checked in the data AdScreens.showAd returns as well, not only in the list
        // row.
        assertEquals("新店开业大酬宾", AdScreens.showAd().getContent().getTopContent().get(0).getName());
    }
}
