/*
 * Tests for the phrase list screen. Most tests reach PhraseDetailActivity the way the grid does:
 * they tap Greetings on MainActivity and build the activity from the intent it tried to start.
 * They then check the rows, the native ad row, sound playback, copying and favourites. Greetings
 * has six phrases, and for a non-premium user an ad row is added among them, making seven rows.
 */
package com.evbedex.learnspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbedex.learnspanish.activity.PhraseDetailActivity;
import com.evbedex.learnspanish.adapter.PhraseItem;
import com.evbedex.learnspanish.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PhraseDetailActivityTest extends AppTest {
    /** Taps the Greetings category on the grid and opens the screen it asks for. */
    private static ActivityController<PhraseDetailActivity> openGreetings() {
        // Closing the main controller destroys MainActivity once the intent is captured. The
        // returned detail controller is left open for the caller to close.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            tapGridItem(main.get(), 0);
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            return Robolectric.buildActivity(PhraseDetailActivity.class, intent).setup();
        }
    }

    private static ListView list(PhraseDetailActivity detail) {
        return detail.findViewById(R.id.list_phrase_detail);
    }

    @Test
    public void categoryTapOpensItsPhrasesWithNativeAdRow() {
        try (ActivityController<PhraseDetailActivity> controller = openGreetings()) {
            PhraseDetailActivity detail = controller.get();
            // Greetings is sent as category id 1.
            assertEquals(1, detail.getIntent().getIntExtra(AppUtils.categoryIdKey, 0));
            assertEquals("Greetings", detail.getTitle().toString());
            ListView list = list(detail);
            assertEquals(7, list.getCount());
            assertEquals("Hello", ((PhraseItem) list.getItemAtPosition(0)).getImageName());
            assertEquals("Hola", ((TextView) list.getChildAt(0).findViewById(R.id.txt_korea)).getText().toString());
            assertEquals("Buenos días", ((PhraseItem) list.getItemAtPosition(1)).getKorean());
            // isSelected marks the native ad row. In Greetings it sits at position 5, which pushes
            // "See you later" to position 6 and the count to seven.
            assertTrue(((PhraseItem) list.getItemAtPosition(5)).isSelected());
            // Runs posted work before the ad row's view is checked.
            idle();
            assertEquals(View.VISIBLE, list.getChildAt(5).findViewById(R.id.native_ad_detail).getVisibility());
            assertEquals("See you later", ((PhraseItem) list.getItemAtPosition(6)).getImageName());
        }
    }

    @Test
    public void categoryWithFewerThanFivePhrasesOpensWithAdRowLast() {
        Intent intent = new Intent(context(), PhraseDetailActivity.class).putExtra(AppUtils.categoryIdKey, 3);
        try (ActivityController<PhraseDetailActivity> controller =
                     Robolectric.buildActivity(PhraseDetailActivity.class, intent).setup()) {
            ListView list = list(controller.get());
            // Category 3 gives a single row, and that row is the ad row.
            assertEquals(1, list.getCount());
            assertTrue(((PhraseItem) list.getItemAtPosition(0)).isSelected());
        }
    }

    @Test
    public void tapUnfoldsRowAndPlaysItsSoundTwiceThenUpFinishes() {
        // Every source gets a 10000 ms duration and no preparation delay; without media info, the
        // shadow player rejects the source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records each player created, so replays can be counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        try (ActivityController<PhraseDetailActivity> controller = openGreetings()) {
            PhraseDetailActivity detail = controller.get();
            ListView list = list(detail);
            list.performItemClick(list.getChildAt(1), 1, 0);
            // Advances the looper clock by one second so delayed work from the tap has run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_hide).getVisibility());
            // Only the tapped row unfolds.
            assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_hide).getVisibility());
            assertEquals(1, players.size());
            assertEquals(R.raw.good_morning_m, shadowOf(players.get(0)).getSourceResId());
            assertTrue(players.get(0).isPlaying());

            list.performItemClick(list.getChildAt(1), 1, 0);
            // The second tap creates a new player for the same sound rather than replaying the
            // first one.
            assertEquals(2, players.size());
            assertEquals(R.raw.good_morning_m, shadowOf(players.get(1)).getSourceResId());
            assertTrue(players.get(1).isPlaying());

            shadowOf(detail).clickMenuItem(android.R.id.home);
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void longPressCopiesTranslation() {
        try (ActivityController<PhraseDetailActivity> controller = openGreetings()) {
            PhraseDetailActivity detail = controller.get();
            ListView list = list(detail);
            // Calls the long-press listener directly on row 2, which shows the copy bar for that
            // row.
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(2), 2, 0);
            View copyView = detail.findViewById(R.id.copy_view);
            assertEquals(View.VISIBLE, copyView.getVisibility());
            copyView.performClick();
            ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copying puts row 2's translation on the clipboard, shows a toast and hides the copy
            // bar again.
            assertEquals("Buenas noches", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("text is copied to clipboard", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, copyView.getVisibility());
        }
    }

    @Test
    public void starTogglesFavouriteInDatabase() {
        try (ActivityController<PhraseDetailActivity> controller = openGreetings()) {
            // row 0 is the list's selection outside touch mode, which selects its star too
            View star = list(controller.get()).getChildAt(1).findViewById(R.id.imgFavorite);
            star.performClick();
            assertTrue(star.isSelected());
            // Each tap writes to the database at once. Row 1 is phrase id 2, and the second tap
            // removes it.
            assertEquals(1, database().getFavoritePhrases().size());
            assertEquals(2, database().getFavoritePhrases().get(0).getId());
            star.performClick();
            assertFalse(star.isSelected());
            assertEquals(0, database().getFavoritePhrases().size());
        }
    }
}
