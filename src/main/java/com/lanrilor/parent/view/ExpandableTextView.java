/*
 * Shows text that folds to four lines when it runs longer, with a toggle view under it. setText
 * and setmCollapsed only store state, set relayout and request a layout. onMeasure then measures
 * the text at full length, decides whether the toggle is needed, and measures again with the line
 * cap. A toggle click flips the state, forces the same recheck and reports the new expanded value
 * to the listener.
 */
package com.lanrilor.parent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilor.parent.R;

/**
 * 可展开的正文：超过 MAX_COLLAPSED_LINES 行时收起显示，下面的“全文/收起”切换展开状态并通知监听。
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 4;

    private final TextView content;
    private final TextView toggle;
    private boolean mCollapsed = true;
    /** 文字或状态变了，下次测量时重新判断行数；宽度变了也重新判断 */
    private boolean relayout;
    /**
     * Width spec of the last full recheck. It starts at 0, so the first measure with a nonzero
     * width spec always rechecks.
     */
    private int lastWidthSpec;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_expandable_text, this, true);
        content = findViewById(R.id.view_expandable_content);
        toggle = findViewById(R.id.view_expandable_toggle);
        toggle.setOnClickListener(v -> {
            mCollapsed = !mCollapsed;
            relayout = true;
            requestLayout();
            // Passes true when the text is now expanded, that is the negation of the flipped
            // mCollapsed.
            if (listener != null) listener.onExpandStateChanged(content, !mCollapsed);
        });
    }

    /**
     * 设置展开状态，参数为是否已展开（CommunityAdapter 传入 item.isExpanded()，即监听回报的值），在 setText 之前调用
     */
    public void setmCollapsed(boolean expanded) {
        mCollapsed = !expanded;
        relayout = true;
        requestLayout();
    }

    public void setText(CharSequence text) {
        content.setText(text);
        relayout = true;
        requestLayout();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Line breaks depend on width, so the cached decision is reused only when nothing changed
        // and the width spec is the same.
        if (!relayout && widthMeasureSpec == lastWidthSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        lastWidthSpec = widthMeasureSpec;
        toggle.setVisibility(GONE);
        // Lifting the cap first lets getLineCount report the full length; with a cap of 4 still in
        // place, a long text would count no more than 4 lines.
        content.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 3-line text returns here with the toggle hidden; a 6-line text goes on and,
        // while collapsed, is cut to 4 lines.
        if (content.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            content.setMaxLines(MAX_COLLAPSED_LINES);
        }
        toggle.setText(mCollapsed ? R.string.view_expand : R.string.view_collapse);
        toggle.setVisibility(VISIBLE);
        // Measures a second time because the line cap and the now visible toggle change the
        // height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
