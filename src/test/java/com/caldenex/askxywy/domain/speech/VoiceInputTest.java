/*
 * Opens the ask form through its own start method, types a question and taps the voice button with
 * RECORD_AUDIO already granted. With no speech engine the form is expected to show the begin
 * toast, keep the typed text and request no permission.
 */
package com.caldenex.askxywy.domain.speech;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Voice input on the ask form: with no speech engine the recognition fails and the typed question stays. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void voiceButtonListensAndAFailedRecognitionLeavesTheQuestionAsTyped() {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // The form is started from a plain activity and built from the captured intent, so it gets
        // the extras its own starter sets.
        SpecialDocVisitActivity.start(opener);
        SpecialDocVisitActivity form = Robolectric.buildActivity(SpecialDocVisitActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EditText describe = (EditText) form.findViewById(R.id.et_question_describe);
        describe.requestFocus();
        // Text is set first so a failed recognition that still wrote into the box would show up as
        // changed text.
        describe.setText("headache since monday");

        form.findViewById(R.id.voiceInput_layout).performClick();

        assertEquals(form.getString(R.string.text_begin), ShadowToast.getTextOfLatestToast());
        assertEquals("headache since monday", describe.getText().toString());
        // Null means no runtime permission request was made, because the permission was granted
        // before the tap.
        assertNull(shadowOf(form).getLastRequestedPermission());
    }
}
