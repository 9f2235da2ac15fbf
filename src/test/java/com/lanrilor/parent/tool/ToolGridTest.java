/*
 * Robolectric test of the tools tab on the main screen. After login it selects the tools item in
 * the bottom navigation, finds the ToolFragment, and waits for a ten-cell grid with a visible
 * banner. It then taps each cell that opens a screen and checks which activity the started intent
 * names. For the web entry it also checks the url extra, and for the archive entry the title
 * extra.
 */
package com.lanrilor.parent.tool;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.MainActivity;
import com.lanrilor.parent.activity.WebViewActivity;
import com.lanrilor.parent.activity.mine.MyFileActivity;
import com.lanrilor.parent.activity.tool.award.HonoraryAwardActivity;
import com.lanrilor.parent.activity.tool.footprint.FootprintActivity;
import com.lanrilor.parent.activity.tool.leave.AskForLeaveActivity;
import com.lanrilor.parent.activity.tool.mailbox.MailBoxActivity;
import com.lanrilor.parent.activity.tool.select.SelectClassActivity;
import com.lanrilor.parent.activity.tool.test.PhaseTestActivity;
import com.lanrilor.parent.fragment.tool.ToolFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolGridTest extends ToolAppTest {

    @Test
    public void toolsTabShowsBannerAndGridAndEachToolOpensItsScreen() {
        loginWithChild(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp);
        // Waits for the pager to get an adapter before switching tabs, so the tab's fragment can
        // exist when the test searches for it.
        waitFor(() -> pager.getAdapter() != null);
        ((BottomNavigationViewEx) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.menu_tool);
        ToolFragment tool = null;
        // If several fragments match, the last one found is kept. If none is attached, tool stays
        // null and getView below throws a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolFragment) tool = (ToolFragment) f;
        }
        View root = tool.getView();
        RecyclerView grid = root.findViewById(R.id.recycer);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, root.findViewById(R.id.banner).getVisibility());

        // two groups of four tools, each closed by a full-row entry
        Class<?>[] screens = {AskForLeaveActivity.class, HonoraryAwardActivity.class, SelectClassActivity.class,
                PhaseTestActivity.class, null, FootprintActivity.class, MailBoxActivity.class, WebViewActivity.class,
                MyFileActivity.class, null};
        // Cells 4 and 9 are null in screens. They are only checked to exist and are never tapped.
        for (int i = 0; i < screens.length; i++) {
            View cell = row(grid, i);
            assertTrue("cell " + i, cell != null);
            if (screens[i] == null) {
                continue;
            }
            click(cell);
            // getNextStartedActivity takes the intent off the shadow's queue, so each check sees
            // the activity started by this tap.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // For the web entry, the url extra must be the server url plus files/school.html.
            if (screens[i] == WebViewActivity.class) {
                assertEquals(server.url() + "files/school.html", started.getStringExtra("url"));
            }
            // The archive entry is checked twice: the title extra it sends and the label in its
            // own cell must both read 成长档案.
            if (screens[i] == MyFileActivity.class) {
                assertEquals("成长档案", started.getStringExtra("title"));
                assertEquals("成长档案", text(cell, R.id.tv_name));
            }
        }
    }
}
