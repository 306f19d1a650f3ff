/*
 * Looks up the activity's required recycler view by id and casts it into its xRecyclerView field,
 * which ButterKnife fails on if the view is missing or of another type, then clears that field on
 * unbind.
 */
package com.norbeto.tourism.ui.guangwushan;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DaHuaVideoActivity$$ViewBinder<T extends DaHuaVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrecyclerview, "field 'xRecyclerView'");
    target.xRecyclerView = finder.<XRecyclerView>castView(view, R.id.xrecyclerview, "field 'xRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.xRecyclerView = null;
  }
}
