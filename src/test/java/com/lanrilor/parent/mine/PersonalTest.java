/*
 * Opens the personal page, either through the Mine tab's name row or directly with another user's
 * id in the intent, and checks what it shows and the screens it starts. openOwn waits for the
 * award title with its count of two, so tests read the page only after its data has loaded. Edits
 * go through follow-on screens taken with next, and their effects are read back from the stub
 * server's user row and like table.
 */
package com.lanrilor.parent.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.mine.EditPersonalityActivity;
import com.lanrilor.parent.activity.mine.EditUserInfomationActivity;
import com.lanrilor.parent.activity.mine.PariseActivity;
import com.lanrilor.parent.activity.mine.PersonalActivity;
import com.lanrilor.parent.activity.mine.PictureActivity;
import com.lanrilor.parent.activity.other.CommPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The personal page, opened from the Mine tab's name: counts, info, pictures, QR card, signature,
 * user info and likes.
 */
public class PersonalTest extends MineTestBase {

    private PersonalActivity openOwn() {
        click(openTab().getView().findViewById(R.id.layout_personal_name));
        PersonalActivity page = next(PersonalActivity.class);
        // Waiting on the award title with its count shows the page's data has arrived; the string
        // must match exactly, mixed brackets included.
        waitFor(() -> "荣誉获奖（2张)".equals(text(page, R.id.Prize_winning)));
        return page;
    }

    @Test
    public void ownPageShowsCountsInfoPicturesAndTheQrCard() {
        PersonalActivity page = openOwn();
        assertEquals("2", text(page, R.id.like_number));
        assertEquals("王丽", text(page, R.id.class_name));
        assertEquals("家长", text(page, R.id.class_post));
        // Each class name is followed by a space, so the joined text ends in one.
        assertEquals("一年级二班 三年级一班 ", text(page, R.id.class_school));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rlv_horPicList)).getAdapter().getItemCount());
        assertEquals("社区图片（1张)", text(page, R.id.Community_images));

        // The QR card is a layout shown in place on the page, not a new screen, and the cancel
        // button hides it again.
        click(page.findViewById(R.id.qc_code));
        assertTrue(page.findViewById(R.id.rl_code).isShown());
        assertEquals("王丽", text(page, R.id.tv_code_name));
        // A drawable on iv_code shows a code image was produced for the card.
        assertNotNull(((android.widget.ImageView) page.findViewById(R.id.iv_code)).getDrawable());
        click(page.findViewById(R.id.iv_qr_cancle));
        assertFalse(page.findViewById(R.id.rl_code).isShown());

        // These taps only check which activity each one starts; the community screen is also
        // expected to carry the count of 1 in its title.
        click(page.findViewById(R.id.Prize_winning));
        next(PictureActivity.class);
        click(page.findViewById(R.id.Community_images));
        CommPictureActivity community = next(CommPictureActivity.class);
        assertEquals("社区图片（1张)", text(community, R.id.tv_title_name));
        click(page.findViewById(R.id.like_buttom));
        next(PariseActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void headPictureTakenByCameraReachesTheServer() throws Exception {
        PersonalActivity page = openOwn();
        camera(page, page.findViewById(R.id.mine_icon));
        waitFor(() -> "头像更改成功".equals(dialogText(R.id.dialog_tip_text)));
        assertTrue(server.userById(1).get("headimg").getAsString().contains("MineCenterHead"));
    }

    @Test
    public void signatureUpToThirtyAndUserInfoAreEdited() {
        PersonalActivity page = openOwn();
        assertEquals("陪孩子一起成长", text(page, R.id.mine_personalized));
        click(page.findViewById(R.id.main_personality));
        EditPersonalityActivity edit = next(EditPersonalityActivity.class);
        EditText field = edit.findViewById(R.id.editText_content);
        assertEquals("陪孩子一起成长", field.getText().toString());
        // Thirty-two characters are typed and the field keeps thirty, so a signature is capped at
        // thirty.
        field.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出");
        assertEquals(30, field.length());
        field.setText("每天进步一点点");
        click(edit.findViewById(R.id.btn_title_bar_right));
        waitFor(() -> "签名修改成功".equals(dialogText(R.id.dialog_tip_text)));
        assertEquals("每天进步一点点", server.userById(1).get("personalized").getAsString());

        // editing_materials on the page opens user-info editing, which is expected to load
        // education, school and both picture counts.
        click(page.findViewById(R.id.editing_materials));
        EditUserInfomationActivity info = next(EditUserInfomationActivity.class);
        waitFor(() -> "本科".equals(text(info, R.id.tv_xl)));
        assertEquals("小明妈妈", text(info, R.id.tv_nickName));
        assertEquals("江城师范大学", text(info, R.id.tv_graduateShcool));
        assertEquals("2张", text(info, R.id.horPicCount));
        assertEquals("1张", text(info, R.id.commPicCount));
    }

    @Test
    public void anotherUsersPageTakesOneLikeADay() {
        login();
        // An id extra of 2 opens another user's page, where the edit button is hidden and the like
        // button likes that user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class).putExtra("id", 2);
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
        waitFor(() -> "张老师".equals(text(page, R.id.mine_nickname)));
        assertEquals("1", text(page, R.id.like_number));
        assertFalse(page.findViewById(R.id.editing_materials).isShown());
        View like = page.findViewById(R.id.like_buttom);
        click(like);
        waitFor(() -> "点赞成功".equals(dialogText(R.id.dialog_tip_text)));
        assertEquals("2", text(page, R.id.like_number));
        // A second like on the same day is refused with a tip, and the like table is expected to
        // hold 4 rows, so only the first was stored.
        click(like);
        waitFor(() -> "今天已经赞过了".equals(dialogText(R.id.dialog_tip_text)));
        assertEquals(4, server.table("mine_parise").size());
    }
}
