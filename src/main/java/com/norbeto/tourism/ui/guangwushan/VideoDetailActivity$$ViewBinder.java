/*
 * Binds the activity's recyclerView field to the xrecyclerview view on bind and sets the field
 * back to null on unbind.
 */
package com.norbeto.tourism.ui.guangwushan;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class VideoDetailActivity$$ViewBinder<T extends com.norbeto.tourism.ui.guangwushan.VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.xrecyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.xrecyclerview, "field 'recyclerView'");
  }

  public void unbind(T target) {
    target.recyclerView = null;
  }
}
