/*
 * Adds a paged load to ConsultRecordSource: it asks "expert/consults" for one expert id and page
 * number, and the inherited getters read the answer.
 */
package com.caldenex.doc.model;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.doc.data.ConsultRecordSource;

/** Loads the consultations of one expert. */
public class ConsultRecordData extends ConsultRecordSource {

    final Context context;

    public ConsultRecordData(Context context) {
        this.context = context;
    }

    public boolean load(String doctorId, int page) {
        return fetch(AskServer.dataHost, "expert/consults", params("did", doctorId, "page", String.valueOf(page)));
    }
}
