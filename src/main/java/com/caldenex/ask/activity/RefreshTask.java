package com.caldenex.ask.activity;

/** The consultation screen's (re)load of its messages (see LoadMessagesTask). */
final class RefreshTask extends LoadMessagesTask {

    RefreshTask(MyConsultDetailActivity activity) {
        super(activity);
    }
}
