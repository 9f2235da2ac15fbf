/*
 * Robolectric test of the phase-test screen, run with the first child logged in. It waits for
 * three sections to load, then checks each section's title and its first test card. It then taps
 * each card and checks the WebViewActivity intent it starts: the title, the page url and two id
 * extras.
 */
package com.lanrilor.parent.tool;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.WebViewActivity;
import com.lanrilor.parent.activity.tool.test.PhaseTestActivity;


import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PhaseTestTest extends ToolAppTest {

    @Test
    public void threeSectionsOpenTheTestPageWithItsTitle() throws Exception {
        loginWithChild(0);
        PhaseTestActivity a = Robolectric.buildActivity(PhaseTestActivity.class).setup().get();
        RecyclerView sections = a.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the test waits until the adapter reports exactly three
        // sections before it reads any row.
        waitFor(() -> sections.getAdapter().getItemCount() == 3);
        String[] titles = {"本学期", "已结束", "即将开启"};
        String[] tests = {"学习习惯问卷", "情绪状态问卷", "亲子沟通问卷"};
        for (int i = 0; i < 3; i++) {
            View section = row(sections, i);
            assertEquals(titles[i], text(section, R.id.tv_time));
            // Each section holds its own RecyclerView of cards, and only its first card (row 0) is
            // checked.
            View card = row(section.findViewById(R.id.recyclerView), 0);
            assertEquals(tests[i], text(card, R.id.tv_title));
            // The status tip is checked only in the first section and the deadline only in the
            // second.
            if (i == 0) {
                assertEquals("进行中", text(card, R.id.tip));
            }
            if (i == 1) {
                assertEquals("截止时间：2026-06-30 17:00", text(card, R.id.tv_data));
            }
            // later(1000) idles the main looper for one second of fake time, so work posted with a
            // delay of up to a second runs before the tap.
            later(1000);
            click(card);
            Intent page = shadowOf(a).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(tests[i], page.getStringExtra("title"));
            // Worked case: for i = 1 the expected url is the server url plus files/mental_2.html,
            // and both id extras must be 2.
            assertEquals(server.url() + "files/mental_" + (i + 1) + ".html", page.getStringExtra("url"));
            assertEquals(i + 1, page.getIntExtra("MentalTestId", 0));
            assertEquals(i + 1, page.getIntExtra("sendMentalTestId", 0));
        }
    }
}
