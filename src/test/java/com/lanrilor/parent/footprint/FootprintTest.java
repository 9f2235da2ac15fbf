/*
 * Runs the class-activity footprint screens against the test server. It covers the month list, the
 * screen each card opens, picture upload, the report's comments and likes, and where the poster
 * texts lie. list() opens the list and waits for two month rows, and card() reaches a card inside
 * a month's nested list. open() taps a card and returns the intent that tap started, and start()
 * checks that intent's target before building the screen. Each test begins logged in with the
 * first child; the report tests reopen the comment list to confirm the stored data matches the
 * screen.
 */
package com.lanrilor.parent.footprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrilor.parent.AppTest;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.other.LookPicActivity;
import com.lanrilor.parent.activity.tool.footprint.FootprinImgActivity;
import com.lanrilor.parent.activity.tool.footprint.FootprintActivity;
import com.lanrilor.parent.activity.tool.footprint.FootprintReportActivity;
import com.lanrilor.parent.activity.tool.footprint.FootprintThemeActivity;
import com.lanrilor.parent.activity.tool.footprint.TeacherAppraisingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets every month and card lay out at once, so getChildAt(i) on these lists
 * matches adapter position i; the poster test also relies on this height.
 */
@Config(qualifiers = "h3000dp")
public class FootprintTest extends AppTest {

    @Before
    public void firstChild() throws Exception {
        loginWithChild(0);
    }

    private FootprintActivity list() {
        FootprintActivity list = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        RecyclerView months = list.findViewById(R.id.recyclerView);
        // Both months must be laid out as children before any getChildAt call.
        waitFor(() -> months.getAdapter().getItemCount() == 2 && months.getChildCount() == 2);
        return list;
    }

    private View card(FootprintActivity list, int month, int index) {
        RecyclerView months = list.findViewById(R.id.recyclerView);
        RecyclerView cards = months.getChildAt(month).findViewById(R.id.recyclerView);
        // Indexes the laid-out children, which on the tall screen are all the cards of that month.
        return cards.getChildAt(index);
    }

