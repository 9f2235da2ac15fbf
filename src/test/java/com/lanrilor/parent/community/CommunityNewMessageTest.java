/*
 * Drives the new-message screen against the test server and checks both what the screens show and
 * what the server stores. The first test follows one message into its post's detail screen. It
 * then likes, comments on and deletes that post, reading each result back through post(). The
 * second test adds unread comments so the list runs past one page, then checks the paging order
 * and that loading the messages leaves a zero new-message count. Both tests log in with the first
 * child, whose seeded messages they read.
 */
package com.lanrilor.parent.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.community.CommunityNewMessageActivity;
import com.lanrilor.parent.activity.community.CommunityNewMessageDetailActivity;
import com.lanrilor.parent.adapter.community.CommunityAdapter;
import com.lanrilor.parent.model.community.CommunityNewMessageModel;
import com.lanrilor.parent.net.HttpHeper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CommunityNewMessageTest extends CommunityTestBase {

    /**
     * The generic cast is unchecked because getAdapter() only returns a RecyclerView.Adapter;
     * another adapter type under R.id.recycer fails here with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<CommunityNewMessageModel, ?> messages(CommunityNewMessageActivity screen) {
        return (BaseQuickAdapter<CommunityNewMessageModel, ?>) ((RecyclerView) screen.findViewById(R.id.recycer)).getAdapter();
    }

    @Test
    public void messageOpensItsPostWhereLikeCommentAndDeleteWork() {
        loginWithChild(0);
        CommunityNewMessageActivity screen = Robolectric.buildActivity(CommunityNewMessageActivity.class).setup().get();
        // The first child starts with four messages; the second test's total of 25 builds on these
        // same four.
        waitFor(() -> messages(screen).getData().size() == 4);
        View newest = row(screen.findViewById(R.id.recycer), 0);
        assertEquals("陈妈妈", text(newest, R.id.tv_name));
        assertEquals("我们下周也去！", text(newest, R.id.tv_context));
        click(newest);
        // The tap is read back as the started intent; its "id" extra of 2 ties this message to
        // post 2, which the rest of the test edits.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("id", -1));

        CommunityNewMessageDetailActivity detail = Robolectric.buildActivity(CommunityNewMessageDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.recycer)).getAdapter() != null);
        CommunityAdapter post = adapter(root);
        click(row(root.findViewById(R.id.recycer), 0).findViewById(R.id.like));
        // The like is confirmed twice: the row's zan text changes once the request returns, and
        // the stored post then holds exactly one like.
        waitFor(() -> "取消".equals(text(row(root.findViewById(R.id.recycer), 0), R.id.zan)));
        assertEquals(1, post(2).getAsJsonArray("likes").size());

        click(row(root.findViewById(R.id.recycer), 0).findViewById(R.id.comment));
        send(detail, ":", "谢谢大家");
        // Post 2 holds two comments beforehand, so the new comment is the third, at index 2 of the
        // stored array.
        waitFor(() -> post.getData().get(0).getComment().size() == 3);
        assertEquals("谢谢大家", post(2).getAsJsonArray("comments").get(2).getAsJsonObject().get("comment").getAsString());

        click(row(root.findViewById(R.id.recycer), 0).findViewById(R.id.tv_class));
        // On the post row, tv_class acts as delete: the detail list empties and post(2) then finds
        // nothing.
        waitFor(() -> post.getData().isEmpty());
        assertNull(post(2));
    }

    @Test
    public void messagesPageByTwentyAndReadingClearsTheFeedsCount() {
        loginWithChild(0);
        // i runs from 10 to 30, adding 21 unread comments to post 1; with the four seeded messages
        // that makes 25, a full page of 20 plus 5.
        for (int i = 10; i < 31; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", 200 + i);
            comment.addProperty("userId", 32);
            comment.addProperty("nickName", "陈妈妈");
            comment.addProperty("comment", "第" + i + "条");
            comment.addProperty("type", 1);
            comment.addProperty("intime", "2026-11-20 08:" + i);
            comment.addProperty("read", false);
            post(1).getAsJsonArray("comments").add(comment);
        }
        CommunityNewMessageActivity screen = Robolectric.buildActivity(CommunityNewMessageActivity.class).setup().get();
        BaseQuickAdapter<CommunityNewMessageModel, ?> adapter = messages(screen);
        waitFor(() -> adapter.getData().size() == 20);
        // Fetching the last row of the first page is what pulls in the second page; without it the
        // size stays at 20.
        row(screen.findViewById(R.id.recycer), adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 25);
        // The four seeded messages come first and the added ones follow from 第30条 down, so the
        // index is 34 − i: 第14条 lands at 20 and 第10条 at 24.
        assertEquals("第10条", adapter.getData().get(24).getContent());
        assertEquals("第14条", adapter.getData().get(20).getContent());
        // The count comes back 0 once the screen has loaded the messages, so viewing them marks
        // them read on the server.
        assertEquals(0, HttpHeper.get().communityService().getClassDynamic(1, 1, 20, 1, 2)
                .blockingFirst().getData().getNewMessageCount());
    }
}
