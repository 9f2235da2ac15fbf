// Stand-in for BRVAH's BaseQuickAdapter (com.chad.library.adapter.base), written from this app's callers:
// a RecyclerView.Adapter over a List that inflates one item layout and hands each row to convert().
// It can show header views above the data (listener positions are data indexes, headers excluded) and a
// load-more footer: once shown, the footer asks the RequestLoadMoreListener for the next page, and
// loadMoreComplete / loadMoreEnd / loadMoreFail tell it how that went.
package com.chad.library.adapter.base;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOAD_MORE_VIEW = 0x10000222;
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecycler;
    private boolean loadMoreEnabled;
    private int loadMoreStatus = LOAD_IDLE;
    private boolean loadMoreEndGone;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    /** The view type of the data item at index; BaseMultiItemQuickAdapter asks the item. */
    int itemTypeAt(int index) {
        return 0;
    }

    /** The layout inflated for a data view type. */
    int itemLayoutFor(int viewType) {
        return layoutResId;
    }

    int headerCount() {
        return headerLayout == null ? 0 : 1;
    }

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loadMoreStatus = LOAD_IDLE;
        }
        notifyDataSetChanged();
    }

    public void addData(T item) {
        List<T> one = new ArrayList<>();
        one.add(item);
        addData(one);
    }

    public void addData(Collection<? extends T> items) {
        boolean footerWasShown = footerShown();
        int start = headerCount() + data.size();
        data.addAll(items);
        int inserted = items.size() + (!footerWasShown && footerShown() ? 1 : 0);
        if (inserted > 0) {
            notifyItemRangeInserted(start, inserted);
        }
    }

    public void addHeaderView(View header) {
        boolean first = headerLayout == null;
        if (first) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        headerLayout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (first) {
            notifyItemInserted(0);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        if (!data.isEmpty()) {
            // Rows bound before now get the click on their next bind.
            notifyItemRangeChanged(headerCount(), data.size());
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreRecycler = recyclerView;
        changeFooter(() -> {
            loadMoreListener = listener;
            loadMoreEnabled = true;
            loadMoreStatus = LOAD_IDLE;
        });
    }

    public void setEnableLoadMore(boolean enable) {
        changeFooter(() -> loadMoreEnabled = enable);
    }

    /** The page came in and more may follow: the footer asks again when it is next shown. */
    public void loadMoreComplete() {
        changeFooter(() -> loadMoreStatus = LOAD_IDLE);
    }

    /** No more pages; gone hides the footer, otherwise it says so. */
    public void loadMoreEnd(boolean gone) {
        changeFooter(() -> {
            loadMoreStatus = LOAD_END;
            loadMoreEndGone = gone;
        });
    }

    /** The page failed: the footer offers a retry on tap. */
    public void loadMoreFail() {
        changeFooter(() -> loadMoreStatus = LOAD_FAIL);
    }

    private boolean footerShown() {
        return loadMoreListener != null && loadMoreEnabled && !data.isEmpty()
                && !(loadMoreStatus == LOAD_END && loadMoreEndGone);
    }

    private void changeFooter(Runnable change) {
        boolean was = footerShown();
        int position = headerCount() + data.size();
        change.run();
        boolean is = footerShown();
        if (was && !is) {
            notifyItemRemoved(position);
        } else if (!was && is) {
            notifyItemInserted(position);
        } else if (is) {
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size() + (footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - headerCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        if (index >= data.size()) {
            return LOAD_MORE_VIEW;
        }
        return itemTypeAt(index);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HEADER_VIEW) {
            // A fresh box each time, so the header never has two parents.
            if (headerLayout.getParent() != null) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            FrameLayout box = new FrameLayout(parent.getContext());
            box.addView(headerLayout);
            view = box;
        } else if (viewType == LOAD_MORE_VIEW) {
            // BRVAH's footer inflates a load-more layout that shows a progress bar while loading.
            // Here a plain grey TextView shows the state as text only.
            TextView footer = new TextView(parent.getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.GRAY);
            view = footer;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutFor(viewType), parent, false);
        }
        if (viewType == HEADER_VIEW || viewType == LOAD_MORE_VIEW) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOAD_MORE_VIEW) {
            bindFooter((TextView) holder.itemView);
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int index = dataIndexOf(holder);
                if (index >= 0 && itemClickListener != null) {
                    itemClickListener.onItemClick(this, v, index);
                }
            });
        }
        convert(holder, data.get(position - headerCount()));
    }

    private void bindFooter(TextView footer) {
        if (loadMoreStatus == LOAD_IDLE) {
            loadMoreStatus = LOAD_LOADING;
            // Asked after this layout pass, as the listener may change the data at once.
            View host = loadMoreRecycler != null ? loadMoreRecycler : footer;
            host.post(() -> {
                if (loadMoreStatus == LOAD_LOADING && footerShown()) {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
        footer.setOnClickListener(null);
        if (loadMoreStatus == LOAD_FAIL) {
            footer.setText("加载失败，点击重试");
            footer.setOnClickListener(v -> loadMoreComplete());
        } else if (loadMoreStatus == LOAD_END) {
            footer.setText("没有更多数据了");
        } else {
            footer.setText("正在加载...");
        }
    }

    private int dataIndexOf(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        int index = position - headerCount();
        return index >= 0 && index < data.size() ? index : -1;
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int index = dataIndexOf(holder);
        if (index >= 0 && itemChildClickListener != null) {
            itemChildClickListener.onItemChildClick(this, view, index);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
