// Stand-in for the Baidu suggestion query.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public String keyword, city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
