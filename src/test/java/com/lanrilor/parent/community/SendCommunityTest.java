/*
 * Exercises SendCommunityActivity, the screen for writing a class post, through its picture grid
 * and its send button. Pictures come in through AppTest's gallery() and camera() helpers, tapped
 * on the grid's add tile. A place arrives as a ToolLocationEntity event, and the send button
 * stores the post on the server. The tests then check the feed, the server's communityPosts table
 * and the grid's tiles. The add tile sits after the pictures and is absent once nine pictures fill
 * the grid.
 */
package com.lanrilor.parent.community;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.community.SendCommunityActivity;
import com.lanrilor.parent.adapter.community.CommunityAdapter;
import com.lanrilor.parent.model.ToolLocationEntity;
import com.lanrilor.parent.model.community.CommunityModel;
import com.tkk.api.RxEventProcessor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendCommunityTest extends CommunityTestBase {

    @Test
    public void postWithTextPicturesAndPlaceShowsUpInTheFeed() throws Exception {
        CommunityAdapter feed = adapter(openFeed().getView());
        click(main.findViewById(R.id.send));
        SendCommunityActivity send = Robolectric.buildActivity(SendCommunityActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        ((EditText) send.findViewById(R.id.et_send_circle_content)).setText("运动会加油");
        RecyclerView grid = send.findViewById(R.id.recyc_pic);

        gallery(send, addTile(grid), "a.png", "b.png");
        assertGrid(grid, 2);

        camera(send, addTile(grid));
        assertGrid(grid, 3);

        // Deleting position 0 removes the first gallery picture, which leaves two.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete));
        assertGrid(grid, 2);

        // The place is delivered as an event on key "1" rather than through a picker screen;
        // settle() lets it reach the activity before the send.
        RxEventProcessor.get().post("1", new ToolLocationEntity(120.1551, 30.2741, "城北实验小学", "体育场路128号"));
        settle();
        click(send.findViewById(R.id.btn_title_bar_right));
        // A new post is told apart from the seeded ones by an id of 1000 or more, and the feed
        // shows the newest post at index 0.
        waitFor(() -> feed.getData().get(0).getId() >= 1000);
        assertEquals("发表成功", dialogText(R.id.dialog_tip_text));
        CommunityModel posted = feed.getData().get(0);
        assertEquals("运动会加油", posted.getBody());
        assertEquals("城北实验小学", posted.getAddress());
        assertEquals(2, posted.getImages().size());
        // The second image's address carries the upload path, showing the picture was uploaded
        // before the post was stored.
        assertTrue(posted.getImages().get(1).contains("/classDynamic/"));
        assertEquals(11, post(posted.getId()).get("classId").getAsInt());
        // The screen closes after a delay; idling the main looper for 1.5 s runs that close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(send.isFinishing());
    }

    @Test
    public void nineGalleryPicturesFillTheGridAndADeletionBringsBackTheAddTile() throws Exception {
        loginWithChild(0);
        SendCommunityActivity send = Robolectric.buildActivity(SendCommunityActivity.class).setup().get();
        RecyclerView grid = send.findViewById(R.id.recyc_pic);
        layout();
        gallery(send, addTile(grid), "1.png", "2.png", "3.png", "4.png", "5.png", "6.png", "7.png", "8.png", "9.png");
        layout();
        // Nine pictures fill the grid, so there is no add tile: nine children, not ten.
        assertEquals(9, grid.getChildCount());
        View delete = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete);
        click(delete);
        // The second tap hits the same, now stale view; the grid ends with eight pictures plus the
        // add tile, so only one removal took place.
        click(delete);
        assertGrid(grid, 8);
    }

    /** The add tile: the grid's last row. */
    private View addTile(RecyclerView grid) {
        // Uses the adapter's item count rather than the child count, so with two pictures it finds
        // the add tile at position 2.
        return row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.imageView);
    }

    /** The grid shows the pictures, each with its delete button, then the add tile. */
    private void assertGrid(RecyclerView grid, int pictures) {
        layout();
        // One child per picture plus the add tile, e.g. 3 children for 2 pictures.
        assertEquals(pictures + 1, grid.getChildCount());
        for (int i = 0; i <= pictures; i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            assertEquals(grid.getAdapter().getItemViewType(i), holder.getItemViewType());
            // Only the add tile, at position pictures, hides its delete button.
            assertEquals(i < pictures ? View.VISIBLE : View.GONE, holder.itemView.findViewById(R.id.img_delete).getVisibility());
        }
    }

    @Test
    public void nothingEnteredIsRefusedAndTextAlonePostsWithoutPictures() {
        loginWithChild(0);
        SendCommunityActivity send = Robolectric.buildActivity(SendCommunityActivity.class).setup().get();
        click(send.findViewById(R.id.btn_title_bar_right));
        assertEquals("请发布内容", ShadowToast.getTextOfLatestToast());
        settle();
        // The refused send leaves the 26 seeded posts untouched.
        assertEquals(26, server.table("communityPosts").size());

        ((EditText) send.findViewById(R.id.et_send_circle_content)).setText("只有文字");
        click(send.findViewById(R.id.btn_title_bar_right));
        waitFor(() -> server.table("communityPosts").size() == 27);
        // The new post is appended, so it sits at index 26.
        JsonObject posted = server.table("communityPosts").get(26).getAsJsonObject();
        assertEquals("只有文字", posted.get("body").getAsString());
        assertEquals(0, posted.getAsJsonArray("images").size());
        // No place was picked, so the stored address is blank.
        assertEquals("", posted.get("address").getAsString());
    }
}
