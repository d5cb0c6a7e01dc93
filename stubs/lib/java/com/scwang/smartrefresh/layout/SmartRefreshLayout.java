/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project: the registry
 * serves only 2.x, whose packages differ. Only what the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view, with an optional header (an InternalAbstract child before the content) and
 * footer (one after it). Pulling the content down past the header's height and releasing refreshes
 * (OnRefreshListener), pulling it up at its end loads more (OnLoadMoreListener) while load-more is
 * enabled and there is more data; finishRefresh / finishLoadMore put it back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private InternalAbstract mRefreshHeader;
    private InternalAbstract mRefreshFooter;
    private View mRefreshContent;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mNoMoreData;
    private boolean mDragging;
    private float mTouchY;
    private int mSpinner;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof InternalAbstract) {
                if (mRefreshContent == null) {
                    mRefreshHeader = (InternalAbstract) child;
                } else {
                    mRefreshFooter = (InternalAbstract) child;
                    ((LayoutParams) child.getLayoutParams()).gravity = Gravity.BOTTOM;
                }
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveSpinner(mSpinner);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
    }

    public void setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        // Only the flag changes: unlike SmartRefreshLayout, the footer is not told, so it shows no
        // no-more-data state.
        mNoMoreData = noMoreData;
    }

    /**
     * Starts a refresh as if the user had pulled (on the UI thread; any thread may call this).
     *
     * @return false when the layout is busy or disabled
     */
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !isEnabled()) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) {
                    setState(RefreshState.ReleaseToRefresh);
                    startRefresh();
                }
            }
        });
        return true;
    }

    public void finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return;
        }
        int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, true) : 0;
        setState(RefreshState.RefreshFinish);
        resetAfter(RefreshState.RefreshFinish, delay);
    }

    public void finishLoadMore() {
        if (mState != RefreshState.Loading) {
            return;
        }
        int delay = mRefreshFooter != null ? mRefreshFooter.onFinish(this, true) : 0;
        setState(RefreshState.LoadFinish);
        resetAfter(RefreshState.LoadFinish, delay);
    }

    private void resetAfter(final RefreshState finishState, int delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == finishState) {
                    // The content snaps back at once after the header's onFinish delay, with none
                    // of SmartRefreshLayout's return animation.
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
            }
        }, delay);
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        // This jumps straight to the header's height with no animation, where SmartRefreshLayout
        // animates; autoRefresh takes this same path.
        moveSpinner(headerExtent());
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        moveSpinner(-footerExtent());
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(spinner);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.setTranslationY(spinner - mRefreshHeader.getHeight());
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setTranslationY(spinner + mRefreshFooter.getHeight());
        }
    }

    private int headerExtent() {
        return extent(mRefreshHeader);
    }

    private int footerExtent() {
        return extent(mRefreshFooter);
    }

    private int extent(View view) {
        if (view != null && view.getHeight() > 0) {
            return view.getHeight();
        }
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData;
    }

    /** Whether the view, or a visible view inside it, can still scroll in this direction. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState == RefreshState.None && isEnabled()) {
                    float dy = ev.getY() - mTouchY;
                    if (dy > mTouchSlop && !canScroll(mRefreshContent, -1)) {
                        mDragging = true;
                    } else if (dy < -mTouchSlop && canLoadMore() && !canScroll(mRefreshContent, 1)) {
                        mDragging = true;
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return onInterceptTouchEvent(ev);
                }
                // The pull is a plain half of the finger's travel with no upper limit;
                // SmartRefreshLayout damps it and caps the drag height.
                int spinner = (int) ((ev.getY() - mTouchY) * DRAG_RATE);
                if (spinner > 0) {
                    setState(spinner >= headerExtent() ? RefreshState.ReleaseToRefresh
                            : RefreshState.PullDownToRefresh);
                } else if (spinner < 0 && canLoadMore()) {
                    setState(-spinner >= footerExtent() ? RefreshState.ReleaseToLoad
                            : RefreshState.PullUpToLoad);
                } else {
                    spinner = 0;
                    setState(RefreshState.None);
                }
                moveSpinner(spinner);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return mDragging;
        }
    }
}
