/*
 * Shows one class dynamic, identified by the "id" intent extra, using the shared
 * `CommunityAdapter`. It also handles that adapter's delete, like and comment callbacks. `init`
 * fetches the details, wraps the single dynamic in `datas` and only then creates the adapter and
 * registers this activity as its callback. Each callback sends a request and, on success, edits
 * the adapter's data at the given position and refreshes that row.
 */
package com.lanrilor.parent.activity.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.community.CommunityAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.community.CommunityModel;
import com.lanrilor.parent.model.community.CommuntiyDetailsModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.StringUtils;
import com.lanrilor.parent.view.StateLayout;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.lanrilor.parent.view.dialog.SendCommentDialog;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_community_new_message_detail)
public class CommunityNewMessageDetailActivity extends BaseActivity implements CommunityAdapter.CallBack{
    /**
     * -1 marks a missing extra.
     */
    int id;
    @BindView(R.id.recycer)
    RecyclerView recycer;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layout_root)
    StateLayout stateLayout;
    CommunityAdapter adapter;
    List<CommunityModel> datas = new ArrayList<>();
    @Override
    protected void init() {
        setTitle("详情");
        id=getIntent().getIntExtra("id",-1);
        if (id==-1){
            stateLayout.showEmptyView();
        }
        //禁止滑动刷新
        refreshLayout.setEnabled(false);
        recycer.setLayoutManager(new LinearLayoutManager(this));
        recycer.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

        HttpHeper.get().communityService()
                .getCommunityDetails(id)
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<CommuntiyDetailsModel>(stateLayout) {
                    @Override
                    public void onCallBackSuccess(CommuntiyDetailsModel data) {
                        // The adapter is created only after a successful response; until then
                        // `adapter` is null and no callbacks can arrive.
                        datas.add(data.getClassDynamic());
                        adapter = new CommunityAdapter(datas,CommunityNewMessageDetailActivity.this);
                        adapter.setCallBack(CommunityNewMessageDetailActivity.this);
                        recycer.setAdapter(adapter);
                    }
                });

    }

    /**
     * On success, the dialog shows the returned text, and the item is removed at `position` from
     * the adapter's own list, followed by a removal animation.
     */
    @Override
    public void delete(int dynamicId, int position) {
        HttpHeper.get().communityService()
                .delectClassDynamic(1, dynamicId)
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>() {
                    @Override
                    public void onCallBackSuccess(String data) {
                        LoadSuccessAndFailDialog.showSuccess(CommunityNewMessageDetailActivity.this,data);
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position);
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        LoadSuccessAndFailDialog.showFail(CommunityNewMessageDetailActivity.this,msg);
                    }
                });
    }

    @Override
    public void fabulous(int dynamicId, int pos) {
        HttpHeper.get().communityService()
                .fabulous(UserRequest.getInstance().getUser().getUserId(), dynamicId)
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<String>(true, this) {
                    @Override
                    public void onCallBackSuccess(String data) {
                        adapter.getData().get(pos).changeFabulous();
                        adapter.notifyItemChanged(pos);
                    }
                });
    }

    @Override
    public void comment(CommunityModel.Comment com, int pos, int type) {
        int commentId = 0;
        String nick = "";
        if (com != null) {
            commentId = com.getId();
            nick = com.getNickName();
        }
        // The id is copied into a new local because the lambda below needs a value that is not
        // reassigned.
        int com_id = commentId;
        SendCommentDialog.creat(content -> {
            // Emoji are filtered out before the text is sent.
            content = StringUtils.filterEmoji(content);
            HttpHeper.get().communityService()
                    .addClassDynamicComment(UserRequest.getInstance().getUser().getUserId(), adapter.getData().get(pos).getId(), content, com_id)
                    .compose(bindToLifecycle())
                    .compose(getThread())
                    .subscribe(new CommonCallBack<CommunityModel.Comment>(true, this) {
                        @Override
                        public void onCallBackSuccess(CommunityModel.Comment data) {
                            // The returned comment gets the current user's nickname set locally,
                            // then it is appended to the dynamic's comment list before the row is
                            // redrawn.
                            data.setNickName(UserRequest.getInstance().getUser().getNickName());
                            adapter.getData().get(pos).getComment().add(data);
                            adapter.notifyItemChanged(pos);
                        }
                    });
        }).showHint(getSupportFragmentManager(), nick + ":");
    }

}
