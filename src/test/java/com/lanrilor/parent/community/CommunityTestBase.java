package com.lanrilor.parent.community;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The community screens as the app joins them: the feed tab of MainActivity, the child set as MainActivity sets it. */
abstract class CommunityTestBase extends AppTest {

    protected MainActivity main;

    /** Logs in, opens MainActivity and switches to the community tab; waits for the first page. */
    protected CommunityFragment openFeed() {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp);
        waitFor(() -> pager.getAdapter() != null && UserRequest.getInstance().getStudent() != null);
        ((BottomNavigationViewEx) main.findViewById(R.id.bnve)).setSelectedItemId(R.id.menu_find);
        CommunityFragment feed = null;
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

    /** The row at an adapter position, scrolled into view and laid out. */
    protected View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recycer);
        list.scrollToPosition(position);
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper past the next frames, so requested layouts happen. */
    protected void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Writes a comment into the open SendCommentDialog, after checking its hint, and sends it. */
    protected void send(FragmentActivity activity, String hint, String content) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SendCommentDialog");
        EditText edit = dialog.getDialog().findViewById(R.id.dialog_comment_edit);
        assertEquals(hint, edit.getHint().toString());
        edit.setText(content);
        click(dialog.getDialog().findViewById(R.id.dialog_comment_send));
    }

    protected JsonObject post(int id) {
        return server.find("communityPosts", "id", id);
    }

    protected String latestDialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A small picture in the app's cache dir, as the camera or the picker would leave it. */
    protected File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(Paths.get("stubs/server/files/cm_pic1.png"), file.toPath());
        return file;
    }

    protected void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
