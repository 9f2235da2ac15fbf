/*
 * Tests the place picker reached from the post form. A test logs in with the first child, grants
 * location permissions and opens ChosePositionActivity. It then feeds a GPS fix through
 * Robolectric's LocationManager, using a LocationSource set on the AMap map. The nearby places for
 * that fix arrive from the server asynchronously, so tests poll the adapter's count. Choosing a
 * place or no position finishes the picker, and the test then reads the form's address text and
 * pin tint.
 */
package com.lanrilor.parent.community;

import android.Manifest;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.community.ChosePositionActivity;
import com.lanrilor.parent.activity.community.SendCommunityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChosePositionTest extends CommunityTestBase {

    /**
     * This is the post form the picker returns to. It is set in nearbyPlaceIsChosenOrCleared
     * before openFromSend is called, and openFromSend needs it.
     */
    private SendCommunityActivity send;

    /**
     * Taps the form's address row and builds the picker from the Intent that tap started, so the
     * picker gets the same extras the form sent.
     */
    private ChosePositionActivity openFromSend() {
        click(send.findViewById(R.id.layout_chose_address));
        return Robolectric.buildActivity(ChosePositionActivity.class, shadowOf(send).getNextStartedActivity()).setup().get();
    }

    /**
     * The device reports a fix. The map's own locating asks AMap's network service, which can't be
     * reached here, so the map gets a location source that reads the device's LocationManager.
     */
    private void locate(ChosePositionActivity screen, double latitude, double longitude) {
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        AMap map = ((MapView) screen.findViewById(R.id.map_view)).getMap();
        map.setLocationSource(new LocationSource() {
            private LocationListener listener;

            @Override
            public void activate(OnLocationChangedListener changed) {
                // Adapts AMap's callback to Android's LocationListener, so fixes from the
                // LocationManager reach the map.
                listener = changed::onLocationChanged;
                // Zero minimum time and distance pass every simulated fix on, delivered on the
                // main looper that the tests idle.
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, Looper.getMainLooper());
            }

            @Override
            public void deactivate() {
                // Removes the same listener that activate registered.
                manager.removeUpdates(listener);
            }
        });
        // The source is set and enabled before simulateLocation, so the listener is in place to
        // receive the fix.
        map.setMyLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        // A current time and a small accuracy make the fix look fresh and precise.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    @Test
    public void nearbyPlaceIsChosenOrCleared() {
        loginWithChild(0);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The form must exist before the picker opens, because openFromSend taps the form's
        // address row.
        send = Robolectric.buildActivity(SendCommunityActivity.class).setup().get();
        // Lets the form's start-up requests answer before the picker is opened.
        settle();
        ChosePositionActivity screen = openFromSend();
        locate(screen, 30.2741, 120.1551);
        RecyclerView places = screen.findViewById(R.id.recyclerView);
        // The server lists ten places near this point. Once they arrive, the empty tip must be
        // hidden.
        waitFor(() -> places.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_tip).getVisibility());
        layout();
        // layout() above creates the holders; position 0 holds the nearest place.
        View nearest = places.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("城北实验小学", text(nearest, R.id.tv_title));
        assertEquals("体育场路128号", text(nearest, R.id.tv_content));
        click(nearest);
        assertTrue(screen.isFinishing());
        // The choice reaches the form through the main looper, so settle runs before the address
        // is read.
        settle();
        assertEquals("城北实验小学", text(send, R.id.tv_address));
        // A chosen place tints the pin with colorAccent in SRC_ATOP mode. tint builds the same
        // filter so the two can be compared with equals.
        assertEquals(tint(R.color.colorAccent), ((ImageView) send.findViewById(R.id.img_pos)).getColorFilter());

        screen = openFromSend();
        // No position clears the address and returns the pin to the grey text colour.
        click(screen.findViewById(R.id.tv_no_position));
        assertTrue(screen.isFinishing());
        settle();
        assertEquals("", text(send, R.id.tv_address));
        assertEquals(tint(R.color.color_text_666), ((ImageView) send.findViewById(R.id.img_pos)).getColorFilter());
    }

    /**
     * Builds the filter the form is expected to set, for comparison with getColorFilter.
     */
    private PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(send.getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void aSinglePlaceNearbyIsListed() {
        loginWithChild(0);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Built without the form, the picker still lists places on its own.
        ChosePositionActivity screen = Robolectric.buildActivity(ChosePositionActivity.class).setup().get();
        locate(screen, 30.2705, 120.1600);
        RecyclerView places = screen.findViewById(R.id.recyclerView);
        waitFor(() -> places.getAdapter().getItemCount() == 1);
        layout();
        // Only one row is laid out, because only one place is near this fix.
        assertEquals(1, places.getChildCount());
        assertEquals("朝晖菜市场", text(places.getChildAt(0), R.id.tv_title));
    }
}
