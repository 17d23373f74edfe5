/*
 * Loads one drug's instructions from the drug/detail endpoint of the data host through the
 * inherited fetch. Each getter then reads a single key of data() on every call, so the values
 * follow the most recent load.
 */
package com.caldenex.ask.model;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** The instructions of one drug. */
public class DrugModel extends RemoteList {

    final Context context;

    public DrugModel(Context context) {
        this.context = context;
    }

    public boolean load(String drugId) {
        // The drug id goes as the single id parameter; the returned boolean is fetch's own result.
        return fetch(AskServer.dataHost, "drug/detail", params("id", drugId));
    }

    private String field(String key) {
        // Absent keys give "", so a getter yields "" rather than null for any field the server
        // omits.
        return data().optString(key, "");
    }

    public String getImageUrl() { return field("image"); }
    public String getName() { return field("name"); }
    public String getCommonName() { return field("commonname"); }
    public String getEfficacy() { return field("efficacy"); }
    public String getIndication() { return field("indication"); }
    public String getDosage() { return field("dosage"); }
    public String getSideEffect() { return field("sideeffect"); }
    public String getContraindication() { return field("contraindication"); }
    public String getPrecaution() { return field("precaution"); }
    public String getPrice() { return field("price"); }
    public String getStorage() { return field("storage"); }
    public String getTaboo() { return field("taboo"); }
    public String getBrand() { return field("brand"); }
    public String getInteraction() { return field("interaction"); }
    public String getHint() { return field("hint"); }
}
