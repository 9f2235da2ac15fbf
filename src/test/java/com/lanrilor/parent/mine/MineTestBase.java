package com.lanrilor.parent.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lanrilor.parent.AppTest;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.MainActivity;
import com.lanrilor.parent.fragment.mine.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the personal centre's tests: the Mine tab, the screens it starts, paging by drag.
 */
abstract class MineTestBase extends AppTest {

    ActivityController<MainActivity> main;

    /** Logs in, opens the app and switches to the Mine tab; waits for its data. */
    MineFragment openTab() {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(R.id.vp);
        waitFor(() -> pager.getAdapter() != null);
        ((BottomNavigationViewEx) main.get().findViewById(R.id.bnve)).setSelectedItemId(R.id.menu_my);
        MineFragment mine = (MineFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        waitFor(() -> mine.getView().findViewById(R.id.tv_nickname) != null
                && ((RecyclerView) mine.getView().findViewById(R.id.my_head_recyclerview)).getAdapter().getItemCount() > 0);
        return mine;
    }

    /** The screen the app started last, opened with its intent. */
    <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the screen's delayed steps run (a tip's time, a delayed close). */
    void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A finger drags the view by dy pixels. */
    void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        layout();
    }

    /** Pulls the list up at its end: the refresh layout loads the next page. */
    void loadMore(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout();
        drag(refreshLayout, -refreshLayout.getResources().getDisplayMetrics().density * 400);
        settle();
    }
}
