package com.caldenex.ask.util;

/**
 * Receives the text recognised by {@link ImagePicker}'s voice input. Screens name the callback
 * differently, so each form has a default and a screen overrides the one it uses.
 */
public interface SearchInputListener {
    default void appendText(String text) {
    }

    default void insertText(String text) {
    }

    default void onTextAppended(String text) {
    }

    default void onVoiceResult(String text) {
    }

    /** Called when recognition ends, so the screen can start its search (Activity.onSearchRequested is another method). */
    default void onVoiceSearch() {
    }
}