    /** Taps the card and gives the screen it starts. */
    private Intent open(FootprintActivity list, int month, int index) {
        // Drains the intents started by earlier taps, so the intent returned belongs to this tap
        // alone.
        while (shadowOf(list).getNextStartedActivity() != null) {
            // the screens started before
        }
        // Each tap comes after 1.1 s of main-looper time, so the four opens in a row in
        // eachCardStateOpensItsScreen are spaced apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        click(card(list, month, index).findViewById(R.id.cardview));
        return shadowOf(list).getNextStartedActivity();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Fails early when the card opened a different screen from the one the test expects to
        // build.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void monthsListTheClassActivities() {
        FootprintActivity list = list();
        RecyclerView months = list.findViewById(R.id.recyclerView);
        // The newer month is listed first.
        assertEquals("2026-12", text(months.getChildAt(0), R.id.tv_time));
        assertEquals("2026-11", text(months.getChildAt(1), R.id.tv_time));
        View sports = card(list, 0, 0);
        assertEquals("秋季运动会", text(sports, R.id.tv_title));
        assertEquals("班级：三年级一班", text(sports, R.id.tv_class_name));
        // iv_over is hidden on the first card of the newer month and shown on the first card of
        // the older month.
        assertEquals(View.GONE, sports.findViewById(R.id.iv_over).getVisibility());
        assertEquals(View.VISIBLE, card(list, 1, 0).findViewById(R.id.iv_over).getVisibility());
        View report = card(list, 1, 1);
        // A card with a report shows its counts: 1 like, 2 comments and 2 viewers, each in the
        // card's own format.
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_is_report).getVisibility());
        assertEquals("1", text(report, R.id.tv_likeCount));
        assertEquals("2条", text(report, R.id.tv_commentCount));
        assertEquals("共2人", text(report, R.id.tv_lookCount));
    }

    @Test
    public void eachCardStateOpensItsScreen() {
        FootprintActivity list = list();
        // The card's position decides the screen: month 0 card 0 opens the theme, month 0 card 1
        // the picture adder, month 1 card 0 the teacher's pictures and month 1 card 1 the report.
        assertEquals(FootprintThemeActivity.class.getName(), open(list, 0, 0).getComponent().getClassName());
        assertEquals(FootprinImgActivity.class.getName(), open(list, 0, 1).getComponent().getClassName());
        assertEquals(TeacherAppraisingActivity.class.getName(), open(list, 1, 0).getComponent().getClassName());
        Intent report = open(list, 1, 1);
        assertEquals(FootprintReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives its detail as the "DetailModel" extra.
        assertTrue(report.hasExtra("DetailModel"));
    }

    @Test
    public void themeShowsTheChildsReportAndItsPictures() {
        FootprintThemeActivity theme = start(FootprintThemeActivity.class, open(list(), 0, 0));
        waitFor(() -> text(theme, R.id.tv_title).equals("秋季运动会"));
        assertEquals("2026-12-20 18:00", text(theme, R.id.tv_end_time));
        // The child's report and its pictures are loaded only after showList is tapped.
        click(theme.findViewById(R.id.showList));
        RecyclerView pictures = theme.findViewById(R.id.pic_list);
        waitFor(() -> pictures.getChildCount() == 1);
        assertEquals("李小明同学“活动报告单”", text(theme, R.id.title));
        assertEquals("积极参加比赛，坚持跑完全程", text(theme, R.id.comment));
        click(pictures.getChildAt(0));
        Intent viewer = shadowOf(theme).getNextStartedActivity();
        assertEquals(LookPicActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives full addresses, the server's base URL joined to the file path.
        assertEquals(server.url() + "files/fp_photo.png", viewer.getStringArrayListExtra("imgUrls").get(0));
    }

    @Test
    public void teacherAppraisingShowsEachStudentsPictures() {
        TeacherAppraisingActivity show = start(TeacherAppraisingActivity.class, open(list(), 1, 0));
        RecyclerView students = show.findViewById(R.id.pic_list);
        waitFor(() -> students.getChildCount() == 1);
        assertEquals("李小明", text(students.getChildAt(0), R.id.tv_name));
        // The nested list holds that student's pictures, one in the seed.
        assertEquals(1, ((RecyclerView) students.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void addedPicturesAreUploadedAndTheListReloads() throws Exception {
        FootprintActivity list = list();
        FootprinImgActivity add = start(FootprinImgActivity.class, open(list, 0, 1));
        // Committing with no picture is refused with a toast, and the screen stays open.
        click(add.findViewById(R.id.toCommit));
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        RecyclerView chosen = add.findViewById(R.id.recyc_pic);
        // Two rounds of two picks offer four pictures; the screen keeps three, and the following
        // tap on ll_add only shows the limit toast.
        for (int i = 0; i < 2; i++) {
            gallery(add, add.findViewById(R.id.ll_add), "a" + i + ".png", "b" + i + ".png");
        }
        click(add.findViewById(R.id.ll_add));
        assertEquals("最多添加3张图片", ShadowToast.getTextOfLatestToast());
        waitFor(() -> chosen.getChildCount() == 3);
        // Removing one picture leaves two, and those two are what gets uploaded.
        click(chosen.getChildAt(0).findViewById(R.id.img_delete));
        waitFor(() -> chosen.getChildCount() == 2);
        click(add.findViewById(R.id.toCommit));
        // Idling inside the condition advances the main looper by 100 ms on each poll until the
        // screen finishes after the upload.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return add.isFinishing();
        });
        // The list heard "FootprintActivity" and reloaded: the card now shows the pictures per student.
        settle();
        // After the upload the same card opens the teacher's picture screen instead of the add
        // screen, listing the two uploaded pictures for the one student.
        TeacherAppraisingActivity show = start(TeacherAppraisingActivity.class, open(list, 0, 1));
        RecyclerView students = show.findViewById(R.id.pic_list);
        waitFor(() -> students.getChildCount() == 1);
        RecyclerView pictures = students.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    /** The title, content, end tip and end time lie one below the other within the screen. */
    private void textsFollowDown(Activity screen) {
        int[] ids = {R.id.tv_title, R.id.tv_content, R.id.tv_endTip, R.id.tv_end_time};
        // Measured in pixels, the height the poster and the end time must fit within.
        int screenHeight = screen.getResources().getDisplayMetrics().heightPixels;
        // layout() runs inside the condition, so positions are read from a fresh layout on each
        // poll.
        waitFor(() -> {
            layout();
            for (int i = 1; i < ids.length; i++) {
                // Tops must strictly increase, so equal tops, such as two views both still at 0,
                // count as not yet in place.
                if (screen.findViewById(ids[i - 1]).getTop() >= screen.findViewById(ids[i]).getTop()) {
                    return false;
                }
            }
            // The end time must end inside the screen and also have text, so a layout made before
            // the data arrived does not pass.
            return screen.findViewById(R.id.tv_end_time).getBottom() <= screenHeight
                    && !((TextView) screen.findViewById(R.id.tv_end_time)).getText().toString().isEmpty();
        });
    }

    @Test
    public void textsLieOnAPosterNotTallerThanTheScreen() {
        // The poster (1816x2668) is shorter than this 3000-pixel screen.
        FootprintActivity list = list();
        // The same check runs on the three screens that show the poster texts.
        textsFollowDown(start(FootprintThemeActivity.class, open(list, 0, 0)));
        textsFollowDown(start(FootprinImgActivity.class, open(list, 0, 1)));
        textsFollowDown(start(TeacherAppraisingActivity.class, open(list, 1, 0)));
    }

    private FootprintReportActivity report() {
        // Each report test opens its card from a fresh list.
        FootprintReportActivity report = start(FootprintReportActivity.class, open(list(), 1, 1));
        assertEquals("1", text(report, R.id.tv_likeCount));
        assertEquals("2", text(report, R.id.tv_commentCount));
        // Tapping tv_comment loads the comment list, in which the seeded teacher comment is the
        // only row.
        click(report.findViewById(R.id.tv_comment));
        waitFor(() -> comments(report).getChildCount() == 1);
        return report;
    }

    private RecyclerView comments(FootprintReportActivity report) {
        return report.findViewById(R.id.recyclerView);
    }

    private void send(AppCompatActivity screen, String text) {
        // Reads the dialog's fields through the fragment's view and does not check the hint.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SendCommentDialog");
        ((EditText) dialog.getView().findViewById(R.id.dialog_comment_edit)).setText(text);
        click(dialog.getView().findViewById(R.id.dialog_comment_send));
    }

    @Test
    public void reportTakesCommentsRepliesAndDeletesOwnComment() {
        FootprintReportActivity report = report();
        RecyclerView comments = comments(report);
        View teacher = comments.getChildAt(0);
        // The delete control tv_class stays invisible on someone else's comment.
        assertEquals(View.INVISIBLE, teacher.findViewById(R.id.tv_class).getVisibility());
        RecyclerView replies = teacher.findViewById(R.id.recycer_likr);
        assertEquals("谢谢老师", text(replies.getChildAt(0), R.id.tv_content));

        click(teacher.findViewById(R.id.ll_toComment));
        send(report, "老师辛苦了");
        // Replying to the teacher's comment adds a second reply under it.
        waitFor(() -> ((RecyclerView) comments.getChildAt(0).findViewById(R.id.recycer_likr)).getChildCount() == 2);
        // Tapping a reply opens the dialog to answer that reply's author.
        click(((RecyclerView) comments.getChildAt(0).findViewById(R.id.recycer_likr)).getChildAt(0));
        send(report, "一起加油");
        waitFor(() -> ((RecyclerView) comments.getChildAt(0).findViewById(R.id.recycer_likr)).getAdapter().getItemCount() == 3);
        // With three replies the link names all three, and tapping it lays out all three rows.
        assertEquals("查看全部3条回复", text(comments.getChildAt(0), R.id.showAllcomment));
        click(comments.getChildAt(0).findViewById(R.id.showAllcomment));
        waitFor(() -> ((RecyclerView) comments.getChildAt(0).findViewById(R.id.recycer_likr)).getChildCount() == 3);
        RecyclerView thread = comments.getChildAt(0).findViewById(R.id.recycer_likr);
        // Each reply names who answered whom: the first new reply answers the teacher, the second
        // answers the earlier replier.
        assertEquals("小明妈妈 回复 陈老师", text(thread.getChildAt(1), R.id.tv_name));
        assertEquals("小明妈妈 回复 小红妈妈", text(thread.getChildAt(2), R.id.tv_name));

        click(report.findViewById(R.id.ll_send));
        send(report, "孩子很喜欢读书");
        // ll_send adds a top-level comment, which makes two.
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // The new comment is at position 0, so the list is scrolled there before child 0 is read.
        comments.scrollToPosition(0);
        settle();
        View mine = comments.getChildAt(0);
        assertEquals("孩子很喜欢读书", text(mine, R.id.tv_content));
        // tv_class shows on the user's own comment, and tapping it deletes that comment.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_class).getVisibility());
        click(mine.findViewById(R.id.tv_class));
        waitFor(() -> comments.getAdapter().getItemCount() == 1);

        // What was stored is what the report shows when opened again.
        click(report.findViewById(R.id.tv_comment));
        settle();
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) comments.getChildAt(0).findViewById(R.id.recycer_likr)).getAdapter().getItemCount());
    }

    @Test
    public void likeAndUnlikeMoveTheCount() {
        FootprintReportActivity report = report();
        RecyclerView comments = comments(report);
        // The teacher's comment starts with one like.
        assertEquals("1", text(comments.getChildAt(0), R.id.tv_likeNum));
        click(comments.getChildAt(0).findViewById(R.id.ll_like));
        waitFor(() -> text(comments.getChildAt(0), R.id.tv_likeNum).equals("2"));
        // Each count is read again after reloading the list, so the stored value is checked and
        // not only the local one.
        click(report.findViewById(R.id.tv_comment));
        settle();
        assertEquals("2", text(comments.getChildAt(0), R.id.tv_likeNum));
        click(comments.getChildAt(0).findViewById(R.id.ll_like));
        waitFor(() -> text(comments.getChildAt(0), R.id.tv_likeNum).equals("1"));
        click(report.findViewById(R.id.tv_comment));
        settle();
        assertEquals("1", text(comments.getChildAt(0), R.id.tv_likeNum));
        // Liking and unliking leave the report screen open.
        assertFalse(report.isFinishing());
    }
}
