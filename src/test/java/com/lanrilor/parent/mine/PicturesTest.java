package com.lanrilor.parent.mine;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.google.gson.JsonArray;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.mine.ImageAndContentPagerActivity;
import com.lanrilor.parent.activity.mine.PictureActivity;
import com.lanrilor.parent.fragment.mine.ImageDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Award pictures: the grid, uploads from the gallery and the camera, select mode and delete, and the
 * large picture pager.
 */
public class PicturesTest extends MineTestBase {

    private PictureActivity pictures;
    private RecyclerView grid;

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
        gallery(pictures, pictures.findViewById(R.id.upload_pic), "a.png", "b.png");
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("上传成功", dialogText(R.id.dialog_tip_text));
        gallery(pictures, pictures.findViewById(R.id.upload_pic), "c.png");
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        camera(pictures, pictures.findViewById(R.id.upload_pic));
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        assertEquals(6, awards().size());
        assertEquals("荣誉获奖（6张)", text(pictures, R.id.tv_title_name));

        click(pictures.findViewById(R.id.btn_title_bar_right));
        assertEquals("取消", text(pictures, R.id.btn_title_bar_right));
        click(row(grid, 0));
        assertTrue(((CheckBox) row(grid, 0).findViewById(R.id.cb_selector)).isChecked());
        click(pictures.findViewById(R.id.delete));
        assertEquals("确定要删除这1张照片吗？", dialogText(R.id.dialog_popup_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_popup_btn1));
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals(5, awards().size());
        assertEquals(2, awards().get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", text(pictures, R.id.btn_title_bar_right));
    }

    @Test
    public void aTapOpensThePagerThatSwipesAndSaves() {
        click(row(grid, 0));
        ImageAndContentPagerActivity pager = next(ImageAndContentPagerActivity.class);
        assertEquals("1/2", text(pager, R.id.tv_title_name));
        ViewPager images = pager.findViewById(R.id.pager);
        images.setCurrentItem(1);
        assertEquals("2/2", text(pager, R.id.tv_title_name));
        ImageDetailFragment shown = (ImageDetailFragment) ((FragmentStatePagerAdapter) images.getAdapter()).getItem(1);
        waitFor(() -> shown.getImageLoadState() == 2);
        click(pager.findViewById(R.id.ibtn_title_bar_right));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
