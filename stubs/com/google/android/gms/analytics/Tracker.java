// Stand-in for the Google Analytics API (com.google.android.gms.analytics): the tracker under its real name.
package com.google.android.gms.analytics;

public class Tracker extends g {
}
