/*
 * Checks the recent screen opened from the drawer. It lists viewed words newest first, with a
 * banner. Clear-all asks first, then empties both the list and the stored preference. Going back
 * to Home reruns Home's search, so a bookmark changed elsewhere shows. Words are viewed by typing
 * on Home, tapping a row and going back, which lets WordFragment record them.
 */
package com.melvavex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.melvavex.dictionary.fragments.HomeFragment;
import com.melvavex.dictionary.fragments.RecentFragment;
import com.melvavex.dictionary.fragments.WordFragment;
import com.melvavex.dictionary.helpers.ClickedItemType;
import com.melvavex.dictionary.helpers.DatabaseHelper;
import com.melvavex.dictionary.helpers.PrefUtil;
import com.melvavex.dictionary.helpers.RecentWordsHelper;
import com.melvavex.dictionary.models.Word;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.stream.Collectors;

public class RecentTest extends AppTestBase {

    private NavigationView drawer() {
        return activity.findViewById(R.id.nav_view);
    }

    private void openRecent() {
        drawer().getMenu().performIdentifierAction(R.id.nav_recent, 0);
        idle();
    }

    /**
     * Types the query, taps the row to open its word screen, which records the word, then goes
     * back to Home.
     */
    private void open(String query, int row) {
        type(query);
        row(row).performClick();
        idle();
        back();
    }

    private Object recent() {
        return items().stream().map(item -> ((Word) item).getFrom()).collect(Collectors.toList());
    }

    private boolean clearAllShown() {
        return this.<Toolbar>view(R.id.toolbar).getMenu().findItem(R.id.action_clear_all).isVisible();
    }

    @Test
    public void recentListsViewedWordsNewestFirstWithBanner() throws Exception {
        launch();
        openRecent();
        assertTrue(top() instanceof RecentFragment);
        // With nothing viewed yet, the empty layout shows and clear-all is hidden.
        assertEquals(View.VISIBLE, view(R.id.layoutEmpty).getVisibility());
        assertFalse(clearAllShown());
        // The banner container holds one child, the ad view.
        assertEquals(1, this.<AdView>view(R.id.adView).getChildCount());
        back();

        // "ch" lists chibai, chicken and child, so row 0 is chibai and row 2 is child. Child was
        // opened last, so it comes first.
        open("ch", 0);
        open("ch", 2);
        openRecent();
        assertEquals(Arrays.asList("child", "chibai"), recent());
        // Row 1 is chibai; opening it again moves it to the front, as the last assertion shows.
        row(1).performClick();
        idle();
        assertTrue(top() instanceof WordFragment);
        assertEquals("chibai", this.<TextView>view(R.id.tvWord).getText().toString());
        back();
        assertEquals(Arrays.asList("chibai", "child"), recent());
    }

    @Test
    public void clearAllAsksThenEmptiesListAndShowsInterstitial() throws Exception {
        launch();
        open("ch", 0);
        openRecent();
        this.<Toolbar>view(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_clear_all, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, items().size());
        assertTrue(clearAllShown());

        this.<Toolbar>view(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_clear_all, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(items().isEmpty());
        // The stored recent list becomes an empty JSON array rather than being removed.
        assertEquals("[]", PrefUtil.get(PrefUtil.PREF_RECENT, null));
        assertEquals(View.VISIBLE, view(R.id.layoutEmpty).getVisibility());
        assertFalse(clearAllShown());
        // After the confirmation, a different dialog is showing, which the test takes for the
        // interstitial.
        assertNotSame(confirm, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A word viewed from here refills the list, and the empty state goes with it.
        ((RecentFragment) top()).onItemClicked(DatabaseHelper.getInstance(activity).getWords("child").get(0), ClickedItemType.ITEM);
        idle();
        back();
        // One entry again, so the empty layout hides and clear-all shows.
        assertEquals(1, items().size());
        assertEquals(View.GONE, view(R.id.layoutEmpty).getVisibility());
        assertTrue(clearAllShown());
    }

    @Test
    public void backToHomeRerunsTheSearchAndChecksHome() throws Exception {
        launch();
        type("ch");
        // Row 1 of "ch" is chicken.
        Word chicken = (Word) items().get(1);
        openRecent();
        drawer().setCheckedItem(R.id.nav_recent); // as a tap on the drawer row does
        // The bookmark changes while Home is hidden, so Home can show it only by searching again
        // when it is shown.
        DatabaseHelper.getInstance(activity).toggleBookmark(chicken);
        back();
        assertTrue(top() instanceof HomeFragment);
        // Returning to Home puts the drawer's check mark back on Home, undoing the setCheckedItem
        // above.
        assertTrue(drawer().getMenu().findItem(R.id.nav_home).isChecked());
        assertTrue(((Word) items().get(1)).isFavorite());
    }
}
