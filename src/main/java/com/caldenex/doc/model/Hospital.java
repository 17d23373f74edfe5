/*
 * Holds one place's fields, all as text except the coordinates. They are filled either from
 * explicit values or from a backend JSON object. In both paths, the text fields default to an
 * empty string or "0" rather than null. The class is Serializable so that screens can pass lists
 * of places.
 */
package com.caldenex.doc.model;

import org.json.JSONObject;

import java.io.Serializable;

/** A hospital or drugstore near the user, as the backend lists it; screens pass lists of them on. */
public class Hospital implements Serializable {

    /**
     * A fixed version id; Java serialization compares it when it reads a stored copy back.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String name = "";
    private String phone = "";
    private String url = "";
    /**
     * Distance and counts are kept as text, with "0" as the default.
     */
    private String distance = "0";
    private String address = "";
    private String detail = "";
    private String consultCount = "0";
    private String bookingCount = "0";
    private String level = "";
    private double latitude;
    private double longitude;

    public Hospital() {
    }

    /** A place found on the map (no id or detail page yet). */
    public Hospital(String id, String name, String address, String phone, double longitude, double latitude,
            String distance, String url, int level) {
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
        this.address = address == null ? "" : address;
        this.phone = phone == null ? "" : phone;
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance == null ? "0" : distance;
        this.url = url == null ? "" : url;
        // The int level becomes text, so a place with level 3 holds "3", the same form a JSON
        // object supplies.
        this.level = String.valueOf(level);
    }

    public Hospital(JSONObject o) {
        id = o.optString("id", "");
        name = o.optString("name", "");
        // Falls back to "tel" when "phone" is missing, so either key fills the same field.
        phone = o.optString("phone", o.optString("tel", ""));
        url = o.optString("url", "");
        distance = o.optString("distance", "0");
        address = o.optString("address", "");
        detail = o.optString("detail", "");
        consultCount = o.optString("consultcount", "0");
        bookingCount = o.optString("bookingcount", "0");
        level = o.optString("level", "");
        latitude = o.optDouble("latitude", 0d);
        longitude = o.optDouble("longitude", 0d);
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    /**
     * getTel returns the same field as getPhone, and getDesc below returns the same field as
     * getAddress.
     */
    public String getTel() { return phone; }
    public String getUrl() { return url; }
    public String getDistance() { return distance; }
    public String getAddress() { return address; }
    public String getDesc() { return address; }
    public String getDetail() { return detail; }
    public String getConsultCount() { return consultCount; }
    public String getBookingCount() { return bookingCount; }
    public String getLevel() { return level; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
