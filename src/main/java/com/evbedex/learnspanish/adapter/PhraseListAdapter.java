/*
 * Backs a searchable phrase list. The constructor copies the given items into allItems and
 * filteredItems. filter rebuilds filteredItems from allItems, and getCount, getItem and getView
 * all read filteredItems, so every position refers to the filtered list. getView fills a row from
 * PhraseItem fields, highlights the query inside the imageName text and wires the favorite icon to
 * PhraseDatabase.setFavorite. On non-premium installs, a selected item is replaced by one shared
 * native ad view.
 */
package com.evbedex.learnspanish.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbedex.learnspanish.R;
import com.evbedex.learnspanish.database.PhraseDatabase;
import com.evbedex.learnspanish.util.AdsManager;
import com.evbedex.learnspanish.util.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class PhraseListAdapter extends BaseAdapter {

    Context context = null;
    int layoutResId;
    // using two array list for filtering
    ArrayList<PhraseItem> allItems; // save initial items
    ArrayList<PhraseItem> filteredItems; // save items after filter
    PhraseDatabase database;
    /**
     * Filtered-list position whose hiddenOverlay is shown; -1 matches no row. filter does not
     * adjust it when the list changes.
     */
    int selectedPosition = -1;
    String searchQuery = "";
    Handler mainHandler;
    /**
     * Inflated once and returned for every selected item, so all selected positions share this
     * single View instance.
     */
    View nativeAdView;

    public PhraseListAdapter(Context context, ArrayList<PhraseItem> items, int layoutResId,
                             PhraseDatabase database) {
        this.context = context;
        // Both lists are new ArrayLists, so later changes to the caller's list are not seen here,
        // but the PhraseItem objects themselves are shared.
        this.filteredItems = new ArrayList<>();
        this.filteredItems.addAll(items);
        this.allItems = new ArrayList<>();
        this.allItems.addAll(items);

        this.layoutResId = layoutResId;
        this.database = database;
        // Bound to the context's main looper and used by getView to post the native ad setup.
        mainHandler = new Handler(this.context.getMainLooper());
    }

    // keeps items matching the query: prefix matches first, then other matches
    public void filter(String charText) {
        charText = charText.toLowerCase();
        filteredItems.clear();

        if (charText.length() == 0) {
            filteredItems.addAll(allItems);
            searchQuery = "";
        } else {
            searchQuery = charText;
            // add items starting with the query first
            for (int i = 0; i < allItems.size(); i++) {
                PhraseItem item = allItems.get(i);
                if (item.getImageName().toLowerCase().startsWith(charText)) {
                    filteredItems.add(item);
                }
            }
            // add items containing the query second
            for (int i = 0; i < allItems.size(); i++) {
                PhraseItem item = allItems.get(i);
                // Skipping prefix matches keeps an item from being added twice. For example, the
                // query "ca" over cat, scar, cab gives cat, cab, scar, and each group keeps its
                // original order.
                if (!item.getImageName().toLowerCase().startsWith(charText) &&
                        item.getImageName().toLowerCase().contains(charText)) {
                    filteredItems.add(item);
                }
            }
        }
        // Makes the attached list re-read getCount and getView after filteredItems has been
        // rebuilt in place.
        notifyDataSetChanged();
    }

    @Override
    public PhraseItem getItem(int pos) {
        return filteredItems.get(pos);
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhraseViewHolder holder;
        View rowView = convertView;

        PhraseItem curItem = getItem(position);
        // Checked before recycling. The returned ad view carries no PhraseViewHolder tag, which is
        // why the check below also tests the tag's type.
        if(curItem.isSelected() && !AppUtils.isPremium(this.context)) {
            if (nativeAdView == null)
                nativeAdView = LayoutInflater.from(this.context).
                        inflate(R.layout.phrase_detail_item_native_ads, parent, false);
            // load the native ad on the main thread
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // initNativeAd is called again on every bind of a selected row, not only when
                    // the ad view is first inflated.
                    AdsManager.initNativeAd(context, nativeAdView, R.id.native_ad_detail);
                }
            });
            return nativeAdView;
        }

        // A recycled view without a PhraseViewHolder tag, such as the shared ad view, is replaced
        // by a fresh inflation.
        if (convertView == null || !(convertView.getTag() instanceof PhraseViewHolder)) {
            holder = new PhraseViewHolder();
            rowView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder.koreanText = rowView.findViewById(R.id.txt_korea);
            holder.vietnameseText = rowView.findViewById(R.id.txt_vietnam);
            holder.favoriteIcon = rowView.findViewById(R.id.imgFavorite);
            holder.hiddenOverlay = rowView.findViewById(R.id.item_hide);
            rowView.setTag(holder);
        } else {
            holder = (PhraseViewHolder) convertView.getTag();
        }

        final PhraseItem item = filteredItems.get(position);

        // because list item have been recycled
        if (position != selectedPosition) {
            holder.hiddenOverlay.setVisibility(View.GONE);
        } else {
            holder.hiddenOverlay.setVisibility(View.VISIBLE);
        }

        // Pointer to the view where the icon is toggled.
        final ImageView favoriteIcon = holder.favoriteIcon;
        final String korean = item.getKorean();
        final String vietnamese = item.getImageName();
        // Matching uses Locale.US lowercasing on the imageName text. For example, query "ca" in
        // "Scar" gives start 1 and end 3, so "ca" is drawn bold and red. An empty query gives
        // start 0 and end 0, a zero-length span that styles nothing.
        int start = vietnamese.toLowerCase(Locale.US).indexOf(searchQuery.toLowerCase(Locale.US));
        int end = start + searchQuery.length();
        // highlight query text
        if (start != -1) {
            Spannable spannable = new SpannableString(vietnamese);
            // A single empty state set matches every state, so the colour is red in all of them.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[]{}},
                    new int[]{Color.RED});
            TextAppearanceSpan highlight = new TextAppearanceSpan(
                    null, Typeface.BOLD, -1,
                    colorStateList, null);
            spannable.setSpan(highlight, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.vietnameseText.setText(spannable);
        } else {
            holder.vietnameseText.setText(vietnamese);
        }
        holder.koreanText.setText(korean);

        // Only a stored value of 1 selects the icon.
        final int favorite = item.getFavorite();
        final int id = item.getId();
        // Highlight the icon if the phrase is favorite and vice versa.
        if (favorite == 1) {
            favoriteIcon.setSelected(true);
        } else {
            favoriteIcon.setSelected(false);
        }

        favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isFavorite;
                // The toggle follows the icon's current selected state, not the favorite value
                // captured at bind time, so repeated taps alternate between 1 and 0.
                if (!favoriteIcon.isSelected()) {
                    database.setFavorite(id, 1);
                    isFavorite = 1;
                } else {
                    database.setFavorite(id, 0);
                    isFavorite = 0;
                }
                // Updating the shared PhraseItem keeps later rebinds, including after filter, in
                // step with the database write.
                item.setFavorite(isFavorite);
                favoriteIcon.setSelected(isFavorite != 0);
            }
        });

        return rowView;
    }

    static class PhraseViewHolder {
        TextView koreanText;
        TextView vietnameseText;
        ImageView favoriteIcon;
        View hiddenOverlay;
    }
}
