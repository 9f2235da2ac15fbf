// Stand-in for AMap's POI search: AMap's servers can't be reached, so it searches the places in the
// class-path file amap-places.json. A search keeps the places that match the keyword and one of the
// types ('|'-separated) within the bound's radius, nearest first, and answers one page of them on
// the main thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private static Place[] places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Both the search and the onPoiSearched call run later on the main looper. Without setBound,
     * reading bound.center throws here, whereas AMap's own search without a bound searches by
     * city.
     */
    public void searchPOIAsyn() {
        handler.post(() -> {
            List<String> types = Arrays.asList(query.types.split("\\|"));
            List<Place> found = new ArrayList<>();
            for (Place place : places()) {
                place.distance = distance(bound.center, place.latitude, place.longitude);
                if (place.distance <= bound.radius && place.name.contains(query.keyword)
                        && (query.types.isEmpty() || types.contains(place.type))) {
                    found.add(place);
                }
            }
            Collections.sort(found, (a, b) -> Double.compare(a.distance, b.distance));
            ArrayList<PoiItem> page = new ArrayList<>();
            int from = (query.pageNum - 1) * query.pageSize;
            for (int i = Math.max(from, 0); i < Math.min(from + query.pageSize, found.size()); i++) {
                Place place = found.get(i);
                page.add(new PoiItem(place.name, place.address, new LatLonPoint(place.latitude, place.longitude)));
            }
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(page), 1000);
            }
        });
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint from, double latitude, double longitude) {
        double la1 = Math.toRadians(from.getLatitude());
        double la2 = Math.toRadians(latitude);
        double dLo = Math.toRadians(longitude - from.getLongitude());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized Place[] places() {
        if (places == null) {
            places = new Gson().fromJson(new InputStreamReader(
                    PoiSearch.class.getClassLoader().getResourceAsStream("amap-places.json"),
                    StandardCharsets.UTF_8), Place[].class);
        }
        return places;
    }

    private static class Place {
        String name;
        String address;
        String type;
        double latitude;
        double longitude;
        transient double distance;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** All places here lie in one city, so the city is not checked. */
    public static class Query {
        final String keyword;
        final String types;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
            this.types = types;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
