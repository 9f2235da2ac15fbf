/*
 * Checks the award-picture screen, which every test reaches through the @Before method: it logs
 * in, builds the activity and waits for the two pictures the server holds. pictures and grid hold
 * that activity and its list for the tests, and awards exposes the server's award table so a test
 * can count rows or add copies. Uploads go through the base's gallery and camera helpers, and
 * deletion goes through select mode and a confirm dialog. Viewing uses the pager activity taken
 * with next, and tests wait on each detail fragment's load state before saving.
 */
package com.lanrilor.parent.mine;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.mine.ImageAndContentPagerActivity;
import com.lanrilor.parent.activity.mine.PictureActivity;
import com.lanrilor.parent.fragment.mine.ImageDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Award pictures: the grid, uploads from the gallery and the camera, select mode and delete, and the
 * large picture pager.
 */
public class PicturesTest extends MineTestBase {

    /**
     * Set by open before each test; the recycling test replaces it with a newly built activity.
     */
    private PictureActivity pictures;
    private RecyclerView grid;

    /**
     * Tests count this table or add to it, then expect a new screen to list the added rows.
     */
    private JsonArray awards() {
        return server.table("mine_awards");
    }

    @Before
    public void open() {
        login();
        pictures = Robolectric.buildActivity(PictureActivity.class).setup().get();
        grid = pictures.findViewById(R.id.rlv_list);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void uploadsAddOnlyTheNewPicturesAndSelectedOnesAreDeleted() throws Exception {
        assertEquals("荣誉获奖（2张)", text(pictures, R.id.tv_title_name));
        // Two gallery files take the grid from 2 to 4, one more takes it to 5 and a camera shot to
        // 6, so each upload adds only its own pictures. The server table and the title count are
        // then expected to agree on 6.
        gallery(pictures, pictures.findViewById(R.id.upload_pic), "a.png", "b.png");
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("上传成功", dialogText(R.id.dialog_tip_text));
        gallery(pictures, pictures.findViewById(R.id.upload_pic), "c.png");
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        camera(pictures, pictures.findViewById(R.id.upload_pic));
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        assertEquals(6, awards().size());
        assertEquals("荣誉获奖（6张)", text(pictures, R.id.tv_title_name));

        // The title bar's right button enters select mode and reads 取消 while in it; after a delete
        // it reads 编辑 again.
        click(pictures.findViewById(R.id.btn_title_bar_right));
        assertEquals("取消", text(pictures, R.id.btn_title_bar_right));
        click(row(grid, 0));
        assertTrue(((CheckBox) row(grid, 0).findViewById(R.id.cb_selector)).isChecked());
        // With one picture checked, the confirm dialog names a count of 1, and its first button
        // confirms.
        click(pictures.findViewById(R.id.delete));
        assertEquals("确定要删除这1张照片吗？", dialogText(R.id.dialog_popup_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_popup_btn1));
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals(5, awards().size());
        // The first remaining award has id 2, so the picture removed was the one in the first row.
        assertEquals(2, awards().get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", text(pictures, R.id.btn_title_bar_right));
    }

    @Test
    public void aTapOpensThePagerThatSwipesAndSaves() {
        click(row(grid, 0));
        ImageAndContentPagerActivity pager = next(ImageAndContentPagerActivity.class);
        // The pager title shows position over total: 1/2 for the first picture and 2/2 after
        // moving to the second.
        assertEquals("1/2", text(pager, R.id.tv_title_name));
        ViewPager images = pager.findViewById(R.id.pager);
        images.setCurrentItem(1);
        assertEquals("2/2", text(pager, R.id.tv_title_name));
        // The fragment is reached through the state pager adapter's getItem, and the test waits
        // for load state 2 before saving.
        ImageDetailFragment shown = (ImageDetailFragment) ((FragmentStatePagerAdapter) images.getAdapter()).getItem(1);
        waitFor(() -> shown.getImageLoadState() == 2);
        click(pager.findViewById(R.id.ibtn_title_bar_right));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, shown.getView().findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aRejectedOrFailedSaveEndsItsProgress() throws Exception {
        // An uploaded gif becomes the third row. Saving it is expected to be refused with an
        // address-error toast, and its loading view must still end hidden.
        gallery(pictures, pictures.findViewById(R.id.upload_pic), "a.gif");
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        click(row(grid, 2));
        ImageAndContentPagerActivity pager = next(ImageAndContentPagerActivity.class);
        ViewPager images = pager.findViewById(R.id.pager);
        ImageDetailFragment gif = (ImageDetailFragment) ((FragmentStatePagerAdapter) images.getAdapter()).getItem(2);
        waitFor(() -> gif.getImageLoadState() == 2);
        click(pager.findViewById(R.id.ibtn_title_bar_right));
        assertEquals("该图片地址错误或不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, gif.getView().findViewById(R.id.loading).getVisibility());

        images.setCurrentItem(1);
        ImageDetailFragment png = (ImageDetailFragment) ((FragmentStatePagerAdapter) images.getAdapter()).getItem(1);
        waitFor(() -> png.getImageLoadState() == 2);
        // The network goes; the picture is not in Glide's disk cache either.
        server.stop();
        // Glide's clearDiskCache must not run on the main thread, so it runs on its own thread,
        // and join waits for it before the save is tried.
        Thread clear = new Thread(() -> Glide.get(pager).clearDiskCache());
        clear.start();
        clear.join();
        click(pager.findViewById(R.id.ibtn_title_bar_right));
        // With neither network nor disk cache the save fails, and the loading view must still end
        // hidden.
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, png.getView().findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aRecreatedPagerSavesItsShownPicture() {
        click(row(grid, 0));
        // The pager is built from the intent the tap started so that its controller can recreate
        // it.
        ActivityController<ImageAndContentPagerActivity> pager = Robolectric.buildActivity(ImageAndContentPagerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // After recreation the wait covers every detail fragment present, and saving must still
        // work with the restored fragments.
        pager.recreate();
        waitFor(() -> pager.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImageDetailFragment).allMatch(f -> ((ImageDetailFragment) f).getImageLoadState() == 2));
        click(pager.get().findViewById(R.id.ibtn_title_bar_right));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRecycledRowShowsItsOwnPictureSelection() {
        // Ids 3 to 40 are copies of the first award, which with the two already there gives 40
        // rows, more than fit on screen at once.
        for (int id = 3; id <= 40; id++) {
            JsonObject award = awards().get(0).getAsJsonObject().deepCopy();
            award.addProperty("id", id);
            awards().add(award);
        }
        // A new activity is built because the one from open loaded only two rows.
        pictures = Robolectric.buildActivity(PictureActivity.class).setup().get();
        RecyclerView list = pictures.findViewById(R.id.rlv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        click(pictures.findViewById(R.id.btn_title_bar_right));
        click(row(list, 0));
        // Each of the 40 rows is read in turn and only position 0 may be checked, so a reused row
        // view must not carry another row's selection.
        for (int position = 0; position < 40; position++) {
            assertEquals(position == 0, ((CheckBox) row(list, position).findViewById(R.id.cb_selector)).isChecked());
        }
        // Back at the top, the first row is still checked, and the dialog still counts one
        // picture.
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_selector)).isChecked());
        click(pictures.findViewById(R.id.delete));
        assertEquals("确定要删除这1张照片吗？", dialogText(R.id.dialog_popup_content));
    }
}
