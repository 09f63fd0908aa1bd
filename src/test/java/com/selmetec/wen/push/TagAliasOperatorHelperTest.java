/*
 * Checks that TagAliasOperatorHelper writes the logged-in user's alias and tags to the jpush_local
 * preferences, and removes both keys on cleanAliasAndTag.
 */
package com.selmetec.wen.push;

import com.selmetec.wen.view.activity.common.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmetec.TestSupport;
import com.selmetec.model.bean.User;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagAliasOperatorHelperTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The helper keeps the context of the application it was first made in; each test has a
        // new application.
        Field instance = TagAliasOperatorHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // A static field is set with a null target; the name must match the helper's field, or
        // getDeclaredField throws NoSuchFieldException and setUp fails.
        instance.set(null, null);
    }

    @Test
    public void setsAliasAndTagsForTheUserAndClearsThemOnLogout() {
        User user = Accounts.login("13800000003", "123456");

        TagAliasOperatorHelper.getInstance().setAliasAndTag(user);
        SharedPreferences jpush = RuntimeEnvironment.getApplication().getSharedPreferences("jpush_local", Context.MODE_PRIVATE);
        // For seed user 13800000003 the alias is 10003, and the tags pair each role field name
        // with its value, both 1 for this user.
        assertEquals("10003", jpush.getString("alias", null));
        assertEquals(new HashSet<>(Arrays.asList("xwMember_1", "orgId_1")), jpush.getStringSet("tags", null));

        TagAliasOperatorHelper.getInstance().cleanAliasAndTag();
        assertFalse(jpush.contains("alias"));
        assertFalse(jpush.contains("tags"));
    }
}
