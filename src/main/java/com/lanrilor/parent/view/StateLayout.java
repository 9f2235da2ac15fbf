/*
 * Keeps the XML children as content and adds the loading, empty and error views above them in one
 * FrameLayout. Every public show method goes through show. While a state view is up, show hides
 * the content. When the content comes back, show restores each child's earlier visibility.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanrilor.parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 包住内容的状态布局：内容、空、错误、加载中四种状态，开始时为加载中。
 * 空和错误页上的重试按钮调用 OnReLoadListener。
 */
public class StateLayout extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    /** 内容被盖住前各子控件的可见性，显示内容时还原 */
    private final List<Integer> contentVisibility = new ArrayList<>();
    /**
     * True while the content is showing; decides whether show saves visibilities or restores them.
     */
    private boolean contentShown = true;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private OnReLoadListener onReLoadListener;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Collected before the state views are added, so only the XML children count as
            // content.
            contentViews.add(getChildAt(i));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        loadingView = inflater.inflate(R.layout.view_state_loading, this, false);
        emptyView = inflater.inflate(R.layout.view_state_empty, this, false);
        errorView = inflater.inflate(R.layout.view_state_error, this, false);
        addView(loadingView);
        addView(emptyView);
        // Added after the content, so FrameLayout draws them above it.
        addView(errorView);
        OnClickListener retry = v -> {
            if (onReLoadListener != null) onReLoadListener.onReLoad();
        };
        emptyView.findViewById(R.id.view_state_retry).setOnClickListener(retry);
        errorView.findViewById(R.id.view_state_retry).setOnClickListener(retry);
        showLoadingView();
    }

    public void setOnReLoadListener(OnReLoadListener onReLoadListener) {
        this.onReLoadListener = onReLoadListener;
    }

    public void showContentView() {
        show(null);
    }

    public void showEmptyView() {
        show(emptyView);
    }

    public void showErrorView() {
        show(errorView);
    }

    public void showLoadingView() {
        show(loadingView);
    }

    private void show(View state) {
        // Restores only when coming from a state view, so repeated showContentView calls leave the
        // content alone.
        if (state == null && !contentShown) {
            for (int i = 0; i < contentViews.size(); i++) {
                contentViews.get(i).setVisibility(contentVisibility.get(i));
            }
        } else if (state != null && contentShown) {
            contentVisibility.clear();
            for (View v : contentViews) {
                contentVisibility.add(v.getVisibility());
                v.setVisibility(GONE);
            }
        }
        contentShown = state == null;
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
    }

    public interface OnReLoadListener {
        void onReLoad();
    }
}
