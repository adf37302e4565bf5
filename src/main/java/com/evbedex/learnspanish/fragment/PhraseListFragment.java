/*
 * Shows the category grid on the home screen: onCreate loads categories from the shared
 * PhraseDatabase, falling back to an empty list on any error, and wraps them in an
 * ImageTextAdapter that onCreateView binds to a GridView. Tapping a category goes through the
 * activity's increaseCounter before opening PhraseDetailActivity with its id and name, while the
 * category with id 100 opens the developer page instead. onResume resets the action bar, title and
 * ads.
 */
package com.evbedex.learnspanish.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evbedex.learnspanish.MainActivity;
import com.evbedex.learnspanish.R;
import com.evbedex.learnspanish.activity.PhraseDetailActivity;
import com.evbedex.learnspanish.adapter.Category;
import com.evbedex.learnspanish.adapter.ImageTextAdapter;
import com.evbedex.learnspanish.database.PhraseDatabase;
import com.evbedex.learnspanish.util.AppUtils;

import java.util.ArrayList;

public class PhraseListFragment extends Fragment {
    GridView gridView;
    MainActivity activity;
    PhraseDatabase database;
    ArrayList<Category> categories;
    ImageTextAdapter adapter;

    /**
     * The id and name travel as extras under the AppUtils keys, so the detail activity must read
     * them with the same keys.
     */
    private void openDetail(Category category){
        Intent intent = new Intent(activity, PhraseDetailActivity.class);
        intent.putExtra(AppUtils.categoryIdKey, category.id);
        intent.putExtra(AppUtils.titleKey, category.name);
        activity.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity)getActivity();
        database = PhraseDatabase.getInstance(activity, AppUtils.databaseName);
        // Any failure leaves an empty grid instead of stopping the screen.
        try {
            categories = database.getCategories();
        }catch (Exception e){
            categories = new ArrayList<>();
        }
        adapter = new ImageTextAdapter(activity, categories, R.layout.item_grid_phrase);
        this.activity.getFragmentManager();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.phrase_fragment, container, false);
        gridView = rootView.findViewById(R.id.grid_view_phrase);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Category category = categories.get(position);
            if(category.id == 100){
                activity.openDeveloperPage();
            }
            else
            activity.increaseCounter(() -> openDetail(category));
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(activity != null){
            activity.configureActionBar();
            activity.setTitle(getResources().getString(R.string.app_name));
            activity.enableAds();
        }
    }
}
