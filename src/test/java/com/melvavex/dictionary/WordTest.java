/*
 * Exercises the word screen and the recent-words list: opening a result shows a WordFragment with
 * its ads, every sixth opening brings up an interstitial, and RecentWordsHelper keeps a
 * newest-first list without repeated ids. Checks that follow resetSingletons test what was stored
 * through PrefUtil, not what was held in memory.
 */
package com.melvavex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvavex.dictionary.fragments.HomeFragment;
import com.melvavex.dictionary.fragments.WordFragment;
import com.melvavex.dictionary.helpers.PrefUtil;
import com.melvavex.dictionary.helpers.RecentWordsHelper;
import com.melvavex.dictionary.models.Word;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WordTest extends AppTestBase {

    /**
     * Types ch and clicks row(1); the checks that use this expect that row to be chicken, meaning
     * ar, so they depend on the stored word data.
     */
    private void openChicken() {
        type("ch");
        row(1).performClick();
        idle();
    }

    @Test
    public void rowOpensWordWithAdsAndJoinsRecentOnceAcrossRestarts() throws Exception {
        launch();
        openChicken();
        assertTrue(top() instanceof WordFragment);
        assertEquals("chicken", this.<TextView>view(R.id.tvWord).getText().toString());
        assertEquals("ar", this.<TextView>view(R.id.tvMeaning).getText().toString());
        // After the ad loads, the native frame holds one view, the banner container's first child
        // holds one view, and tv_video_status shows the ad_loaded text.
        assertEquals(1, this.<ViewGroup>view(R.id.fl_adplaceholder).getChildCount());
        assertEquals(activity.getString(R.string.ad_loaded), this.<TextView>view(R.id.tv_video_status).getText().toString());
        assertEquals(1, ((ViewGroup) this.<ViewGroup>view(R.id.banner_container).getChildAt(0)).getChildCount());

        ViewGroup frame = view(R.id.fl_adplaceholder);
        Object firstAd = frame.getChildAt(0);
        // Refresh must swap the native ad view for a new object rather than add a second one, so
        // the count stays 1.
        view(R.id.btn_refresh).performClick();
        idle();
        assertEquals(1, frame.getChildCount());
        assertNotSame(firstAd, frame.getChildAt(0));

        back();
        assertTrue(top() instanceof HomeFragment);
        // Opening the same word again must not add a second recent entry.
        openChicken();
        assertEquals(1, RecentWordsHelper.get().size());
        resetSingletons(); // a new process reads the stored list
        assertEquals("chicken", RecentWordsHelper.get().get(0).getFrom());
        assertEquals(1, RecentWordsHelper.get().size());
    }

    @Test
    public void everySixthWordViewShowsAnInterstitial() throws Exception {
        launch();
        // Five openings show no dialog; the sixth shows an AlertDialog and sets PREF_AD_SHOW_COUNT
        // back to "0", so the count restarts.
        for (int i = 1; i <= 5; i++) {
            openChicken();
            back();
        }
        assertNull(ShadowDialog.getLatestDialog());
        openChicken();
        assertEquals("0", PrefUtil.get(PrefUtil.PREF_AD_SHOW_COUNT, null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private static Word word(int id, String from, boolean english) {
        Word word = new Word();
        word.setId(id);
        word.setFrom(from);
        word.setLanguage(english ? "english" : "mizo");
        return word;
    }

    @Test
    public void recentListRules() throws Exception {
        // add returns true for an id not yet in the list.
        assertTrue(RecentWordsHelper.add(word(1, "about", true)));
        assertTrue(RecentWordsHelper.add(word(2, "ar", false)));
        // The same id again, as a new object from a new search, moves to the front once.
        assertFalse(RecentWordsHelper.add(word(1, "about", true)));
        assertEquals(2, RecentWordsHelper.get().size());
        // The repeated id moved to index 0, so the list is newest first.
        assertEquals("about", RecentWordsHelper.get().get(0).getFrom());

        Word bookmarked = word(2, "ar", false);
        bookmarked.setIsFavorite(true);
        // update finds the entry by id, here index 1, and its favourite flag must survive
        // resetSingletons.
        RecentWordsHelper.update(bookmarked);
        resetSingletons();
        assertTrue(RecentWordsHelper.get().get(1).isFavorite());

        // A stored value that is not a list reads back as empty, and that read also removes the
        // PREF_RECENT key.
        PrefUtil.put(PrefUtil.PREF_RECENT, "not a list");
        resetSingletons();
        assertTrue(RecentWordsHelper.get().isEmpty());
        assertNull(PrefUtil.get(PrefUtil.PREF_RECENT, null));
    }
}
