/*
 * Returns the number of the first string group that contains the exact path. The groups are
 * patterns as 1 and group2 to group9 as 2 to 9; no match gives -1.
 */
package com.caldenex.router;

public class PathMatcher {
    private String[] patterns;
    private String[] group2;
    private String[] group3;
    private String[] group4;
    private String[] group5;
    private String[] group6;
    private String[] group7;
    private String[] group8;
    private String[] group9;


    public void setPatterns(String... patterns) {
        this.patterns = patterns;
    }

    public int matchGroup(String path) {
        // Groups are checked in order and the first hit wins. For example, a path in both patterns
        // and group3 returns 1.
        return containsPath(patterns, path) ? 1 :
                containsPath(group2, path) ? 2 :
                        containsPath(group3, path) ? 3 :
                                containsPath(group4, path) ? 4 : containsPath(group5, path) ? 5 : containsPath(group6, path) ? 6 :
                                        containsPath(group7, path) ? 7 : containsPath(group8, path) ? 8 : containsPath(group9, path) ? 9 : -1;
    }

    private static boolean containsPath(String[] patterns, String path) {
        // A null group counts as no match, so unassigned groups are skipped.
        if (patterns != null)
            for (String pattern : patterns) {
                if (pattern.equals(path)) return true;
            }
        return false;
    }
}
