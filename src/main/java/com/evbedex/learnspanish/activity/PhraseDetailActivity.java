/*
 * Shows the phrases of one category in a list where tapping a row expands its hidden detail panel
 * and plays that phrase's audio, and long-pressing a row shows a floating copy button. onCreate
 * reads the category id and title from the launching intent, loads the phrases from the shared
 * PhraseDatabase, inserts marker items for non-premium users, and hands that same list to
 * PhraseListAdapter. The click listener keeps selectedPosition and expandedView in step so one row
 * is expanded at a time. The single MediaPlayer field is released before each new clip and again
 * in onDestroy.
 */
package com.evbedex.learnspanish.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evbedex.learnspanish.R;
import com.evbedex.learnspanish.adapter.PhraseItem;
import com.evbedex.learnspanish.adapter.PhraseListAdapter;
import com.evbedex.learnspanish.database.PhraseDatabase;
import com.evbedex.learnspanish.util.AppUtils;

import java.util.ArrayList;

public class PhraseDetailActivity extends AppCompatActivity {
    private ListView listView;
    private PhraseListAdapter adapter;
    private String title;
    private int categoryId;
    private ArrayList<PhraseItem> phrases;
    /**
     * -1 means no row has been chosen yet, so the first tap on any row, including row 0, counts as
     * a new selection.
     */
    private int selectedPosition = -1;
    /**
     * Row view last expanded by a click; it is collapsed when a different row is chosen.
     */
    private View expandedView;
    /**
     * Floating copy button looked up from the activity layout; it is hidden on every row tap and
     * when touch scrolling starts.
     */
    private View copyView;
    private MediaPlayer mediaPlayer;
    private PhraseDatabase database;


    /**
     * Starts the slide_down animation on the row's item_hide panel and marks the panel VISIBLE
     * only once the animation ends.
     */
    private void expandView(View view) {
        final LinearLayout itemHide = view.findViewById(R.id.item_hide);
        Animation slidedown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        slidedown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                itemHide.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        itemHide.startAnimation(slidedown);
    }

    /**
     * Plays slide_up on the row's item_hide panel and sets it GONE when the animation finishes, so
     * the panel gives up its space only after the motion.
     */
    public void collapseView(View view) {

        final LinearLayout itemHide = view.findViewById(R.id.item_hide);
        Animation slideup = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slideup.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                itemHide.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        itemHide.startAnimation(slideup);

    }

    /**
     * Releases any previous player first so one clip plays at a time, then looks up a raw resource
     * named after the item's voice value plus "_m", so a voice of "hola" looks up raw/hola_m. When
     * no such resource exists, getIdentifier returns 0 and nothing plays.
     */
    public void playAudio(int position) {
        releasePlayer();
        String fileName = adapter.getItem(position).getVietnamese();
        fileName = fileName + "_m";
        int resid = getResources().getIdentifier(fileName, "raw", getPackageName());

        if (resid != 0) {
            mediaPlayer = MediaPlayer.create(this, resid);
            AppUtils.log("mediaplayer.start");
            mediaPlayer.start();
        }


    }

