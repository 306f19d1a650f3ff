/*
 * Binds ScenicMapActivity's name and address TextViews from source, and unbind sets both fields
 * back to null.
 */
package com.norbeto.tourism.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class ScenicMapActivity$$ViewBinder<T extends ScenicMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    // The field scenic_address is filled from the view with id R.id.address, not from an id of its
    // own name.
    target.scenic_address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'scenic_address'"), R.id.address, "field 'scenic_address'");
  }

  @Override
  public void unbind(T target) {
    // Only these two fields are cleared. The activity's other views are looked up by hand and are
    // not touched here.
    target.name = null;
    target.scenic_address = null;
  }
}
