// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from this app's callers.
// It wraps one content child (its first XML child). Pulling the content down while it is at its top, by more
// than 120dp, and letting go starts a refresh (OnRefreshListener); pulling it up at its end the same way starts
// a load-more (OnLoadmoreListener). The content stays shifted, showing the header or footer, until
// finishRefresh / finishLoadmore. No animations.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    /** The content follows the finger at half its speed. */
    private static final float DRAG_RATE = 0.5f;

    private View content;
    private View header;
    private TextView footer;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreWhenContentNotFull = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int state = IDLE;
    private int dragDirection;
    private float dragStartY;
    private float offset;
    private final int touchSlop;
    private final int triggerDistance;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setMinHeight(triggerDistance);
        footer.setVisibility(INVISIBLE);
        addView(footer);
    }

    /**
     * Setters here return nothing; the library's setters return the layout so calls can be
     * chained.
     */
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** false: load-more only when the content is longer than the layout (it can scroll). */
    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        loadmoreWhenContentNotFull = enable;
    }

    public void setRefreshHeader(MaterialHeader refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = refreshHeader;
        header.setVisibility(INVISIBLE);
        addView(header);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            setOffset(0);
        }
    }

    public void finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
            setOffset(0);
        }
    }

    /** Ends this load-more; the content can no longer be pulled up for more. */
    public void finishLoadmoreWithNoMoreData() {
        noMoreData = true;
        finishLoadmore();
    }

    /** The content can be pulled up for more again. */
    public void resetNoMoreData() {
        noMoreData = false;
    }

    private boolean canPullDown() {
        return enableRefresh && refreshListener != null && content != null && !content.canScrollVertically(-1);
    }

    /**
     * Here load-more starts only from a pull and release. By default the library also starts it on
     * its own when the content is scrolled to its end.
     */
    private boolean canPullUp() {
        return enableLoadmore && !noMoreData && loadmoreListener != null && content != null
                && !content.canScrollVertically(1)
                && (loadmoreWhenContentNotFull || content.canScrollVertically(-1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - dragStartY;
                if (dragDirection == 0 && state == IDLE) {
                    if (dy > touchSlop && canPullDown()) {
                        dragDirection = 1;
                        if (header == null) {
                            // A MaterialHeader is created here on the first pull when none was
                            // set; the library supplies its own default header instead.
                            setRefreshHeader(new MaterialHeader(getContext()));
                            measureAndLayoutHeader();
                        }
                    } else if (dy < -touchSlop && canPullUp()) {
                        dragDirection = -1;
                    }
                    if (dragDirection != 0) {
                        dragStartY = event.getY();
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragDirection != 0) {
                    float moved = (event.getY() - dragStartY) * DRAG_RATE;
                    setOffset(dragDirection > 0 ? Math.max(0, moved) : Math.min(0, moved));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    dragDirection = 0;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void release() {
        if (offset >= triggerDistance) {
            state = REFRESHING;
            setOffset(Math.max(header.getHeight(), triggerDistance));
            refreshListener.onRefresh(this);
        } else if (offset <= -triggerDistance) {
            state = LOADING;
            setOffset(-Math.max(footer.getHeight(), triggerDistance));
            loadmoreListener.onLoadmore(this);
        } else {
            setOffset(0);
        }
    }

    private void setOffset(float value) {
        offset = value;
        if (header != null) {
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            String text = state == LOADING ? "正在加载..." : "上拉加载更多";
            if (!text.contentEquals(footer.getText())) {
                footer.setText(text);
            }
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void measureAndLayoutHeader() {
        header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        header.layout(0, -header.getMeasuredHeight(), getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        if (header != null) {
            header.layout(0, -header.getMeasuredHeight(), width, 0);
        }
        if (footer != null) {
            footer.layout(0, height, width, height + footer.getMeasuredHeight());
        }
        setOffset(offset);
    }
}
