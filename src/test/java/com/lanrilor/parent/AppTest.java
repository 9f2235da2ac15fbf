package com.lanrilor.parent;

import android.os.Looper;
import android.support.v4.content.FileProvider;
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

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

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
