/*
 * Tests the messages tab of the main screen under Robolectric. It covers the comment and like
 * lists with pull-to-refresh and read marks, the notice page with its category header, tab badge
 * and all-read action, recreation of the main screen, the contact groups with calling, and the
 * contact search with its delay and matching rules. openPage logs in, builds MainActivity and
 * keeps its controller; showPage reads main from that controller, selects the messages item and
 * taps a page tab. tab() and the Intent checks use main, so one of those two must run first.
 * Several tests change the server tables and then pull, to see the lists follow.
 */
package com.lanrilor.parent.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lanrilor.parent.AppTest;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.MainActivity;
import com.lanrilor.parent.activity.WebViewActivity;
import com.lanrilor.parent.activity.community.CommunityNewMessageDetailActivity;
import com.lanrilor.parent.activity.message.ContactSearchActivity;
import com.lanrilor.parent.activity.message.ContactsActivity;
import com.lanrilor.parent.activity.message.NotifyInfoActivity;
import com.lanrilor.parent.activity.tool.leave.AskForLeaveDetailActivity;
import com.lanrilor.parent.adapter.message.ContactSearchAdapter;
import com.lanrilor.parent.model.message.NotifyTitleModel;
import com.lanrilor.parent.model.message.PersonModel;
import com.lanrilor.parent.model.tool.AskForLeaveDetailModel;
import com.lanrilor.parent.net.HttpHeper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab (comments, likes, notices), the notice categories, the contacts and the contact search;
 * on a tall screen, so that every row of a list is laid out.
 */
@Config(qualifiers = "h1000dp")
public class MessageTest extends AppTest {

    /**
     * Kept so a test can recreate the activity; showPage reads the current instance back from it.
     */
    private ActivityController<MainActivity> screen;
    /**
     * The instance shown last. showPage refreshes it, because recreate() puts a new MainActivity
     * into the controller.
     */
    private MainActivity main;

    /** Logs in, opens the messages tab and taps the tab of this page. */
    private Fragment openPage(int page) {
        login();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        return showPage(page);
    }

    /** Opens the messages tab of the main screen and taps the tab of this page. */
    private Fragment showPage(int page) {
        main = screen.get();
        ViewPager pager = main.findViewById(R.id.vp);
        // Waits for the main pager's adapter before switching the bottom navigation to messages,
        // then waits for the message pager to be in the hierarchy.
        waitFor(() -> pager.getAdapter() != null);
        ((BottomNavigationViewEx) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.menu_message);
        waitFor(() -> main.findViewById(R.id.viewpager_message) != null);
        click(tab(page));
        ViewPager pages = main.findViewById(R.id.viewpager_message);
        // Returns what the message pager's adapter gives for that position; callers read its view.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(page);
    }

    private ViewGroup tab(int page) {
        // The first child of tab_layout holds one ViewGroup per tab, indexed by page. In the
        // notice tab, child 1 of that group is the badge.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(page);
    }

