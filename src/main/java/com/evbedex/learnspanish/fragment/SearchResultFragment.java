/*
 * Shows phrases matching a search: onCreate takes the query from the key_string argument and
 * filters the full phrase list with it, while search later refilters the same adapter and clears
 * the selection. The title follows the query, and detaching clears the activity's search.
 */
package com.evbedex.learnspanish.fragment;

import android.os.Bundle;

import com.evbedex.learnspanish.R;
import com.evbedex.learnspanish.adapter.PhraseListAdapter;

public class SearchResultFragment extends PhraseDetailFragment {
    String query = "";
    public void search(String text){
        adapter.filter(text);
        // Selection is reset because positions in the refiltered list no longer point at the old
        // rows.
        adapter.setSelectedPosition(-1);
        listView.setItemChecked(selectedPosition, false);
        selectedPosition = -1;
        selectedView = null;
        activity.setTitle("Search for: " + text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if(data != null) {
            query = data.getString("key_string");
        }
        phrases = database.getAllPhrases();
        adapter = new PhraseListAdapter(this.activity, phrases, R.layout.phrase_detail_item_2, database);
        adapter.filter(query);
        emptyMessage = activity.getResources().getString(R.string.no_result);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        activity.clearSearch();
    }

    @Override
    public void onResume() {
        activity.disableAds();
        super.onResume();
        activity.setTitle("Search for: " + query);
    }
}
