/*
 * Checks how recogniser JSON turns into question text: each word carries a first candidate and a
 * second candidate, and the helper is expected to keep only the first, joining results in sn
 * order. SpeechRecognizerHelper is a singleton holding earlier results between parseResult calls,
 * so the tests null its instance field before getting a fresh one.
 */
package com.caldenex.askxywy.domain.speech;

import android.Manifest;
import android.app.Activity;

import com.caldenex.askxywy.util.SpeechResultParser;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Voice input: the recogniser's JSON results become the text put into the question box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpeechResultTest {

    /**
     * Builds one recogniser result, e.g. result("1", "head", " ache") gives
     * {"sn":1,"ws":[{"cw":[{"w":"head"},{"w":"other"}]},{"cw":[{"w":" ache"},{"w":"other"}]}]};
     * the "other" candidate must never appear in parsed text.
     */
    private static String result(String sn, String... words) {
        StringBuilder ws = new StringBuilder();
        for (String w : words) {
            ws.append(ws.length() == 0 ? "" : ",").append("{\"cw\":[{\"w\":\"").append(w)
                    .append("\"},{\"w\":\"other\"}]}");
        }
        return "{\"sn\":" + sn + ",\"ws\":[" + ws + "]}";
    }

    @Test
    public void resultsJoinInOrderAndALaterResultReplacesTheOneWithItsNumber() {
        SpeechRecognizerHelper.instance = null;
        SpeechRecognizerHelper helper = SpeechRecognizerHelper.getInstance();
        // Results are kept per sn and joined by it: sn 2 first adds " since", then a second sn 2
        // replaces it, while sn 1's "head ache" stays.
        assertEquals("head ache", helper.parseResult(new RecognizerResult(result("1", "head", " ache"))));
        assertEquals("head ache since", helper.parseResult(new RecognizerResult(result("2", " since"))));
        assertEquals("head ache for days", helper.parseResult(new RecognizerResult(result("2", " for", " days"))));
    }

    @Test
    public void aNewDictationStartsWithoutTheWordsOfTheLastOne() {
        SpeechRecognizerHelper.instance = null;
        SpeechRecognizerHelper helper = SpeechRecognizerHelper.getInstance();
        assertEquals("head ache", helper.parseResult(new RecognizerResult(result("1", "head", " ache"))));
        assertEquals("head ache since", helper.parseResult(new RecognizerResult(result("2", " since"))));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // RECORD_AUDIO is granted so starting to listen is not held up by a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Starting a new dictation must drop the stored results, so the next sn 1 result stands
        // alone; the listener does nothing because only that side effect is checked.
        helper.startListening(activity, new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
            }

            @Override
            public void onError(SpeechError error) {
            }
        });
        assertEquals("fever", helper.parseResult(new RecognizerResult(result("1", "fever"))));
    }

    @Test
    public void brokenJsonKeepsTheWordsReadBeforeTheBreak() {
        // The second word has an empty cw array: parsing stops there but keeps "pain" read before
        // it, and text that is not JSON gives an empty string.
        assertEquals("pain", SpeechResultParser.parseSpeechResult("{\"ws\":[{\"cw\":[{\"w\":\"pain\"}]},{\"cw\":[]}]}"));
        assertEquals("", SpeechResultParser.parseSpeechResult("not json"));
    }
}
