/*
 * Holds one update offer, built by UpdateChecker from the server's answer, with the installed
 * version name alongside the new one.
 */
package com.caldenex.ask.util;

/** A newer version offered by the server. */
public class UpdateInfo {

    /**
     * Version name of the installed package at check time, empty when the package lookup failed.
     */
    private final String currentVersion;
    private final String newVersion;
    private final String description;
    private final String fileSize;
    private final String url;

    public UpdateInfo(String currentVersion, String newVersion, String description, String fileSize, String url) {
        this.currentVersion = currentVersion;
        this.newVersion = newVersion;
        this.description = description;
        this.fileSize = fileSize;
        this.url = url;
    }

    public String getCurrentVersion() { return currentVersion; }
    public String getNewVersion() { return newVersion; }
    /**
     * Returns the same value as getNewVersion, for callers that ask for the version name.
     */
    public String getVersionName() { return newVersion; }
    public String getDescription() { return description; }
    public String getFileSize() { return fileSize; }
    public String getUrl() { return url; }
}
