/*
 * Tests the community feed in MainActivity, referred to here as main, against the server's tables.
 * Adapter position 0 is a header with the user's name, avatar, wall picture and unread tip. Posts
 * follow in pages of 20, and the next page loads when the last row comes into view. Tests reach
 * rows through row(), which scrolls and lays out first, and use waitFor for anything that needs a
 * reply. Changes made on screen (likes, comments, deletions and a new wall picture) are checked
 * both in the adapter and in the server's data via post() and userById.
 */
package com.lanrilor.parent.community;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.community.CommunityNewMessageActivity;
import com.lanrilor.parent.activity.other.LookPicActivity;
import com.lanrilor.parent.adapter.community.CommunityAdapter;
import com.lanrilor.parent.fragment.community.CommunityFragment;
import com.lanrilor.parent.model.community.CommunityModel;
import com.tkk.api.RxEventProcessor;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityFeedTest extends CommunityTestBase {

    @Test
    public void feedShowsHeaderAndTheClassPostsAndPagesOnScroll() {
        View root = openFeed().getView();
        CommunityAdapter adapter = adapter(root);
        // Because the header takes position 0, post i of adapter.getData() sits at list position i
        // + 1. For example, position 6 is data index 5.
        View header = row(root.findViewById(R.id.recycer), 0);
        assertEquals("小明妈妈", text(header, R.id.tv_name));
        // Pictures load off the main thread, so the test waits until a bitmap replaces the
        // placeholder.
        waitFor(() -> ((ImageView) header.findViewById(R.id.iv_head)).getDrawable() instanceof BitmapDrawable);
        assertEquals("4条新消息", text(header, R.id.tv_tip));
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_redPoint).getVisibility());
        ImageView wall = header.findViewById(R.id.iv_bg);
        waitFor(() -> wall.getDrawable() instanceof BitmapDrawable);
        // The first page holds 20 posts, newest first, starting at id 26.
        assertEquals(20, adapter.getData().size());
        assertEquals(26, adapter.getData().get(0).getId());

        // Scrolling to the last row requests the next page. The server holds 26 posts, so 6 more
        // arrive, ending with id 1.
        row(root.findViewById(R.id.recycer), adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 26);
        assertEquals(1, adapter.getData().get(25).getId());
        settle();
        // After the last page, the final row is the footer TextView showing the no-more text, and
        // no further page is added.
        assertEquals("没有更多数据了", ((TextView) row(root.findViewById(R.id.recycer), adapter.getItemCount() - 1)).getText().toString());
        assertEquals(26, adapter.getData().size());

        // Tapping the tip opens the new-message list and hides the tip.
        click(header.findViewById(R.id.ll_new_tip));
        assertEquals(CommunityNewMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, header.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void pullToRefreshAndChildSwitchReloadTheFirstPage() throws Exception {
        View root = openFeed().getView();
        CommunityAdapter adapter = adapter(root);
        // A new post for class 11 is added on the server; after a refresh it must head the first
        // page.
        server.table("communityPosts").add(new JsonParser().parse(
                "{\"id\": 900, \"classId\": 11, \"userId\": 21, \"nickName\": \"王老师\", \"body\": \"明天放假\"}"));
        // SwipeRefreshLayout keeps its listener private, so the test calls it by reflection in
        // place of a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(root.findViewById(R.id.refresh))).onRefresh();
        waitFor(() -> adapter.getData().get(0).getId() == 900);
        // A refresh reloads page one instead of appending to it, so the size stays at 20.
        assertEquals(20, adapter.getData().size());

        server.table("communityPosts").remove(post(900));
        // The feed also reloads page one when a child id is posted on RxEventProcessor. With post
        // 900 removed, post 26 is first again.
        RxEventProcessor.get().post("1001");
        waitFor(() -> adapter.getData().get(0).getId() == 26);
    }

    @Test
    public void likeTogglesTheLabelAndTheLikers() {
        View root = openFeed().getView();
        // Row 1 is post 26. Liking it turns the label to "取消" and shows the likers list with the
        // current user in it.
        click(row(root.findViewById(R.id.recycer), 1).findViewById(R.id.like));
        // row() is fetched again on each check because holders are rebound after the reply and
        // older views may be reused.
        waitFor(() -> "取消".equals(text(row(root.findViewById(R.id.recycer), 1), R.id.zan)));
        RecyclerView likers = row(root.findViewById(R.id.recycer), 1).findViewById(R.id.recycer_likr);
        assertEquals(View.VISIBLE, likers.getVisibility());
        assertEquals("小明妈妈", text(likers.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
        // The server's post 26 records one like after the first tap and none after the second.
        assertEquals(1, post(26).getAsJsonArray("likes").size());

        click(row(root.findViewById(R.id.recycer), 1).findViewById(R.id.like));
        waitFor(() -> "赞".equals(text(row(root.findViewById(R.id.recycer), 1), R.id.zan)));
        assertEquals(View.GONE, row(root.findViewById(R.id.recycer), 1).findViewById(R.id.recycer_likr).getVisibility());
        assertEquals(0, post(26).getAsJsonArray("likes").size());
    }

    @Test
    public void commentAndReplyAreAppendedToThePost() {
        View root = openFeed().getView();
        int position = 6;
        // Position 6 is data index 5, which is post 21.
        assertEquals(21, adapter(root).getData().get(position - 1).getId());
        click(row(root.findViewById(R.id.recycer), position).findViewById(R.id.comment));
        send(main, ":", "好的");
        RecyclerView comments = row(root.findViewById(R.id.recycer), position).findViewById(R.id.recycer_comment);
        // The post starts with one comment, so the new comment makes two.
        waitFor(() -> comments.getAdapter().getItemCount() == 2);

        layout();
        // Tapping comment 0 replies to its author, so the new line reads as a reply to that
        // author.
        click(comments.findViewHolderForAdapterPosition(0).itemView);
        send(main, "张爸爸:", "一起去");
        waitFor(() -> adapter(root).getData().get(position - 1).getComment().size() == 3);
        layout();
        // The list is looked up again, since rebinding may have replaced the comment RecyclerView
        // seen earlier.
        RecyclerView after = row(root.findViewById(R.id.recycer), position).findViewById(R.id.recycer_comment);
        assertEquals("小明妈妈:好的", text(after.findViewHolderForAdapterPosition(1).itemView, R.id.tv_content));
        assertEquals("小明妈妈回复张爸爸:一起去", text(after.findViewHolderForAdapterPosition(2).itemView, R.id.tv_content));
        // On the server, the reply stores the replied-to user in commentUser.
        assertEquals("张爸爸", post(21).getAsJsonArray("comments").get(2).getAsJsonObject().get("commentUser").getAsString());
    }

    @Test
    public void ownPostIsDeletedAfterConfirming() {
        View root = openFeed().getView();
        CommunityAdapter adapter = adapter(root);
        // Post 26 is not the user's own, so its delete label is hidden.
        assertEquals(View.GONE, row(root.findViewById(R.id.recycer), 1).findViewById(R.id.tv_class).getVisibility());
        row(root.findViewById(R.id.recycer), adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 26);
        // Position 25 is data index 24, which is post 2. That post belongs to the logged-in user,
        // so it shows the delete label.
        View own = row(root.findViewById(R.id.recycer), 25);
        assertEquals(2, adapter.getData().get(24).getId());
        assertEquals("删除", text(own, R.id.tv_class));
        click(own.findViewById(R.id.tv_class));
        // Deleting asks for confirmation first, and btn1 confirms.
        assertEquals("是否确定删除", dialogText(R.id.dialog_popup_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_popup_btn1));
        waitFor(() -> adapter.getData().size() == 25);
        assertEquals("删除成功", dialogText(R.id.dialog_tip_text));
        // post(2) gives null once the server has removed the post.
        assertNull(post(2));
        for (CommunityModel model : adapter.getData()) {
            assertFalse(model.getId() == 2);
        }
    }

    @Test
    public void titleBarTurnsWhiteOnceTheHeaderIsScrolledAway() {
        View root = openFeed().getView();
        TextView title = root.findViewById(R.id.tv_title);
        // With row 10 in view the header has scrolled away and the title uses the dark text
        // colour. Back at row 0 the title turns white again.
        row(root.findViewById(R.id.recycer), 10);
        assertEquals(main.getResources().getColor(R.color.color_text_333), title.getCurrentTextColor());
        row(root.findViewById(R.id.recycer), 0);
        assertEquals(main.getResources().getColor(R.color.color_white), title.getCurrentTextColor());
    }

    @Test
    public void aReplyUnderADeletedPostGoesToThePostThatMovedUp() {
        View root = openFeed().getView();
        RecyclerView list = root.findViewById(R.id.recycer);
        CommunityAdapter adapter = adapter(root);
        // Making post 4 the user's own lets it be deleted. After all 26 posts have loaded, it sits
        // at position 23, data index 22.
        post(4).addProperty("userId", 1);
        row(list, adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 26);
        row(list, 24);
        click(row(list, 23).findViewById(R.id.tv_class));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_popup_btn1));
        // After the deletion, post 3 moves up from position 24 to 23. A reply made through that
        // row must land on post 3, not on the deleted post 4.
        waitFor(() -> adapter.getData().size() == 25);
        RecyclerView comments = row(list, 23).findViewById(R.id.recycer_comment);
        click(comments.findViewHolderForAdapterPosition(0).itemView);
        send(main, "张爸爸:", "我也来");
        waitFor(() -> post(3).getAsJsonArray("comments").size() == 2);
        // Data index 22 now holds post 3, with its first comment plus the reply.
        assertEquals(2, adapter.getData().get(22).getComment().size());
    }

    @Test
    public void aPictureOpensTheViewerAtThatPicture() {
        View root = openFeed().getView();
        // Row 6 is post 21, and its picture grid is tapped at index 1.
        RecyclerView grid = row(root.findViewById(R.id.recycer), 6).findViewById(R.id.recycer_img);
        layout();
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent look = shadowOf(main).getNextStartedActivity();
        assertEquals(LookPicActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(1, look.getIntExtra("startPos", -1));
        // Image paths in the server data hold "{files}", which the server serves under its files/
        // path. The viewer must receive the full URLs.
        assertEquals(post(21).getAsJsonArray("images").get(1).getAsString().replace("{files}", server.url() + "files/"),
                look.getStringArrayListExtra("imgUrls").get(1));

        // Row 11 holds a post with a single picture. It is shown in a square wider than 100 pixels
        // and opens the viewer with only that picture.
        View single = row(root.findViewById(R.id.recycer), 11).findViewById(R.id.img_pic);
        assertTrue(single.getWidth() > 100 && single.getHeight() == single.getWidth());
        click(single);
        look = shadowOf(main).getNextStartedActivity();
        assertEquals(0, look.getIntExtra("startPos", -1));
        assertEquals(1, look.getStringArrayListExtra("imgUrls").size());
    }

    /**
     * Native graphics measure text for real, so the four-line limit actually truncates and the
     * toggle shows.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longTextExpandsAndCollapses() {
        View root = openFeed().getView();
        // Row 3 is post 24, whose text is long enough to collapse to four lines.
        View post = row(root.findViewById(R.id.recycer), 3);
        assertEquals(24, adapter(root).getData().get(2).getId());
        TextView toggle = post.findViewById(R.id.view_expandable_toggle);
        TextView content = post.findViewById(R.id.view_expandable_content);
        assertEquals("全文", toggle.getText().toString());
        assertEquals(4, content.getMaxLines());
        click(toggle);
        layout();
        assertEquals("收起", toggle.getText().toString());
        assertTrue(content.getMaxLines() > 4);
        // The expanded state is stored on the model as well as in the view.
        assertTrue(adapter(root).getData().get(2).isExpanded());
        click(toggle);
        layout();
        assertEquals("全文", toggle.getText().toString());
        assertEquals(4, content.getMaxLines());
    }

    @Test
    public void backgroundFromTheGalleryIsUploadedAndShown() throws Exception {
        CommunityFragment feed = openFeed();
        // The wall picture in the header opens the photo dialog, and gallery picks wall.png and
        // returns it.
        gallery(main, row(feed.getView().findViewById(R.id.recycer), 0).findViewById(R.id.iv_bg), "wall.png");
        // The upload is checked on the server, where user 1's wallpath must now contain
        // MineCenterBack.
        waitFor(() -> server.userById(1).get("wallpath").getAsString().contains("MineCenterBack"));
        // The success tip appears only after the upload's reply, so the test polls for its view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_text) != null);
        assertEquals("上传成功", dialogText(R.id.dialog_tip_text));
    }
}
