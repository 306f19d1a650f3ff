/*
 * Binds the three annotated view fields of UserStrategyActivity: each required id is looked up in
 * the source and cast to the field's type, and unbind clears the fields again.
 */
package com.norbeto.tourism.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

/**
 * 用户攻略
 */
public class UserStrategyActivity$$ViewBinder<T extends UserStrategyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress, "field 'progressLayout'");
  }

  /**
   * After unbind the activity's view fields are null, so any callback that still touches them
   * would hit null.
   */
  @Override public void unbind(T target) {
    target.searchView = null;
    target.recyclerView = null;
    target.progressLayout = null;
  }
}
