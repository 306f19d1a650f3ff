// Stand-in for the XRecyclerView library (not served): a RecyclerView with a refresh header at
// position 0, added header views, and a load-more footer.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 100000;
    private static final int TYPE_FOOTER = 100001;
    private static final int TYPE_HEADER = 100002;
    private static final int PULL_DISTANCE_DP = 60;

    private final List<View> mHeaderViews = new ArrayList<>();
    private LinearLayout mRefreshHeader;
    private LinearLayout mFooter;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private float mPullStartY;
    private boolean mPulled;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = statusRow(context);
        mFooter = statusRow(context);
    }

    /** A row with a small progress bar and a text; zero height while both are hidden. */
    private static LinearLayout statusRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        row.addView(text);
        showStatus(row, false, null);
        return row;
    }

    private static void showStatus(LinearLayout row, boolean progress, String text) {
        row.getChildAt(0).setVisibility(progress ? VISIBLE : GONE);
        TextView textView = (TextView) row.getChildAt(1);
        textView.setText(text);
        textView.setVisibility(text == null ? GONE : VISIBLE);
    }

    private void updateFooter() {
        showStatus(mFooter, mLoadingMore, mNoMore ? "没有更多了" : mLoadingMore ? "正在加载..." : null);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.mInner.unregisterAdapterDataObserver(mWrapAdapter.mObserver);
        }
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignored, so both rows keep the small platform spinner; the library swaps in the chosen
     * loading-indicator style.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Shows the refresh header and asks the listener for a fresh first page. */
    public void refresh() {
        mNoMore = false;
        updateFooter();
        if (mPullRefreshEnabled) {
            mRefreshing = true;
            showStatus(mRefreshHeader, true, "正在刷新...");
        }
        if (mLoadingListener != null) {
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshing = false;
        showStatus(mRefreshHeader, false, null);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
        updateFooter();
    }

    public void reset() {
        refreshComplete();
        setNoMore(false);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mWrapAdapter == null || !mLoadingMoreEnabled
                || mLoadingMore || mNoMore || mRefreshing || mWrapAdapter.mInner.getItemCount() == 0) {
            return;
        }
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        // The last data row or the footer after it is on screen.
        if (last >= mWrapAdapter.getItemCount() - 2) {
            mLoadingMore = true;
            updateFooter();
            mLoadingListener.onLoadMore();
        }
    }

    /** A downward drag of PULL_DISTANCE_DP while the list is at its top starts a refresh. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Refresh starts as soon as the drag passes the fixed distance, without a release and
        // without the header following the finger; the library's refresh header stretches with the
        // drag and refreshes on release past its height.
        int action = ev.getActionMasked();
        // The first row (the zero-height refresh header or the row after it) sits at the top padding.
        View first = getChildAt(0);
        boolean atTop = getLayoutManager() != null && getLayoutManager().canScrollVertically() && first != null
                && getChildAdapterPosition(first) <= 1 && first.getTop() >= getPaddingTop();
        if (action == MotionEvent.ACTION_DOWN || !atTop) {
            mPullStartY = ev.getRawY();
            mPulled = action != MotionEvent.ACTION_DOWN && mPulled;
        } else if (action == MotionEvent.ACTION_MOVE && !mPulled && mPullRefreshEnabled && !mRefreshing
                && ev.getRawY() - mPullStartY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            mPulled = true;
            refresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static class StatusHolder extends ViewHolder {
        StatusHolder(View itemView) {
            super(itemView);
        }
    }

    /** Refresh header, header views, the inner adapter's items, then the footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter mInner;
        final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + offset(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + offset(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + offset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + offset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                for (int i = 0; i < count; i++) {
                    notifyItemMoved(from + offset() + i, to + offset() + i);
                }
            }
        };

        WrapAdapter(Adapter inner) {
            mInner = inner;
            inner.registerAdapterDataObserver(mObserver);
        }

        int offset() {
            return 1 + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            return offset() + mInner.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER + position - 1;
            }
            int inner = position - offset();
            return inner < mInner.getItemCount() ? mInner.getItemViewType(inner) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new StatusHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new StatusHolder(mFooter);
            }
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
                return new StatusHolder(mHeaderViews.get(viewType - TYPE_HEADER));
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int inner = position - offset();
            if (inner >= 0 && inner < mInner.getItemCount()) {
                mInner.onBindViewHolder(holder, inner);
            }
        }
    }
}
