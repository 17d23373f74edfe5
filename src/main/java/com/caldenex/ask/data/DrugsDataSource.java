/*
 * Fetches from the data host the drugs of the category given at construction, sending the first
 * level as "first" and the category as "id", and reads each drug's fields by index.
 */
package com.caldenex.ask.data;

import android.content.Context;

/** Drugs of a drug category. */
public class DrugsDataSource extends RemoteList {

    final Context context;
    final String firstLevel;
    final String categoryId;

    public DrugsDataSource(Context context, String firstLevel, String categoryId) {
        this.context = context;
        this.firstLevel = firstLevel;
        this.categoryId = categoryId;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "drug/list", params("first", firstLevel, "id", categoryId));
    }

    public String getId(int i) {
        return str(i, "id");
    }

    public String getName(int i) {
        return str(i, "name");
    }

    public String getPrice(int i) {
        return str(i, "price");
    }

    public String getFactory(int i) {
        return str(i, "factory");
    }

    public String getSpecification(int i) {
        return str(i, "specification");
    }

    public String getImageUrl(int i) {
        return str(i, "image");
    }

    /**
     * Reads the same "factory" key as getFactory.
     */
    public String getCompany(int i) { return str(i, "factory"); }
}
