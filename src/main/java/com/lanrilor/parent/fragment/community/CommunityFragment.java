/*
 * Shows a paged, pull-to-refresh feed of class posts under a profile header, and lets the user
 * like, comment on and delete posts and change the header background. onRealLoaded builds the
 * header, wires the adapter and scroll listener and calls refresh. refresh and loadMore hit the
 * same list endpoint with the shared page counter, and setData advances that counter and tells the
 * adapter whether the list has ended. Item callbacks get a data index and notify the adapter at
 * index + 1, because the one header view sits at adapter position 0. A new background comes from
 * the camera through takePictureUtils or from the gallery through Matisse after a storage
 * permission check, and both end in updateWallpath.
 */
package com.lanrilor.parent.fragment.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.MainActivity;
import com.lanrilor.parent.activity.community.CommunityNewMessageActivity;
import com.lanrilor.parent.activity.community.SendCommunityActivity;
import com.lanrilor.parent.adapter.community.CommunityAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.LazyFragment;
import com.lanrilor.parent.model.UiCode;
import com.lanrilor.parent.model.community.CommunityListModel;
import com.lanrilor.parent.model.community.CommunityModel;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.BaseFunctionCallBack;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.util.DisplayUtil;
import com.lanrilor.parent.util.UpdataFileUtil;
import com.lanrilor.parent.util.picture.FileUtils;
import com.lanrilor.parent.util.picture.GlideEngine4;
import com.lanrilor.parent.util.picture.TakePictureUtils;
import com.lanrilor.parent.view.DialogProvider;
import com.lanrilor.parent.view.dialog.LoadSuccessAndFailDialog;
import com.lanrilor.parent.view.dialog.PopupDialog;
import com.lanrilor.parent.view.dialog.SendCommentDialog;
import com.lanrilor.parent.view.divider.SimpleDividerItemDecoration;
import com.tkk.api.RxEventProcessor;
import com.tkk.api.annotation.Recipient;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CommunityFragment extends LazyFragment implements CommunityAdapter.CallBack {


    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycer)
    RecyclerView recycer;
    @BindView(R.id.send)
    ImageButton send;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    CommunityAdapter adapter;
    List<CommunityModel> communityModelList;
    /**
     * Next page to request: refresh resets it to 1 and every setData call increments it.
     */
    private int page = 1;
    /**
     * Page size; a page with fewer items than this ends paging in setData.
     */
    private int count = UiCode.PAGE_COUNT;
    LinearLayoutManager linearLayoutManager;

    /**
     * These header views are found with findViewById in initHeadView, since ButterKnife in
     * LazyFragment binds only the stub-inflated layout, not this separately inflated header.
     */
    private View headView;
    ImageView iv_bg;
    ImageView iv_head;
    TextView tv_name;
    TextView tv_tip;
    TextView tv_redPoint;
    LinearLayout ll_new_tip;

    @Override
    protected int getResId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void onRealLoaded() {
        // Registers the @Recipient methods below; onDestroy unregisters them.
        RxEventProcessor.get().bind(this);
        send.setOnClickListener(v -> startActivity(SendCommunityActivity.class));
        linearLayoutManager = new LinearLayoutManager(getContext());
        recycer.setLayoutManager(linearLayoutManager);
        adapter = new CommunityAdapter(communityModelList, getActivity());
        initHeadView();
        adapter.addHeaderView(headView);
        // With one header, data index n sits at adapter position n + 1.
        adapter.setHeaderNum(1);
        recycer.setAdapter(adapter);
        // Switches the title bar between an opaque style (white background, dark title and camera
        // icon, setThemDark(true)) and a transparent style (gradient background, white title and
        // icon, setThemDark(false)) by scroll depth.
        recycer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                    ll_title.setBackgroundResource(R.color.color_white);
                    tv_title.setTextColor(getResources().getColor(R.color.color_text_333));
                    // mutate() gives this drawable its own state, so the color filter does not
                    // tint other uses of the same icon resource.
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_camera).mutate();
                    drawable.setColorFilter(getResources().getColor(R.color.color_text_333), PorterDuff.Mode.SRC_ATOP);
                    send.setImageDrawable(drawable);
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setThemDark(true);
                    }
                    // The header is off screen, so the check below against the first child does
                    // not apply.
                    return;
                }
                // Here the header is the first child, so its window position is compared with the
                // title bar's.
                View firstView = recyclerView.getChildAt(0);
                if (firstView == null) {
                    return;
                }
                int[] locationFlv = new int[2];
                firstView.getLocationInWindow(locationFlv);
                int[] locationTl = new int[2];
                rl_title.getLocationInWindow(locationTl);
                // Goes opaque once the header top passes above minus (title bar top + 150dp).
                // Example: title bar at y=60 and 150dp=450px give a threshold of -510, so a header
                // top of -520 is opaque and -500 stays transparent.
                if (locationFlv[1] < -(locationTl[1] + DisplayUtil.dip2px(getContext(), 150))) {
                    ll_title.setBackgroundResource(R.color.color_white);
                    tv_title.setTextColor(getResources().getColor(R.color.color_text_333));
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_camera).mutate();
                    drawable.setColorFilter(getResources().getColor(R.color.color_text_333), PorterDuff.Mode.SRC_ATOP);
                    send.setImageDrawable(drawable);
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setThemDark(true);
                    }
                } else {
                    ll_title.setBackgroundResource(R.drawable.shape_40_to_0);
                    tv_title.setTextColor(getResources().getColor(R.color.color_white));
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_camera).mutate();
                    drawable.setColorFilter(getResources().getColor(R.color.color_white), PorterDuff.Mode.SRC_ATOP);
                    send.setImageDrawable(drawable);
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setThemDark(false);
                    }
                }
            }
        });

        ((SimpleItemAnimator) recycer.getItemAnimator()).setSupportsChangeAnimations(false);
        recycer.addItemDecoration(new SimpleDividerItemDecoration(getContext()));

        // Pull-to-refresh and the adapter's load-more trigger drive refresh and loadMore, which
        // share the page counter.
        refreshLayout.setOnRefreshListener(this::refresh);
        adapter.setCallBack(this);
        adapter.setOnLoadMoreListener(() -> loadMore(),
                recycer);

        // The refresh gesture may start only when the list cannot scroll further up (direction
        // -1), so it does not steal upward drags mid-list.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> {

            return ViewCompat.canScrollVertically(recycer, -1);
        });

        // First load of page 1; header data was already requested by initHeadView.
        refresh();
    }

    private TakePictureUtils takePictureUtils;

    /**
     * Builds the header and its listeners only on the first call; the avatar, nickname and
     * background wall below are loaded again on every call.
     */
    private void initHeadView() {
        if (headView == null) {
            headView = LayoutInflater.from(getContext()).inflate(R.layout.headview_community_list, null);
            tv_name = headView.findViewById(R.id.tv_name);
            iv_bg = headView.findViewById(R.id.iv_bg);
            iv_head = headView.findViewById(R.id.iv_head);
            tv_tip = headView.findViewById(R.id.tv_tip);
            tv_redPoint = headView.findViewById(R.id.tv_redPoint);
            ll_new_tip = headView.findViewById(R.id.ll_new_tip);
            // Opening the message list also clears the unread tip and red dot locally, without a
            // new request.
            ll_new_tip.setOnClickListener(v -> {
                startActivity(CommunityNewMessageActivity.class);
                tv_tip.setText("");
                tv_tip.setVisibility(View.GONE);
                tv_redPoint.setVisibility(View.GONE);
            });
            // Built with isCompressor and isTailor off; a captured file goes to updateWallpath and
            // failures are ignored.
            takePictureUtils = TakePictureUtils.Builder.from(this).isCompressor(false).isTailor(false).creat();
            takePictureUtils.setTakeCallBacklistener(new TakePictureUtils.TakePictureListener() {
                @Override
                public void successful(File f) {
                    updateWallpath(f.getPath());
                }

                @Override
                public void failed(int type, List<String> rejectedList) {

                }
            });
            iv_bg.setOnClickListener(v -> {
                showPhotoDialog();
            });
        }

        // Avatar and nickname come from the locally held user; the app icon shows while loading
        // and on error.
        Glide.with(this).load(UserRequest.getInstance().getUser().getHeadimg())
                .placeholder(R.mipmap.icon)
                .error(R.mipmap.icon)
                .into(iv_head);
        tv_name.setText(UserRequest.getInstance().getUser().getNickName());
        // The wall URL arrives asynchronously; bindToLifecycle ties the request to the fragment's
        // lifecycle.
        HttpHeper.get().communityService().getBackgroundWall()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>() {
                    @Override
                    public void onCallBackSuccess(String url) {
                        Glide.with(CommunityFragment.this).load(url)
                                .placeholder(R.color.color_text_999)
                                .error(R.color.color_text_999)
                                .into(iv_bg);
                    }
                });

    }

    //刷新
    public void refresh() {
        // Page goes back to 1 and load-more is switched off, so loadMore cannot run against the
        // reset counter while this request is pending.
        page = 1;
        adapter.setEnableLoadMore(false);
        HttpHeper.get().communityService().getClassDynamic(UserRequest.getInstance().getUser().getUserId(), 1, count, page, 2)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CommunityListModel>() {
                    @Override
                    public void onCallBackSuccess(CommunityListModel model) {
                        refreshLayout.setRefreshing(false);
                        // Zero hides both the tip and the red dot; any other count is shown as the
                        // number followed by a fixed suffix.
                        if (model.getNewMessageCount() == 0) {
                            tv_tip.setVisibility(View.GONE);
                            tv_redPoint.setVisibility(View.GONE);
                        } else {
                            tv_tip.setText(model.getNewMessageCount() + "条新消息");
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_redPoint.setVisibility(View.VISIBLE);
                        }
                        // An empty or missing list clears the adapter without calling setData, so
                        // page stays at 1.
                        if (model.getList() != null && model.getList().size() > 0) {
                            setData(true, model.getList());
                        } else {
                            adapter.setNewData(null);
                        }
                    }

                    // Both failure paths stop the spinner and clear the list; only onError also
                    // hides the tip.
                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.setRefreshing(false);
                        tv_tip.setVisibility(View.GONE);
                        adapter.setNewData(null);
                    }

                    @Override
                    public void onFail(String error) {
                        refreshLayout.setRefreshing(false);
                        adapter.setNewData(null);
                    }
                });
    }

    //获取更多
    private void loadMore() {
        // Requests the page that the last setData left in page; success appends, failure reports
        // loadMoreFail to the adapter.
        HttpHeper.get().communityService().getClassDynamic(UserRequest.getInstance().getUser().getUserId(), 1, count, page, 2)
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<CommunityListModel>() {
                    @Override
                    public void onCallBackSuccess(CommunityListModel listModel) {
                        setData(false, listModel.getList());
                    }

                    @Override
                    public void onFail(String error) {
                        adapter.loadMoreFail();
                    }
                });
    }


    /**
     * Increments page after each successful load, replaces (refresh) or appends (load more) the
     * items, then ends paging on a short page. Example: count 10, a load-more returning 4 items
     * appends them and calls loadMoreEnd(false); 10 items calls loadMoreComplete instead.
     */
    private void setData(boolean isRefresh, List data) {
        page++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            // An empty page appends nothing but still reaches loadMoreEnd below, since 0 < count.
            if (size > 0)
                adapter.addData(data);
        }
        if (size < count) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxEventProcessor.get().unBind(this);
    }

    /**
     * An event tagged "5" carries a CommunityModel, but the model is not inserted; the whole list
     * is reloaded.
     */
    @Recipient(tag = "5")
    void onSendFinsh(CommunityModel model) {
        refresh();
    }

    /**
     * Events tagged "1001" also reload the whole list.
     */
    @Recipient(tag = "1001")
    void onChangeCommunity() {
        refresh();
    }

    /**
     * The camera option goes straight to takePictureUtils; the gallery option first passes the
     * storage permission check, which leads to onAgreePermission.
     */
    private void showPhotoDialog() {
        DialogProvider.getPhotoDialog(getContext(), new DialogProvider.TakePicTypeListener() {
            @Override
            public void takePhoto() {
                takePictureUtils.getByCarema();
            }

            @Override
            public void chosePhoto() {
                CommunityFragmentPermissionsDispatcher.onAgreePermissionWithPermissionCheck(CommunityFragment.this);
            }
        });
    }

    @Override
    public void delete(int dynamicId, int pos) {
        // Nothing is sent until the user confirms in the dialog.
        PopupDialog.create(getContext(), null, "是否确定删除", "确定",
                v -> HttpHeper.get().communityService().delectClassDynamic(1, dynamicId)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<String>() {
                            @Override
                            public void onCallBackSuccess(String result) {
                                LoadSuccessAndFailDialog.showSuccess(getContext(), result);
                                // Example: deleting the third post, pos 2, removes data index 2
                                // and notifies adapter position 3 to skip the header.
                                adapter.getData().remove(pos);
                                adapter.notifyItemRemoved(pos + 1);
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                                LoadSuccessAndFailDialog.showFail(getContext(), error);
                            }
                        }), "取消", null, true, false, false).show();

    }

    /**
     * On success, flips the like state locally with changeFabulous and redraws that row instead of
     * reloading the list.
     */
    @Override
    public void fabulous(int dynamicId, int pos) {
        HttpHeper.get().communityService().fabulous(UserRequest.getInstance().getUser().getUserId(), dynamicId)
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<String>(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(String result) {
                        adapter.getData().get(pos).changeFabulous();
                        adapter.notifyItemChanged(pos + 1);
                    }
                });
    }

    @Override
    public void comment(CommunityModel.Comment comment, int pos, int type) {
        // With a null comment the request sends 0 as the last id and the hint is just ":";
        // otherwise it sends that comment's id and puts its nickname in the hint.
        String name = "";
        int id = 0;
        if (comment != null) {
            id = comment.getId();
            name = comment.getNickName();
        }
        // id is reassigned above, so a final copy is needed for the lambda to capture it.
        final int finalId = id;
        // pos is used here as an index into the adapter data, and the post's own id is read
        // from that entry.
        SendCommentDialog.creat(content -> HttpHeper.get().communityService()
                .addClassDynamicComment(UserRequest.getInstance().getUser().getUserId(),
                        adapter.getData().get(pos).getId(), content, finalId)
                .compose(bindToLifecycle())
                .compose(getThread())
                .subscribe(new CommonCallBack<CommunityModel.Comment>(true, getContext()) {
                    @Override
                    public void onCallBackSuccess(CommunityModel.Comment result) {
                        // The returned comment gets the current user's nickname locally before it
                        // is appended to the post's comments and row pos + 1 is redrawn.
                        result.setNickName(UserRequest.getInstance().getUser().getNickName());
                        adapter.getData().get(pos).getComment().add(result);
                        adapter.notifyItemChanged(pos+1);
                    }
                })).showHint(getFragmentManager(),name+":");
    }

    /**
     * Uploads the file, shows the first returned URL in iv_bg, then saves that URL as the
     * background wall and reports success. The preview appears before the save request finishes.
     */
    private void updateWallpath(String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        // The first observeOn runs the Glide preview on the main thread, which into() needs; the
        // second moves the save request to IO before getThread switches again for the callback.
        UpdataFileUtil.upLoadObservable("MineCenterBack", paths)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterNext(urlList -> Glide.with(CommunityFragment.this)
                        .load(urlList.getData().get(0))
                        .placeholder(R.color.color_text_999)
                        .error(R.color.color_text_999)
                        .into(iv_bg))
                .observeOn(Schedulers.io())
                .flatMap(new BaseFunctionCallBack<List<String>, String>() {

                    @Override
                    public ObservableSource<CommonResult<String>> back(List<String> list) {
                        return HttpHeper.get().communityService().addBackGradeWill(list.get(0));
                    }
                })

                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>() {
                    @Override
                    public void onCallBackSuccess(String result) {
                        LoadSuccessAndFailDialog.showSuccess(getContext(), "上传成功");
                    }
                });
    }

    @NeedsPermission({android.Manifest.permission.READ_EXTERNAL_STORAGE})
    void onAgreePermission() {
        // Opens the picker for a single image, with the given file provider authority for
        // captures; the pick comes back to onActivityResult under request code 456.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .captureStrategy(new CaptureStrategy(true, "com.lanrilor.parent.fileprovider"))
                .imageEngine(new GlideEngine4())
                .forResult(456);
    }

    /**
     * Called from the dispatcher when the storage permission is refused; only shows a toast.
     */
    @OnPermissionDenied(android.Manifest.permission.READ_EXTERNAL_STORAGE)
    void onDeniedPermission() {
        showToast("读取照片权限获取失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to takePictureUtils whatever its request code; only 456 with RESULT_OK
        // is handled here as a gallery pick.
        takePictureUtils.attachToActivityForResult(requestCode, resultCode, data);
        // Only the first URI is used, since the picker allows one selection.
        if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            updateWallpath(FileUtils.getPathByUri(getContext(), mSelected.get(0)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to both takePictureUtils and the dispatcher; the dispatcher acts only on its
        // own request code.
        takePictureUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CommunityFragmentPermissionsDispatcher.onRequestPermissionsResult(CommunityFragment.this, requestCode, grantResults);
    }


}
