package com.caldenex.ask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The older screens wrote resource ids as numbers; aapt must give the named resources those numbers. */
public class PinnedResourceIdsTest {

    @Test
    public void numbersWrittenInTheCodeNameTheirResources() {
        assertEquals(0x7f0900a3, R.string.register_hint_text_size);
        assertEquals(0x7f020039, R.drawable.register_status_ok);
        assertEquals(0x7f030036, R.layout.ask_register);
        assertEquals(0x7f03003a, R.layout.ask_register_success_dialog);
        assertEquals(0x7f070026, R.color.register_tab_selected_text);
        assertEquals(0x7f0b012f, R.id.register_success_root);
        assertEquals(com.caldenex.askxywy.R.string.register_hint_text_size, R.string.register_hint_text_size);
    }
}