    /**
     * Stops the player if it is still playing before releasing it; any exception from the player
     * is caught and printed so callers such as onDestroy carry on.
     */
    public void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase_detail);


        ActionBar actionBar = getSupportActionBar();
        // configure action bar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // receive data from callback intent

        categoryId = getIntent().getExtras().getInt(AppUtils.categoryIdKey);
        // Both values come from the launching intent's extras; a missing title leaves the default
        // activity title.
        title = getIntent().getExtras().getString(AppUtils.titleKey);
        if (title != null)
            setTitle(title);

        // query database to get all phrases  of corresponding category
        try {
            database = PhraseDatabase.getInstance(this, AppUtils.databaseName);

            phrases = database.getPhrasesByCategory(categoryId);
        } catch (Exception e) {
            e.printStackTrace();

            // If opening or querying the database throws, the list gets a single placeholder
            // phrase with id 0 and image name "not found" so the adapter still has a row to show.
            phrases = new ArrayList<>();

            PhraseItem phrase = new PhraseItem();
            phrase.setId(0);
            phrase.setImageName("not found");
            phrases.add(phrase);
        }

        // non-premium users get marker items inserted at fixed intervals
        if (!AppUtils.isPremium(this)) {

            // The same adMarker instance is inserted at every slot, so changing it changes every
            // marker.
            PhraseItem adMarker = new PhraseItem();
            adMarker.setSelected(true);
            // Markers go at index 5, then every 30 items after that, with the last one appended at
            // the end. Example: 100 phrases gives markerCount = 95/30+1 = 4, so inserts land at 5,
            // 35 and 65 and one more is appended, for 104 items. With fewer than 5 items the marker
            // goes last.
            int size = 25 + 5;

            int markerCount = (phrases.size() - 5) / 30 + 1;
            // Totals of 26 to 34 phrases would get one marker from the formula, so they are forced
            // to two. With 30 phrases the first goes in at index 5 and the second is appended,
            // giving 32 items.
            if (phrases.size() < size + 5 && phrases.size() > size - 5)
                markerCount = 2;
            for (int i = 0; i < markerCount; i++) {
                if (i > 0 && i == markerCount - 1)
                    phrases.add(adMarker);
                else
                    phrases.add(Math.min(i * 30 + 5, phrases.size()), adMarker);
            }
        }

        // init Phrase List Adapter
        adapter = new PhraseListAdapter(this, phrases, R.layout.phrase_detail_item_2, database);

        //init ListView
        listView = findViewById(R.id.list_phrase_detail);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> av, View view, int i, long l) {

                // Any open copy button is hidden on every tap before the selection logic runs.
                if (copyView != null)
                    copyView.setVisibility(View.GONE);
                // A tap on a new row checks it, plays its audio, collapses the previous row and
                // expands this one, then stores the position in both the activity and the adapter.
                // A tap on the row already selected only replays the audio.
                if (selectedPosition != i) {

                    listView.setItemChecked(i, true);
                    playAudio(i);
                    if (expandedView != null) {
                        collapseView(expandedView);
                    }
                    expandView(view);

                    selectedPosition = i;
                    adapter.setSelectedPosition(i);

                    expandedView = view;
                } else if (expandedView != null)
                    playAudio(i);

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int position, final long l) {
                AppUtils.log("onitem long click");
                // The copy button is looked up fresh from the layout; if there is none, the long
                // press is still consumed.
                copyView = findViewById(R.id.copy_view);
                if (copyView == null)
                    return true;

                copyView.setVisibility(View.VISIBLE);

                // Places the button just above the pressed row, clamped to the top edge: a row at
                // y 40 with a 100-pixel-high button gives -60, which becomes 0. The button is then
                // centred horizontally over the row.
                float copyY = view.getY() - copyView.getHeight();
                if (copyY < 0)
                    copyY = 0;
                copyView.setY(copyY);
                int copyX = view.getWidth() / 2 - copyView.getWidth() / 2;
                copyView.setX(copyX);

                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // position indexes phrases, the same list the adapter shows, so marker
                        // rows are counted too; the copied text is the phrase's decrypted
                        // translation.
                        ClipData text = ClipData.newPlainText("copy", phrases.get(position).getKorean());
                        clipboard.setPrimaryClip(text);
                        view.setVisibility(View.GONE);

                        Toast.makeText(PhraseDetailActivity.this, "text is copied to clipboard", Toast.LENGTH_SHORT).show();
                    }
                });


                // Returning true consumes the long press so the click listener does not also fire.
                return true;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Only the start of a finger-driven scroll hides the copy button, because the
                // button stays at its fixed spot while its row moves away.
                if (i == (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
                    copyView = findViewById(R.id.copy_view);
                    if (copyView != null)
                        copyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }


        });

    }

    @Override
    protected void onDestroy() {

        // Frees the audio player before the activity is torn down.
        releasePlayer();

        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow closes this screen, and the item is still passed to the superclass
            // afterwards.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
