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
        return fetch(AskServer.dataHost, "drug/detail", params("id", drugId));
    }

    private String f(String key) {
        return data().optString(key, "");
    }

    public String getImageUrl() { return f("image"); }
    public String getName() { return f("name"); }
    public String getCommonName() { return f("commonname"); }
    public String getEfficacy() { return f("efficacy"); }
    public String getIndication() { return f("indication"); }
    public String getDosage() { return f("dosage"); }
    public String getSideEffect() { return f("sideeffect"); }
    public String getContraindication() { return f("contraindication"); }
    public String getPrecaution() { return f("precaution"); }
    public String getPrice() { return f("price"); }
    public String getStorage() { return f("storage"); }
    public String getTaboo() { return f("taboo"); }
    public String getBrand() { return f("brand"); }
    public String getInteraction() { return f("interaction"); }
    public String getHint() { return f("hint"); }
}
