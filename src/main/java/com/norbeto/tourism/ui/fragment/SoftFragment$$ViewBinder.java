package com.norbeto.tourism.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class SoftFragment$$ViewBinder<T extends SoftFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the layout, or binding fails here.
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress, "field 'progressLayout'");
  }

  @Override 
  public void unbind(T target) {
    target.recyclerView = null;
    target.progressLayout = null;
  }
}
