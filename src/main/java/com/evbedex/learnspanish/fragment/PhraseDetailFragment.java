/*
 * Base screen listing phrases: onCreate caches the hosting MainActivity and the shared
 * PhraseDatabase, subclasses then supply phrases, adapter and emptyMessage, and onCreateView binds
 * that adapter to a ListView. Tapping a new row plays its sound, slides the previously open detail
 * area up and the new one down; tapping the open row again only replays the sound. A long press
 * floats a copy button above the row, which the next tap or touch scroll hides. One MediaPlayer is
 * kept and released before each new sound and on stop and detach.
 */
package com.evbedex.learnspanish.fragment;

import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evbedex.learnspanish.MainActivity;
import com.evbedex.learnspanish.R;
import com.evbedex.learnspanish.adapter.PhraseItem;
import com.evbedex.learnspanish.adapter.PhraseListAdapter;
import com.evbedex.learnspanish.database.PhraseDatabase;
import com.evbedex.learnspanish.util.AppUtils;

import java.util.ArrayList;

public class PhraseDetailFragment extends Fragment {
    MainActivity activity;
    PhraseListAdapter adapter;
    ArrayList<PhraseItem> phrases;
    PhraseDatabase database;
    MediaPlayer player;
    ListView listView;

    /**
     * Position of the expanded row, or -1 when none; each tap compares against it to choose
     * between opening a new row and replaying the sound.
     */
    int selectedPosition = -1;
    /**
     * Row whose detail area is open, kept so it can be slid shut when another row is picked; null
     * when none.
     */
    View selectedView = null;
    String emptyMessage = "";
    View copyView;
    /**
     * Runs slide_down on the row's item_hide area and makes it VISIBLE only in onAnimationEnd.
     */
    private void showView(View v) {
        LinearLayout ll_hide = v.findViewById(R.id.item_hide);

        // load the animation
        Animation anim = AnimationUtils.loadAnimation(activity,
                R.anim.slide_down);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_hide.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // start the animation
        ll_hide.startAnimation(anim);
    }

    /**
     * Mirror of showView: runs slide_up and sets the area GONE only once the animation ends, so it
     * stays visible while it slides.
     */
    public void hideView(View v) {
        final LinearLayout ll_hide = v.findViewById(R.id.item_hide);

        // load the animation
        Animation anim = AnimationUtils.loadAnimation(activity,
                R.anim.slide_up);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_hide.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // start the animation
        ll_hide.startAnimation(anim);
    }

    public void playSound(int pos){
        // The raw resource name is the item's getVietnamese() text plus "_m"; for example the text
        // hola gives hola_m.
        String name = adapter.getItem(pos).getVietnamese() + "_m";
        // The earlier player is stopped and released first, so only the latest sound plays.
        stopSound();
        int resId = activity.getResources().getIdentifier( name, "raw", activity.getPackageName() );
        // getIdentifier returns 0 when no such resource exists; then nothing plays and player
        // stays null after stopSound.
        if(resId != 0){
            player = MediaPlayer.create(activity, resId);
            player.start();
        }
    }
    public void stopSound(){
        // Errors from stop or release are only printed, so a caller such as playSound goes on.
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        stopSound();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sound stops whenever the fragment leaves the screen, not only on detach.
        stopSound();
    }

    public void updateActionBar(){
        // When the activity has no support action bar, the up button is simply not set.
        if(activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a MainActivity host; the ads, title and action-bar calls here and in
        // subclasses depend on it.
        activity = (MainActivity)getActivity();
        updateActionBar();
        // Subclasses use database right after super.onCreate returns, so it must be set here.
        database = PhraseDatabase.getInstance(activity, AppUtils.databaseName);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.phrase_detail_fragment, container, false);
        // The empty message is set only if the shown (filtered) list is empty when the view is
        // created.
        if(adapter.getCount() == 0){
            TextView txt = root.findViewById(R.id.txt_no_result);
            txt.setText(emptyMessage);
        }
        listView = root.findViewById(R.id.list_phrase_detail);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Any tap first hides a floating copy button left by a long press.
                copyView = root.findViewById(R.id.copy_view);
                if(copyView != null) {
                    copyView.setVisibility(View.GONE);
                }
                if(selectedPosition != pos){
                    listView.setItemChecked(pos, true);
                    playSound(pos);
                    if(selectedView != null) {
                        hideView(selectedView);
                    }
                    showView(view);
                    // Selection state is updated only after hideView ran, so that call still
                    // targets the previously open row.
                    selectedPosition = pos;
                    adapter.setSelectedPosition(selectedPosition);
                    selectedView = view;
                }else{
                    playSound(pos);
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                AppUtils.log("onitem long click");
                copyView = root.findViewById(R.id.copy_view);
                copyView.setVisibility(View.VISIBLE);
                // The button sits just above the pressed row, clamped to the top: a row at y 30
                // with an 80 px tall button gives -50, moved to 0.
                float y = view.getY() - copyView.getHeight() ;
                if(y < 0){
                    y = 0;
                }
                copyView.setY(y);
                // The click handler keeps the long-pressed position and copies getKorean() from
                // the adapter, whose list may be filtered.
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("copy", adapter.getItem(position).getKorean());
                        clipboard.setPrimaryClip(clip);
                        view.setVisibility(View.GONE);
                        Toast.makeText(activity, "text is copied to clipboard", Toast.LENGTH_SHORT).show();
                    }
                });
                // Returning true consumes the long press so no item click follows it.
                return true;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Only a finger-driven scroll hides the copy button.
                if(i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    copyView = root.findViewById(R.id.copy_view);
                    if(copyView != null) {
                        copyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        return root;
    }
}
