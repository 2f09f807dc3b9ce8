// Stand-in for the Baidu suggestion result.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> all;

    public SuggestionResult(List<SuggestionInfo> all) {
        this.all = all;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return all;
    }

    public static class SuggestionInfo {
        public String key, city, district;
        public LatLng pt;
    }
}
