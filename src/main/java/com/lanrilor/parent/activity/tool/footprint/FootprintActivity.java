/*
 * Lists the footprint entries for the current child's class and child. The list reloads on
 * pull-to-refresh, on the state layout's retry, and whenever an event tagged FootprintActivity.tag
 * is posted, as FootprinImgActivity does after a submit. The RxEventProcessor bind in init is
 * paired with unBind in onDestroy.
 */
package com.lanrilor.parent.activity.tool.footprint;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.adapter.tool.FootprintAdapter;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.model.tool.footprint.FootprintListModel;
import com.lanrilor.parent.model.tool.footprint.FootprintModel;
import com.lanrilor.parent.net.HttpHeper;
import com.lanrilor.parent.net.callback.CommonCallBack;
import com.lanrilor.parent.view.StateLayout;
import com.tkk.api.RxEventProcessor;
import com.tkk.api.annotation.Recipient;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_tool_footprint)
public class FootprintActivity extends BaseActivity{
	/**
	 * Event tag for reloads; the listener's filter compares against this same string.
	 */
	public static final String tag="FootprintActivity";
	@BindView(R.id.refresh)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.statelayout)
	StateLayout statelayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	//适配器
	private FootprintAdapter footprintAdapter;
	//数据源
	List<FootprintModel> list=new ArrayList<>();
	@Override
	protected void init() {
		setTitle("活动足迹");
		// Registers flush as the receiver of tagged events for as long as the activity lives.
		RxEventProcessor.get().bind(this);
		footprintAdapter = new FootprintAdapter(list,this);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(footprintAdapter);
		statelayout.setOnReLoadListener(this::refresh);
		refreshLayout.setOnRefreshListener(this::refresh);
		// A pull only starts a refresh when the list is already at the top;
		// canScrollVertically(-1) is true while there is content above.
		refreshLayout.setOnChildScrollUpCallback((parent, childView) ->ViewCompat.canScrollVertically(recyclerView, -1));
		refresh();
	}
	public void refresh(){
		// Pull is disabled while a request is running; success, failure and error each turn it
		// back on.
		refreshLayout.setEnabled(false);
		HttpHeper.get().toolService().activityTrack(UserRequest.getInstance().getStudent().getClassDetail().getId(),UserRequest.getInstance().getStudent().getChild().getId()).compose(getThread()).compose(bindToLifecycle()).subscribe(new CommonCallBack<FootprintListModel>(statelayout) {
			@Override
			public void onCallBackSuccess(FootprintListModel data) {
				refreshLayout.setRefreshing(false);
				refreshLayout.setEnabled(true);
				List<FootprintModel> list = data.getYearAndMonth();
				// A null list shows the empty view; an empty list goes to the adapter.
				if (list==null){
					statelayout.showEmptyView();
					return;
				}
				footprintAdapter.setNewData(list);


			}

			@Override
			public void onFail(String msg) {
				// On failure the rows are cleared rather than left stale.
				footprintAdapter.setNewData(null);
				refreshLayout.setRefreshing(false);
				refreshLayout.setEnabled(true);
			}

			@Override
			public void onError(Throwable e) {
				footprintAdapter.setNewData(null);
				refreshLayout.setRefreshing(false);
				refreshLayout.setEnabled(true);
			}
		});
	}

	/**
	 * Called when a tagged event arrives, so a submit elsewhere reloads this list.
	 */
	@Recipient(tag = tag)
	void flush() {
		refresh();
	}

	@Override
	protected void onDestroy() {
		// Unbinds before super so no event reaches flush during teardown.
		RxEventProcessor.get().unBind(this);
		super.onDestroy();
	}
}
