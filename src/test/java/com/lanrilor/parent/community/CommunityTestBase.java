/*
 * Shared helpers for the community tests, built on AppTest's login, server and view helpers.
 * openFeed() reaches the feed through MainActivity and keeps that activity in main for the tests
 * to use afterwards. send() works on whichever SendCommentDialog a tap has just opened. post()
 * reads a stored post back from the server table, so a test can compare the screen with the data.
 */
package com.lanrilor.parent.community;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lanrilor.parent.AppTest;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.MainActivity;
import com.lanrilor.parent.adapter.community.CommunityAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.fragment.community.CommunityFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The community screens as the app joins them: the feed tab of MainActivity, the child set as MainActivity sets it. */
abstract class CommunityTestBase extends AppTest {

    /**
     * Set by openFeed() and null before it is called.
     */
    protected MainActivity main;

    /** Logs in, opens MainActivity and switches to the community tab; waits for the first page. */
    protected CommunityFragment openFeed() {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp);
        // The tab switch waits for both the pager's adapter and the selected student, so the feed
        // is created after MainActivity has set the child.
        waitFor(() -> pager.getAdapter() != null && UserRequest.getInstance().getStudent() != null);
        ((BottomNavigationViewEx) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.menu_find);
        CommunityFragment feed = null;
        // There is no break, so if several CommunityFragment instances are listed the last one is
        // used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                feed = (CommunityFragment) f;
            }
        }
        CommunityAdapter adapter = adapter(feed.getView());
        waitFor(() -> adapter.getData().size() > 0);
        return feed;
    }

    protected CommunityAdapter adapter(View root) {
        return (CommunityAdapter) ((RecyclerView) root.findViewById(R.id.recycer)).getAdapter();
    }

    /** Writes a comment into the open SendCommentDialog, after checking its hint, and sends it. */
    protected void send(FragmentActivity activity, String hint, String content) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SendCommentDialog");
        // The edit text is looked up in the Dialog's window rather than in the fragment's view.
        EditText edit = dialog.getDialog().findViewById(R.id.dialog_comment_edit);
        // Fails at once when the dialog was opened for another target, since the hint differs,
        // e.g. ":" for a comment on a post.
        assertEquals(hint, edit.getHint().toString());
        edit.setText(content);
        click(dialog.getDialog().findViewById(R.id.dialog_comment_send));
    }

    protected JsonObject post(int id) {
        // Returns null when no post has that id, which the deletion check in
        // CommunityNewMessageTest relies on.
        return server.find("communityPosts", "id", id);
    }

    protected void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
