package com.lanrilor.parent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.model.UserEntity;
import com.lanrilor.parent.model.mine.ParentModel;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpConfig;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.util.click.AntiShake;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a freshly seeded server stand-in, logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife drops clicks until the looper has run after the last one; a test may end before.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // FileProvider keeps the roots of the first test's data folder; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // AntiShake keeps the last clicks of the process.
        Field clicks = AntiShake.class.getDeclaredField("lastClicks");
        clicks.setAccessible(true);
        ((Map<?, ?>) clicks.get(null)).clear();
        server = new StubServer(0);
        HttpConfig.BASE_URL = server.url();
        // The login state outlives a test; logging out here starts MainActivity, which no test asked for.
        UserRequest.getInstance().exitLogon();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UserRequest.getInstance().setStudent(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs the seeded parent in through the login endpoint, as LoginActivity does. */
    protected UserEntity login() {
        CommonResult<UserEntity> result = HttpHeper.get().userService().userLogin(PHONE, PASSWORD, 2).blockingFirst();
        UserRequest.getInstance().setUser(result.getData());
        return result.getData();
    }

    /** Logs in and makes child i the student, as MainActivity does with children[0]. */
    protected void loginWithChild(int i) {
        login();
        Object mine = HttpHeper.get().userService().getMineInfo().blockingFirst().getData();
        Gson gson = new Gson();
        UserRequest.getInstance().setStudent(gson.fromJson(gson.toJson(mine), ParentModel.class).getChildren().get(i));
    }

    /** The text a TextView inside root shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text a TextView of the screen shows. */
    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of a view in the dialog shown last; null while there is none. */
    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Runs the main looper past the next frames, so requested layouts happen. */
    protected void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The row at an adapter position, scrolled into view and laid out; null if the list has none there. */
    protected View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A small picture in the app's cache, as the gallery or the camera hands it over. */
    protected static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(Paths.get("stubs/server/files/mine_award.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** The user taps the opener, then 相册 in the photo dialog, and picks the named pictures in the gallery. */
    protected void gallery(Activity screen, View opener, String... names) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(opener);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_chose));
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(picture(names[0])));
        for (int i = 1; i < names.length; i++) {
            picked.addItem(new ClipData.Item(Uri.fromFile(picture(names[i]))));
        }
        Intent data = new Intent();
        data.setClipData(picked);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, data);
        settle();
    }

    /** The user taps the opener, then 拍照 in the photo dialog; the camera writes the file it was given. */
    protected void camera(Activity screen, View opener) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(opener);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_take));
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture("camera.png").toPath(), new File(new File(screen.getFilesDir(), "camera"), out.getLastPathSegment()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        settle();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** A user's tap: the click, then the main looper runs. */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending requests answer and the main looper run them. */
    protected void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
