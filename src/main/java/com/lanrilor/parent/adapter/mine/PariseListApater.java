package com.lanrilor.parent.adapter.mine;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.model.UserEntity;
import com.lanrilor.parent.model.mine.UserPariseModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public class PariseListApater extends BaseQuickAdapter<UserPariseModel.PariseModel, BaseViewHolder> {
    private Context context;

    public PariseListApater(@Nullable List<UserPariseModel.PariseModel> data, Context context) {
        super(R.layout.list_parise_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPariseModel.PariseModel item) {
        if (item == null) {
            return;
        }
        //头像
        ImageView headView = helper.getView(R.id.civ_personal_info_head);
        //点赞按钮
        ImageButton pariseButton = helper.getView(R.id.ib_parise);
        UserEntity userEntity = null;
        // When both users are set, the liked user wins because it is checked last.
        if (item.getPariseUser() != null) {
            userEntity = item.getPariseUser();
        }
        if (item.getParisedUser() != null) {
            userEntity = item.getParisedUser();
        }

        // 显示图片
        Glide.with(context).load(userEntity.getHeadimg()).error(R.drawable.men).placeholder(R.drawable.men)
                .into(headView);

        helper.setText(R.id.name, userEntity.getNickName());
        helper.setText(R.id.data, item.getPariseDay());
        helper.addOnClickListener(R.id.ib_parise);
        // Zero leaves the button active; any other value shows it selected and ignores taps.
        if (item.getTodayParised() == 0) {
            pariseButton.setSelected(false);
            pariseButton.setClickable(true);
        } else {
            pariseButton.setSelected(true);
            pariseButton.setClickable(false);
        }
        // A tap sends a like from the logged-in user for this item's id.
        pariseButton.setOnClickListener(v -> {
            // The request runs on an io thread and its result arrives on the main thread, where
            // the button is changed.
            HttpHeper.get().userService().toParise(UserRequest.getInstance().getUser().getUserId(), item.getId())
                    .compose(observable -> observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()))
                    .compose(RxLifecycleAndroid.bindActivity(BehaviorSubject.create()))
                    .subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String o) {
                            // Puts the button into the same state a nonzero getTodayParised shows,
                            // without rebinding the row.
                            pariseButton.setSelected(true);
                            pariseButton.setClickable(false);
                        }

                        @Override
                        public void onFail(String msg) {
                            // Failure handling is left to CommonCallBack.
                            super.onFail(msg);
                        }
                    });

        });
    }
}