    /**
     * Lists hide a read dot differently, INVISIBLE in the comments list and GONE in the notice
     * lists, so callers compare the exact visibility.
     */
    private static int dot(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.isRead).getVisibility();
    }

    private Intent started(android.app.Activity from) {
        // The one-element array lets the lambda keep the Intent it takes off the queue; a second
        // getNextStartedActivity call would not return it again.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private int isRead(String table, int id) {
        // Reads the flag from the server table, so a tap is checked as reported to the server and
        // not only redrawn.
        return server.find(table, "id", id).get("isRead").getAsInt();
    }

    /** A pull: the layout shows its spinner and calls the listener the screen gave it. */
    private void pull(Fragment page) throws Exception {
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipeLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turning the spinner on first means the wait for it to go off shows that the screen ended
        // the refresh itself after reloading.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }

    /** Opens the list of a page, checks the first row, pulls in a new item, then taps the seeded first row. */
    private RecyclerView listRefreshAndOpen(int page, String table, String newRow, String nick, String time) throws Exception {
        Fragment fragment = openPage(page);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Rows are counted against the table size, so the check holds for whatever the seed
        // contains.
        waitFor(() -> list.getChildCount() == server.table(table).size());
        assertEquals(nick, text(list.getChildAt(0), R.id.tv_name));
        assertEquals(time, text(list.getChildAt(0), R.id.tv_time));
        assertEquals("今天的运动会", text(list.getChildAt(0), R.id.tv_myContent));
        assertEquals(View.VISIBLE, dot(list, 0));

        // Gson's JsonParser parses leniently, which accepts the unquoted keys and single quotes.
        // After the pull, the new item must be listed first.
        server.table(table).add(new JsonParser().parse(newRow));
        pull(fragment);
        waitFor(() -> list.getChildCount() == server.table(table).size());
        assertEquals("新来的", text(list.getChildAt(0), R.id.tv_name));

        // The new item pushed the seeded first row down to row 1. Tapping it opens the post with
        // id 1 and clears the dot, both on screen and in the table.
        click(list.getChildAt(1));
        Intent detail = started(main);
        assertEquals(CommunityNewMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", -1));
        waitFor(() -> dot(list, 1) != View.VISIBLE);
        assertEquals(1, isRead(table, 1));
        return list;
    }

    @Test
    public void commentsListRefreshAndOpenThePost() throws Exception {
        RecyclerView list = listRefreshAndOpen(0, "message_comments", "{id: 9, userId: 1, mainId: 5, nickName: '新来的', commentTime: '2026-12-16 10:00',"
                + " content: '加油', myContent: '早读', isRead: 0}", "小红爸爸", "2026-12-15 19:20");
        // The comment row also shows the comment text. Row 2 is a seeded read comment whose dot is
        // INVISIBLE, not GONE.
        assertEquals("孩子们跑得真快！", text(list.getChildAt(1), R.id.tv_content));
        assertEquals(View.INVISIBLE, dot(list, 2));
    }

    @Test
    public void likesListRefreshAndOpenThePost() throws Exception {
        // Same flow for likes; the new row uses praiseTime where comments use commentTime.
        listRefreshAndOpen(1, "message_likes", "{id: 9, userId: 1, mainId: 5, nickName: '新来的', praiseTime: '2026-12-16 10:00',"
                + " myContent: '早读', isRead: 0}", "刘芳", "2026-12-15 20:10");
    }

    @Test
    public void noticesShowCategoriesBadgeAndNews() {
        Fragment notify = openPage(2);
        RecyclerView header = notify.getView().findViewById(R.id.recyclerView_title);
        RecyclerView news = notify.getView().findViewById(R.id.recyclerView);
        // Three categories and two news items are seeded. Each header row shows its category, its
        // latest title and an unread count of 1.
        waitFor(() -> header.getChildCount() == 3 && news.getChildCount() == 2);
        String[][] rows = {{"学校通知", "寒假放假通知"}, {"班级通知", "周五家长会"}, {"系统通知", "系统升级"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(rows[i][0], text(header.getChildAt(i), R.id.tv_name));
            assertEquals(rows[i][1], text(header.getChildAt(i), R.id.tv_myContent));
            assertEquals("1", text(header.getChildAt(i), R.id.tv_num));
        }
        TextView badge = (TextView) tab(2).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge reads 3 here, one per category. headerRowsKeepTheirKindWhenACategoryIsEmpty
        // removes one category and expects 2.
        assertEquals("3", badge.getText().toString());
        assertEquals("李小明的请假已通过", text(news.getChildAt(0), R.id.tv_myContent));

        // A leave notice: marked read, and that leave's detail opens.
        click(news.getChildAt(0));
        Intent leave = started(main);
        assertEquals(AskForLeaveDetailActivity.class.getName(), leave.getComponent().getClassName());
        // The leave's model travels as a Serializable extra keyed by the detail class's simple
        // name; its leave id must be 1.
        assertEquals(1, ((AskForLeaveDetailModel) leave.getSerializableExtra("AskForLeaveDetailActivity")).getAskForLeavesId());
        waitFor(() -> dot(news, 0) == View.GONE);
        assertEquals(1, isRead("message_news", 1));

        // 全部已读 marks the rest read on the server and the reloaded list shows it.
        TextView allRead = notify.getView().findViewById(R.id.tv_isRead);
        // Before the all-read action is used, its text is drawn in text_blue.
        assertEquals(main.getResources().getColor(R.color.text_blue), allRead.getCurrentTextColor());
        click(allRead);
        waitFor(() -> dot(news, 1) == View.GONE);
        assertEquals(1, isRead("message_news", 2));
        // The all-read action reports success in a tip dialog. A second tap, with nothing unread
        // left, only shows a toast.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("操作成功", ((TextView) done.findViewById(R.id.dialog_tip_text)).getText().toString());
        click(allRead);
        assertEquals("消息以全部已读", ShadowToast.getTextOfLatestToast());
    }

    /** The main screen made anew, as after a change of configuration: the messages tab shows its pages again. */
    @Test
    public void pagesComeBackWhenTheMainScreenIsMadeAnew() {
        openPage(0);
        // recreate() destroys and rebuilds MainActivity. showPage then re-reads main and
        // re-selects the tab, and the comments page must get a view and all its rows again.
        screen.recreate();
        Fragment comments = showPage(0);
        waitFor(() -> comments.getView() != null
                && ((RecyclerView) comments.getView().findViewById(R.id.recyclerView)).getChildCount() == server.table("message_comments").size());
    }

    /** Taps a header row and opens the notice screen it starts. */
    private NotifyInfoActivity openCategory(RecyclerView header, int row, String title) {
        // The category's name travels as the title extra, and the notice screen is built from that
        // same Intent.
        click(header.getChildAt(row));
        Intent intent = started(main);
        assertEquals(title, intent.getStringExtra("title"));
        return Robolectric.buildActivity(NotifyInfoActivity.class, intent).setup().get();
    }

    @Test
    public void noticeCategoryListsItsNoticesAndOpensThePage() {
        RecyclerView header = openPage(2).getView().findViewById(R.id.recyclerView_title);
        waitFor(() -> header.getChildCount() == 3);
        NotifyInfoActivity info = openCategory(header, 0, "学校通知");
        assertEquals("学校通知", ((TextView) info.findViewById(R.id.tv_title_name)).getText().toString());
        RecyclerView list = info.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("寒假放假通知", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("1月20日起放寒假", text(list.getChildAt(0), R.id.tv_myContent));
        assertEquals(View.VISIBLE, dot(list, 0));
        assertEquals(View.GONE, dot(list, 1));

        click(list.getChildAt(0));
        Intent page = started(info);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // A notice opens as a web page at the server's base URL plus the notice file. The read is
        // stored on the server in the notice's readBy array.
        assertEquals(server.url() + "files/inform_1.html", page.getStringExtra("url"));
        waitFor(() -> dot(list, 0) == View.GONE);
        assertTrue(server.find("message_informs", "id", 1).getAsJsonArray("readBy").toString().contains("1"));
    }

    @Test
    public void headerRowsKeepTheirKindWhenACategoryIsEmpty() {
        // Removing notice 3 empties one category. The header then has two rows, and the system row
        // keeps its own name, title and count instead of taking the empty slot.
        JsonElement classNotice = server.find("message_informs", "id", 3);
        server.table("message_informs").remove(classNotice);
        RecyclerView header = openPage(2).getView().findViewById(R.id.recyclerView_title);
        waitFor(() -> header.getChildCount() == 2);
        assertEquals("学校通知", text(header.getChildAt(0), R.id.tv_name));
        assertEquals("系统通知", text(header.getChildAt(1), R.id.tv_name));
        assertEquals("系统升级", text(header.getChildAt(1), R.id.tv_myContent));
        assertEquals("1", text(header.getChildAt(1), R.id.tv_num));
        assertEquals("2", ((TextView) tab(2).getChildAt(1)).getText().toString());

        NotifyInfoActivity info = openCategory(header, 1, "系统通知");
        // The category's notices arrive as a serialized list under data; the system category holds
        // only notice 4.
        List<?> data = (List<?>) info.getIntent().getSerializableExtra("data");
        assertEquals(1, data.size());
        assertEquals(4, ((NotifyTitleModel.InformBean) data.get(0)).getInform().getId());
    }

    @Test
    public void badgeGoesWhenAllIsReadAndNoStaleRowsStayWhenNothingIsLeft() throws Exception {
        Fragment notify = openPage(2);
        RecyclerView header = notify.getView().findViewById(R.id.recyclerView_title);
        RecyclerView news = notify.getView().findViewById(R.id.recyclerView);
        waitFor(() -> header.getChildCount() == 3 && news.getChildCount() == 2);
        // Marks notices 1 to 4 read directly through the app's service, blocking on each call. The
        // next pull therefore finds nothing unread and the badge is hidden.
        for (int id = 1; id <= 4; id++) {
            HttpHeper.get().messageService().userInform(1, id).blockingFirst();
        }
        pull(notify);
        assertEquals(View.GONE, tab(2).getChildAt(1).getVisibility());

        // Empties both tables by removing index 0 until the size is 0. After the pull both lists
        // must drop their old rows and show the empty view.
        for (String table : new String[]{"message_informs", "message_news"}) {
            while (server.table(table).size() > 0) {
                server.table(table).remove(0);
            }
        }
        pull(notify);
        waitFor(() -> header.getChildCount() == 0 && news.getChildCount() == 0);
        assertEquals(View.VISIBLE, notify.getView().findViewById(R.id.empty_view).getVisibility());
    }

    /** Opens the contacts from the messages tab and waits for both lists. */
    private ContactsActivity openContacts() {
        openPage(0);
        click(main.findViewById(R.id.Maillist_icon));
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, started(main)).setup().get();
        RecyclerView classes = contacts.findViewById(R.id.recycer);
        RecyclerView mine = contacts.findViewById(R.id.recycer_two);
        // Two class groups and one group of the user's own come from the seed, and groups start
        // collapsed.
        waitFor(() -> classes.getChildCount() == 2 && mine.getChildCount() == 1);
        return contacts;
    }

    @Test
    public void contactsGroupsExpandAndCall() {
        ContactsActivity contacts = openContacts();
        assertEquals("通讯录", ((TextView) contacts.findViewById(R.id.tv_title_name)).getText().toString());
        RecyclerView classes = contacts.findViewById(R.id.recycer);
        View mine = ((RecyclerView) contacts.findViewById(R.id.recycer_two)).getChildAt(0);
        assertEquals("三年级一班", text(classes.getChildAt(0), R.id.tv_name));
        assertEquals("(1人)", text(classes.getChildAt(0), R.id.tv_num_school));
        assertEquals("一年级二班", text(classes.getChildAt(1), R.id.tv_name));
        assertEquals("(2人)", text(classes.getChildAt(1), R.id.tv_num_school));
        assertEquals("家委会", text(mine, R.id.tv_name));
        assertEquals("(2人)", text(mine, R.id.tv_num_school));

        // Tapping the second class lists its 2 members under it, 2 + 2 = 4 rows. Tapping it again
        // at the end collapses back to 2.
        click(classes.getChildAt(1));
        waitFor(() -> classes.getChildCount() == 4);
        assertEquals("刘芳", text(classes.getChildAt(2), R.id.tv_name));
        assertEquals("13900000002", text(classes.getChildAt(2), R.id.tv_phone));
        assertEquals("陈静", text(classes.getChildAt(3), R.id.tv_name));

        // The call icon in row 3 shows no dialog. Row 2 asks for confirmation and then starts
        // ACTION_DIAL with a tel: URI of the shown number.
        click(classes.getChildAt(3).findViewById(R.id.img_call));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(classes.getChildAt(2).findViewById(R.id.img_call));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认拨打电话吗？", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = started(contacts);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getData().toString());

        click(classes.getChildAt(1));
        waitFor(() -> classes.getChildCount() == 2);
    }

    private ContactSearchActivity openSearch() {
        ContactsActivity contacts = openContacts();
        click(contacts.findViewById(R.id.layout_search));
        return Robolectric.buildActivity(ContactSearchActivity.class, started(contacts)).setup().get();
    }

    /** Types the text and lets the 500 ms pass; gives the names found. */
    private List<String> search(ContactSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.act_employee_search_editetext)).setText(text);
        // The search runs 500 ms after the text changes, so the looper is moved that far before
        // the adapter's data is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> names = new ArrayList<>();
        RecyclerView results = search.findViewById(R.id.act_employee_search_recyclerview);
        for (PersonModel p : ((ContactSearchAdapter) results.getAdapter()).getData()) {
            names.add(p.getCnname());
        }
        return names;
    }

    private static int highlighted(View row, int id) {
        Spanned text = (Spanned) ((TextView) row.findViewById(id)).getText();
        // Matched characters carry a ForegroundColorSpan; the number of spans tells how many
        // separate matches are highlighted.
        return text.getSpans(0, text.length(), ForegroundColorSpan.class).length;
    }

    @Test
    public void contactSearchFiltersAfterTypingStopsAndHighlights() {
        ContactSearchActivity search = openSearch();
        EditText box = search.findViewById(R.id.act_employee_search_editetext);
        RecyclerView results = search.findViewById(R.id.act_employee_search_recyclerview);
        box.setText("张");
        // At 499 ms nothing is listed yet. One more millisecond reaches the 500 ms delay, and the
        // match appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(0, results.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, results.getAdapter().getItemCount());
        settle();
        assertEquals("张伟", text(results.getChildAt(0), R.id.tv_name));
        assertEquals(1, highlighted(results.getChildAt(0), R.id.tv_name));

        box.setText("");
        // An empty query sent from the keyboard's search action is refused with a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactMatchingRules() {
        // A contact whose name is a single space, with a phone ending in 0009, to show that such
        // contacts are left out.
        server.table("message_contacts").add(new JsonParser().parse("{id: 8, cnname: ' ', tel: '13600000009', classId: 11}"));
        ContactSearchActivity search = openSearch();
        RecyclerView results = search.findViewById(R.id.act_employee_search_recyclerview);
        // Initials and full pinyin in any case; the matched Chinese characters are highlighted.
        assertEquals(Collections.singletonList("张伟"), search(search, "ZW"));
        settle();
        assertEquals(2, highlighted(results.getChildAt(0), R.id.tv_name));
        assertEquals(Collections.singletonList("刘芳"), search(search, "LiuFang"));
        // One lower-case letter is enough to match by the start of a spelling.
        assertEquals(Collections.singletonList("陈静"), search(search, "c"));
        // Phone digits when no spelling matches, highlighted in the number.
        assertEquals(Collections.singletonList("刘芳"), search(search, "0002"));
        settle();
        assertEquals(1, highlighted(results.getChildAt(0), R.id.tv_phone));
        // A contact without a name is never listed, even when its phone matches.
        assertEquals(Collections.emptyList(), search(search, "0009"));
    }
}
