package com.norbeto.tourism.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class SoftArticleListFragment$$ViewBinder<T extends SoftArticleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // Both lookups are required, so binding fails if the layout lacks either id.
    view = finder.findRequiredView(source, R.id.loadding_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.loadding_layout, "field 'mProgressLayout'");
  }

  @Override 
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mProgressLayout = null;
  }
}
