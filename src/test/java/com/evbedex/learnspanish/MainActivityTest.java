/*
 * Robolectric tests that drive MainActivity through its menu, grid, search field and Back,
 * checking the fragments and activities it opens, the ad behaviour and the database-backed lists.
 * Each test builds the activity with setup(), then calls idle() after actions whose effects are
 * posted to the main looper, such as fragment transactions. The expected counts and texts, such as
 * three grid entries, four matches for "good" and one favourite, depend on the bundled phrase
 * database.
 */
package com.evbedex.learnspanish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.evbedex.learnspanish.activity.PhraseDetailActivity;
import com.evbedex.learnspanish.activity.PolicyActivity;
import com.evbedex.learnspanish.util.AdsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class MainActivityTest extends AppTest {
    /**
     * Returns the resource id the thumbnail drawable was created from, read through its
     * Robolectric shadow.
     */
    private static int gridImage(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.grid_view_phrase);
        ImageView image = grid.getChildAt(position).findViewById(R.id.img_grid_item);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.txt_vietnam)).getText().toString();
    }

    /** Opens the menu's search field, as a tap on its icon does, and submits the query. */
    private static SearchView search(MainActivity main, String query) {
        // The search item exists as a view only while it sits in the action bar, and clicking it
        // expands the SearchView. When that view is absent, the SearchView is looked up directly.
        View icon = main.findViewById(R.id.action_search);
        if (icon != null) {
            icon.performClick();
        }
        SearchView searchView = findSearchView(main.getWindow().getDecorView());
        // true submits the query, which reaches MainActivity.search through the query listener.
        searchView.setQuery(query, true);
        // Lets the posted fragment transaction commit before the caller inspects the list.
        idle();
        return searchView;
    }

    private static SearchView findSearchView(View view) {
        // Searches depth-first and returns the first SearchView in child order, or null if the
        // tree has none.
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = findSearchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View banner(MainActivity main) {
        // First child of the container, or null when no banner was added, as for premium users.
        return ((ViewGroup) main.findViewById(R.id.adView_container)).getChildAt(0);
    }

    @Test
    public void gridShowsThumbnailsOrFallback() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            // Two categories plus the See More entry. Greetings has its own drawable, and the
            // second category falls back to ic_no_image.
            assertEquals(3, ((GridView) main.findViewById(R.id.grid_view_phrase)).getCount());
            assertEquals(R.drawable.greetings, gridImage(main, 0));
            assertEquals(R.drawable.ic_no_image, gridImage(main, 1));
            assertEquals(R.drawable.ic_seemore, gridImage(main, 2));
        }
    }

    @Test
    public void favouritesMenuShowsStarredPhrasesOrMessage() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            shadowOf(main).clickMenuItem(R.id.action_favorite);
            idle();
            assertEquals("No favourites yet", ((TextView) main.findViewById(R.id.txt_no_result)).getText().toString());
            assertEquals("Favourites", main.getTitle().toString());

            // Goes back to the list first, so the favourites screen is rebuilt and reads the
            // database again.
            shadowOf(main).clickMenuItem(android.R.id.home);
            idle();
            // Stars the phrase shown as Good night directly in the database.
            database().setFavorite(3, 1);
            shadowOf(main).clickMenuItem(R.id.action_favorite);
            idle();
            ListView list = main.findViewById(R.id.list_phrase_detail);
            assertEquals(1, list.getCount());
            assertEquals("Good night", rowText(list, 0));
        }
    }

    @Test
    public void searchListsPrefixMatchesFirstAndRefilters() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            SearchView searchView = search(main, "zzz");
            assertEquals("No result", ((TextView) main.findViewById(R.id.txt_no_result)).getText().toString());
            main.onBackPressed();
            idle();

            // Four matches for "good". Phrases starting with it come first, so "Very good", where
            // the match starts at index 5, is the last row.
            search(main, "good");
            ListView list = main.findViewById(R.id.list_phrase_detail);
            assertEquals(4, list.getCount());
            assertEquals("Very good", rowText(list, 3));
            Spanned shown = (Spanned) ((TextView) list.getChildAt(3).findViewById(R.id.txt_vietnam)).getText();
            // The match is marked by a span over characters 5 to 9 of "Very good", and no span
            // covers "Very" (0 to 4).
            assertEquals(1, shown.getSpans(5, 9, Object.class).length);
            assertEquals(0, shown.getSpans(0, 4, Object.class).length);

            // The results screen is still visible, so it is refiltered in place and the same
            // ListView now holds one row.
            search(main, "bill");
            assertEquals(1, list.getCount());
            // a long press copies the translation of the row shown, not of the unfiltered list
            list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
            main.findViewById(R.id.copy_view).performClick();
            ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("La cuenta, por favor", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            main.onBackPressed();
            idle();
            // Leaving the results clears the query the SearchView still held.
            assertEquals("", searchView.getQuery().toString());
        }
    }

    @Test
    public void policyMenuLoadsPolicyAndUpGoesBack() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            shadowOf(controller.get()).clickMenuItem(R.id.action_policy);
            // Robolectric records started activities instead of launching them, so the policy
            // screen is built from the captured intent.
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityController<PolicyActivity> policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup()) {
                WebView webView = policy.get().findViewById(R.id.policy_webview);
                assertEquals("https://policy.example/privacy", shadowOf(webView).getLastLoadedUrl());
                shadowOf(policy.get()).clickMenuItem(android.R.id.home);
                assertTrue(policy.get().isFinishing());
            }
        }
    }

    @Test
    public void seeMoreOpensDeveloperPageWithoutInterstitial() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // popupShowCount is a static field, so earlier taps would otherwise count toward this
            // test's result.
            AdsManager.popupShowCount = 0;
            // Position 2 is See More.
            tapGridItem(controller.get(), 2);
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://developer.example/apps", intent.getDataString());
            // The See More tap neither counts toward an interstitial nor shows one.
            assertEquals(0, AdsManager.popupShowCount);
            assertEquals(0, interstitialsShown());
        }
    }

    @Test
    public void bannerHiddenOnSearchAndInterstitialEveryThirdCategory() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            assertEquals(View.VISIBLE, banner(main).getVisibility());
            search(main, "good");
            assertEquals(View.GONE, banner(main).getVisibility());
            main.onBackPressed();
            idle();
            assertEquals(View.VISIBLE, banner(main).getVisibility());

            AdsManager.popupShowCount = 0;
            long[] shownAfterCall = new long[7];
            // Seven category taps from a count of 0 show an interstitial on taps 1, 4 and 7, so
            // the running totals are 1,1,1,2,2,2,3. Every tap still opens the phrase screen.
            for (int i = 0; i < 7; i++) {
                tapGridItem(main, 0);
                assertEquals(PhraseDetailActivity.class.getName(),
                        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
                shownAfterCall[i] = interstitialsShown();
            }
            assertEquals("[1, 1, 1, 2, 2, 2, 3]", Arrays.toString(shownAfterCall));
        }
    }

    @Test
    public void premiumUserGetsNoAds() {
        // Set before the activity is built, so the flag is already stored when it starts.
        setPremium();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            assertNull(banner(main));
            AdsManager.popupShowCount = 0;
            tapGridItem(main, 0);
            assertEquals(0, interstitialsShown());
            Intent intent = shadowOf(main).getNextStartedActivity();
            try (ActivityController<PhraseDetailActivity> detail = Robolectric.buildActivity(PhraseDetailActivity.class, intent).setup()) {
                // Six phrases and no ad row, against seven rows for a non-premium user.
                assertEquals(6, ((ListView) detail.get().findViewById(R.id.list_phrase_detail)).getCount());
            }
            main.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The exit dialog still opens, but its ad template is hidden.
            assertEquals(View.GONE, dialog.findViewById(R.id.exit_ad_template).getVisibility());
        }
    }

    @Test
    public void backOnGridOpensExitDialogWhoseButtonEnds() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            main.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.exit_ad_template).getVisibility());
            // Back on the base list only opens the dialog; the activity finishes when the exit
            // button is tapped.
            assertFalse(main.isFinishing());
            dialog.findViewById(R.id.btn_exit).performClick();
            assertTrue(main.isFinishing());
        }
    }
}
