/*
 * Round-trips one string through PreferenceHelper: storing reports success and reads back the same
 * value; removing under an empty key reports false; removing the stored key reports true; a later
 * read then returns null.
 */
package com.caldenex.askxywy.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// XywyApp joins once it compiles; until then the plain Application hosts the test
@Config(application = android.app.Application.class)
public class PreferenceHelperTest {

    @Test
    public void storesReadsAndRemovesValues() {
        // Robolectric's application supplies the context the preferences are opened with.
        PreferenceHelper helper = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(helper.putString("token", "abc"));
        assertEquals("abc", helper.getString("token"));
        // Reports false and leaves "token" untouched, so the next removal still finds it.
        assertFalse(helper.removeString(""));
        assertTrue(helper.removeString("token"));
        assertNull(helper.getString("token"));
    }
}
