package com.caldenex.ask.activity;

/** Doctor ids come as text in the lists and are read as numbers by the expert page. */
final class ExpertIds {

    private ExpertIds() {
    }

    static long parse(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
