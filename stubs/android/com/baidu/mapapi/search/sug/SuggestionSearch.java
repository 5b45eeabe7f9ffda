// Stand-in for Baidu's SuggestionSearch (not served): answers, on the main thread, the places of the stand-in place list that match the keyword.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches the keyword against the fixed place list, with the city's places first, and posts the
 * result to the main looper; calling destroy() before delivery drops it.
 */
public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {}

    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener l) { listener = l; }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        for (String[] row : Places.match(option.city, option.keyword)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = row[0];
            info.address = row[1];
            info.city = row[3];
            info.district = row[4];
            info.pt = Places.at(row);
            list.add(info);
        }
        SuggestionResult result = new SuggestionResult(list);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() { listener = null; }
}
