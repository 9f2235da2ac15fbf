/*
 * Checks the home tab's portrait of the selected child, drawn from the seeded server data: texts,
 * pictures, progress, ratings and bar heights. openHome() waits until the ShowFragment view exists
 * and the add score has loaded. home() and view() look only inside that fragment, and switchTo()
 * changes the child through the Mine tab's strip before returning to the home tab. Two tests seed
 * a portrait for the second child to check the empty state, the retry, and that switching child
 * leaves none of the previous child's values behind.
 */
package com.lanrilor.parent.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lanrilor.parent.AppTest;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.MainActivity;
import com.lanrilor.parent.fragment.homepage.ShowFragment;
import com.lanrilor.parent.view.progress.DegreeProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private MainActivity main;

    @Before
    public void openHome() {
        login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp);
        // tv_addScore gaining text marks the first portrait as loaded.
        waitFor(() -> pager.getAdapter() != null && home() != null && !text(home(), R.id.tv_addScore).isEmpty());
    }

    /** The home tab's view (the activity has its own tv_title_name); null until it is made. */
    private View home() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Skips a ShowFragment whose view is not yet created, so null means the tab is still
            // being built.
            if (f instanceof ShowFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private View view(int id) {
        return home().findViewById(id);
    }

    private int picture() {
        // Compares by the resource id the drawable was created from, e.g. R.mipmap.boy.
        return shadowOf(((ImageView) view(R.id.student_pic)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the child in the Mine tab's strip, then goes back to the home tab. */
    private void switchTo(int position) {
        BottomNavigationViewEx bar = main.findViewById(R.id.bnve);
        bar.setSelectedItemId(R.id.menu_my);
        RecyclerView strip = main.findViewById(R.id.my_head_recyclerview);
        // The strip lives in the Mine tab, and the test waits until both children appear in it.
        waitFor(() -> strip != null && strip.getChildCount() == 2);
        click(strip.getChildAt(position));
        bar.setSelectedItemId(R.id.menu_show);
        // settle() lets the new child's portrait request run before the test reads the home tab.
        settle();
    }

    @Test
    public void homeShowsTheSelectedChildsPortrait() throws Exception {
        assertEquals("李小明", text(home(), R.id.tv_title_name));
        assertEquals(R.mipmap.boy, picture());
        assertEquals("30", text(home(), R.id.tv_addScore));
        // Two seconds of looper time let the progress bar reach its value; progress is a private
        // field, so it is read by reflection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Field progress = DegreeProgressBar.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(75f, progress.getFloat(view(R.id.custom_progress_bar)), 0.01f);
        for (int id : new int[]{R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4, R.id.level_5}) {
            waitFor(() -> ((ImageView) view(id)).getDrawable() != null);
        }
        assertEquals("共参加6次活动", text(home(), R.id.act_count));
        assertEquals("评估时间：2026-12-01", text(home(), R.id.tv_date));
        assertEquals("积极乐观", text(home(), R.id.tv_mental));
        assertEquals("身体健康", text(home(), R.id.tv_physical));
        // Six subject slots are joined by spaces; the trailing space shows tv_s6 is empty with
        // five subjects.
        assertEquals("语文 数学 英语 体育 音乐 ", text(home(), R.id.tv_s1) + " " + text(home(), R.id.tv_s2) + " " + text(home(), R.id.tv_s3)
                + " " + text(home(), R.id.tv_s4) + " " + text(home(), R.id.tv_s5) + " " + text(home(), R.id.tv_s6));
        assertEquals("12", text(home(), R.id.tv_horNum));
        assertEquals("责任 纪律 进步 劳动", text(home(), R.id.tv_h1) + " " + text(home(), R.id.tv_h2) + " " + text(home(), R.id.tv_h3) + " " + text(home(), R.id.tv_h4));
        // Six of the first child's 12 honours give the second bar half the full height.
        assertEquals(bar(6), view(R.id.v_h2).getLayoutParams().height);
        assertEquals("钢琴 绘画", text(home(), R.id.tv_a1));
        assertEquals("游泳", text(home(), R.id.tv_a2));
        // The first child's specialties fill two lines, so the third line is gone.
        assertEquals(View.GONE, view(R.id.tv_a3).getVisibility());
        assertEquals(4f, ((RatingBar) view(R.id.progress_1)).getRating(), 0.01f);
        assertEquals(3f, ((RatingBar) view(R.id.progress_2)).getRating(), 0.01f);
        assertEquals("上课认真，乐于助人。", text(home(), R.id.tv_remark));
        assertEquals("继续加油，多锻炼身体！", text(home(), R.id.tv_comment));
    }

    /** A bar's height for nun of the seeded child's 12 honours: the 100dp bar scaled once. */
    private int bar(int nun) {
        // E.g. at density 1.0, nun 6 gives 100 × 6 / 12 = 50 pixels, and nun 1 gives 8.33, cut to
        // 8 by the int cast.
        return (int) (100 * main.getResources().getDisplayMetrics().density * nun / 12f);
    }

    @Test
    public void ruleIconsShowTheRules() {
        click(view(R.id.iv_gz_1));
        // Each rule icon opens the rule dialog with its own content.
        assertTrue(dialogText(R.id.tv_content).startsWith("德育成长加分："));
        assertEquals("规则说明", dialogText(R.id.tv_title));
        click(view(R.id.iv_gz_2));
        assertTrue(dialogText(R.id.tv_content).startsWith("综合评价："));
    }

    /** The state the home tab's StateLayout shows: its one visible child. */
    private View shownState() {
        ViewGroup states = (ViewGroup) view(R.id.statelayout);
        // Returns null when no child of the StateLayout is visible.
        for (int i = 0; i < states.getChildCount(); i++) {
            if (states.getChildAt(i).getVisibility() == View.VISIBLE) {
                return states.getChildAt(i);
            }
        }
        return null;
    }

    /** A portrait for the second child, as a teacher would enter it: fewer subjects, one specialty, no honours. */
    private void seedSecondChildsPortrait() {
        // JsonParser reads this text leniently, so unquoted keys and single-quoted strings are
        // accepted; stuId 102 is the child that switchTo(1) selects in these tests.
        server.table("home_portraits").add(new JsonParser().parse("{stuId:102, date:'2026-12-02', addScore:10, bzAddScore:40,"
                + " mentalHealth:'开朗', physicalHealth:'良好', preponderantDiscipline:['美术'], weakDiscipline:[],"
                + " classHonorList:[], odyArtSpecialty:['舞蹈'], attention:'100%', teacheerAttention:'40%'}"));
    }

    @Test
    public void switchingTheChildShowsTheirPortraitOrTheEmptyViewWithRetry() {
        switchTo(1);
        assertEquals("李小红", text(home(), R.id.tv_title_name));
        assertEquals(R.mipmap.girl, picture());
        // With no portrait for this child, the StateLayout shows its empty view, whose first child
        // holds the empty text.
        assertEquals(main.getString(R.string.view_state_empty), ((TextView) ((ViewGroup) shownState()).getChildAt(0)).getText().toString());

        seedSecondChildsPortrait();
        // Retry requests the portrait again and now finds the seeded record; the loaded state is
        // the ScrollView.
        click(shownState().findViewById(R.id.view_state_retry));
        waitFor(() -> "10".equals(text(home(), R.id.tv_addScore)));
        assertTrue(shownState() instanceof ScrollView);
        assertEquals("开朗", text(home(), R.id.tv_mental));

        switchTo(0);
        waitFor(() -> "30".equals(text(home(), R.id.tv_addScore)));
        assertEquals("李小明", text(home(), R.id.tv_title_name));
        assertEquals(R.mipmap.boy, picture());
    }

    @Test
    public void aNewChildsPortraitLeavesNothingOfTheLastOne() {
        seedSecondChildsPortrait();
        switchTo(1);
        waitFor(() -> "10".equals(text(home(), R.id.tv_addScore)));
        // One preferred subject fills tv_s1 and leaves the later slots empty.
        assertEquals("美术", text(home(), R.id.tv_s1));
        assertEquals("", text(home(), R.id.tv_s2) + text(home(), R.id.tv_s4));
        assertEquals("舞蹈", text(home(), R.id.tv_a1));
        assertEquals(View.GONE, view(R.id.tv_a2).getVisibility());
        // An empty honour list hides the whole honour row.
        assertEquals(View.GONE, view(R.id.ll_h).getVisibility());

        switchTo(0);
        waitFor(() -> "30".equals(text(home(), R.id.tv_addScore)));
        // Switching back makes the hidden views visible again with the first child's values.
        assertEquals("游泳", text(home(), R.id.tv_a2));
        assertEquals(View.VISIBLE, view(R.id.tv_a2).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_h).getVisibility());
        int[] bars = {R.id.v_h1, R.id.v_h2, R.id.v_h3, R.id.v_h4};
        // The four bars take 3, 6, 2 and 1 of the 12 honours, so the first bar is a quarter of the
        // 100dp height.
        int[] nun = {3, 6, 2, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(bar(nun[i]), view(bars[i]).getLayoutParams().height);
        }
    }
}
