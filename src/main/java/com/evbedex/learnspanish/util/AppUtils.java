/*
 * Static helpers shared across the app. Most read or write flags and counters in the private
 * SharedPreferences file "MyPrefsFile". The others read the package version, check connectivity,
 * hide the soft keyboard, set fragment slide animations and prepare a keyword for SQL, while log
 * does nothing. Preference writes use apply, which returns before the data reaches disk, though
 * later reads of the same file see the new value at once.
 */
package com.evbedex.learnspanish.util;

import static android.content.Context.INPUT_METHOD_SERVICE;
import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import com.evbedex.learnspanish.R;

public class AppUtils {
    public static String language = "en";
    public static final String TAG = "LearnSpanish";
    public static String databaseName = "spanish.sqlite";

    public static String phraseTableName = "temp";
    public static String translationColumn = "trans_n_male";

    public static String categoryIdKey = "category_id";

    public static String titleKey = "title";
    public static String searchFragmentTag = "search_fragment";



    /**
     * Returns the installed package's versionCode, or -1 when the package manager cannot find this
     * app's own package name.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pInfo = null;
        int versionCode = -1;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static int getOpenCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);

        // Returns 0 until a count is stored; setOpenCount only stores values above zero.
        return prefs.getInt("open_count", 0);
    }


    public static boolean isPremium(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);

        // Defaults to false when the key is absent; AdsManager reads this at construction and
        // again before showing banners and interstitials.
        return prefs.getBoolean("premium_key", false);
    }



    /**
     * shouldShowExit returns true until this writes false, and nothing in this class writes true
     * back, so the pair works as a one-way switch.
     */
    public static void resetExitPrompt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isShowExit", false);
        editor.apply();
    }

    public static boolean shouldShowExit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);
        return prefs.getBoolean("isShowExit", true);
    }

    /**
     * Same one-way pattern as shouldShowExit, under the isShow key cleared by resetShowPrompt.
     */
    public static boolean shouldShowPrompt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);
        return prefs.getBoolean("isShow", true);
    }

    public static void resetShowPrompt(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isShow", false);
        editor.apply();
    }

    public static void hideKeyboard(Activity activity) {
        // getCurrentFocus is null when no view has focus, and then there is no window token, so
        // nothing happens.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        // Returns false when the connectivity service is missing or there is no active network.
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }



    public static void log(String message) {
        // No-op.
    }

    public static void setNightMode(Context context, boolean isNightMode) {
        SharedPreferences prefs = context.getSharedPreferences(
                "MyPrefsFile", MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isNightMode", isNightMode);
        editor.apply();
    }

    public static void setOpenCount(Context context, int openCount) {
        // Zero or negative counts are ignored and the stored value is kept, so
        // setOpenCount(context, 0) does not reset the counter.
        if (openCount > 0) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "MyPrefsFile", MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("open_count", openCount);
            editor.apply();
        }
    }

    public static void setSlideAnimations(FragmentTransaction fragmentTransaction) {
        // The four animators are passed as enter, exit, pop-enter and pop-exit, so the first pair
        // runs on commit and the second when the back stack is popped.
        fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right,
                R.animator.slide_in_right, R.animator.slide_out_left);
    }

    public static String escapeSql(String keyword) {
        // Trims, lowercases in the default locale and doubles each single quote, so " It's "
        // becomes "it''s", which fits inside a single-quoted SQL literal.
        return keyword.trim().toLowerCase().replace("'", "''");
    }
}
