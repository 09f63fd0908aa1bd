/*
 * Robolectric test of NumPicker built for 10 to 120 with 7 visible rows. It shows the picker,
 * finds the WheelView inside the latest popup window, and drags it with synthetic touch streams.
 * It checks the item count, the start index, scrolling, the stop at the first item, and that
 * confirm reports the chosen number and closes the popup.
 */
package com.selmetec.lib.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.selmetec.lib.R;
import com.selmetec.lib.picker.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumPickerTest {

    /**
     * Sends a down event, ten evenly spaced moves and an up event at x 10. For example, a drag
     * from 500 to 250 moves to 475, 450 and on to 250, with times rising by one millisecond per
     * event.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            // The float division keeps fractional steps. With step 4 from 500 to 250: 500 + (−250)
            // × 4 / 10 = 400.
            float y = fromY + (toY - fromY) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void theWheelShowsTheRangeScrollsAndConfirmReturnsTheNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumPicker picker = new NumPicker.Builder(activity).setStartNum(10).setEndNum(120)
                .setCurrentNum(24).setVisibleItemsCount(7).build();
        List<Integer> picked = new ArrayList<>();
        picker.setListener(new NumPicker.OnNumSelectListener() {
            @Override
            public void onSelected(int num) {
                picked.add(num);
            }

            @Override
            public void onCancel() {
            }
        });
        picker.show();
        assertTrue(picker.isShow());
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = window.getContentView().findViewById(R.id.wheel_view);
        // The range 10 to 120 inclusive holds 120 − 10 + 1 = 111 items.
        assertEquals(111, wheel.getViewAdapter().getItemsCount());
        // The current number 24 sits at index 24 − 10 = 14.
        assertEquals(14, wheel.getCurrentItem());
        // The width is fixed at 1000 and the height is left unspecified, so the wheel picks its
        // own height from its visible item count.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 1000, wheel.getMeasuredHeight());
        int item = wheel.getItemHeight();
        assertEquals(item * 7, wheel.getMeasuredHeight());

        // dragging up by two and a bit items moves two items on and snaps
        drag(wheel, item * 5, item * 5 - item * 2 - item / 4);
        assertEquals(16, wheel.getCurrentItem());
        // not cyclic: dragging far down stops at the first item
        drag(wheel, item, item * 30);
        assertEquals(0, wheel.getCurrentItem());
        // An upward drag of three items from 0 gives index 3.
        drag(wheel, item * 6, item * 6 - item * 3);
        assertEquals(3, wheel.getCurrentItem());

        // Confirm reports 10 + 3 = 13 to the listener.
        window.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("[13]", picked.toString());
        assertFalse(picker.isShow());
    }
}
