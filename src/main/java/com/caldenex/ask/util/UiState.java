package com.caldenex.ask.util;

/** Whether the registration screen is in the foreground, so late results may touch its dialogs. */
public class UiState {
    public static boolean isActive;
}
