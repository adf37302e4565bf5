/*
 * Checks when the bundled database is copied into place: on first access, not on a plain reopen,
 * and again when the stored "db_version" differs, which discards saved favourites.
 */
package com.evbedex.learnspanish.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evbedex.learnspanish.AppTest;
import com.evbedex.learnspanish.util.AppUtils;

import org.junit.Test;

public class PhraseDatabaseTest extends AppTest {
    @Test
    public void assetCopiedOnFirstStartAndAgainWhenVersionDiffers() {
        assertFalse(context().getDatabasePath(AppUtils.databaseName).exists());
        // First access copies the file and records version 8.
        database().setFavorite(1, 1);
        assertTrue(context().getDatabasePath(AppUtils.databaseName).exists());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context());
        assertEquals(8, preferences.getInt("db_version", 0));

        database().close();
        // The version is the same on reopen, so the file and its favourite survive.
        assertEquals(1, database().getFavoritePhrases().size());

        database().close();
        preferences.edit().putInt("db_version", 7).commit();
        // Version 7 differs from 8, so the file is copied again and the favourite is gone.
        assertEquals(0, database().getFavoritePhrases().size());
        assertEquals(8, preferences.getInt("db_version", 0));
    }
}
