/*
 * ButterKnife binder that finds the required recyclerView view in the source and stores it in the
 * fragment's mRecyclerView field.
 */
package com.norbeto.tourism.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class ScenicVideoListFragment$$ViewBinder<T extends ScenicVideoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override 
  public void unbind(T target) {
    // Clears the reference so that the fragment no longer holds the list view once it is unbound.
    target.mRecyclerView = null;
  }
}
