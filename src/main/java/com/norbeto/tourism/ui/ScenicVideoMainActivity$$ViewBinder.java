/*
 * Binds the two required views of the scenic video layout, the list and the search box, to their
 * fields in ScenicVideoMainActivity, and clears them again on unbind. Each view is found by id and
 * then cast to its field's type.
 */
package com.norbeto.tourism.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;
import com.norbeto.tourism.widget.SearchLayoutView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ScenicVideoMainActivity$$ViewBinder<T extends ScenicVideoMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.searchLayoutView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchLayoutView, "field 'searchView'");
  }

  /**
   * Setting both fields to null drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.searchView = null;
  }
}
