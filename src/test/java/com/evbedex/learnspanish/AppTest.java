/*
 * Base for the Robolectric screen and database tests. Static helpers give the application context,
 * the database opened by name, grid taps and looper runs, and closeDatabase runs after each test.
 */
package com.evbedex.learnspanish;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.GridView;

import com.evbedex.learnspanish.database.PhraseDatabase;
import com.evbedex.learnspanish.util.AppUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Shared steps of the screen tests: a non-premium user until setPremium(), and the database
 * singleton closed after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @After
    public void closeDatabase() {
        // Closes the shared instance so the next test's first database() call opens the file
        // afresh.
        database().close();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static PhraseDatabase database() {
        return PhraseDatabase.getInstance(context(), AppUtils.databaseName);
    }

    protected static void setPremium() {
        // commit writes before returning, so the flag is stored before any activity is built.
        context().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
                .putBoolean("premium_key", true).commit();
    }

    protected static void idle() {
        // Runs tasks queued on the main looper, such as committed fragment transactions, before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tapGridItem(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.grid_view_phrase);
        // getChildAt counts only laid-out children, so position must be one that is currently on
        // screen.
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    /** How many interstitials were shown, as the app logs them. */
    protected static long interstitialsShown() {
        // Logs accumulate through the test, so this is a running total.
        return ShadowLog.getLogsForTag("TAG").stream()
                .filter(item -> item.msg.equals("The ad was shown.")).count();
    }
}
