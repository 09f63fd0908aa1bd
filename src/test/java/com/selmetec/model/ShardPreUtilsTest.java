/*
 * Robolectric tests that ShardPreUtils keeps and returns the user, the token and the user id, and
 * that a cleared user reads back as a placeholder object rather than null.
 */
package com.selmetec.model;

import static org.junit.Assert.assertEquals;

import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShardPreUtilsTest {

    @Test
    public void storesUserTokenAndUserId() {
        // In a fresh sandbox nothing is saved yet, and the token reads as an empty string.
        assertEquals("", ShardPreUtils.getToken());
        User user = new User();
        user.nickname = "小王";
        user.agentYn = 1;
        ShardPreUtils.saveUser(user);
        ShardPreUtils.saveToken("t1");
        ShardPreUtils.saveUserId("10002");

        assertEquals("小王", ShardPreUtils.getUser().nickname);
        assertEquals(1, ShardPreUtils.getUser().agentYn);
        assertEquals("t1", ShardPreUtils.getToken());
        assertEquals("10002", ShardPreUtils.getUserId());
    }

    @Test
    public void clearedUserReadsAsPlaceholder() {
        ShardPreUtils.saveUser(new User());
        // Saving null after a real user clears it. The next read gives a User whose orgId and
        // xwMember are −1.
        ShardPreUtils.saveUser(null);

        User user = ShardPreUtils.getUser();
        assertEquals(-1, user.orgId);
        assertEquals(-1, user.xwMember);
    }
}
