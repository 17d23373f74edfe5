package com.caldenex.doc.data;

import com.caldenex.ask.data.RemoteList;

/** Consultations of one expert: title and content of each, as the record list shows them. */
public class ConsultRecordSource extends RemoteList {

    public String getTitle(int i) { return str(i, "title"); }
    public String getContent(int i) { return str(i, "content"); }
    public String getTime(int i) { return str(i, "time"); }
}
