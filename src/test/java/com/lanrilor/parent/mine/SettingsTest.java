/*
 * Starts every test on the settings screen, which openSettings reaches from the Mine tab, and
 * drives its follow-on screens: phone, password, about and feedback. type sets the text of an
 * EditText found in a screen's view tree, here the window's decor view. Validation messages are
 * read from the latest toast and successes from the tip dialog. Each outcome is checked on the
 * stub server, either in its tables and user row or by logging in through the app's own user
 * service.
 */
package com.lanrilor.parent.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.mine.AboutUsActivity;
import com.lanrilor.parent.activity.mine.ChangePasswordActivity;
import com.lanrilor.parent.activity.mine.ChangePhoneActivity;
import com.lanrilor.parent.activity.mine.GengXinXqActivity;
import com.lanrilor.parent.activity.mine.GongNengJieShaoActivity;
import com.lanrilor.parent.activity.mine.SettingActivity;
import com.lanrilor.parent.activity.mine.YiJianFanKuiActivity;
import com.lanrilor.parent.net.HttpHeper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends MineTestBase {

    private SettingActivity settings;

    @Before
    public void openSettings() {
        click(openTab().getView().findViewById(R.id.layout_set_up));
        settings = next(SettingActivity.class);
    }

    /**
     * Takes a View rather than an activity, so callers pass the window's decor view.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void nameIsShownAndThePhoneIsChanged() {
        assertEquals("王丽", text(settings, R.id.tv_name));
        click(settings.findViewById(R.id.layout_phone));
        ChangePhoneActivity phone = next(ChangePhoneActivity.class);
        type(phone.getWindow().getDecorView(), R.id.et_phone, "13900139000");
        click(phone.findViewById(R.id.btn_title_bar_right));
        waitFor(() -> "手机号修改成功".equals(dialogText(R.id.dialog_tip_text)));
        later();
        assertTrue(phone.isFinishing());
        // A blocking login with the new number and the shared PASSWORD is expected to return
        // status y, showing the server stored the change.
        assertEquals("y", HttpHeper.get().userService().userLogin("13900139000", PASSWORD, 2).blockingFirst().getStatus());
    }

    @Test
    public void passwordNeedsTheOldOneAndTheSameNewOneTwice() {
        click(settings.findViewById(R.id.layout_password));
        ChangePasswordActivity password = next(ChangePasswordActivity.class);
        View form = password.getWindow().getDecorView();
        JsonObject user = server.userById(1);
        type(form, R.id.et_old_password, PASSWORD);
        type(form, R.id.et_new_password, "654321");
        // The new and confirm fields differ, so the check fails locally with a toast; settle gives
        // any stray request time to land, and the stored password must stay unchanged.
        type(form, R.id.et_confirm_password, "654320");
        click(password.findViewById(R.id.btn_title_bar_right));
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(PASSWORD, user.get("passWord").getAsString());

        // A wrong old password with matching new ones is answered with the old-password error, and
        // the stored password is unchanged again.
        type(form, R.id.et_old_password, "111111");
        type(form, R.id.et_confirm_password, "654321");
        click(password.findViewById(R.id.btn_title_bar_right));
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PASSWORD, user.get("passWord").getAsString());

        // Only the old field is reset; the new and confirm fields still hold 654321, which becomes
        // the stored password.
        type(form, R.id.et_old_password, PASSWORD);
        click(password.findViewById(R.id.btn_title_bar_right));
        waitFor(() -> "密码修改成功".equals(dialogText(R.id.dialog_tip_text)));
        assertEquals("654321", user.get("passWord").getAsString());
        later();
        assertTrue(password.isFinishing());
    }

    @Test
    public void aboutLeadsToTheFunctionIntroductionsAndTheirText() {
        click(settings.findViewById(R.id.layout_about));
        // About is only a step to the function list, whose single row opens a detail screen
        // showing that entry's text.
        click(next(AboutUsActivity.class).findViewById(R.id.layout_function));
        GongNengJieShaoActivity list = next(GongNengJieShaoActivity.class);
        assertEquals("功能介绍", text(list, R.id.tv_title_name));
        RecyclerView rows = list.findViewById(R.id.recycer);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("家长端 1.0 上线", text(row, R.id.tv_title));
        click(row);
        assertTrue(text(next(GengXinXqActivity.class), R.id.tv_content).startsWith("首页查看孩子动态"));
    }

    @Test
    public void feedbackNeedsTypeContentAndEmailThenIsSent() {
        click(settings.findViewById(R.id.layout_fankui));
        YiJianFanKuiActivity feedback = next(YiJianFanKuiActivity.class);
        View form = feedback.getWindow().getDecorView();
        View send = feedback.findViewById(R.id.tv_sure);
        // Send is tried with the type, then the content, then the email missing, and each gap has
        // its own toast.
        click(send);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        click(feedback.findViewById(R.id.tv_type2));
        click(send);
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        type(form, R.id.view_number_edit, "考勤页切换月份后看不到记录");
        click(send);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        // After the refused tries nothing may have reached the feedback table.
        settle();
        JsonArray sent = server.table("mine_feedback");
        assertEquals(0, sent.size());

        type(form, R.id.edit_email, "wl@example.com");
        click(send);
        // Sending finishes the screen, and the stored row is expected to hold the chosen type's
        // label, the text and the email under contactType.
        waitFor(feedback::isFinishing);
        JsonObject f = sent.get(0).getAsJsonObject();
        assertEquals("功能BUG", f.get("suggestType").getAsString());
        assertEquals("考勤页切换月份后看不到记录", f.get("description").getAsString());
        assertEquals("wl@example.com", f.get("contactType").getAsString());
    }
}
