/*
 * Drives the likes screen and the ranking screen against a stub server whose tables each test
 * fills before opening a screen. like and twelveLikes write rows into the server's like and people
 * tables. open logs in, builds the likes activity and waits until its list holds a row. Each test
 * then reads counts and rows, switches between the received and given lists with a click, and
 * pulls to load further pages through the shared base's loadMore. The last test stops the server
 * partway through and points the app at a new one, so login and data must be set up again before
 * the recovering pull.
 */
package com.lanrilor.parent.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.mine.PariseActivity;
import com.lanrilor.parent.activity.mine.PariseRankActivity;
import com.lanrilor.parent.net.HttpConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Likes: today's and total counts, likes received and given with paging, liking back, the ranking.
 */
public class LikesTest extends MineTestBase {

    /**
     * Adds one like row from user from to user to, storing the day as ISO text through
     * LocalDate.toString.
     */
    private void like(int from, int to, LocalDate day) {
        JsonObject p = new JsonObject();
        p.addProperty("id", server.newId());
        p.addProperty("pariseId", from);
        p.addProperty("parisedId", to);
        p.addProperty("pariseDay", day.toString());
        server.table("mine_parise").add(p);
    }

    /** Twelve more parents, each liking the user and liked by the user. */
    private void twelveLikes() {
        // Users 100 to 111 each get a people row and one like in each direction, so both the
        // received and the given list grow by twelve.
        for (int i = 0; i < 12; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", 100 + i);
            p.addProperty("nickName", "家长" + i);
            p.addProperty("headimg", "");
            server.table("mine_people").add(p);
            like(100 + i, 1, LocalDate.of(2026, 11, 1));
            like(1, 100 + i, LocalDate.of(2026, 11, 1));
        }
    }

    private PariseActivity open() {
        login();
        PariseActivity likes = Robolectric.buildActivity(PariseActivity.class).setup().get();
        // Waiting for at least one row, not just for the activity, means the first page has
        // arrived before any test reads counts or rows.
        waitFor(() -> ((RecyclerView) likes.findViewById(R.id.rl_list)).getAdapter().getItemCount() > 0);
        return likes;
    }

    @Test
    public void countsListsLikingBackAndTheRanking() {
        // A like from user 3 to user 1 dated today; the test then expects today's count to read 1
        // and the received list to hold 3 rows.
        like(3, 1, LocalDate.now());
        PariseActivity likes = open();
        assertEquals("1", text(likes, R.id.like_today));
        assertEquals("3", text(likes, R.id.like_sum));
        RecyclerView list = likes.findViewById(R.id.rl_list);
        assertEquals(3, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        assertEquals("小红爸爸", text(newest, R.id.name));
        // Liking back from a row must both mark the button selected and store a new like from user
        // 1 to user 3.
        View likeBack = newest.findViewById(R.id.ib_parise);
        click(likeBack);
        waitFor(likeBack::isSelected);
        assertEquals("点赞成功", dialogText(R.id.dialog_tip_text));
        // Index 4 is the table's fifth row, which the test expects to be the like the app just
        // sent.
        JsonObject sent = server.table("mine_parise").get(4).getAsJsonObject();
        assertEquals(1, sent.get("pariseId").getAsInt());
        assertEquals(3, sent.get("parisedId").getAsInt());

        // Switching to the given list reloads the same RecyclerView, so the list reference taken
        // above is read again.
        click(likes.findViewById(R.id.rl_toParise));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("张老师", text(row(list, 0), R.id.name));

        click(likes.findViewById(R.id.look_ranking));
        PariseRankActivity rank = next(PariseRankActivity.class);
        RecyclerView ranking = rank.findViewById(R.id.rl_list);
        // Waiting for exactly three rows, the expected ranking size, avoids reading the first row
        // before the page arrives.
        waitFor(() -> ranking.getAdapter().getItemCount() == 3);
        View first = row(ranking, 0);
        assertEquals("小明妈妈", text(first, R.id.name));
        assertEquals("3", text(first, R.id.parise_count));
        assertEquals("1", text(first, R.id.tv_position));
    }

    @Test
    public void listsAndRankingPageByTenAndEachListPagesToItsEnd() {
        twelveLikes();
        PariseActivity likes = open();
        RecyclerView list = likes.findViewById(R.id.rl_list);
        View refresh = likes.findViewById(R.id.ptr_classic);
        // Pages hold ten rows, so only ten of the received likes show at first.
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(refresh, list);
        // This pull brings the remaining four received likes, 14 in all, and the next adds none
        // because the list has ended.
        assertEquals(14, list.getAdapter().getItemCount());
        loadMore(refresh, list);
        assertEquals(14, list.getAdapter().getItemCount());
        // The received list has ended; the given one still pages from its own page 2.
        click(likes.findViewById(R.id.rl_toParise));
        // The given list starts again at ten rows and its next pull adds three, 13 in all, so each
        // list keeps its own page number.
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(refresh, list);
        assertEquals(13, list.getAdapter().getItemCount());

        click(likes.findViewById(R.id.look_ranking));
        PariseRankActivity rank = next(PariseRankActivity.class);
        RecyclerView ranking = rank.findViewById(R.id.rl_list);
        waitFor(() -> ranking.getAdapter().getItemCount() == 10);
        assertEquals("14", text(row(ranking, 0), R.id.parise_count));
        // The ranking also pages by ten: 14 rows after one pull and no more after another.
        loadMore(rank.findViewById(R.id.ptr_classic), ranking);
        assertEquals(14, ranking.getAdapter().getItemCount());
        loadMore(rank.findViewById(R.id.ptr_classic), ranking);
        assertEquals(14, ranking.getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailedToLoadIsLoadedByTheNextPull() throws Exception {
        twelveLikes();
        PariseActivity likes = open();
        RecyclerView list = likes.findViewById(R.id.rl_list);
        click(likes.findViewById(R.id.look_ranking));
        PariseRankActivity rank = next(PariseRankActivity.class);
        RecyclerView ranking = rank.findViewById(R.id.rl_list);
        waitFor(() -> ranking.getAdapter().getItemCount() == 10);

        // With the server down both pulls fail, and the latest toast is the connection-failure
        // message.
        server.stop();
        loadMore(likes.findViewById(R.id.ptr_classic), list);
        loadMore(rank.findViewById(R.id.ptr_classic), ranking);
        assertEquals("服务器连接失败...", ShadowToast.getTextOfLatestToast());
        // The new stub server needs the base URL pointed at it, a fresh login and the twelve likes
        // added again before the failed pages can load.
        server = new StubServer(0);
        HttpConfig.BASE_URL = server.url();
        login();
        twelveLikes();
        // The pull after the failure loads the page that failed rather than skipping it, giving 14
        // rows, and the ranking recovers the same way.
        loadMore(likes.findViewById(R.id.ptr_classic), list);
        assertEquals(14, list.getAdapter().getItemCount());
        loadMore(rank.findViewById(R.id.ptr_classic), ranking);
        assertEquals(14, ranking.getAdapter().getItemCount());
    }
}
