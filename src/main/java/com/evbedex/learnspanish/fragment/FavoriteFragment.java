/*
 * Shows the favorite phrases on the shared phrase-list screen: the base onCreate first sets up the
 * activity and database, then this class fills in the title, the favorites, the empty-list message
 * and the adapter.
 */
package com.evbedex.learnspanish.fragment;

import android.os.Bundle;

import com.evbedex.learnspanish.R;
import com.evbedex.learnspanish.adapter.PhraseListAdapter;

public class FavoriteFragment extends PhraseDetailFragment {
    String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = activity.getResources().getString(R.string.favorite_title);
        phrases = database.getFavoritePhrases();
        emptyMessage = activity.getResources().getString(R.string.no_favorites);
        // The adapter must be set here, because the base onCreateView calls adapter.getCount() and
        // would fail on null.
        adapter = new PhraseListAdapter(activity, phrases, R.layout.phrase_detail_item_2, database);
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are enabled and the title is set again on every resume.
        activity.enableAds();
        activity.setTitle(title);
    }
}
