/*
 * Tests the launch path from SplashActivity. Both tests run it until it finishes and check that it
 * starts MainActivity, with exactly one interstitial shown first for a non-premium user and none
 * for a premium one.
 */
package com.evbedex.learnspanish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTest {
    /** Runs the launcher's SplashActivity until it hands over, and returns what it started. */
    private static Intent runSplash() throws InterruptedException {
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            // Polls at most 500 times with 10 ms real sleeps, about five seconds in all. It runs
            // the main looper each time and stops once the splash is finishing.
            for (int i = 0; i < 500 && !splash.get().isFinishing(); i++) {
                Thread.sleep(10);
                idle();
            }
            // Null if nothing was started before the loop gave up.
            return shadowOf(splash.get()).getNextStartedActivity();
        }
    }

    @Test
    public void startShowsInterstitialThenMainScreenWithCategories() throws Exception {
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, interstitialsShown());
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup()) {
            GridView grid = main.get().findViewById(R.id.grid_view_phrase);
            StringBuilder names = new StringBuilder();
            // Reads the grid's laid-out children in order; each name is followed by a semicolon.
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.txt_grid_item);
                names.append(name.getText()).append(';');
            }
            assertEquals("Greetings;Food;See More;", names.toString());
        }
    }

    @Test
    public void premiumStartGoesStraightToMainScreen() throws Exception {
        setPremium();
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, interstitialsShown());
    }
}
