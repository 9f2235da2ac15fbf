// Stand-in for FlycoTabLayout's SlidingTabLayout, written from this app's callers: a scrollable row of tabs
// titled from the ViewPager adapter's page titles. The current tab follows the pager (bold dark title and a
// blue bar under it); clicking a tab selects its page and tells the select listener, which a swipe does not.
// Each tab can carry a red number badge (showMsg), placed by setMsgMargin relative to the tab's title.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Colours, the text size and the 2dp bar are fixed in this stub, and the attrs go only to
     * HorizontalScrollView. The library reads these from its styled XML attributes.
     */
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFF0087FC;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener tabSelectListener;
    private int currentTab;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        indicatorPaint.setColor(INDICATOR_COLOR);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per page of the pager's adapter (set the adapter first); may be called again. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TabView tab = new TabView(getContext(), adapter.getPageTitle(i));
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        currentTab = pager.getCurrentItem();
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    /** Shows num on the tab's badge; 0 or less hides the badge. */
    public void showMsg(int position, int num) {
        TabView tab = tabAt(position);
        if (tab == null) {
            return;
        }
        tab.badge.setText(num > 99 ? "99+" : String.valueOf(num));
        tab.badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /** Puts the badge's left edge leftDp right of the title's left edge, and its bottom bottomDp below the title's top. */
    public void setMsgMargin(int position, float leftDp, float bottomDp) {
        TabView tab = tabAt(position);
        if (tab == null) {
            return;
        }
        tab.msgMarginSet = true;
        tab.msgLeft = dp(leftDp);
        tab.msgBottom = dp(bottomDp);
        tab.requestLayout();
    }

    private TabView tabAt(int position) {
        return position >= 0 && position < tabsContainer.getChildCount() ? (TabView) tabsContainer.getChildAt(position) : null;
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (tabSelectListener != null) {
                tabSelectListener.onTabReselect(position);
            }
        } else {
            // onPageSelected makes it current; only a tap tells the listener, a swipe does not.
            viewPager.setCurrentItem(position);
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelect(position);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
        TabView tab = tabAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * Empty in this stub, so the bar jumps to the new tab only when onPageSelected runs. The
     * library moves the indicator and scrolls the tab row along with the swipe offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = ((TabView) tabsContainer.getChildAt(i)).title;
            title.setTextColor(i == currentTab ? SELECTED_COLOR : NORMAL_COLOR);
            title.setTypeface(i == currentTab ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TabView tab = tabAt(currentTab);
        if (tab != null) {
            int left = tab.getLeft() + tab.title.getLeft();
            int right = tab.getLeft() + tab.title.getRight();
            canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), indicatorPaint);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One tab: a centred title and its badge. */
    private class TabView extends FrameLayout {
        final TextView title;
        final TextView badge;
        boolean msgMarginSet;
        int msgLeft, msgBottom;

        TabView(Context context, CharSequence text) {
            super(context);
            int pad = dp(12);
            setPadding(pad, 0, pad, 0);
            title = new TextView(context);
            title.setText(text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setSingleLine();
            addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setMinHeight(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFF3B30);
            bg.setCornerRadius(dp(8));
            badge.setBackground(bg);
            badge.setVisibility(GONE);
            addView(badge, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (badge.getVisibility() != GONE) {
                int x = msgMarginSet ? title.getLeft() + msgLeft : title.getRight();
                int y = msgMarginSet ? title.getTop() + msgBottom : title.getTop() + badge.getMeasuredHeight() / 2;
                badge.layout(x, y - badge.getMeasuredHeight(), x + badge.getMeasuredWidth(), y);
            }
        }
    }
}
