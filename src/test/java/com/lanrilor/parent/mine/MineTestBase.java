package com.lanrilor.parent.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lanrilor.parent.AppTest;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.MainActivity;
import com.lanrilor.parent.fragment.mine.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the personal centre's tests: the Mine tab, the screens it starts, pictures to pick.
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

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the last success/fail tip. */
    static String tip() {
        TextView tip = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_text);
        return tip == null ? null : tip.getText().toString();
    }

    /** Lets the screen's delayed steps run (a tip's time, a delayed close). */
    void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs layout passes, so lists show their rows. */
    void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown row of a list. */
    View row(RecyclerView list, int position) {
        frame();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A small picture in the app's cache, as the gallery or the camera hands it over. */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(new File("stubs/server/files/mine_award.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** The gallery's answer: the picked pictures. */
    static Intent picked(String... names) throws Exception {
        Intent data = new Intent();
        android.content.ClipData clip = null;
        for (String name : names) {
            Uri uri = Uri.fromFile(picture(name));
            if (clip == null) {
                clip = android.content.ClipData.newRawUri("picked", uri);
            } else {
                clip.addItem(new android.content.ClipData.Item(uri));
            }
        }
        data.setClipData(clip);
        return data;
    }

    /** The camera takes a picture: it writes the file the app asked for, then answers. */
    static void takePhoto(Activity host, Intent capture) throws Exception {
        Uri out = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera");
        Files.copy(picture("camera.png").toPath(), new File(dir, out.getLastPathSegment()).toPath());
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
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
        frame();
    }

    /** Pulls the list up at its end: the refresh layout loads the next page. */
    void loadMore(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frame();
        drag(refreshLayout, -refreshLayout.getResources().getDisplayMetrics().density * 400);
        settle();
    }
}
