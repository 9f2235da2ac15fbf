/*
 * Tests course selection: the tabbed list of course types with its signup countdown, the detail
 * screen's sign-up and cancel, and the full and not-yet-open states. page returns the view of the
 * fragment with a given type, with -1 for the all tab. info fetches the course list for the
 * logged-in child's class, opens one course's detail with a startTime of 60 000 ms and waits until
 * one of its four action areas appears. Signing up and cancelling change the course record's
 * yixuanNum, which the screens show over the course's capacity.
 */
package com.lanrilor.parent.tool;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.tool.select.SelectClassActivity;
import com.lanrilor.parent.activity.tool.select.SelectClassInfoActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.fragment.tool.AskForSelectClassFragment;
import com.lanrilor.parent.model.tool.select.ClassListDetailModel;
import com.lanrilor.parent.net.HttpHeper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.iwgang.countdownview.CountdownView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTest extends ToolAppTest {

    private View page(SelectClassActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AskForSelectClassFragment && ((AskForSelectClassFragment) f).type == type) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void courseTypesAreTabsWithTheCountdownAndTheirCourses() {
        loginWithChild(0);
        SelectClassActivity a = Robolectric.buildActivity(SelectClassActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // Four tabs: the all tab plus three course types, the third titled 音乐类.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("音乐类", pager.getAdapter().getPageTitle(2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.appbar).getVisibility());
        // Selection is open for this child, so the countdown's remaining time is positive.
        assertTrue(((CountdownView) a.findViewById(R.id.countdownView)).getRemainTime() > 0);

        RecyclerView all = page(a, -1).findViewById(R.id.recyclerView);
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, page(a, -1).findViewById(R.id.ll_time).getVisibility());
        View choir = row(all, 0);
        assertEquals("合唱团", text(choir, R.id.tv_name));
        // 12/30 is yixuanNum over capacity; after one signup the same course reads 13/30.
        assertEquals("12/30", text(choir, R.id.tv_num));
        assertEquals("截至2030.12.31", text(choir, R.id.tv_time));
        // Only the second course shows the close marker; info(1) below shows it as full.
        assertEquals(View.VISIBLE, row(all, 1).findViewById(R.id.iv_close).getVisibility());
        assertTrue(choir.findViewById(R.id.iv_close).getVisibility() != View.VISIBLE);
        // Tapping a row opens the detail screen with that course's bean as the "info" extra.
        click(choir);
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectClassInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("合唱团", ((ClassListDetailModel.JzSelectSubBeansBean) info.getSerializableExtra("info")).getSub_name());

        pager.setCurrentItem(3);
        // Pager position 3 holds the type 2 fragment, which lists one course.
        RecyclerView tech = page(a, 2).findViewById(R.id.recyclerView);
        waitFor(() -> tech.getAdapter().getItemCount() == 1);
        assertEquals("机器人", text(row(tech, 0), R.id.tv_name));
    }

    private SelectClassInfoActivity info(int course) {
        // Loads the list with type -1 for the logged-in child and class, then passes the course at
        // the given index as the extra.
        ClassListDetailModel list = HttpHeper.get().toolService().selectClassList(-1,
                UserRequest.getInstance().getStudent().getChild().getId(), 1,
                UserRequest.getInstance().getStudent().getClassDetail().getId()).blockingFirst().getData();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectClassInfoActivity.class)
                .putExtra("info", list.getJz_select_subBeans().get(course))
                .putExtra("startTime", 60_000L);
        SelectClassInfoActivity a = Robolectric.buildActivity(SelectClassInfoActivity.class, i).setup().get();
        // The action area is chosen after loading: sign up, cancel, full, or the countdown when
        // selection has not opened yet; waiting for any one keeps the tests from reading a blank
        // screen.
        waitFor(() -> a.findViewById(R.id.tv_up).getVisibility() == View.VISIBLE
                || a.findViewById(R.id.tv_up_cancle).getVisibility() == View.VISIBLE
                || a.findViewById(R.id.tv_up_false).getVisibility() == View.VISIBLE
                || a.findViewById(R.id.ll_time).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void courseIsSignedUpForAndCancelled() {
        loginWithChild(0);
        SelectClassInfoActivity a = info(0);
        assertEquals("张老师", text(a.findViewById(android.R.id.content), R.id.tv_teacher_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_up).getVisibility());
        click(a.findViewById(R.id.tv_up));
        // Signing up raises yixuanNum from 12 to 13, and the screen closes about 1.5 seconds after
        // the dialog.
        waitFor(() -> "报名成功".equals(dialogText(R.id.dialog_tip_text)));
        assertEquals(13, record("courses", "my_course_entry_id", 1).get("yixuanNum").getAsInt());
        later(1500);
        assertTrue(a.isFinishing());

        SelectClassInfoActivity again = info(0);
        assertEquals("13/30", text(again.findViewById(android.R.id.content), R.id.tv_num));
        // Once signed up, the screen offers cancel in place of sign up; cancelling removes the
        // signup record and returns the count to 12.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_up_cancle).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_up).getVisibility());
        click(again.findViewById(R.id.tv_up_cancle));
        waitFor(() -> "已取消选课".equals(dialogText(R.id.dialog_tip_text)));
        assertEquals(0, server.table("courseSignups").size());
        assertEquals(12, record("courses", "my_course_entry_id", 1).get("yixuanNum").getAsInt());
    }

    @Test
    public void fullCourseFailsAndNotYetOpenCountsDown() {
        loginWithChild(0);
        SelectClassInfoActivity full = info(1);
        // The second course is full: the failed state and the close marker show, sign up does not.
        assertEquals(View.VISIBLE, full.findViewById(R.id.tv_up_false).getVisibility());
        assertEquals(View.VISIBLE, full.findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.tv_up).getVisibility());

        loginWithChild(1); // 李小红's class opens its selection later
        // The same course for the second child shows the countdown, and its remaining time stays
        // within the 60 000 ms passed as startTime.
        SelectClassInfoActivity early = info(0);
        assertEquals(View.VISIBLE, early.findViewById(R.id.ll_time).getVisibility());
        assertEquals(View.GONE, early.findViewById(R.id.tv_up).getVisibility());
        long left = ((CountdownView) early.findViewById(R.id.countdownView)).getRemainTime();
        assertTrue(left > 0 && left <= 60_000L);
    }
}
