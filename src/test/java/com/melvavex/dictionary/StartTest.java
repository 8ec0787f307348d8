/*
 * Checks the app from launch: a default start, a start with text passed in by ACTION_PROCESS_TEXT,
 * and words added through DatabaseHelper. Each test calls launch from AppTestBase first, then
 * inspects the activity's views, the DatabaseHelper singleton, messages captured by ShadowLog and
 * the values FirebaseConfigHelper serves.
 */
package com.melvavex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.melvavex.dictionary.fragments.HomeFragment;
import com.melvavex.dictionary.helpers.DatabaseHelper;
import com.melvavex.dictionary.helpers.FirebaseConfigHelper;
import com.melvavex.dictionary.models.AddedWord;
import com.melvavex.dictionary.models.NewWord;
import com.melvavex.dictionary.models.Word;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class StartTest extends AppTestBase {

    @Test
    public void launcherStartsHomeWithDrawerDatabaseAndConfigDefaults() throws Exception {
        launch();
        assertTrue(top() instanceof HomeFragment);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_home).isChecked());
        // The drawer menu must hold exactly two items, so adding an item to the menu changes this
        // count.
        assertEquals(2, nav.getMenu().size());
        assertNotNull(this.<Toolbar>view(R.id.toolbar).getNavigationIcon());
        assertFalse(DatabaseHelper.getInstance(activity).getWords("water").isEmpty());
        // fetchAndActivate never succeeds in these runs, so the helper must log exactly this
        // message.
        assertTrue(ShadowLog.getLogsForTag("FirebaseConfigHelper").stream()
                .anyMatch(log -> log.msg.equals("Config params Fetch failed..")));
        // The fetch failed, so 10 can only come from the defaults the helper installed.
        assertEquals(10, FirebaseConfigHelper.getFirebaseRemoteConfig(activity).getLong("total_ad_in_list"));
    }

    @Test
    public void textHandedToTheAppIsSearched() throws Exception {
        launch(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "water"));
        waitFor(1000);
        assertEquals("water", ((Word) items().get(0)).getFrom());
    }

    @Test
    public void addedWordsGoToTheirTablesAndAreListedAsTheUsers() throws Exception {
        launch();
        DatabaseHelper database = DatabaseHelper.getInstance(activity);
        assertTrue(database.addNewWord("kite", "lawnlai"));
        NewWord word = new NewWord();
        word.from = "lawnlai";
        word.to = "kite";
        word.type = "mizo_to_english";
        assertTrue(database.addNewWord(word));

        // Only one of the two adds is listed, so the NewWord with type mizo_to_english must not
        // appear among the added words.
        List<AddedWord> added = database.getAddedWords();
        assertEquals(1, added.size());
        assertEquals("lawnlai", added.get(0).to);
        // The NewWord entry is found by getWords under its from text instead, and it reports
        // isEnglish false.
        assertFalse(database.getWords("lawnlai").get(0).isEnglish());
    }
}
