// Stand-in for the Baidu place-suggestion search: no service; answers on the main thread with three places named after
// the keyword and a city-level entry without coordinates, around the location the settings give (see com.baidu.location.LocationClient.fix()).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener l) {
        listener = l;
    }

    /**
     * No request is made and option.city is not used in this stub: the places always come from
     * LocationClient.fix(). The Baidu search, by contrast, looks the keyword up within the given
     * city.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        BDLocation at = LocationClient.fix();
        String[] suffix = {"", "(北)", "(南)"};
        final List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        for (int i = 0; i < suffix.length; i++) {
            SuggestionResult.SuggestionInfo s = new SuggestionResult.SuggestionInfo();
            s.key = option.keyword + suffix[i];
            s.city = at.getAddress().city;
            s.district = at.getAddress().district;
            s.pt = new LatLng(at.getLatitude() + (i == 1 ? 0.003 : i == 2 ? -0.003 : 0), at.getLongitude() + 0.001 * i);
            list.add(s);
        }
        SuggestionResult.SuggestionInfo c = new SuggestionResult.SuggestionInfo();
        c.key = option.keyword + " " + at.getAddress().city;
        c.city = at.getAddress().city;
        c.district = "";
        list.add(c);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(new SuggestionResult(list));
            }
        });
        return true;
    }
}
