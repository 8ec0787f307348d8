/*
 * Drives the abbreviation screen from Home's toolbar action. It checks matching by prefix and by
 * long form, that the play button speaks a sentence built from the row, and that back returns to
 * Home.
 */
package com.melvavex.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melvavex.dictionary.fragments.AbbrFragment;
import com.melvavex.dictionary.fragments.HomeFragment;
import com.melvavex.dictionary.models.Abbr;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.stream.Collectors;

public class AbbrTest extends AppTestBase {

    /**
     * Setting the text queries at once, with no delay to wait for, and this returns the
     * abbreviations listed.
     */
    private Object abbreviations(String query) {
        this.<EditText>view(R.id.etSearch).setText(query);
        return items().stream().map(item -> ((Abbr) item).getAbbr()).collect(Collectors.toList());
    }

    @Test
    public void actionOpensAbbreviationsThatMatchAndSpeaks() throws Exception {
        launch();
        this.<Toolbar>view(R.id.toolbar).getMenu().performIdentifierAction(R.id.action_abbr, 0);
        idle();
        assertTrue(top() instanceof AbbrFragment);
        // "us" matches USA at its start, while "tax" matches GST only through its long form.
        assertEquals(Arrays.asList("USA"), abbreviations("us"));
        assertEquals(Arrays.asList("GST"), abbreviations("tax"));

        abbreviations("MZ");
        row(0).findViewById(R.id.btnPlay).performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Robolectric's engine never reports itself ready, so the test calls onInit on its behalf.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The spoken text joins the abbreviation and the long form with "stand for".
        assertEquals("MZU stand for Mizoram University", shadowOf(speech).getLastSpokenText());

        back();
        assertTrue(top() instanceof HomeFragment);
    }
}
