/*
 * Drives the mailbox screens under Robolectric after logging in as the first child. It covers the
 * home screen's badges and draft prompt, writing and sending a letter, the length limit, drafts
 * saved on leaving and deleted in the draft box, reading and replying in the inbox, and reloading
 * the sent box while it scrolls. Each test builds a screen, follows the Intent it starts into the
 * next screen, and compares what shows against the rows held in the server tables from AppTest.
 * The private helpers check a started Intent's target before building it, tap buttons of the
 * latest dialog, move the main looper's clock while waiting, and wait for a list to reach a given
 * row count.
 */
package com.lanrilor.parent.mailbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrilor.parent.AppTest;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.tool.mailbox.BeenSentMailActivity;
import com.lanrilor.parent.activity.tool.mailbox.DraftBoxActivity;
import com.lanrilor.parent.activity.tool.mailbox.InBoxActivity;
import com.lanrilor.parent.activity.tool.mailbox.InBoxDetailActivity;
import com.lanrilor.parent.activity.tool.mailbox.MailBoxActivity;
import com.lanrilor.parent.activity.tool.mailbox.SendMailActivity;
import com.lanrilor.parent.activity.tool.mailbox.SendMailNextActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MailboxTest extends AppTest {

    /**
     * Runs before every test, so each one starts logged in with the child at index 0 selected.
     */
    @Before
    public void firstChild() {
        loginWithChild(0);
    }

    /**
     * Builds a screen from an Intent that another screen started. The assertion first proves the
     * Intent targets this class, so a wrong navigation fails here instead of being hidden by
     * building the expected screen anyway.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Builds a screen with a plain Intent, as when it is entered fresh; setup() takes it through
     * creation up to resumed and visible.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps a button of the dialog shown last. */
    private void answer(int button) {
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /** Waits while time passes (animations, delayed closing). */
    private void waitAWhile(BooleanSupplier condition) {
        // Each time the condition is checked, the main looper's clock first moves on by 100 ms, so
        // runnables posted with a delay get to run between checks.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * Waits until the list is visible and has laid out exactly count children, then returns it; a
     * list with more or fewer rows keeps the wait going.
     */
    private RecyclerView rows(Activity screen, int count) {
        RecyclerView rows = screen.findViewById(R.id.recycer);
        waitFor(() -> rows.isShown() && rows.getChildCount() == count);
        return rows;
    }

    /**
     * getNextStartedActivity takes the Intent off Robolectric's queue, so successive calls read
     * the started screens in the order they were started.
     */
    private static String started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsBadgesOffersDraftsOnceAndOpensTheBoxes() {
        MailBoxActivity home = open(MailBoxActivity.class);
        // The unread badge and the draft count come from the seeded tables: 2 unread letters and 1
        // draft.
        waitFor(() -> home.findViewById(R.id.redPoint_big).isShown());
        assertEquals("2", text(home, R.id.redPoint_big));
        assertEquals("1", text(home, R.id.tv_draft_num));
        assertTrue(home.findViewById(R.id.et_toEdit).isShown());
        // The draft prompt shows by itself when a draft exists. Keeping the dialog lets the test
        // check later that coming back from the draft box does not raise a second prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您有未发送的内容，\n是否继续编辑？", dialogText(R.id.dialog_popup_content));
        // Button 2 of the prompt opens the draft box for a result.
        answer(R.id.dialog_popup_btn2);
        ShadowActivity.IntentForResult drafts = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DraftBoxActivity.class.getName(), drafts.intent.getComponent().getClassName());
        // The draft box returns RESULT_CANCELED. After settling, the latest dialog must still be
        // the first prompt, meaning the return did not show it again.
        shadowOf(home).receiveResult(drafts.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(prompt, ShadowDialog.getLatestDialog());

        // Each click starts one screen and started() takes that Intent off the queue, so every
        // click is checked before the next one.
        click(home.findViewById(R.id.et_toEdit));
        assertEquals(SendMailActivity.class.getName(), started(home));
        click(home.findViewById(R.id.redPoint_big));
        assertEquals(InBoxActivity.class.getName(), started(home));
        click(home.findViewById(R.id.rl_draft_box));
        assertEquals(DraftBoxActivity.class.getName(), started(home));
        click(home.findViewById(R.id.tv_isEnd));
        assertEquals(BeenSentMailActivity.class.getName(), started(home));
    }

    /** Writes the text, goes on to the envelope and lets it open. */
    private SendMailNextActivity write(SendMailActivity write, String content) {
        ((EditText) write.findViewById(R.id.et_content)).setText(content);
        // The title-bar button asks for confirmation; button 1 accepts, and the envelope screen is
        // then built from the Intent the editor started.
        click(write.findViewById(R.id.btn_title_bar_right));
        answer(R.id.dialog_popup_btn1);
        SendMailNextActivity envelope = open(SendMailNextActivity.class, shadowOf(write).getNextStartedActivity());
        // The envelope opens with an animation, so the clock is moved on until the opened-letter
        // image shows.
        waitAWhile(() -> envelope.findViewById(R.id.iv_letter_after).isShown());
        return envelope;
    }

    @Test
    public void letterIsSentAnonymouslyWithItsPhotoAndShowsInTheSentBox() throws Exception {
        SendMailActivity write = open(SendMailActivity.class);
        // Picks the head teacher as recipient; the chosen name shows on the write screen.
        click(write.findViewById(R.id.ll_bzr));
        assertEquals("班主任", text(write, R.id.name));
        gallery(write, write.findViewById(R.id.iv_add), "letter.png");
        SendMailNextActivity envelope = write(write, "希望多组织户外活动");
        // Tapping ll_tip before sending makes the letter go out under the anonymous sender name
        // that the detail screen checks below.
        click(envelope.findViewById(R.id.ll_tip));
        click(envelope.findViewById(R.id.iv_letter_after));
        // Sending is triggered by tapping the opened letter; the wait ends when the sent-state
        // view appears.
        waitAWhile(() -> envelope.findViewById(R.id.ll_send).isShown());

        // The sent box is built fresh, so its single row must come from the server after the send.
        BeenSentMailActivity sent = open(BeenSentMailActivity.class);
        View row = rows(sent, 1).getChildAt(0);
        assertEquals("陈老师", text(row, R.id.name));
        assertEquals("希望多组织户外活动", text(row, R.id.tv_content));
        click(row);
        InBoxDetailActivity detail = open(InBoxDetailActivity.class, shadowOf(sent).getNextStartedActivity());
        waitFor(() -> text(detail, R.id.top_name).equals("发件人：匿名家长"));
        assertEquals("所在班级：三年级一班", text(detail, R.id.top_class));
        // A detail opened from the sent box hides the reply button. Its body is the recipient
        // heading, a line break and the indented text.
        assertFalse(detail.findViewById(R.id.btn_title_bar_right).isShown());
        assertEquals("致陈老师的信\n  希望多组织户外活动", text(detail, R.id.et_content));
        assertTrue(detail.findViewById(R.id.iv_add).isShown());
    }

    @Test
    public void longerThan280CharactersIsRefused() {
        StringBuilder text = new StringBuilder();
        // 281 characters is one past the 280 limit.
        for (int i = 0; i < 281; i++) {
            text.append('字');
        }
        SendMailActivity write = open(SendMailActivity.class);
        SendMailNextActivity envelope = write(write, text.toString());
        // The counter shows count/limit and is allowed to go past the limit. The warning toast has
        // already appeared by the time the text is set.
        assertEquals("281/280", text(write, R.id.tv_num));
        assertEquals("字数超出限制", ShadowToast.getTextOfLatestToast());
        // Sending is still attempted and is refused with its own toast; the sent-state view stays
        // hidden.
        click(envelope.findViewById(R.id.iv_letter_after));
        waitFor(() -> "信件内容不能超过280字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(envelope.findViewById(R.id.ll_send).isShown());
        BeenSentMailActivity sent = open(BeenSentMailActivity.class);
        // Nothing was stored, so the sent box hides its list and shows the retry/state view
        // instead.
        waitFor(() -> !sent.findViewById(R.id.recycer).isShown() && sent.findViewById(R.id.view_state_retry).isShown());
    }

    @Test
    public void leavingWithTextSavesADraftThatOpensPrefilled() {
        SendMailActivity write = open(SendMailActivity.class);
        ((EditText) write.findViewById(R.id.et_content)).setText("下周家长会几点开始");
        // Going back with text in the editor asks whether to save. Button 1 saves a draft, and the
        // screen then finishes.
        write.onBackPressed();
        answer(R.id.dialog_popup_btn1);
        waitFor(write::isFinishing);

        DraftBoxActivity drafts = open(DraftBoxActivity.class);
        // Two drafts now exist, the seeded one and the new one, and the new one is listed first.
        View row = rows(drafts, 2).getChildAt(0);
        assertEquals("下周家长会几点开始", text(row, R.id.content));
        click(row);
        // The row opens the editor for a result. The editor built from that Intent fills in the
        // draft's text.
        SendMailActivity draft = open(SendMailActivity.class, shadowOf(drafts).getNextStartedActivityForResult().intent);
        waitFor(() -> text(draft, R.id.et_content).equals("下周家长会几点开始"));
    }

    @Test
    public void draftBoxDeletesTheSelectedDrafts() {
        DraftBoxActivity drafts = open(DraftBoxActivity.class);
        RecyclerView rows = rows(drafts, 1);
        // The title-bar button toggles an edit mode: its label switches to cancel and a delete bar
        // appears.
        click(drafts.findViewById(R.id.btn_title_bar_right));
        assertEquals("取消", text(drafts, R.id.btn_title_bar_right));
        assertTrue(drafts.findViewById(R.id.delete).isShown());
        // Selects the only draft, deletes it and confirms; with no drafts left the list is hidden.
        click(rows.getChildAt(0));
        click(drafts.findViewById(R.id.delete));
        answer(R.id.dialog_popup_btn1);
        waitFor(() -> !rows.isShown());
        MailBoxActivity home = open(MailBoxActivity.class);
        waitFor(() -> home.findViewById(R.id.redPoint_big).isShown());
        // Once the draft box is empty, the home screen no longer shows a draft count.
        assertFalse(home.findViewById(R.id.tv_draft_num).isShown());
    }

    @Test
    public void inboxMarksReadTakesARepliesAndClearsWhatWasRead() {
        InBoxActivity inbox = open(InBoxActivity.class);
        // Three seeded letters: row 1 is unread (to_look shows) and row 2 is already read.
        RecyclerView rows = rows(inbox, 3);
        View teacher = rows.getChildAt(1);
        assertEquals("陈老师", text(teacher, R.id.name));
        assertTrue(teacher.findViewById(R.id.to_look).isShown());
        assertTrue(rows.getChildAt(2).findViewById(R.id.is_read).isShown());
        click(teacher);
        // The detail is opened for a result. Below, the inbox gets a cancelled result, and the
        // reply mark must still appear on row 1.
        ShadowActivity.IntentForResult opened = shadowOf(inbox).getNextStartedActivityForResult();
        InBoxDetailActivity detail = open(InBoxDetailActivity.class, opened.intent);
        waitFor(() -> text(detail, R.id.top_name).equals("发件人：陈老师"));
        // The first tap opens a reply area addressed to the sender. The second tap, after typing,
        // submits and asks for confirmation.
        click(detail.findViewById(R.id.btn_title_bar_right));
        assertEquals("致陈老师：", text(detail, R.id.bottom_name));
        ((EditText) detail.findViewById(R.id.bottom_content)).setText("好的，谢谢老师");
        click(detail.findViewById(R.id.btn_title_bar_right));
        answer(R.id.dialog_popup_btn1);
        // The detail closes after a delay, so the clock is moved on until it is finishing.
        waitAWhile(detail::isFinishing);
        shadowOf(inbox).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> rows.getChildAt(1).findViewById(R.id.is_reply).isShown());

        // In the inbox the title-bar button clears read letters. After confirming, only the unread
        // letter is left, and it keeps its unread mark.
        click(inbox.findViewById(R.id.btn_title_bar_right));
        answer(R.id.dialog_popup_btn1);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("王校长", text(rows.getChildAt(0), R.id.name));
        assertTrue(rows.getChildAt(0).findViewById(R.id.to_look).isShown());
    }

    @Test
    public void sentBoxScrolledWhilePullingReloads() throws Exception {
        // Adds 12 copies of letter 63 with ids 70 to 81 and is_draft set to 2. The sent box is
        // then expected to list 12 items.
        for (int i = 0; i < 12; i++) {
            JsonObject letter = server.find("mail_letters", "mailbox_id", 63).deepCopy();
            letter.addProperty("mailbox_id", 70 + i);
            letter.addProperty("is_draft", 2);
            server.table("mail_letters").add(letter);
        }
        BeenSentMailActivity sent = open(BeenSentMailActivity.class);
        RecyclerView rows = sent.findViewById(R.id.recycer);
        waitFor(() -> rows.getAdapter().getItemCount() == 12 && rows.getChildCount() > 0);
        // The user pulls to refresh and scrolls on while the list loads.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(sent.findViewById(R.id.swipeLayout))).onRefresh();
        // Scrolling 2000 px while the reload runs, then expecting exactly 12 items and the text of
        // row 11, checks that the reloaded list is consistent after scrolling.
        rows.scrollBy(0, 2000);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("建议增加课后活动", text(row(rows, 11), R.id.tv_content));
    }
}
