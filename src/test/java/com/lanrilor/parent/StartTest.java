/*
 * Checks what the app's launcher entry does in each login state. launch resolves the package's
 * launch Intent, asserts that it targets MainActivity and builds MainActivity with it. When logged
 * out, MainActivity must finish and start LoginActivity. When logged in, it must fill a five-page
 * ViewPager that follows both the bottom bar and the centre button.
 */
package com.lanrilor.parent;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lanrilor.parent.activity.LoginActivity;
import com.lanrilor.parent.activity.MainActivity;
import com.lanrilor.parent.app.UserRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This guards that the manifest's launcher activity is MainActivity, so the tests start
        // the app the way a device would.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void loggedOutStartShowsLogin() {
        MainActivity main = launch();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInStartShowsTheFiveTabs() {
        login();
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.vp);
        // The pages are set up only after a reply, so the test polls for the adapter.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        // The seeded parent's first child, id 101, is made the student while MainActivity starts.
        assertEquals(101, UserRequest.getInstance().getStudent().getChild().getId());
        BottomNavigationViewEx bar = main.findViewById(R.id.bnve);
        int[] items = {R.id.menu_show, R.id.menu_message, R.id.menu_tool, R.id.menu_find, R.id.menu_my};
        // Selecting from last to first makes every selection a change from the current page: item
        // 4 shows page 4, and so on down to item 0 and page 0.
        for (int i = items.length - 1; i >= 0; i--) {
            bar.setSelectedItemId(items[i]);
            assertEquals(i, pager.getCurrentItem());
        }
        // The floating button selects the middle page, index 2, and marks itself selected.
        click(main.findViewById(R.id.iv_fab));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.iv_fab).isSelected());
    }
}
