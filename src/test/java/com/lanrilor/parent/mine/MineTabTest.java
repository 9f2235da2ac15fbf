/*
 * Tests the Mine tab of the main screen and the screens it starts, with each test beginning from
 * openTab, which logs in, selects the tab and waits for the parent's name and children. Taps go
 * through click, and a started screen is taken with next, which checks the intent's target class
 * and builds that activity from the intent. Server data is read and changed through the stub
 * server's users and routes, and one test replaces a route to count its requests. The
 * child-selection test reads the event processor's private field by reflection so it can record
 * the events the app posts.
 */
package com.lanrilor.parent.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.WebViewActivity;
import com.lanrilor.parent.activity.mine.ChildrenEditInforActivity;
import com.lanrilor.parent.activity.mine.ChildrenInformationActivity;
import com.lanrilor.parent.activity.mine.EditNickNameActivity;
import com.lanrilor.parent.activity.mine.MyCollectionsActivity;
import com.lanrilor.parent.activity.mine.MyFileActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.fragment.mine.MineFragment;
import com.lanrilor.parent.model.mine.ParentModel;
import com.tkk.api.RxEventProcessor;
import com.tkk.api.entity.Event;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.subscribers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineTabTest extends MineTestBase {

    @Test
    public void tabShowsTheParentAndChildrenAndATapSelectsAChild() throws Exception {
        MineFragment mine = openTab();
        View tab = mine.getView();
        assertEquals("小明妈妈", text(tab, R.id.tv_nickname));
        RecyclerView children = tab.findViewById(R.id.my_head_recyclerview);
        assertEquals("李小明", text(row(children, 0), R.id.tv_name));
        // The first child starts selected: its model in the BaseQuickAdapter's data list has
        // isSelect 1.
        assertEquals(1, ((ParentModel.Children) ((com.chad.library.adapter.base.BaseQuickAdapter) children.getAdapter()).getData().get(0)).getIsSelect());

        // RxEventProcessor keeps its FlowableProcessor in a private field named processor, so
        // reflection is the only way to reach it. The TestSubscriber records only events posted
        // after it subscribes, which is why this comes before the click.
        Field field = RxEventProcessor.class.getDeclaredField("processor");
        field.setAccessible(true);
        TestSubscriber<Event> events = ((FlowableProcessor<Event>) field.get(RxEventProcessor.get())).test();
        click(row(children, 1));
        // Tapping the second child makes child 102 the selected student in UserRequest, and the
        // first recorded event carries tag 1001.
        assertEquals(102, UserRequest.getInstance().getStudent().getChild().getId());
        assertEquals(1, UserRequest.getInstance().getStudent().getIsSelect());
        assertEquals("1001", events.values().get(0).getTag());
    }

    @Test
    public void wallpaperFromTheGalleryAndHeadFromTheCameraAreSaved() throws Exception {
        MineFragment mine = openTab();
        // The same user JSON object is polled below, so the waits expect the server to change it
        // in place.
        JsonObject user = server.userById(1);

        // gallery feeds a picked file to a tap on the top image. The stored wallpaper path is
        // expected to contain MineCenterBack, and the logged-in user's wallpath must match it.
        gallery(main.get(), mine.getView().findViewById(R.id.iv_top), "wall.png");
        waitFor(() -> user.get("wallpath").getAsString().contains("MineCenterBack"));
        waitFor(() -> "背景修改成功".equals(dialogText(R.id.dialog_tip_text)));
        assertEquals(user.get("wallpath").getAsString(), UserRequest.getInstance().getUser().getWallpath());

        // camera does the same for the head picture, whose stored path is expected to contain
        // MineCenterHead.
        camera(main.get(), mine.getView().findViewById(R.id.civ_head));
        waitFor(() -> user.get("headimg").getAsString().contains("MineCenterHead"));
        waitFor(() -> "头像更改成功".equals(dialogText(R.id.dialog_tip_text)));
        assertEquals(user.get("headimg").getAsString(), UserRequest.getInstance().getUser().getHeadimg());
    }

    @Test
    public void nicknameIsEditedUpToTenAndShownOnTheTab() {
        MineFragment mine = openTab();
        click(mine.getView().findViewById(R.id.tv_nickname));
        EditNickNameActivity edit = next(EditNickNameActivity.class);
        EditText field = edit.findViewById(R.id.editText_content);
        assertEquals("小明妈妈", field.getText().toString());
        // Eleven characters are typed but ten remain, so the field caps the nickname at ten.
        field.setText("一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", field.getText().toString());
        field.setText("小明的妈妈");
        click(edit.findViewById(R.id.btn_title_bar_right));
        waitFor(() -> "昵称修改成功".equals(dialogText(R.id.dialog_tip_text)));
        // later idles the main looper for two seconds so that the delayed close after the tip can
        // run.
        later();
        assertTrue(edit.isFinishing());
        assertEquals("小明的妈妈", server.userById(1).get("nickName").getAsString());
        // Pausing and resuming the main activity is expected to show the new nickname on the tab.
        main.pause().resume();
        assertEquals("小明的妈妈", text(mine.getView(), R.id.tv_nickname));
    }

    @Test
    public void childInformationWithGrowthPicturesLeadsToTheChildsPage() {
        click(openTab().getView().findViewById(R.id.layout_personal_information));
        ChildrenInformationActivity info = next(ChildrenInformationActivity.class);
        waitFor(() -> "李小明".equals(text(info, R.id.mine_nickname)));
        assertEquals("三年级一班", text(info, R.id.tv_class_name));
        assertEquals("江城实验小学", text(info, R.id.school_name));
        // The title counts two growth pictures, matching the two rows of the picture list.
        assertEquals("成长照片墙(2张)", text(info, R.id.tv_growup));
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.rlv_growupImgList)).getAdapter().getItemCount());
        click(info.findViewById(R.id.editing_materials));
        ChildrenEditInforActivity child = next(ChildrenEditInforActivity.class);
        assertEquals("李小明", text(child, R.id.tv_childname));
        assertEquals("101", text(child, R.id.tv_xh));
        // backUp is clicked on the info screen, not the edit screen, and finishes it.
        click(info.findViewById(R.id.backUp));
        assertTrue(info.isFinishing());
    }

    @Test
    public void childInformationWithoutDetailsAsksOnceAndStaysEmpty() {
        AtomicInteger asked = new AtomicInteger();
        // The route counts each student-detail request and answers with null.
        server.route("personalCenter/getStudentDetail", r -> {
            asked.incrementAndGet();
            return null;
        });
        click(openTab().getView().findViewById(R.id.layout_personal_information));
        ChildrenInformationActivity info = next(ChildrenInformationActivity.class);
        waitFor(() -> info.findViewById(R.id.view_state_retry).isShown());
        // settle lets pending work finish, so a count of 1 shows no second request followed the
        // empty answer.
        settle();
        assertEquals(1, asked.get());
        assertTrue(info.findViewById(R.id.view_state_retry).isShown());
    }

    @Test
    public void myFileIsEmptyAndACollectionOpensItsPage() {
        View tab = openTab().getView();
        click(tab.findViewById(R.id.layout_my_file));
        MyFileActivity file = next(MyFileActivity.class);
        assertEquals("我的文件", text(file, R.id.tv_title_name));
        assertTrue(file.findViewById(R.id.view_state_retry).isShown());
        // MyFileActivity takes its title from a title extra; built directly with one, it shows
        // that title instead of its default.
        Intent fromTool = new Intent(RuntimeEnvironment.getApplication(), MyFileActivity.class).putExtra("title", "成长档案");
        assertEquals("成长档案", text(Robolectric.buildActivity(MyFileActivity.class, fromTool).setup().get(), R.id.tv_title_name));

        click(tab.findViewById(R.id.layout_my_collection));
        MyCollectionsActivity collections = next(MyCollectionsActivity.class);
        RecyclerView list = collections.findViewById(R.id.recycer);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("秋季运动会通知", text(row, R.id.tv_title));
        click(row);
        // Tapping a collection row starts a web view whose url extra is expected to be that item's
        // address.
        assertEquals("https://www.example.com/notice/12", next(WebViewActivity.class).getIntent().getStringExtra("url"));
    }
}
