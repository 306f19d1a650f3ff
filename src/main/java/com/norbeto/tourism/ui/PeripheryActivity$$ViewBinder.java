/*
 * Connects PeripheryActivity's two bound fields to views in its inflated layout. bind looks up
 * each required view by id and casts it into the target field, and unbind nulls both fields so the
 * activity no longer holds the views.
 */
package com.norbeto.tourism.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class PeripheryActivity$$ViewBinder<T extends com.norbeto.tourism.ui.PeripheryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.searchView = null;
    target.viewPager = null;
  }
}
