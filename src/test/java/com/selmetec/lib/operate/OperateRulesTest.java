/*
 * Robolectric tests of the operate editing objects. They cover TextObject geometry in row and
 * column layout, ImageObject hit tests, moves, and scaling and rotation driven from the handle,
 * and OperateUtils placing text and stickers inside a laid-out OperateView. Each expected number
 * follows from the sizes given in the test.
 */
package com.selmetec.lib.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OperateRulesTest {

    @Test
    public void textIsLaidOutInRowsOrColumns() {
        // Arguments are the text, then x 100, y 50, width 200 and height 120; the final two are
        // null.
        TextObject text = new TextObject(RuntimeEnvironment.getApplication(), "开业大吉", 100, 50, 200, 120, null, null);
        assertEquals(200, text.getWidth());
        assertEquals(120, text.getHeight());
        assertEquals(100, text.getX());

        // vertical: the bitmap is height wide and width tall, and the geometry follows it
        text.setHorizontal(false);
        // The swapped size is read after commit, so commit is the step that makes the new
        // orientation count.
        text.commit();
        assertEquals(120, text.getWidth());
        assertEquals(200, text.getHeight());
    }

    @Test
    public void stickersAreHitMovedScaledAndRotatedByTheirHandle() {
        Bitmap content = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        Bitmap handle = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The point (200,200) acts as the centre, so the 100 by 60 content spans x 150 to 250 and
        // y 170 to 230, with the handle at the lower right corner (250,230).
        ImageObject sticker = new ImageObject(content, 200, 200, null, handle);

        assertTrue(sticker.contains(200, 200));
        assertTrue(sticker.contains(249, 229));
        assertFalse(sticker.contains(260, 200));
        assertTrue(sticker.isOnHandle(250, 230));
        assertFalse(sticker.isOnHandle(200, 200));

        // The centre moves to (210,190), so the box becomes x 160 to 260 and y 160 to 220.
        sticker.moveBy(10, -10);
        assertTrue(sticker.contains(259, 190));
        assertFalse(sticker.contains(200, 235));

        // handle dragged to twice its distance along the diagonal: double size, no rotation
        sticker.scaleAndRotateTo(210 + 100, 190 + 60);
        // The handle vector goes from (50,30) to (100,60), so the scale is 2 and the box becomes x
        // 110 to 310, y 130 to 250.
        assertEquals(2f, sticker.getScale(), 0.001f);
        assertEquals(0f, sticker.getRotation(), 0.001f);
        assertTrue(sticker.contains(300, 240));
        assertTrue(sticker.isOnHandle(310, 250));

        // handle swung a quarter turn round the centre: rotated by 90 degrees
        sticker.scaleAndRotateTo(210 - 60, 190 + 100);
        // The vector (-60,100) is (100,60) turned a quarter and is the same length. The 2x box is
        // now 120 wide and 200 tall, so x runs 150 to 270 and y runs 90 to 290.
        assertEquals(90f, sticker.getRotation(), 0.001f);
        assertTrue(sticker.contains(210, 290));
        assertFalse(sticker.contains(300, 190));
    }

    @Test
    public void utilsPlaceStickersAndRefuseEmptyText() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        OperateView view = new OperateView(activity, Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888));
        // Measure and layout give the view its 400 by 600 size, which the placement arithmetic
        // reads.
        view.measure(0, 0);
        view.layout(0, 0, 400, 600);
        OperateUtils utils = new OperateUtils(activity);
        // Empty text yields null rather than an object.
        assertEquals(null, utils.getTextObject("", view, OperateUtils.CENTER, 150, 100, 240, 120));
        TextObject text = utils.getTextObject("开业", view, OperateUtils.CENTER, 150, 100, 240, 120);
        // With CENTER the position comes out at half the view: 400 / 2 = 200 and 600 / 2 = 300.
        assertEquals(200, text.getX());
        assertEquals(300, text.getY());
        ImageObject image = utils.getImageObject(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888),
                view, OperateUtils.RIGHTBOTTOM, 30, 40);
        // RIGHTBOTTOM takes the offsets from the far edges: 400 − 30 = 370 and 600 − 40 = 560.
        assertEquals(370, image.getPoint().x);
        assertEquals(560, image.getPoint().y);
    }
}
