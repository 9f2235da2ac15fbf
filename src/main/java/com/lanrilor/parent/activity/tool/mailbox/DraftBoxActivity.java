/*
 * Lists the drafts of the current child's mailbox and lets the user either open a draft for
 * editing or switch into a selection mode and delete several drafts at once. The right-hand title
 * button toggles the mode through setInSeleteStatu. The isDeleteStatu flag and the deleteList of
 * selected ids are shared by the row binding, the click handlers and deleteClick. refresh loads
 * the drafts into the anonymous adapter, and it runs again after a deletion succeeds and whenever
 * a started activity returns.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.mail.DraftMailModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.DisplayUtil;
import com.lanrilor.parent.view.CustomStateText;
import com.lanrilor.parent.view.ExtButton;
import com.lanrilor.parent.view.StateLayout;
import com.lanrilor.parent.view.dialog.PopupDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱
 */
@ActivityInfo(layout = R.layout.activity_mail_draft_box)
public class DraftBoxActivity extends BaseActivity {

    public static String tag = DraftBoxActivity.class.getSimpleName();

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.statelayout)
    StateLayout        statelayout;
    @BindView(R.id.recycer)
    RecyclerView       recycer;
    @BindView(R.id.delete)
    CustomStateText    delete;

    private BaseQuickAdapter adapter;

    /**
     * Right title button returned by setRightTitle. refresh makes it unclickable when there are no
     * drafts, so the mode cannot be entered on an empty list.
     */
    ExtButton edit;

    /**
     * True while rows show check marks and taps select rows instead of opening them. convert reads
     * it on every bind.
     */
    boolean isDeleteStatu = false;

    /**
     * Ids of the drafts chosen for deletion, compared against item.getId(). It is cleared on
     * leaving selection mode and after a successful delete.
     */
    List<Integer>      deleteList     = new ArrayList<>();

    @Override
    protected void init() {
        setTitle("草稿箱");
        edit = setRightTitle("编辑");
        edit.setOnClickListener(view -> {
            setInSeleteStatu();
        });
        initView();
    }

    private void initView() {
        statelayout.setOnReLoadListener(() -> {
            refresh();
        });
        swipeLayout.setOnRefreshListener(() -> refresh());
        swipeLayout.setOnChildScrollUpCallback((parent, child) -> ViewCompat.canScrollVertically(recycer, -1));
        recycer.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<DraftMailModel.Item, BaseViewHolder>(R.layout.item_mail_draft_box, new ArrayList<>()) {

            // Padding and margin sizes converted from dp to pixels once per adapter.
            int dp15 = DisplayUtil.dip2px(DraftBoxActivity.this, 15);
            int dp20 = DisplayUtil.dip2px(DraftBoxActivity.this, 20);

            @Override
            protected void convert(BaseViewHolder helper, DraftMailModel.Item item) {

                helper.setText(R.id.date, item.getData()).setText(R.id.content, item.getContent());

                ImageView img_check = helper.getView(R.id.img_check);
                LinearLayout ll_content = helper.getView(R.id.ll_content);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
                // In selection mode the check image takes the right-hand space, so the content
                // loses its right padding and margin. Outside it, the check is gone and both
                // become 15dp. The check icon shows whether the row's id is in deleteList.
                if (isDeleteStatu) {
                    img_check.setVisibility(View.VISIBLE);
                    ll_content.setPadding(dp15, dp15, 0, dp20);
                    params.rightMargin = 0;
                    ll_content.setBackgroundResource(R.drawable.mail_draft_bg_1);
                    if (deleteList.contains(item.getId())) {
                        img_check.setImageResource(R.mipmap.choosen_red);
                    } else {
                        img_check.setImageResource(R.drawable.oval_un_choose);
                    }
                } else {
                    img_check.setVisibility(View.GONE);
                    ll_content.setPadding(dp15, dp15, dp15, dp20);
                    params.rightMargin = dp15;
                    ll_content.setBackgroundResource(R.drawable.mail_draft_bg_1);
                }
                // The params were changed in place, so they are set again to make the new margin
                // apply.
                ll_content.setLayoutParams(params);

                // A new listener is set on every bind, so it always acts on the item currently
                // bound to this row.
                helper.itemView.setOnClickListener(v -> {
                    // In selection mode a tap flips the row's selection and redraws only its icon,
                    // without rebinding the list.
                    if (isDeleteStatu) {
                        if (deleteList.contains(item.getId())) {
                            img_check.setImageResource(R.drawable.oval_un_choose);
                            // Passing an Integer selects remove(Object), which removes the id by
                            // value rather than the element at that index.
                            deleteList.remove(Integer.valueOf(item.getId()));

                        } else {
                            img_check.setImageResource(R.mipmap.choosen_red);
                            deleteList.add(item.getId());
                        }
                    } else {
                        // Outside selection mode the draft opens in SendMailActivity with its id
                        // and this class's tag, using request code 1. onActivityResult refreshes
                        // when it returns.
                        Intent intent = new Intent(DraftBoxActivity.this, SendMailActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("tag", tag);
                        startActivityForResult(intent, 1);
                    }
                });
            }
        };
        recycer.setAdapter(adapter);
        refresh();
    }

    /**
     * 刷新数据
     */
    final void refresh() {
        HttpHeper.get()
                .taskService()
                .getDraftBox(UserRequest.getInstance().getStudent().getChild().getId())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<DraftMailModel>() {
                    @Override
                    public void onCallBackSuccess(DraftMailModel data) {
                        swipeLayout.setRefreshing(false);
                        if (data == null) {
                            statelayout.showEmptyView();
                            delete.setVisibility(View.GONE);
                            edit.setClickable(false);
                            return;
                        }

                        List<DraftMailModel.Item> mails = data.getCaoGaoXiang();
                        if (mails == null || mails.size() < 1) {
                            statelayout.showEmptyView();
                            delete.setVisibility(View.GONE);
                            edit.setClickable(false);
                            return;
                        }

                        edit.setClickable(true);
                        adapter.setNewData(mails);
                        statelayout.showContentView();

                    }

                    @Override
                    public void onFail(String errMsg) {
                        swipeLayout.setRefreshing(false);
                        statelayout.showEmptyView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Timeouts and refused connections show the error view with its reload
                        // action. Other throwables show the empty view.
                        swipeLayout.setRefreshing(false);
                        if (e instanceof SocketTimeoutException)
                            statelayout.showErrorView();
                        else if (e instanceof ConnectException)
                            statelayout.showErrorView();
                        else
                            statelayout.showEmptyView();
                    }
                });
    }

    /**
     * Toggles selection mode. Leaving it drops all selections and hides the delete button,
     * entering it shows the button, and the right title text changes to match. Notifying the
     * adapter rebinds every row so convert redraws it for the new mode.
     */
    public void setInSeleteStatu() {
        if (isDeleteStatu) {
            deleteList.clear();
            setRightTitle("编辑");
            isDeleteStatu = false;
            delete.setVisibility(View.GONE);
        } else {
            setRightTitle("取消");
            isDeleteStatu = true;
            delete.setVisibility(View.VISIBLE);

        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.delete)
    void deleteClick() {

        // With nothing selected the tap is ignored and no dialog opens.
        final int size = deleteList.size();

        if (size < 1) {
            return;
        }

        // The prompt includes the selected count, and the request is sent only when the confirm
        // button is pressed.
        PopupDialog.create(this, null, "确定删除这" + size + "条草稿？", "确定", view -> {

            // Joins the ids with commas. The first id starts the string without a leading comma,
            // so selections 3, 7 and 9 give "3,7,9".
            String ids = "";
            for (Integer id : deleteList) {
                if (TextUtils.isEmpty(ids)) {
                    ids = id + "";
                    continue;
                }
                ids = ids + "," + id;
            }

            HttpHeper.get()
                    .taskService()
                    .deleteMail(ids)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String msg) {
                            // Selections are dropped before the refresh so the reloaded rows bind
                            // unchecked.
                            deleteList.clear();
                            showToast(msg);
                            refresh();
                        }

                        @Override
                        public void onFail(String errMsg) {
                            // On failure the selection is kept, so the same drafts stay checked
                            // for another try.
                            showToast(errMsg);
                        }
                    });

        }, "取消", null, true, false, false).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refresh();
    }
}
