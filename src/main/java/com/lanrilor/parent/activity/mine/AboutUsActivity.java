package com.lanrilor.parent.activity.mine;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;

/**
 * 关于我们: the app's name and the way to 功能介绍 (GongNengJieShaoActivity).
 */
@ActivityInfo(layout = R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void init() {
        setTitle("关于我们");
        findViewById(R.id.layout_function).setOnClickListener(v -> startActivity(GongNengJieShaoActivity.class));
    }
}
