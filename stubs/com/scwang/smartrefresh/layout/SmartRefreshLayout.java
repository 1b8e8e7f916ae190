/*
 * Stand-in for SmartRefreshLayout 1.x (package com.scwang.smartrefresh), which no registry here
 * serves (the 2.x on Maven Central is built against the old support library). It wraps one
 * content view: pulling down at the top refreshes, pulling up at the bottom loads more, each
 * told to its listener and ended by the finish calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private enum State { NONE, REFRESHING, LOADING }

    private State state = State.NONE;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean noMoreData;
    private float headerHeightPx;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private float downY;
    private boolean pullingDown;
    private boolean pullingUp;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeightPx = 60 * getResources().getDisplayMetrics().density;
        header = statusText(Gravity.TOP);
        footer = statusText(Gravity.BOTTOM);
    }

    private TextView statusText(int gravity) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setVisibility(GONE);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, (int) headerHeightPx, gravity));
        return text;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeightPx = heightDp * getResources().getDisplayMetrics().density;
        header.getLayoutParams().height = (int) headerHeightPx;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != State.NONE || !enableRefresh) return false;
        // This stub calls the refresh listener at once, before autoRefresh returns.
        // SmartRefreshLayout first animates its header open and calls the listener only after
        // that.
        startRefresh();
        return true;
    }

    private void startRefresh() {
        state = State.REFRESHING;
        show(header, "正在刷新...");
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = State.LOADING;
        show(footer, "正在加载...");
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void show(TextView text, String message) {
        text.setText(message);
        text.setVisibility(VISIBLE);
        text.bringToFront();
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayedMs) {
        postDelayed(() -> finishRefresh(true), delayedMs);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == State.REFRESHING) state = State.NONE;
        noMoreData = false;
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == State.LOADING) state = State.NONE;
        settle();
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData && state == State.LOADING) finishLoadMore(true);
        return this;
    }

    private void settle() {
        View content = content();
        if (content != null) content.animate().translationY(0).start();
        if (state != State.REFRESHING) header.setVisibility(GONE);
        if (state != State.LOADING) footer.setVisibility(GONE);
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && !noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || state != State.NONE) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullingDown = pullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                pullingDown = dy > touchSlop && enableRefresh && !content.canScrollVertically(-1);
                pullingUp = dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1);
                return pullingDown || pullingUp;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || !(pullingDown || pullingUp)) return super.onTouchEvent(event);
        float offset = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pullingDown ? Math.max(offset, 0) : Math.min(offset, 0));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(content.getTranslationY()) >= headerHeightPx;
                boolean down = pullingDown;
                pullingDown = pullingUp = false;
                if (far && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (down) startRefresh(); else startLoadMore();
                }
                settle();
                return true;
        }
        return true;
    }
}
