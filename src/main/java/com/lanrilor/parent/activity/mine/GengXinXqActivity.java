/*
 * Shows the text from the content extra on a details screen; with no extra the view keeps whatever
 * text the layout defines.
 */
package com.lanrilor.parent.activity.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;

@ActivityInfo(layout = R.layout.ban_ben_geng_xin)
public class GengXinXqActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv;

    @Override
    protected void init() {
        setTitle("版本详情");
        if (getIntent().getStringExtra("content") == null) {
            return;
        }
        tv.setText(getIntent().getStringExtra("content"));
    }



}
