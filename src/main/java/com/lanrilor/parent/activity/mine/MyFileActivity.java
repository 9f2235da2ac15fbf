package com.lanrilor.parent.activity.mine;

import android.text.TextUtils;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.view.StateLayout;

/**
 * 我的文件: titled with the tool name passed as "title" (ToolFragment), or 我的文件 from the mine tab.
 * There is no file endpoint, so it shows the empty view.
 */
@ActivityInfo(layout = R.layout.activity_my_file)
public class MyFileActivity extends BaseActivity {

    @BindView(R.id.statelayout)
    StateLayout statelayout;

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? "我的文件" : title);
        statelayout.showEmptyView();
    }
}
