/*
 * Robolectric tests of the poster editor: open starts the server, logs in, builds
 * EditPosterActivity with a template parsed from POSTER, and waits until an OperateView is
 * rl_root's first child and has a width. Each test must call open first, since it sets the
 * activity and operateView fields the helpers read. Buttons are found by their text among
 * rl_root's children, and style and frame choices are made in the latest popup window. Drawing is
 * checked by rendering OperateView into a bitmap canvas and reading the rectangles ShadowCanvas
 * recorded.
 */
package com.selmetec.wen.view.activity.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmetec.TestSupport;
import com.selmetec.lib.operate.ImageObject;
import com.selmetec.lib.operate.OperateView;
import com.selmetec.lib.operate.TextObject;
import com.selmetec.model.bean.AdTemplate;
import com.selmetec.wen.R;
import com.selmetec.wen.util.FileUtils;
import com.selmetec.wen.view.activity.AdTemplateChoiceActivityTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditPosterActivityTest {

    /**
     * A template with just id, name, type and picture, parsed into an AdTemplate by Gson in open.
     */
    private static final String POSTER = "{\"id\":301,\"name\":\"新品上市\",\"type\":1,"
            + "\"adPicUrl\":\"http://img.site-a.example/share/template/p301_360x640_4A90E2.png\"}";

    private EditPosterActivity activity;
    private OperateView operateView;

    private static void idle() {
        // Runs every task already posted to the main looper, so a click's posted work is done
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickButton(String text) {
        // Only direct children of rl_root are searched and the first matching text wins; a missing
        // button ends the test with an AssertionError.
        ViewGroup root = activity.findViewById(R.id.rl_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    /** What OperateView draws, as recorded by the canvas. */
    private ShadowCanvas drawn() {
        // The bitmap takes the view's size, which is why open waits for a non-zero width:
        // createBitmap rejects a width or height of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(operateView.getWidth(), operateView.getHeight(),
                Bitmap.Config.ARGB_8888));
        operateView.draw(canvas);
        return shadowOf(canvas);
    }

    private void assertFrame(float width, int colour) {
        // The frame is the last rectangle drawn over the picture.
        ShadowCanvas.RectPaintHistoryEvent frame = drawn().getLastDrawnRect();
        assertEquals(width, frame.paint.getStrokeWidth(), 0.01f);
        assertEquals(colour, frame.paint.getColor());
        // A stroke is centred on its line, so a frame flush with the picture's edge has its left
        // at half the stroke width: 10 for a 20 px frame.
        assertEquals(width / 2, frame.left, 0.01f);
    }

    private void open() {
        TestSupport.startServer();
        AdTemplateChoiceActivityTest.login("13800000002");
        Bundle data = new Bundle();
        data.putParcelable("adTemplate", new Gson().fromJson(POSTER, AdTemplate.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPosterActivity.class).putExtra("data", data);
        // visible() attaches the window so OperateView is laid out and gets a width.
        activity = Robolectric.buildActivity(EditPosterActivity.class, intent).setup().visible().get();
        ViewGroup root = activity.findViewById(R.id.rl_root);
        // OperateView is added to rl_root later than setup, hence the wait.
        TestSupport.await(() -> root.getChildCount() > 0 && root.getChildAt(0) instanceof OperateView);
        operateView = (OperateView) root.getChildAt(0);
        TestSupport.await(() -> operateView.getWidth() > 0);
    }

    @Test
    public void textStickersAndFramesAreDrawn() {
        open();
        // Before any frame is chosen nothing rectangular is drawn.
        assertEquals(0, drawn().getRectPaintHistoryCount());

        // 文字: vertical, red, underlined, bold
        clickButton("文字");
        View style = popup();
        ((EditText) style.findViewById(R.id.et_input)).setText("开业大吉");
        // Each choice is followed by idle so the popup has applied it before the next click.
        style.findViewById(R.id.tv_vertical).performClick();
        idle();
        style.findViewById(R.id.tv_style).performClick();
        idle();
        style.findViewById(R.id.tv_underline).performClick();
        idle();
        style.findViewById(R.id.tv_bold).performClick();
        idle();
        style.findViewById(R.id.tv_color).performClick();
        idle();
        RecyclerView colours = style.findViewById(R.id.recycler_view);
        // The colour list must be laid out for position 1 to have a holder; that colour is the one
        // checked below as 0xFFD0021B.
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 1080, 200);
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        style.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertEquals(1, operateView.getItems().size());
        TextObject text = (TextObject) operateView.getItems().get(0);
        assertEquals("开业大吉", text.getText());
        assertFalse(text.isHorizontal());
        assertTrue(text.isUnderline());
        assertTrue(text.isBold());
        assertEquals(0xFFD0021B, text.getColor());

        // empty text adds nothing
        clickButton("文字");
        // Confirming with no text leaves the one sticker there and adds none.
        popup().findViewById(R.id.bt_confirm).performClick();
        idle();
        assertEquals(1, operateView.getItems().size());

        // 边框: each choice is drawn at the edge of the picture
        clickButton("边框");
        View border = popup();
        border.findViewById(R.id.iv_thin).performClick();
        idle();
        // Thin gives a 20 px white frame, bold 30 px, and black keeps the 30 px width in black.
        assertFrame(20, Color.WHITE);
        border.findViewById(R.id.iv_bold).performClick();
        idle();
        assertFrame(30, Color.WHITE);
        border.findViewById(R.id.iv_black).performClick();
        idle();
        assertFrame(30, Color.BLACK);
        border.findViewById(R.id.iv_shade).performClick();
        idle();
        ShadowCanvas shade = drawn();
        // The shaded frame is four rectangles, the first painted with a shader.
        assertEquals(4, shade.getRectPaintHistoryCount());
        assertNotNull(shade.getDrawnRect(0).paint.getShader());
        border.findViewById(R.id.iv_no).performClick();
        idle();
        // Choosing none leaves no rectangles drawn.
        assertEquals(0, drawn().getRectPaintHistoryCount());
        border.findViewById(R.id.bt_confirm).performClick();
        idle();
    }

    @Test
    public void imageStickerSaveAndShare() {
        open();

        // 图片: an image sticker from the picked file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickButton("图片");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Bitmap picked = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.GREEN);
        // The bitmap is written to a real file so a file Uri can be returned as the picked image
        // with RESULT_OK.
        String path = FileUtils.saveBitmap(picked);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        assertEquals(1, operateView.getItems().size());
        ImageObject image = operateView.getItems().get(0);
        assertFalse(image instanceof TextObject);
        // The sticker keeps the picked bitmap's width of 100.
        assertEquals(100, image.getWidth());

        // 保存: the composed picture lands in the gallery folder
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        clickButton("保存");
        assertEquals("图片已保存到相册中", ShadowToast.getTextOfLatestToast());
        File[] saved = camera.listFiles();
        assertNotNull(saved);
        // Saving writes exactly one file into DCIM/Camera and shows the saved toast.
        assertEquals(1, saved.length);

        // 分享: the share board opens
        clickButton("分享");
        View board = popup();
        assertNotNull(board.findViewById(R.id.share_wechat));
    }
}
