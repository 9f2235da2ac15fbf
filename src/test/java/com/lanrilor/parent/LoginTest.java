/*
 * Drives the login, main and settings screens under Robolectric against the fresh, logged-out
 * server AppTest starts for each test. A test opens a screen, types or taps, then asserts at once
 * when the check runs on the main thread, or polls with waitFor while a request answers on another
 * thread. Navigation is read from the Intents Robolectric records as started. Some are handed back
 * to MainActivity through newIntent so it can react to them. Login state lives in the UserRequest
 * singleton, so the assertions read what the screens left there.
 */
package com.lanrilor.parent;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanrilor.parent.activity.LoginActivity;
import com.lanrilor.parent.activity.MainActivity;
import com.lanrilor.parent.activity.mine.SettingActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.net.HttpConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * setup() runs create, start and resume, so the screen's views are bound and visible before a
     * test types into them.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        // AppTest.click idles the main looper only once, so anything that waits on a server reply
        // still needs waitFor afterwards.
        click(login.findViewById(R.id.tv_login));
    }

    @Test
    public void seededAccountLogsInAndIsOfferedNextTime() throws Exception {
        LoginActivity login = open();
        type(login, PHONE, PASSWORD);
        // The login reply arrives off the main thread, so the test polls until LoginActivity
        // finishes, which happens after it has started MainActivity.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserRequest.getInstance().isLogin());
        assertEquals(1, UserRequest.getInstance().getUser().getUserId());

        // A second login screen must offer the account just used in its account popup.
        LoginActivity again = open();
        click(again.findViewById(R.id.iv_select_num));
        // The popup is held only in a private field, so it is read by reflection.
        Field field = LoginActivity.class.getDeclaredField("changeAccountPop");
        field.setAccessible(true);
        PopupWindow pop = (PopupWindow) field.get(again);
        assertTrue(pop.isShowing());
        ListView list = pop.getContentView().findViewById(R.id.pop_account_list);
        // The item's type is not imported here, so getPhone is called by reflection; item 0 must
        // be the phone that logged in above.
        assertEquals(PHONE, list.getAdapter().getItem(0).getClass().getMethod("getPhone").invoke(list.getAdapter().getItem(0)));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = open();
        type(login, PHONE, "000000");
        // The toast carries the server's message, so it only appears after the reply and the test
        // polls for it.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserRequest.getInstance().isLogin());
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        LoginActivity login = open();
        // Empty fields are rejected before any request is sent, so the toast is already there
        // after click's single idle. Both fields empty gives the account prompt, so the phone is
        // checked first.
        type(login, "", "");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overdueTokenLogsOut() throws Exception {
        login();
        // The test relies on the new server not accepting the token the old one issued, which is
        // what makes the token overdue.
        server.stop();
        server = new StubServer(0);
        HttpConfig.BASE_URL = server.url();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's start-up request is refused, and the app logs out in reaction off the
        // main thread, hence the polling.
        waitFor(() -> !UserRequest.getInstance().isLogin());
        // Logging out starts MainActivity through the application. Handing that Intent to the
        // running MainActivity lets it move on to the login screen.
        main.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsReturnsToLogin() {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // SettingActivity is built on its own. Its exit button logs out and starts MainActivity,
        // which the test collects from the application's started activities.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.tv_exit_login));
        assertFalse(UserRequest.getInstance().isLogin());
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // Delivered to the MainActivity built above, the Intent makes it finish and open login,
        // because the user is no longer logged in.
        main.newIntent(toMain);
        assertTrue(main.get().isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
