/*
 * Binds FindFragment's four view fields through ButterKnife. bind looks up each id in the source,
 * casts the view to the field's type and assigns it to the target, and unbind sets the same four
 * fields back to null.
 */
package com.norbeto.tourism.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;
import com.norbeto.tourism.widget.ProgressLayout;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted field name appears
    // in that failure's message.
    view = finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.titleBarLayout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.find_listview, "field 'mFindListView'");
    target.mFindListView = finder.castView(view, R.id.find_listview, "field 'mFindListView'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.loading_layout, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Clears exactly the fields bind assigned, so any use of them after unbind throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.mFindListView = null;
    target.mProgressLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
