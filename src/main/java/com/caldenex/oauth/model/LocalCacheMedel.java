/*
 * Holds the search history list. The getter returns whatever list was set last, or null before any
 * set.
 */
package com.caldenex.oauth.model;

import java.util.List;

public class LocalCacheMedel {

    private List<String> search_hisotry_list;

    public List<String> getSearch_hisotry_list() {
        return search_hisotry_list;
    }

    public void setSearch_hisotry_list(List<String> search_hisotry_list) {
        this.search_hisotry_list = search_hisotry_list;
    }
}
