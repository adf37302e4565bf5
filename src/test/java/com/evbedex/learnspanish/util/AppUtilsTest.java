/*
 * Runs AppUtils' helpers against one shared application in a single test, so each assertion sees
 * the preferences written before it.
 */
package com.evbedex.learnspanish.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void preferenceAndHelperRules() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppUtils.isPremium(context));
        // Written directly to "MyPrefsFile", the file isPremium reads.
        context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
                .putBoolean("premium_key", true).commit();
        assertTrue(AppUtils.isPremium(context));

        // Both prompts default to true, and each reset clears only its own flag.
        assertTrue(AppUtils.shouldShowExit(context));
        assertTrue(AppUtils.shouldShowPrompt(context));
        AppUtils.resetExitPrompt(context);
        assertFalse(AppUtils.shouldShowExit(context));
        assertTrue(AppUtils.shouldShowPrompt(context));
        AppUtils.resetShowPrompt(context);
        assertFalse(AppUtils.shouldShowPrompt(context));

        AppUtils.setOpenCount(context, 3);
        AppUtils.setOpenCount(context, 0);
        AppUtils.setOpenCount(context, -2);
        // 0 and -2 are ignored, so the stored count stays 3.
        assertEquals(3, AppUtils.getOpenCount(context));

        // Trims, lower-cases and doubles the single quote, so "  Tom's " becomes "tom''s".
        assertEquals("tom''s", AppUtils.escapeSql("  Tom's "));
        assertEquals(1, AppUtils.getVersionCode(context));
    }
}
