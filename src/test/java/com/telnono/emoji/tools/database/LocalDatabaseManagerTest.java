/*
 * Exercises LocalDatabaseManager on Robolectric's application context. setUp takes the instance
 * from getInstance, and tearDown closes it and calls destroy before the next test runs. The
 * preference test pins the read defaults and write results; the emoji test pins duplicate
 * handling, listing order and logo URLs.
 */
package com.telnono.emoji.tools.database;

import com.telnono.emoji.tools.constant.Globals;
import com.telnono.emoji.tools.entity.EmojiObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseManagerTest {
    private LocalDatabaseManager manager;

    @Before
    public void setUp() {
        manager = LocalDatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        manager.close();
        LocalDatabaseManager.destroy();
    }

    @Test
    public void preferencesAreSavedReadAndCleared() {
        // savePreference returns true both for a new key and when overwriting one; the later value
        // wins.
        assertTrue(manager.savePreference("theme", "dark"));
        assertTrue(manager.savePreference("theme", "light"));
        assertEquals("light", manager.getPreference("theme"));
        // The two-argument form returns the given default for an absent key; the one-argument form
        // returns "", as the check after clearPreferences shows.
        assertEquals("fallback", manager.getPreference("missing", "fallback"));

        // An absent flag reads false; a saved true is listed below as "1".
        assertFalse(manager.getPreferenceFlag("sound"));
        manager.savePreferenceFlag("sound", true);
        assertTrue(manager.getPreferenceFlag("sound"));

        // An absent int key reads -1 unless a default is passed.
        assertEquals(-1, manager.getPreferenceInt("count"));
        assertEquals(7, manager.getPreferenceInt("count", 7));
        // insertPreference returns a positive row id for a new key and -1 for an existing one,
        // leaving "3" in place.
        assertTrue(manager.insertPreference("count", "3") > 0);
        assertEquals(-1, manager.insertPreference("count", "4"));
        assertEquals(3, manager.getPreferenceInt("count"));
        // insertOrUpdatePreference succeeds both for the existing count, which becomes 5, and the
        // new size; the default 7 is ignored since count is present.
        assertTrue(manager.insertOrUpdatePreference("count", "5") > 0);
        assertTrue(manager.insertOrUpdatePreference("size", "2") > 0);
        assertEquals(5, manager.getPreferenceInt("count", 7));

        // Entries read "key:value"; sorting makes the check independent of row order.
        ArrayList<String> all = manager.fetchAllPreferencesList();
        Collections.sort(all);
        assertEquals("[count:5, size:2, sound:1, theme:light]", all.toString());

        // With a key, clearPreferences removes just that row; with none, it removes every
        // preference.
        manager.clearPreferences("count");
        assertEquals("", manager.getPreference("count"));
        assertEquals("light", manager.getPreference("theme"));
        manager.clearPreferences();
        assertTrue(manager.fetchAllPreferencesList().isEmpty());
    }

    @Test
    public void updatePreferenceChangesOnlyASavedKey() {
        manager.savePreference("theme", "dark");
        // updatePreference returns the rows changed, 1 for a saved key and 0 for an absent one,
        // and does not insert the missing key, so one row remains.
        assertEquals(1, manager.updatePreference("theme", "light"));
        assertEquals("light", manager.getPreference("theme"));

        assertEquals(0, manager.updatePreference("missing", "value"));
        assertEquals("", manager.getPreference("missing"));
        assertEquals(1, manager.fetchAllPreferencesList().size());
    }

    @Test
    public void emojiCategoriesAreStoredOnceAndListedByTitle() {
        assertTrue(manager.isEmptyTable(DatabaseConfig.EmojiTable.TABLE_NAME));
        assertTrue(manager.insertEmojiObject(category(2, "Zoo", "zoo.png")) > 0);
        assertTrue(manager.insertEmojiObject(category(1, "Animals", "animals.png")) > 0);
        // Reusing category id 2 returns -1 even with a new title and logo.
        assertEquals(-1, manager.insertEmojiObject(category(2, "Again", "again.png")));

        ArrayList<EmojiObject> emojis = manager.getAllEmojis();
        assertEquals(2, emojis.size());
        // Animals comes first though inserted second; it has both the lower id and the earlier
        // title, so either ordering passes.
        assertEquals("Animals", emojis.get(0).getCategoryTitle());
        // The stored logo "animals.png" comes back prefixed with Globals.BASE_URL.
        assertEquals(Globals.BASE_URL + "animals.png", emojis.get(0).getCategoryLogoURL());
        assertEquals(12, emojis.get(0).getCategoryCount());
        assertEquals("Zoo", emojis.get(1).getCategoryTitle());
        assertTrue(manager.isEmojiRowExist(2));
        assertFalse(manager.isEmojiRowExist(3));
        assertFalse(manager.isEmptyTable(DatabaseConfig.EmojiTable.TABLE_NAME));
        assertEquals(2, manager.getRowCount(DatabaseConfig.EmojiTable.TABLE_NAME));

        manager.clearTable(DatabaseConfig.EmojiTable.TABLE_NAME);
        assertTrue(manager.isEmptyTable(DatabaseConfig.EmojiTable.TABLE_NAME));
        assertEquals(0, manager.getRowCount(DatabaseConfig.EmojiTable.TABLE_NAME));
    }

    /**
     * Fills id, title, a "categories/<id>" URL, the logo and a count of 12, which the count
     * assertion checks.
     */
    private static EmojiObject category(int id, String title, String logo) {
        EmojiObject emoji = new EmojiObject();
        emoji.setCategoryID(id);
        emoji.setCategoryTitle(title);
        emoji.setCategoryURL("categories/" + id);
        emoji.setCategoryLogo(logo);
        emoji.setCategoryCount(12);
        return emoji;
    }
}
