/*
 * Tests the leave-request screens against the test server's "leaves" table, which holds three
 * records at the start of each test. They cover the new-request form with its pickers, day count
 * and pictures, the order of its validation toasts, the history tabs with detail and bulk delete,
 * and the detail screen for pending, approved and refused requests. type opens the leave-type
 * picker, waits for its single wheel and picks an index; time opens a date-time picker and picks
 * year, month, day, hour and minute. A submission adds a new record at index 3, and the form
 * finishes and restarts empty after its success dialog.
 */
package com.lanrilor.parent.tool;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.tool.leave.AskForLeaveActivity;
import com.lanrilor.parent.activity.tool.leave.AskForLeaveDetailActivity;
import com.lanrilor.parent.activity.tool.leave.AskForLeaveHistoryActivity;
import com.lanrilor.parent.fragment.tool.leave.AskForLeaveHistoryFragment;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.view.NumberEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeaveTest extends ToolAppTest {

    /**
     * The single wheel is awaited before picking so the pick lands on the loaded list.
     */
    private void type(AskForLeaveActivity a, int index) {
        click(a.findViewById(R.id.layout_chose_type));
        waitFor(() -> wheels().size() == 1);
        pick(index);
    }

    /**
     * Picks right after the tap with no wait, so it relies on the date-time wheels being there
     * once the picker opens.
     */
    private void time(AskForLeaveActivity a, int view, int... ymdhm) {
        click(a.findViewById(view));
        pick(ymdhm);
    }

    @Test
    public void askForLeaveIsStoredWithItsPicturesAndTheFormEmptied() throws Exception {
        loginWithChild(0);
        AskForLeaveActivity a = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        assertEquals("李小明", text(a.findViewById(android.R.id.content), R.id.tv_name));
        type(a, 1);
        assertEquals("事假", text(a.findViewById(android.R.id.content), R.id.tv_type));
        time(a, R.id.layout_chose_start_time, 2026, 12, 18, 8, 0);
        time(a, R.id.layout_chose_end_time, 2026, 12, 20, 17, 30);
        EditText day = a.findViewById(R.id.edit_day);
        // A start on 18 December and an end on 20 December fill the day count as 3, one for each
        // calendar day touched: 18, 19 and 20.
        assertEquals("3", day.getText().toString());
        // The computed count can be overwritten; 2.5 is stored as the string "2.5".
        day.setText("2.5");
        ((NumberEditText) a.findViewById(R.id.edit_content)).setText("外婆生日");
        gallery(a, a.findViewById(R.id.layout_chose_pic), "pick.png");
        camera(a, a.findViewById(R.id.layout_chose_pic));
        RecyclerView pics = a.findViewById(R.id.recyc_pic);
        assertTrue(row(pics, 0) != null && row(pics, 1) != null);
        // One gallery image and one camera shot give exactly two picture rows.
        assertEquals(2, pics.getChildCount());

        click(a.findViewById(R.id.tv_up));
        waitFor(() -> server.table("leaves").size() == 4);
        waitFor(() -> "提交成功".equals(dialogText(R.id.dialog_tip_text)));
        JsonObject leave = server.table("leaves").get(3).getAsJsonObject();
        assertEquals(101, leave.get("nameId").getAsInt());
        assertEquals("事假", leave.get("type").getAsString());
        // Times are stored as yyyy-MM-dd HH:mm, so hour 8, minute 0 becomes "08:00"; a new request
        // gets status 3.
        assertEquals("2026-12-18 08:00", leave.get("startTime").getAsString());
        assertEquals("2026-12-20 17:30", leave.get("overTime").getAsString());
        assertEquals("2.5", leave.get("day").getAsString());
        assertEquals("外婆生日", leave.get("content").getAsString());
        assertEquals(3, leave.get("status").getAsInt());
        assertEquals(2, leave.getAsJsonArray("img").size());
        // The record stores each picture as a URL on the test server under files/AskForleave/.
        assertTrue(leave.getAsJsonArray("img").get(0).getAsString().startsWith(server.url() + "files/AskForleave/"));

        // About 1.5 seconds after the dialog the form finishes and starts itself again; the new
        // instance shows no type, no day count and no pictures.
        later(1500);
        assertTrue(a.isFinishing());
        AskForLeaveActivity fresh = Robolectric.buildActivity(AskForLeaveActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("", text(fresh.findViewById(android.R.id.content), R.id.tv_type));
        assertEquals("", ((EditText) fresh.findViewById(R.id.edit_day)).getText().toString());
        assertEquals(0, ((RecyclerView) fresh.findViewById(R.id.recyc_pic)).getAdapter().getItemCount());
        click(fresh.findViewById(R.id.btn_title_bar_right));
        assertEquals(AskForLeaveHistoryActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingFieldsAreAskedForInFormOrder() throws Exception {
        loginWithChild(0);
        AskForLeaveActivity a = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        View submit = a.findViewById(R.id.tv_up);
        click(submit);
        // Checks run in the order type, start, end, day count, reason, pictures, and each submit
        // toasts only the first gap.
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
        type(a, 0);
        click(submit);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        time(a, R.id.layout_chose_start_time, 2026, 12, 21, 8, 0);
        click(submit);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        time(a, R.id.layout_chose_end_time, 2026, 12, 21, 12, 0);
        ((EditText) a.findViewById(R.id.edit_day)).setText("");
        click(submit);
        assertEquals("请输入请假时长", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_day)).setText("1");
        click(submit);
        assertEquals("请输入请假事由", ShadowToast.getTextOfLatestToast());
        ((NumberEditText) a.findViewById(R.id.edit_content)).setText("看病");
        click(submit);
        // Unlike an award, a leave request needs at least one picture.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        // Once pending work has run, the table still holds only the three seeded records: no
        // refused submit reached the server.
        settle();
        assertEquals(3, server.table("leaves").size());
    }

    @Test
    public void startAndEndBoundEachOtherAndGiveTheDayCount() {
        loginWithChild(0);
        AskForLeaveActivity a = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        time(a, R.id.layout_chose_end_time, 2026, 12, 24, 17, 0);
        // With only an end chosen there is no day count.
        assertEquals("", ((EditText) a.findViewById(R.id.edit_day)).getText().toString());
        // the start picker ends at the chosen end: a later start is held to it
        click(a.findViewById(R.id.layout_chose_start_time));
        // The start picker's year wheel is capped by the chosen end.
        assertEquals(2026, wheels().get(0).getMaxValue());
        // Picking 26 December, after the end on the 24th, clamps the start to the end itself,
        // 17:00 on the 24th, and the day count becomes 1.
        pick(2026, 12, 26, 9, 0);
        assertEquals("2026-12-24 17:00", text(root, R.id.tv_start_time));
        assertEquals("1", ((EditText) a.findViewById(R.id.edit_day)).getText().toString());
        // A start on the 22nd and an end on the 24th count 22, 23 and 24: 3 days.
        time(a, R.id.layout_chose_start_time, 2026, 12, 22, 9, 0);
        assertEquals("3", ((EditText) a.findViewById(R.id.edit_day)).getText().toString());
        // the end picker starts at the chosen start
        click(a.findViewById(R.id.layout_chose_end_time));
        // The end picker's year wheel starts at the chosen start.
        assertEquals(2026, wheels().get(0).getMinValue());
        // Picking 20 December, before the start on the 22nd, clamps the end to the start at 09:00,
        // giving 1 day.
        pick(2026, 12, 20, 9, 0);
        assertEquals("2026-12-22 09:00", text(root, R.id.tv_end_time));
        assertEquals("1", ((EditText) a.findViewById(R.id.edit_day)).getText().toString());
    }

    /**
     * Returns the history fragment of the given type, or null when none is attached; the all tab
     * uses type -1.
     */
    private AskForLeaveHistoryFragment page(AskForLeaveHistoryActivity h, int type) {
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f instanceof AskForLeaveHistoryFragment && ((AskForLeaveHistoryFragment) f).type == type) {
                return (AskForLeaveHistoryFragment) f;
            }
        }
        return null;
    }

    @Test
    public void historyListsByStatusOpensDetailsAndDeletesTheSelected() {
        loginWithChild(0);
        AskForLeaveHistoryActivity h = Robolectric.buildActivity(AskForLeaveHistoryActivity.class).setup().get();
        RecyclerView all = page(h, -1).getView().findViewById(R.id.recycer);
        // The all tab shows three rows labelled with type and day count; the first is pending and
        // the third refused.
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        View first = row(all, 0);
        assertEquals("病假 2天", text(first, R.id.tv_name));
        assertEquals("待审批", text(first, R.id.tv_type));
        assertEquals("未通过", text(row(all, 2), R.id.tv_type));

        ((ViewPager) h.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Pager position 2 holds the type 5 fragment, the refused tab, whose rows hide the status
        // label.
        RecyclerView refused = page(h, 5).getView().findViewById(R.id.recycer);
        waitFor(() -> refused.getAdapter().getItemCount() == 1);
        assertEquals("事假 3天", text(row(refused, 0), R.id.tv_name));
        assertEquals(View.GONE, row(refused, 0).findViewById(R.id.tv_type).getVisibility());
        click(row(refused, 0));
        waitFor(() -> shadowOf(h).peekNextStartedActivity() != null);
        Intent detail = shadowOf(h).getNextStartedActivity();
        assertEquals(AskForLeaveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped record's model, with status 5, as the
        // "AskForLeaveDetailActivity" extra.
        assertEquals(5, ((com.lanrilor.parent.model.tool.AskForLeaveDetailModel)
                detail.getSerializableExtra("AskForLeaveDetailActivity")).getStatus());
        // the page was swiped to, not tapped: delete mode comes on it
        click(h.findViewById(R.id.btn_title_bar_right));
        assertEquals(View.VISIBLE, page(h, 5).getView().findViewById(R.id.layout_delete).getVisibility());
        // Cancel leaves delete mode on this tab before the first tab is shown.
        click(page(h, 5).getView().findViewById(R.id.tv_cancel));

        // delete mode on the first tab: select all (after the list was loaded) and delete
        ((ViewPager) h.findViewById(R.id.viewpager)).setCurrentItem(0);
        click(h.findViewById(R.id.btn_title_bar_right));
        View allRoot = page(h, -1).getView();
        assertEquals(View.VISIBLE, allRoot.findViewById(R.id.layout_delete).getVisibility());
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.img_check).getVisibility());
        ((CheckBox) allRoot.findViewById(R.id.checkbox)).setChecked(true);
        // Select-all ticks every loaded row; tapping the second row then unticks it, so two of the
        // three are deleted.
        click(row(all, 1));
        click(allRoot.findViewById(R.id.tv_delete));
        waitFor(() -> server.table("leaves").size() == 1);
        // The one record left, from the unticked row, has status 4; the list drops to one row and
        // delete mode closes after the success dialog.
        assertEquals(4, server.table("leaves").get(0).getAsJsonObject().get("status").getAsInt());
        waitFor(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", dialogText(R.id.dialog_tip_text));
        assertEquals(View.GONE, allRoot.findViewById(R.id.layout_delete).getVisibility());

        // deleting the last one leaves the tab empty: its empty view shows
        click(h.findViewById(R.id.btn_title_bar_right));
        ((CheckBox) allRoot.findViewById(R.id.checkbox)).setChecked(true);
        click(allRoot.findViewById(R.id.tv_delete));
        waitFor(() -> all.getAdapter().getItemCount() == 0);
        assertTrue(allRoot.findViewById(R.id.view_state_retry).isShown());
    }

    /**
     * Fetches the request by id through the app's tool service and starts the detail screen with
     * it under the key the history list uses.
     */
    private AskForLeaveDetailActivity detail(int id) {
        Intent i = new Intent().putExtra("AskForLeaveDetailActivity",
                HttpHeper.get().toolService().getAskForLeaveDetail(id, 7).blockingFirst().getData());
        return Robolectric.buildActivity(AskForLeaveDetailActivity.class,
                i.setClass(org.robolectric.RuntimeEnvironment.getApplication(), AskForLeaveDetailActivity.class)).setup().get();
    }

    @Test
    public void pendingLeaveIsUrgedAndCancelled() {
        loginWithChild(0);
        AskForLeaveDetailActivity d = detail(1);
        View root = d.findViewById(android.R.id.content);
        assertEquals("待审批", text(d, R.id.tv_title_name));
        // A pending request shows the cancel and urge bar, hides submit and locks its fields.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_cancleAndGo).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_up).getVisibility());
        assertFalse(d.findViewById(R.id.layout_chose_type).isClickable());
        assertEquals("发烧，在家休息", ((NumberEditText) d.findViewById(R.id.edit_content)).getText());
        click(d.findViewById(R.id.toDo));
        confirm();
        // Urging asks for confirmation and marks the record as urged; unlike cancelling, it leaves
        // the screen open.
        waitFor(() -> record("leaves", "askForLeavesId", 1).has("urged"));
        waitFor(() -> "催办成功".equals(dialogText(R.id.dialog_tip_text)));
        later(1500);
        assertFalse(d.isFinishing());
        click(d.findViewById(R.id.cancle));
        confirm();
        // Cancelling sets the record's status to 0 and closes the screen about 1.5 seconds after
        // its dialog.
        waitFor(() -> record("leaves", "askForLeavesId", 1).get("status").getAsInt() == 0);
        waitFor(() -> "撤销成功".equals(dialogText(R.id.dialog_tip_text)));
        later(1500);
        assertTrue(d.isFinishing());
    }

    @Test
    public void approvedLeaveIsReadOnly() {
        loginWithChild(0);
        AskForLeaveDetailActivity d = detail(2);
        assertEquals("已通过", text(d, R.id.tv_title_name));
        // An approved request hides every action, the picture picker and each picture's delete
        // button.
        assertEquals(View.GONE, d.findViewById(R.id.ll_action).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.iv_chose_pic).getVisibility());
        assertFalse(d.findViewById(R.id.layout_chose_pic).isClickable());
        assertFalse(row(d.findViewById(R.id.recyc_pic), 0).findViewById(R.id.img_delete).isShown());
    }

    @Test
    public void refusedLeaveShowsTheReasonAndIsResubmitted() throws Exception {
        loginWithChild(0);
        AskForLeaveDetailActivity d = detail(3);
        View root = d.findViewById(android.R.id.content);
        assertEquals("未通过", text(d, R.id.tv_title_name));
        assertEquals("请附上家长说明", text(root, R.id.tv_noPause));
        // A refused request shows the reason and keeps submit visible for resubmission.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_up).getVisibility());
        click(d.findViewById(R.id.tv_up));
        // The stored type must be chosen again before the request can be resubmitted.
        assertEquals("请重新选择请假类型", ShadowToast.getTextOfLatestToast());
        click(d.findViewById(R.id.layout_chose_type));
        waitFor(() -> wheels().size() == 1);
        pick(1);
        RecyclerView pics = d.findViewById(R.id.recyc_pic);
        click(row(pics, 0).findViewById(R.id.img_delete));
        gallery(d, d.findViewById(R.id.layout_chose_pic), "pick.png");
        // Deleting the one picture and adding one from the gallery keeps the count at one.
        assertEquals(1, pics.getAdapter().getItemCount());
        assertTrue(row(pics, 0) != null);
        ((NumberEditText) d.findViewById(R.id.edit_content)).setText("回老家，附家长说明");
        click(d.findViewById(R.id.tv_up));
        // Resubmission adds a new record with status 3, keeping the refused request's start time
        // and carrying the new reason and the single picture.
        waitFor(() -> server.table("leaves").size() == 4);
        JsonObject again = server.table("leaves").get(3).getAsJsonObject();
        assertEquals("回老家，附家长说明", again.get("content").getAsString());
        assertEquals("2026-10-12 08:00", again.get("startTime").getAsString());
        assertEquals(3, again.get("status").getAsInt());
        assertEquals(1, again.getAsJsonArray("img").size());
    }
}
