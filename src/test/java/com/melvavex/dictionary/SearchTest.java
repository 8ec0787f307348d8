/*
 * Covers Home's search: the delayed query over both directions, the not-found state, and ad slots
 * interleaved in the results with how they load or fail. It also covers the clear and mic buttons,
 * bookmarking, and text-to-speech on rows. words() reads the adapter list and drops the ad
 * entries.
 */
package com.melvavex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.melvavex.dictionary.helpers.DatabaseHelper;
import com.melvavex.dictionary.models.Word;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class SearchTest extends AppTestBase {

    /**
     * Ad entries share the adapter list with the words, so they are filtered out by type.
     */
    private List<String> words() {
        return items().stream().filter(item -> item instanceof Word)
                .map(item -> ((Word) item).getFrom()).collect(Collectors.toList());
    }

    @Test
    public void typingListsWordsOfBothDirectionsAfterTheDelay() throws Exception {
        launch();
        // The text is set directly instead of through type(), so the test can look inside the
        // delay.
        this.<EditText>view(R.id.etSearch).setText("ch");
        // At 500 ms nothing is listed yet; by 1000 ms the results are in.
        waitFor(500);
        assertTrue(items().isEmpty());
        waitFor(500);
        assertEquals(Arrays.asList("chibai", "chicken", "child"), words());
        // The play button depends on the row's entry: it is hidden on row 0 and shown on row 1.
        assertEquals(View.GONE, row(0).findViewById(R.id.btnPlay).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.btnPlay).getVisibility());
    }

    @Test
    public void noMatchShowsNotFoundMessageAndAd() throws Exception {
        launch();
        type("qqq");
        assertEquals(View.VISIBLE, view(R.id.layoutNotFound).getVisibility());
        // The message embeds the query in quotes.
        assertEquals("\"qqq\" tih word hi a la awm lo.", this.<TextView>view(R.id.tvNotFoundMessage).getText().toString());
        idle();
        // Idling lets the ad load, after which the card holds one ad view.
        assertEquals(1, this.<CardView>view(R.id.ad_card_view).getChildCount());
    }

    @Test
    public void adSlotsStandEveryFifthPlaceOrAfterAShortListAndAlternateProviders() throws Exception {
        launch();
        type("b");
        // 17 words plus slots at indexes 4, 9 and 14 make 20 items: four words before each slot
        // and five after the last.
        assertEquals(17, words().size());
        assertEquals(20, items().size());
        // Slot types alternate: NativeExpressAdView, NativeBannerAd, then NativeExpressAdView
        // again.
        assertTrue(items().get(4) instanceof NativeExpressAdView);
        assertTrue(items().get(9) instanceof NativeBannerAd);
        assertTrue(items().get(14) instanceof NativeExpressAdView);
        idle();
        // Each slot is loaded once the one before it has.
        assertEquals(1, ((NativeExpressAdView) items().get(4)).getChildCount());
        assertTrue(((NativeBannerAd) items().get(9)).isAdLoaded());
        assertEquals(1, ((NativeExpressAdView) items().get(14)).getChildCount());

        type("ch");
        // "ch" gives three words, too few to reach index 4, so a single slot follows them at index
        // 3.
        assertEquals(4, items().size());
        assertTrue(items().get(3) instanceof NativeBannerAd);
        type("qqq");
        // No words means no slot; an empty result holds no ad entries.
        assertTrue(items().isEmpty());
    }

    @Test
    public void failedAdLoadsMoveOnToTheNextSlot() throws Exception {
        launch();
        // With no active network, every ad load fails.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type("b");
        idle();
        List<String> errors = ShadowLog.getLogsForTag("MainActivity").stream().map(log -> log.msg).collect(Collectors.toList());
        // Three messages, one per slot; the second one's prefix reports the failure of the slot
        // before it.
        assertEquals(3, errors.size());
        assertTrue(errors.get(1).startsWith("The previous google banner ad failed"));
        // The last slot stays empty.
        assertEquals(0, ((NativeExpressAdView) items().get(14)).getChildCount());
    }

    @Test
    public void clearEmptiesFieldAndList() throws Exception {
        launch();
        view(R.id.btnClear).performClick();
        // Idling releases ButterKnife's click guard so the next tap is handled; the first tap
        // checks that clearing an empty field works.
        idle();
        type("ch");
        view(R.id.btnClear).performClick();
        idle();
        assertEquals("", this.<EditText>view(R.id.etSearch).getText().toString());
        assertTrue(items().isEmpty());
    }

    @Test
    public void micResultIsSearchedAndMissingRecognizerToasts() throws Exception {
        launch();
        view(R.id.btnMic).performClick();
        // The mic button starts the speech recognizer for a result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        // Of several results, the first one, "water", goes into the field and is searched.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("water", "waiter"))));
        waitFor(1000);
        assertEquals("water", this.<EditText>view(R.id.etSearch).getText().toString());
        assertEquals(Arrays.asList("water"), words());

        // With checkActivities(true), starting an activity that nothing handles throws, as on a
        // device without a recognizer; the app reports this with a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        idle();
        view(R.id.btnMic).performClick();
        assertEquals(activity.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkButtonFlipsTheFlagAndIcon() throws Exception {
        launch();
        type("ch");
        // Row 1 is chicken.
        ImageButton bookmark = row(1).findViewById(R.id.btnBookmark);
        bookmark.performClick();
        // One tap bookmarks the word in the database and swaps the icon to the remove drawable; a
        // second tap undoes both.
        assertEquals(Arrays.asList("chicken"), DatabaseHelper.getInstance(activity).getBookmarks().stream()
                .map(Word::getFrom).collect(Collectors.toList()));
        assertEquals(R.drawable.ic_bookmark_remove, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        bookmark.performClick();
        assertTrue(DatabaseHelper.getInstance(activity).getBookmarks().isEmpty());
        assertEquals(R.drawable.ic_bookmark_add, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playButtonSpeaksTheWord() throws Exception {
        launch();
        type("ch");
        row(1).findViewById(R.id.btnPlay).performClick();
        // The engine is ready: Robolectric's engine leaves that call to the test.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("chicken", shadowOf(speech).getLastSpokenText());
        // A second tap makes a new engine and shuts the earlier one down.
        row(1).findViewById(R.id.btnPlay).performClick();
        // The engine created by the first tap has been shut down.
        assertTrue(shadowOf(speech).isShutdown());
    }
}
