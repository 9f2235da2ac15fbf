/*
 * Shows a read-only grid of community image strings passed in the launching intent. init sets up
 * the RecyclerView with four columns and spacing, hides the upload and delete controls, and
 * disables both pull gestures. It then fills the adapter from the CommunityImg extra, or shows a
 * toast when there is nothing to show.
 */
package com.lanrilor.parent.activity.other;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.mine.CommPictureListAdapter;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.view.GridItemDecoration;

import java.util.ArrayList;

@ActivityInfo(layout = R.layout.activity_mine_picture)
public class CommPictureActivity extends BaseActivity {
    @BindView(R.id.ptr_classic)
    SmartRefreshLayout ptr_classic;
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;
    @BindView(R.id.upload_pic)
    Button upload_pic;
    @BindView(R.id.delete)
    ImageButton delete;

    private CommPictureListAdapter commPictureListAdapter;

    @Override
    protected void init() {
        setTitle("社区图片");
        upload_pic.setVisibility(View.GONE);

        delete.setVisibility(View.GONE);
        // Four columns, with the decoration's 10-unit horizontal and vertical spans drawn in the
        // white color resource.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(10)
                .setVerticalSpan(10)
                .setColorResource(R.color.color_white)
                .setShowLastLine(false)
                .build();
        rlv_list.addItemDecoration(itemDecoration);
        rlv_list.setLayoutManager(layoutManager);
        commPictureListAdapter = new CommPictureListAdapter(this);
        rlv_list.setAdapter(commPictureListAdapter);
        // Pull-to-refresh and load-more are both off, because every item comes from the intent at
        // once.
        ptr_classic.setEnableLoadmore(false);
        ptr_classic.setEnableRefresh(false);


        ArrayList<String> images = getIntent().getStringArrayListExtra("CommunityImg");
        // A missing extra and an empty list are handled the same way. Otherwise the title shows
        // the count, so 5 images formats %d as 5, and then the whole list is handed to the
        // adapter.
        if (images == null || images.size() < 1) {
            showToast("您还没在社区发过图片");
        } else {
            setTitle(String.format("社区图片（%d张)", images.size()));
            commPictureListAdapter.addAllItem(images);
        }
    }
}
