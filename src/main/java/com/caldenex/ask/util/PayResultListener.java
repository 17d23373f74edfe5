package com.caldenex.ask.util;

/** Outcome of a payment started through {@link AppConfig}: code 0 is paid, anything else is not. */
public interface PayResultListener {
    default void onPayResult(int resultCode, String info) {
    }

    default void showError(int resultCode, String info) {
    }
}
