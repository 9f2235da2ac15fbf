/*
 * Shows one category of selectable classes in a two-column grid. For the all-classes tab it also
 * shows a countdown until selection closes. get stores the category in the arguments, onCreate
 * reads it into type, and onRealLoaded builds the adapter over jsonBean before the first GetClass
 * request. Each successful response refills jsonBean in place, switches between the empty and
 * content views, and stores startTime, which the item click handler passes to
 * SelectClassInfoActivity. onResume repeats the request once the adapter exists.
 */
package com.lanrilor.parent.fragment.tool;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.tool.select.SelectClassInfoActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.BaseLazyFragment;
import com.lanrilor.parent.model.tool.select.ClassListDetailModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.TimeUtils;
import com.lanrilor.parent.view.StateLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 类名：AskForSelectClassFragment
 * <p>
 *
 **/
public class AskForSelectClassFragment extends BaseLazyFragment {
    /**
     * TYPE_ALL is the only value for which GetClass parses the end time and shows the countdown
     * bar; every type is passed unchanged to selectClassList.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_SELECTED = 0;
    /**
     * 0为已选课，且为默认值
     * 1为音乐类
     * 2为科技类
     * 3为艺术类
     */

    public static final int TYPE_MUSIC = 1;
    public static final int TYPE_SCIEN = 2;
    public static final int TYPE_ART = 3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_root)
    StateLayout stateLayout;

    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    @BindView(R.id.countdownView)
    CountdownView countdownView;
    public BaseQuickAdapter adapter;
    public int type;

    /**
     * The adapter holds this list; GetClass clears and refills this same instance, so the adapter
     * never needs a new reference.
     */
    List<ClassListDetailModel.JzSelectSubBeansBean> jsonBean = new ArrayList<>();


    /**
     * Keeps the category in the arguments so it survives fragment recreation; onCreate reads it
     * back with getInt, which accepts the boxed Integer stored here.
     */
    public static AskForSelectClassFragment get(int type) {
        AskForSelectClassFragment fragment = new AskForSelectClassFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays at the int default 0, which equals TYPE_SELECTED.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void onRealLoaded() {
        // Retry from the state layout re-runs the same request with the current type.
        stateLayout.setOnReLoadListener(this::GetClass);
        // Scrolling is left to the enclosing container, and the next line turns off the change
        // cross-fade so items rebound after a refresh do not flash.
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new BaseQuickAdapter<ClassListDetailModel.JzSelectSubBeansBean, BaseViewHolder>(R.layout.item_select_class, jsonBean) {
            @Override
            protected void convert(BaseViewHolder holder, final ClassListDetailModel.JzSelectSubBeansBean bean) {

                try {
                    // Shows the end date as yyyy.MM.dd after the prefix, and the count as
                    // selected/capacity; the close icon appears once capacity is reached, so 20/20
                    // shows it and 19/20 hides it. A ParseException is thrown while the first
                    // argument is built, so none of the three fields is updated for that row.
                    holder.setText(R.id.tv_time, "截至" + TimeUtils.longToString(Long.valueOf(bean.getEndTime()), "yyyy.MM.dd"))
                            .setText(R.id.tv_name, bean.getSub_name()).setText(R.id.tv_num, bean.getYixuanNum() + "/" + bean.getAddNum())
                            .setVisible(R.id.iv_close, bean.getYixuanNum() >= bean.getAddNum());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The grey colour serves as both placeholder and error image, and dontAnimate
                // shows the loaded image without a transition.
                Glide.with(getContext())
                        .load(bean.getSub_img())
                        .placeholder(R.color.colorEEE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.color.colorEEE)
                        .dontAnimate()
                        .into((ImageView) holder.getView(R.id.iv_bg));

                holder.itemView.setOnClickListener((view) ->{
                    Intent intent = new Intent(getContext(), SelectClassInfoActivity.class);
                    intent.putExtra("info", bean);
                    // Passes the startTime set by the latest response, or 0 if no response has
                    // arrived yet.
                    intent.putExtra("startTime",startTime);
                    startActivity(intent);
                });
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        GetClass();
    }

    /**
     * Milliseconds parsed from the response's start time; an empty start time leaves the previous
     * value in place.
     */
    long startTime;
    private void GetClass() {
        HttpHeper.get().toolService()
                .selectClassList(type, UserRequest.getInstance().getStudent().getChild().getId(), UserRequest.getInstance().getUser().getSchoolId(), UserRequest.getInstance().getStudent().getClassDetail().getId())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<ClassListDetailModel>(stateLayout) {

                    @Override
                    public void onCallBackSuccess(ClassListDetailModel baseModel) {
                        stateLayout.showEmptyView();
                        // The list is replaced in place, and the view ends on the empty view for
                        // zero items and on the content view otherwise.
                        jsonBean.clear();
                        jsonBean.addAll(baseModel.getJz_select_subBeans());
                        adapter.notifyDataSetChanged();
                        if(jsonBean.size()==0){
                            stateLayout.showEmptyView();
                        }else {
                            stateLayout.showContentView();
                        }
                        // 时间格式为 天:时:分:秒，换算为毫秒
                        if(!baseModel.getStartTime().isEmpty()){
                            // Needs at least four numeric fields: 1:2:3:4 gives 86400000 + 7200000
                            // + 180000 + 4000 = 93784000 ms. Fewer fields throw
                            // ArrayIndexOutOfBoundsException, and a non-number throws
                            // NumberFormatException.
                            String[] split = baseModel.getStartTime().split(":");
                            startTime = (Long.valueOf(split[0])*24*60*60000+
                                            Long.valueOf(split[1])*60*60000+
                                            Long.valueOf(split[2])*60000+
                                            Long.valueOf(split[3])*1000);
                        }
                        if (type==TYPE_ALL) {

                            if(!baseModel.getEndTime().isEmpty()){
                                String[] split = baseModel.getEndTime().split(":");
                                // Uses the same four-field conversion as startTime; the countdown
                                // runs for this many milliseconds.
                                long endMills = (Long.valueOf(split[0])*24*60*60000+
                                        Long.valueOf(split[1])*60*60000+
                                        Long.valueOf(split[2])*60000+
                                        Long.valueOf(split[3])*1000);
                                countdownView.start(endMills);
                                // When the countdown reaches zero the bar hides itself; an empty
                                // end time hides the bar at once instead.
                                countdownView.setOnCountdownEndListener((view)->{
                                    ll_time.setVisibility(View.GONE);
                                });
                                ll_time.setVisibility(View.VISIBLE);
                            }else {
                                ll_time.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFail(String msg) {
                        // Retry from this error view goes through the reload listener set in
                        // onRealLoaded.
                        stateLayout.showErrorView();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fields are set only after binding and onRealLoaded, so any resume before the lazy
        // load skips the request.
        if(recyclerView!=null&&adapter!=null)
        GetClass();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_ask_for_select_class;
    }
}
