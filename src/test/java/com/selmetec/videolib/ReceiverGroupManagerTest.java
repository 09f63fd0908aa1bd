/*
 * Checks that ReceiverGroupManager builds three receiver groups of growing size, each holding its
 * covers in a fixed key order. It also checks that the full group keeps the GroupValue it is given
 * and that repeated calls build new receivers instead of handing back shared ones. It runs under
 * Robolectric so the covers can be built with a real application context.
 */
package com.selmetec.videolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverGroupManagerTest {

    /**
     * Collects the keys in the order getReceivers returns them, so the list comparisons below
     * check both which covers a group holds and their order.
     */
    private static List<String> keys(ReceiverGroup group) {
        List<String> keys = new ArrayList<>();
        for (IReceiver receiver : group.getReceivers()) {
            keys.add(receiver.getKey());
        }
        return keys;
    }

    @Test
    public void eachVariantHasItsCoversUnderFixedKeys() {
        Context context = RuntimeEnvironment.getApplication();
        ReceiverGroupManager manager = ReceiverGroupManager.get();
        GroupValue values = new GroupValue();

        assertEquals(Arrays.asList("loading_cover", "complete_cover", "error_cover"),
                keys(manager.getLittleReceiverGroup(context)));
        assertEquals(Arrays.asList("loading_cover", "controller_cover", "complete_cover", "error_cover"),
                keys(manager.getLiteReceiverGroup(context)));
        ReceiverGroup full = manager.getReceiverGroup(context, values);
        assertEquals(Arrays.asList("loading_cover", "controller_cover", "gesture_cover", "complete_cover", "error_cover"),
                keys(full));
        // assertSame checks identity: the full group must hold the very GroupValue passed in, not
        // an equal copy, so values set on it reach that group.
        assertSame(values, full.getGroupValue());

        // every call builds a group of its own
        assertNotSame(full.getReceivers().get(0), manager.getReceiverGroup(context).getReceivers().get(0));
    }
}
