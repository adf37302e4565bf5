/*
 * Keeps one fragment container whose base screen is the category list, added only on a fresh
 * start, and pushes favourites and search results over it with slide animations and one back stack
 * entry each. Search submits go through search(), which refilters a visible results screen found
 * by its tag instead of pushing another. Back and the up arrow pop one entry, but Back on the base
 * screen opens the exit dialog instead of finishing. The AdsManager obtained in onCreate backs the
 * exit ad, the interstitial and the banner methods, so none of them may run before onCreate.
 */
package com.evbedex.learnspanish;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.evbedex.learnspanish.activity.PolicyActivity;
import com.evbedex.learnspanish.fragment.FavoriteFragment;
import com.evbedex.learnspanish.fragment.PhraseListFragment;
import com.evbedex.learnspanish.fragment.SearchResultFragment;
import com.evbedex.learnspanish.util.AdsManager;
import com.evbedex.learnspanish.util.AppUtils;

/**
 * Main screen: the category grid, with favourites, search and the privacy policy in its menu and
 * the banner below. The other screens replace the grid on the back stack.
 */
public class MainActivity extends AppCompatActivity {
    private AdsManager adsManager;
    private MenuItem searchItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adsManager = AdsManager.getInstance(this);
        // After recreation the fragment manager restores the list itself, so adding it again would
        // put a second copy in the container.
        if (savedInstanceState == null) {
            // Added without a back stack entry, so the list is never popped and the entry count is
            // 0 while it shows.
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new PhraseListFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Kept for clearSearch, which resets this same item's SearchView.
        searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                AppUtils.hideKeyboard(MainActivity.this);
                search(query);
                // true marks the submit as handled, so SearchView skips its default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone changes nothing; results update only on submit.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Pops one screen. On the base list the stack is empty and nothing happens, unlike
            // Back, which opens the exit dialog.
            getFragmentManager().popBackStack();
            return true;
        } else if (id == R.id.action_favorite) {
            showFragment(new FavoriteFragment(), null);
            return true;
        } else if (id == R.id.action_policy) {
            startActivity(new Intent(this, PolicyActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-filters the open search screen, or opens a new one with the query.
     */
    private void search(String query) {
        Fragment fragment = getFragmentManager().findFragmentByTag(AppUtils.searchFragmentTag);
        // A results screen that is still on the back stack but covered is not visible, so a new
        // one is pushed on top of it.
        if (fragment != null && fragment.isVisible()) {
            ((SearchResultFragment) fragment).search(query);
        } else {
            fragment = new SearchResultFragment();
            Bundle data = new Bundle();
            data.putString("key_string", query);
            fragment.setArguments(data);
            // The tag lets the next submit find and refilter this screen.
            showFragment(fragment, AppUtils.searchFragmentTag);
        }
    }

    private void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after them, so this call must come
        // before replace.
        AppUtils.setSlideAnimations(transaction);
        transaction.replace(R.id.fragment_container, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            // Only the dialog's exit button finishes the activity.
            showExitDialog();
        }
    }

    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.findViewById(R.id.btn_exit).setOnClickListener(v -> {
            // Dismissed first so the dialog is not left attached to a finishing activity.
            dialog.dismiss();
            finish();
        });
        adsManager.showExitNativeAd(dialog);
        dialog.show();
    }

    public void openDeveloperPage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/apps")));
    }

    public void increaseCounter(AdsManager.AdCallback callback) {
        // AdsManager decides whether an interstitial shows and when the callback runs.
        adsManager.showInterstitial(callback);
    }

    /**
     * The grid is the top screen, so it has no up arrow.
     */
    public void configureActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public void enableAds() {
        adsManager.showBanner();
    }

    public void disableAds() {
        adsManager.hideBanner();
    }

    public void clearSearch() {
        if (searchItem != null) {
            ((SearchView) searchItem.getActionView()).setQuery("", false);
            searchItem.collapseActionView();
        }
    }
}
