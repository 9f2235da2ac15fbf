/*
 * Shows a map centred on the device's location and lets the user pick a nearby place, or
 * explicitly choose no place, then posts the choice as a `ToolLocationEntity` through
 * `RxEventProcessor` under key "1" and closes. `init(Bundle)` creates the map and fills `aMap`.
 * `init()` then relies on that map to turn on location tracking. Each location fix recentres the
 * camera, stores the coordinates and starts an asynchronous POI search around them. Search results
 * are appended to `posDatas`, which the list adapter displays, and tapping a row sends that entry.
 */
package com.lanrilor.parent.activity.community;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.ToolLocationEntity;
import com.tkk.api.RxEventProcessor;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_chose_position_map)
public class ChosePositionActivity extends BaseActivity {
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter; search results are appended here in place, so the
     * adapter sees them without being rebuilt.
     */
    private List<ToolLocationEntity> posDatas = new ArrayList<>();
    AMap aMap;
    double latitude;
    double longitude;
    PoiSearch search;
    int chosedPos = -1;
    BaseQuickAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The map view's lifecycle begins here with the saved state, and `aMap` is taken from it;
        // `initMap` dereferences `aMap`, so this overload must have run before `init()`.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
    }

    @Override
    protected void init() {
        initMap();

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<ToolLocationEntity, BaseViewHolder>(R.layout.item_tool_chodse_pos, posDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ToolLocationEntity item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
            }
        };
        // The tapped position indexes straight into `posDatas`, because the adapter was built over
        // that same list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            chosedPos = position;
            RxEventProcessor.get().post("1", posDatas.get(chosedPos));
            finish();
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_no_position)
    void noPosition() {
        // An entity with zero coordinates and empty texts is how "no position" is reported to the
        // same event key a real pick uses.
        ToolLocationEntity entity = new ToolLocationEntity(0.0, 0.0, "", "");
        RxEventProcessor.get().post("1", entity);
        finish();
    }

    /**
     * Turns on the location layer with the "show" location type and a my-location button, and
     * hides the zoom controls. Every location update then drives a new search.
     */
    void initMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(location -> {
            // Camera, stored coordinates and search are updated together, so `doSearchQuery`
            // always reads the coordinates of the latest fix.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            doSearchQuery();
        });
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Builds a query with no keyword, limited to the listed POI categories, that asks for page 1
     * with up to 20 items inside a 300-radius circle around `latitude`/`longitude`. Results arrive
     * later through the listener. A new `PoiSearch` replaces `search` on every call.
     */
    protected void doSearchQuery() {
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query("", "地名地址信息|公司企业|购物服务|交通设施服务|教育文化服务", "");//poi搜索类型
        query.setPageSize(20);// 设置每页最多返回多少条poiitem

        search = new PoiSearch(this, query);

        query.setPageNum(1);// 设置查第一页
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 300));
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Results are used only when `rCode` is 1000; any other code leaves the list and
                // the tip unchanged.
                if (rCode == 1000) {
                    List<ToolLocationEntity> tm = new ArrayList<>();
                    // The old size becomes the insertion start. For example, with 20 rows already
                    // shown and 20 new POIs, rows 20 to 39 are announced as inserted.
                    int i = posDatas.size();
                    for (PoiItem item : result.getPois()) {
                        LatLonPoint latLonPoint = item.getLatLonPoint();
                        double tLo = latLonPoint.getLongitude();
                        double tLa = latLonPoint.getLatitude();
                        String mTi = item.getTitle();
                        String mSn = item.getSnippet();
                        // The constructor takes longitude before latitude, as passed here.
                        ToolLocationEntity tl = new ToolLocationEntity(tLo, tLa, mTi, mSn);
                        tm.add(tl);
                    }
                    // The tip is hidden only once at least one place exists; an empty result keeps
                    // it visible.
                    if (tm.size()  > 0) {
                        tv_tip.setVisibility(View.GONE);
                        posDatas.addAll(tm);
                        adapter.notifyItemRangeInserted(i, tm.size());
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {

            }
        });//设置查询结果监听
        search.searchPOIAsyn();
    }


    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        // Detaching both listeners stops late location or search callbacks from touching views
        // after destruction. `search` is still null if no location fix ever arrived.
        aMap.setOnMyLocationChangeListener(null);
        if(search!=null)
            search.setOnPoiSearchListener(null);
        super.onDestroy();
    }
}
