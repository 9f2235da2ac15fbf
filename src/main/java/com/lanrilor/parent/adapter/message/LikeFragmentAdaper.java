/*
 * Binds each like-notice row with the liker's name, praise time, the user's own content, a head
 * image and an unread marker from isRead. A tap sends a read request through newsPraise for the
 * item id and opens CommunityNewMessageDetailActivity for the main id without waiting. On success
 * isRead becomes 1 and the list rebinds, so the marker goes. The context must be a BaseActivity
 * because the click casts it.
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
import com.lanrilor.parent.activity.community.CommunityNewMessageDetailActivity;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.message.LikeModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LikeFragmentAdaper extends BaseQuickAdapter<LikeModel, BaseViewHolder> {
    private Context context;

    public LikeFragmentAdaper(Context context , List<LikeModel> data){
        super(R.layout.item_like_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LikeModel item) {
        helper
                .setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_time, item.getPraiseTime())
                .setText(R.id.tv_myContent, item.getMyContent());
        // 0 shows the marker; 1 removes it with GONE, which also frees its space in the row; any
        // other value changes nothing.
        switch (item.getIsRead()){
            case 0:
                helper.getView(R.id.isRead).setVisibility(View.VISIBLE);
                break;
            case 1:
                helper.getView(R.id.isRead).setVisibility(View.GONE);
                break;

        }
        Glide.with(context)
                .load(item.getHeadImg())
                .placeholder(R.mipmap.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.icon)
                .dontAnimate()
                .into((ImageView)helper.getView(R.id.iv_head));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更新已读状态
                HttpHeper.get().messageService().newsPraise(item.getId())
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

                Intent intent = new Intent(context,CommunityNewMessageDetailActivity.class);
                // The detail screen reads the main id under "id"; the read request above takes the
                // like's own id.
                intent.putExtra("id",item.getMainId());
                context.startActivity(intent);
            }
        });
    }
}
