/*
 * Drives the honorary-award screens under Robolectric against the test server's "awards" table,
 * which holds three records when each test starts and gains a fourth on a successful submission.
 * Every test first logs in with child 0. choose opens a picker and picks wheel values, and page
 * finds a history tab's fragment by its type. The tests cover the new-award form from entry to its
 * emptied reload, the order of its validation toasts, the history tabs with details and delete
 * mode, and the detail screen for pending, approved and refused awards.
 */
package com.lanrilor.parent.tool;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.tool.award.AwardDetailActivity;
import com.lanrilor.parent.activity.tool.award.AwardHistoryActivity;
import com.lanrilor.parent.activity.tool.award.HonoraryAwardActivity;
import com.lanrilor.parent.fragment.tool.award.AwardHistoryFragment;
import com.lanrilor.parent.model.tool.award.AwardDetailModel;
import com.lanrilor.parent.net.HttpHeper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AwardTest extends ToolAppTest {

    /** Opens a lookup picker (loaded on the first tap) and picks the given wheels. */
    private void choose(android.app.Activity a, int view, int wheelCount, int... values) {
        click(a.findViewById(view));
        // The wheel count tells the pickers apart: one wheel for level and grade, three for year,
        // month and day, two for category and subcategory.
        waitFor(() -> wheels().size() == wheelCount);
        pick(values);
    }

    @Test
    public void awardIsSubmittedWithItsPicturesAndTheFormEmptied() throws Exception {
        loginWithChild(0);
        HonoraryAwardActivity a = Robolectric.buildActivity(HonoraryAwardActivity.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        // The student name is filled from the logged-in child before anything is entered.
        assertEquals("李小明", text(root, R.id.tv_student_name));
        ((EditText) a.findViewById(R.id.edit_winning_name)).setText("科技节航模");
        choose(a, R.id.layout_chose_win_level, 1, 1);
        choose(a, R.id.layout_choose_winlevel, 1, 0);
        // Day 5 is shown zero-padded: 2026, 12, 5 becomes "2026-12-05" in the label and in the
        // stored awardDate.
        choose(a, R.id.layout_winning_time, 3, 2026, 12, 5);
        // The first wheel picks the category and the second the subcategory, and the label joins
        // both with a space.
        choose(a, R.id.layout_winning_type, 2, 0, 1);
        assertEquals("市级", text(root, R.id.tv_win_level));
        assertEquals("一等奖", text(root, R.id.edit_winning_level));
        assertEquals("2026-12-05", text(root, R.id.tv_winning_time1));
        assertEquals("学科竞赛 作文", text(root, R.id.tv_winning_type1));
        // One gallery image plus one camera shot gives two pictures, so a second row exists and
        // imgList later holds two.
        gallery(a, a.findViewById(R.id.layout_chose_pic), "pick.png");
        camera(a, a.findViewById(R.id.layout_chose_pic));
        assertTrue(row(a.findViewById(R.id.recyc_pic), 1) != null);

        click(a.findViewById(R.id.tv_up));
        // Three seeded awards plus the new one: the table reaches four, and the new record sits at
        // index 3.
        waitFor(() -> server.table("awards").size() == 4);
        waitFor(() -> "提交成功".equals(dialogText(R.id.dialog_tip_text)));
        JsonObject award = server.table("awards").get(3).getAsJsonObject();
        assertEquals("科技节航模", award.get("awardName").getAsString());
        // Wheel index 1 on the level picker, shown as 市级, is stored as awardLevel 2; index 0 on
        // the grade picker, shown as 一等奖, is stored as awardGrade 1.
        assertEquals(2, award.get("awardLevel").getAsInt());
        assertEquals(1, award.get("awardGrade").getAsInt());
        assertEquals("2026-12-05", award.get("awardDate").getAsString());
        // The category picks 0 and 1 are stored as smallType 12, and a fresh submission gets state
        // 1.
        assertEquals(12, award.get("smallType").getAsInt());
        assertEquals(1, award.get("state").getAsInt());
        assertEquals(2, award.getAsJsonArray("imgList").size());

        // About 1.5 seconds after the success dialog the screen finishes and starts itself again;
        // that next intent is built here to check the new instance starts empty.
        later(1500);
        assertTrue(a.isFinishing());
        HonoraryAwardActivity fresh = Robolectric.buildActivity(HonoraryAwardActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("", text(fresh.findViewById(android.R.id.content), R.id.tv_win_level));
        assertEquals(0, ((RecyclerView) fresh.findViewById(R.id.recyc_pic)).getAdapter().getItemCount());
        // The title bar's right button leads to the award history list.
        click(fresh.findViewById(R.id.btn_title_bar_right));
        assertEquals(AwardHistoryActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingFieldsAreAskedForAndPicturesAreOptional() {
        loginWithChild(0);
        HonoraryAwardActivity a = Robolectric.buildActivity(HonoraryAwardActivity.class).setup().get();
        View submit = a.findViewById(R.id.tv_up);
        // Checks run in the order name, grade, level, date, category, and each submit toasts only
        // the first field still missing.
        click(submit);
        assertEquals("请填写奖项名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_winning_name)).setText("朗诵比赛");
        click(submit);
        assertEquals("请填写奖项等级", ShadowToast.getTextOfLatestToast());
        choose(a, R.id.layout_choose_winlevel, 1, 2);
        click(submit);
        assertEquals("请选择奖项级别", ShadowToast.getTextOfLatestToast());
        choose(a, R.id.layout_chose_win_level, 1, 2);
        click(submit);
        assertEquals("请选择获奖时间", ShadowToast.getTextOfLatestToast());
        choose(a, R.id.layout_winning_time, 3, 2026, 11, 30);
        click(submit);
        assertEquals("请选择获奖类别", ShadowToast.getTextOfLatestToast());
        choose(a, R.id.layout_winning_type, 2, 0, 0);
        // With every field set and no picture chosen the award is still stored, with an empty
        // imgList.
        click(submit);
        waitFor(() -> server.table("awards").size() == 4);
        assertEquals(0, server.table("awards").get(3).getAsJsonObject().getAsJsonArray("imgList").size());
    }

    /**
     * Returns the history fragment whose type matches, or null when none is attached; the all tab
     * uses type -1.
     */
    private AwardHistoryFragment page(AwardHistoryActivity h, int type) {
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f instanceof AwardHistoryFragment && ((AwardHistoryFragment) f).type == type) {
                return (AwardHistoryFragment) f;
            }
        }
        return null;
    }

    @Test
    public void historyListsByStateOpensDetailsAndDeletes() {
        loginWithChild(0);
        AwardHistoryActivity h = Robolectric.buildActivity(AwardHistoryActivity.class).setup().get();
        RecyclerView all = page(h, -1).getView().findViewById(R.id.recycer);
        // The all tab lists the three seeded awards; the first is pending and the third approved.
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        assertEquals("校运会跳绳", text(row(all, 0), R.id.tv_name));
        assertEquals("待审核", text(row(all, 0), R.id.tv_type));
        assertEquals("已通过", text(row(all, 2), R.id.tv_type));

        // swiped to, not tapped: delete still acts on the page shown
        ((ViewPager) h.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Pager position 2 holds the type 2 fragment, the refused tab, which lists one award.
        RecyclerView refused = page(h, 2).getView().findViewById(R.id.recycer);
        waitFor(() -> refused.getAdapter().getItemCount() == 1);
        click(row(refused, 0));
        waitFor(() -> shadowOf(h).peekNextStartedActivity() != null);
        Intent detail = shadowOf(h).getNextStartedActivity();
        assertEquals(AwardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped award's model as a serializable extra under the
        // key "AwardDetailActivity"; detail below starts it the same way.
        assertEquals("作文比赛", ((AwardDetailModel) detail.getSerializableExtra("AwardDetailActivity")).getAward().getAwardName());

        click(h.findViewById(R.id.btn_title_bar_right));
        View page = page(h, 2).getView();
        // a row checked and then cancelled comes back unchecked
        click(row(refused, 0));
        click(page.findViewById(R.id.tv_cancel));
        click(h.findViewById(R.id.btn_title_bar_right));
        click(row(refused, 0));
        click(page.findViewById(R.id.tv_delete));
        // Deleting the one refused award leaves two records, its tab empties and delete mode
        // closes.
        waitFor(() -> server.table("awards").size() == 2);
        waitFor(() -> refused.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, page.findViewById(R.id.layout_delete).getVisibility());
    }

    /**
     * Fetches the award by id through the app's tool service, blocks for the result and starts the
     * detail screen with it under the key the history list uses.
     */
    private AwardDetailActivity detail(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AwardDetailActivity.class).putExtra("AwardDetailActivity",
                HttpHeper.get().toolService().getOneHonoraryAward(id, 37).blockingFirst().getData());
        AwardDetailActivity d = Robolectric.buildActivity(AwardDetailActivity.class, i).setup().get();
        View root = d.findViewById(android.R.id.content);
        // The type and level labels fill in after setup, so the helper waits for both before any
        // test reads them.
        waitFor(() -> !text(root, R.id.tv_winning_type1).isEmpty() && !text(root, R.id.tv_win_level).isEmpty());
        return d;
    }

    @Test
    public void pendingAwardIsUrgedAndCancelled() {
        loginWithChild(0);
        AwardDetailActivity d = detail(1);
        // The title shows the state; a pending award has the urge and cancel bar, no submit
        // button, and fields that cannot be tapped.
        assertEquals("待审核", text(d, R.id.tv_title_name));
        View root = d.findViewById(android.R.id.content);
        assertEquals("校级", text(root, R.id.tv_win_level));
        assertEquals("一等奖", text(root, R.id.edit_winning_level));
        assertEquals("体育", text(root, R.id.tv_winning_type1));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_toDo).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_up).getVisibility());
        assertFalse(d.findViewById(R.id.layout_winning_type).isClickable());
        // Urging asks for confirmation first, then the server marks the record as urged.
        click(d.findViewById(R.id.tv_toQuick));
        confirm();
        waitFor(() -> "催办成功".equals(dialogText(R.id.dialog_tip_text)));
        assertEquals(1, record("awards", "id", 1).get("urged").getAsInt());
        // Cancelling also asks for confirmation, sets the record's state to 0 and closes the
        // screen.
        click(d.findViewById(R.id.tv_cancle));
        confirm();
        waitFor(d::isFinishing);
        assertEquals(0, record("awards", "id", 1).get("state").getAsInt());
    }

    @Test
    public void approvedAwardIsReadOnly() {
        loginWithChild(0);
        // Award 3 is approved: no actions, no submit, and its picture picker cannot be tapped.
        AwardDetailActivity d = detail(3);
        assertEquals("已通过", text(d, R.id.tv_title_name));
        assertEquals(View.GONE, d.findViewById(R.id.ll_toDo).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_up).getVisibility());
        assertFalse(d.findViewById(R.id.layout_chose_pic).isClickable());
        assertEquals("数学", text(d.findViewById(android.R.id.content), R.id.tv_winning_type1));
    }

    @Test
    public void refusedAwardShowsTheOpinionAndIsResubmitted() throws Exception {
        loginWithChild(0);
        AwardDetailActivity d = detail(2);
        View root = d.findViewById(android.R.id.content);
        assertEquals("未通过", text(d, R.id.tv_title_name));
        // A refused award shows the reviewer's opinion and can be edited and submitted again.
        assertEquals("请上传证书照片", text(root, R.id.tv_noPause));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_noPause).getVisibility());
        RecyclerView pics = d.findViewById(R.id.recyc_pic);
        // Removing the only picture makes resubmission stop with a toast; unlike a new award, a
        // resubmitted one needs a picture.
        click(row(pics, 0).findViewById(R.id.img_delete));
        click(d.findViewById(R.id.tv_up));
        assertEquals("请选择获奖图片", ShadowToast.getTextOfLatestToast());
        gallery(d, d.findViewById(R.id.layout_chose_pic), "pick.png");
        // Only the level changes, to index 0, stored as awardLevel 1; name, grade 2 and smallType
        // 12 carry over from the refused record.
        choose(d, R.id.layout_chose_win_level, 1, 0);
        click(d.findViewById(R.id.tv_up));
        // Resubmission adds a new record instead of changing award 2, so the table grows to four.
        waitFor(() -> server.table("awards").size() == 4);
        JsonObject again = server.table("awards").get(3).getAsJsonObject();
        assertEquals("作文比赛", again.get("awardName").getAsString());
        assertEquals(1, again.get("awardLevel").getAsInt());
        assertEquals(2, again.get("awardGrade").getAsInt());
        assertEquals(12, again.get("smallType").getAsInt());
        assertEquals(1, again.getAsJsonArray("imgList").size());
    }
}
