/*
 * Binds each notice row with its time, title, a type image and an unread marker from isRead. A tap
 * first sends a read request through newsList for the item id, which on success sets isRead to 1
 * and rebinds the list. Then the newsType string picks a follow-up: for "askForLeave", a second
 * request fetches the leave detail for the notice's news id and opens AskForLeaveDetailActivity
 * with the result. Other types get only the read request. The context must be a BaseActivity,
 * since both requests are bound to its lifecycle.
 */
package com.lanrilor.parent.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.tool.leave.AskForLeaveDetailActivity;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.message.NotifyModel;
import com.lanrilor.parent.model.tool.AskForLeaveDetailModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotifyFragmentAdaper extends BaseQuickAdapter<NotifyModel, BaseViewHolder> {

    private Context context;

    public NotifyFragmentAdaper(Context context, List<NotifyModel> data) {
        super(R.layout.item_notify_list, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final NotifyModel item) {
        helper
                .setText(R.id.tv_time, item.getNewsTime())
                .setText(R.id.tv_myContent, item.getNewsTitle());
        // 0 shows the marker, 1 hides it with GONE, and any other value leaves it as it was.
        switch (item.getIsRead()) {
            case 0:
                helper.getView(R.id.isRead).setVisibility(View.VISIBLE);
                break;
            case 1:
                helper.getView(R.id.isRead).setVisibility(View.GONE);
                break;

        }

        // The type image, not a person's head, fills iv_head; the colorEEE color shows while
        // loading and on failure.
        Glide.with(context)
                .load(item.getTypeImg())
                .placeholder(R.color.colorEEE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.color.colorEEE)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_head));


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更新已读状态
                HttpHeper.get().messageService().newsList(item.getId())
                        .compose(observable ->
                                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                        .compose(((BaseActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new CommonCallBack<String>() {
                            @Override
                            public void onCallBackSuccess(String model) {
                                item.setIsRead(1);
                                notifyDataSetChanged();
                            }
                        });

                // Only "askForLeave" has a case; any other type ends after the read request.
                switch (item.getNewsType()) {
                    case "askForLeave":
                        // The news id, not the notice id, identifies the leave record.
                        int typeId = item.getNewsId();
                        // 去查看详情。
                        // Bound to the hosting screen, so leaving it before the answer cancels the
                        // fetch and the detail screen does not open.
                        HttpHeper.get().toolService().getAskForLeaveDetail(typeId, 7)
                                .compose(observable ->
                                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                                .compose(((BaseActivity) context).<AskForLeaveDetailModel>bindToLifecycle())
                                .subscribe(new CommonCallBack<AskForLeaveDetailModel>() {
                                    @Override
                                    public void onCallBackSuccess(AskForLeaveDetailModel model) {
                                        Intent intent = new Intent(context, AskForLeaveDetailActivity.class);
                                        // The fetched model travels as an extra under the key
                                        // "AskForLeaveDetailActivity", which the detail screen
                                        // must read by that same name.
                                        intent.putExtra("AskForLeaveDetailActivity", model);
                                        context.startActivity(intent);
                                    }
                                });
                        break;
                }
            }
        });
    }
}
