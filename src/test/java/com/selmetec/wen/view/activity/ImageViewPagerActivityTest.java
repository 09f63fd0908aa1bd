/*
 * Covers two image viewers fed with JPEGs uploaded through OSSUtils: the pager, which counts pages
 * and saves the current one, and the single-image view, which posts a FinishEvent when closed. The
 * test object itself subscribes to EventBus, but only inside the second test. Each event's tag
 * goes into the finished list, and the unregister sits in a finally block so that a failed
 * assertion cannot leave the subscriber registered.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.util.OSSUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageViewPagerActivityTest {

    /**
     * Tags of the FinishEvents received while registered, in arrival order; its toString gives the
     * bracketed form the test compares against.
     */
    private final List<String> finished = new ArrayList<>();

    @Subscribe
    public void onFinish(FinishEvent event) {
        finished.add(event.getTag());
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** A JPEG in the object store, as the editor uploads one. */
    private static byte[] jpeg(int color) {
        // A 32×24 bitmap filled with one colour and compressed at quality 90 gives different bytes
        // for each colour, so a saved file can be matched to the upload it came from.
        Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void pagesTheImagesAndSavesTheCurrentOne() throws Exception {
        byte[] red = jpeg(Color.RED);
        // Green is page 1 and red is page 2; the red bytes are kept so the saved file can be
        // compared with them.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(OSSUtils.uploadFile(jpeg(Color.GREEN)));
        urls.add(OSSUtils.uploadFile(red));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewPagerActivity.class)
                .putStringArrayListExtra(ImageViewPagerActivity.IMG_URLS, urls)
                .putExtra(ImageViewPagerActivity.POSITION, 0);
        ImageViewPagerActivity activity = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_count);
        assertEquals("1/2", count.getText().toString());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The counter follows the pager at once and counts from 1, so item 1 of 2 reads 2/2.
        assertEquals("2/2", count.getText().toString());

        File dir = new File(Environment.getExternalStorageDirectory(), "XiangWen");
        // Idles before the save tap so that main-thread work posted during setup has run first.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_save).performClick();
        TestSupport.await(() -> "已保存到XiangWen文件夹下".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = dir.listFiles();
        assertNotNull(saved);
        // Exactly one file may appear in the folder: the page shown when save was tapped.
        assertEquals(1, saved.length);
        // The file equals the red upload byte for byte, so the saved image is the current page and
        // not the first one.
        assertArrayEquals(red, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void imgViewShowsOneImageAndPostsItsTagOnClose() {
        // Registered only for this test; the finally block below always unregisters it.
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgViewActivity.class)
                    .putExtra("tag", "poster").putExtra("url", OSSUtils.uploadFile(jpeg(Color.BLUE)));
            ImgViewActivity activity = Robolectric.buildActivity(ImgViewActivity.class, intent).setup().get();
            // The delete tap finishes the viewer and posts the tag that was passed in the intent's
            // tag extra.
            activity.findViewById(R.id.iv_del).performClick();
            assertTrue(activity.isFinishing());
            assertEquals("[poster]", finished.toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
