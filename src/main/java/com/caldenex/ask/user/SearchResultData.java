/*
 * Turns one search reply into typed lists at construction: diseases become CommonSearchJib objects
 * with their nested lists, symptoms become SymptomInfo and drugs become SearchItem. Doctors,
 * hospitals, articles and questions stay JSON and are rebuilt on every getter call. A null reply
 * acts as an empty one, so every list is then empty.
 */
package com.caldenex.ask.user;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a search of the older program found: diseases ({@link CommonSearchJib}), symptoms
 * ({@link SymptomInfo}), drugs ({@link SearchItem}), and doctors, hospitals, articles and questions
 * as JSON objects.
 */
public class SearchResultData {

    private final JSONObject json;
    private final String keyword;
    /**
     * These three lists are filled once by the constructor and returned as they are, so a caller
     * that edits a returned list edits this one.
     */
    private final List jibList = new ArrayList();
    private final List symptoms = new ArrayList();
    private final List drugs = new ArrayList();

    public SearchResultData(String keyword, JSONObject data) {
        this.keyword = keyword;
        this.json = data == null ? new JSONObject() : data;
        JSONArray a = json.optJSONArray("diseases");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            // Disease entries that are not objects are skipped, unlike the symptoms and drugs
            // below.
            if (o != null) jibList.add(disease(o));
        }
        a = json.optJSONArray("symptoms");
        // Elements that are not objects are kept here: each becomes a SymptomInfo over an empty
        // object, so [obj, 3] yields two symptoms.
        for (int i = 0; a != null && i < a.length(); i++) symptoms.add(new SymptomInfo(a.optJSONObject(i)));
        a = json.optJSONArray("drugs");
        for (int i = 0; a != null && i < a.length(); i++) drugs.add(new SearchItem(a.optJSONObject(i)));
    }

    /**
     * Copies a disease's scalar fields with empty defaults, its id-name lists through idNames, and
     * its treatments and checks into the Parcelable helper types; entries that are not objects are
     * dropped from every nested list.
     */
    private static CommonSearchJib disease(JSONObject o) {
        CommonSearchJib j = new CommonSearchJib();
        j.setName(o.optString("name", ""));
        j.setBrief(o.optString("brief", ""));
        j.setDetail(o.optString("detail", ""));
        j.setCause(o.optString("cause", ""));
        j.setSymptom(o.optString("symptom", ""));
        j.setDepartment(o.optString("department", ""));
        j.setCodeName(o.optString("codename", ""));
        j.setCategory(o.optString("category", ""));
        j.setPrevention(o.optString("prevention", ""));
        j.setDiet(o.optString("diet", ""));
        j.setTaboo(o.optString("taboo", ""));
        j.setCareAdvice(o.optString("careadvice", ""));
        j.setPrognosis(o.optString("prognosis", ""));
        j.setSymptoms(idNames(o.optJSONArray("symptoms")));
        j.setComplications(idNames(o.optJSONArray("complications")));
        j.setExamList(idNames(o.optJSONArray("exams")));
        j.setMedicines(idNames(o.optJSONArray("medicines")));
        j.setDrugs(idNames(o.optJSONArray("drugs")));
        List treatments = new ArrayList();
        JSONArray t = o.optJSONArray("treatments");
        for (int i = 0; t != null && i < t.length(); i++) {
            JSONObject x = t.optJSONObject(i);
            if (x != null) treatments.add(new CommonSearchJibReleated(x.optString("title", ""), x.optString("content", "")));
        }
        j.setTreatments(treatments);
        List checks = new ArrayList();
        JSONArray c = o.optJSONArray("checks");
        for (int i = 0; c != null && i < c.length(); i++) {
            JSONObject x = c.optJSONObject(i);
            if (x != null) checks.add(new CommonSearchJibCyymlist(x.optString("id", ""), x.optString("name", ""), x.optString("purpose", "")));
        }
        j.setCheckList(checks);
        return j;
    }

    /**
     * Returns id-name pairs, empty for a missing array, and skips elements that are not objects;
     * ids and names default to empty strings.
     */
    private static ArrayList idNames(JSONArray a) {
        ArrayList list = new ArrayList();
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject x = a.optJSONObject(i);
            if (x == null) continue;
            CommonSearchIdName n = new CommonSearchIdName();
            n.setSearchId(x.optString("id", ""));
            n.setSearchName(x.optString("name", ""));
            list.add(n);
        }
        return list;
    }

    /**
     * Builds a new list from the reply on every call and keeps only object elements, so nothing is
     * cached and edits to one returned list are not seen by the next call.
     */
    private List objects(String key) {
        List list = new ArrayList();
        JSONArray a = json.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) list.add(a.optJSONObject(i));
        return list;
    }

    public String getKeyword() { return keyword; }
    public String getSearchStr() { return keyword; }
    public List getJibList() { return jibList; }
    public List getSymptoms() { return symptoms; }
    public List getDrugs() { return drugs; }
    public List getDoctors() { return objects("doctors"); }
    public List getHospitals() { return objects("hospitals"); }
    public List getArticles() { return objects("articles"); }
    public List getQuestions() { return objects("questions"); }
}
