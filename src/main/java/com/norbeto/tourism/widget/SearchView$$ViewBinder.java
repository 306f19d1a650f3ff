/*
 * Binds a SearchView to its inflated layout: bind looks up seven child views by id and stores each
 * in the matching field of the target. These are the search field, the search button, the filter
 * toggle, ll, the category list, the filter-tab list and the delete icon. unbind nulls the same
 * seven fields. No listeners are attached here, so SearchView wires all of its own clicks in
 * initView.
 */
package com.norbeto.tourism.widget;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class SearchView$$ViewBinder<T extends SearchView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids fails during bind, with the
   * quoted field name in the message, instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.search = finder.castView(finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.search_btn = finder.castView(finder.findRequiredView(source, R.id.search_btn, "field 'search_btn'"), R.id.search_btn, "field 'search_btn'");
    target.filter = finder.castView(finder.findRequiredView(source, R.id.filter, "field 'filter'"), R.id.filter, "field 'filter'");
    target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.type_recycler_view, "field 'recyclerView'"), R.id.type_recycler_view, "field 'recyclerView'");
    target.filterRecyclerView = finder.castView(finder.findRequiredView(source, R.id.filter_type_recycler_view, "field 'filterRecyclerView'"), R.id.filter_type_recycler_view, "field 'filterRecyclerView'");
    target.delete = finder.castView(finder.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'");
  }

  /**
   * After this, SearchView methods that touch these views would meet null fields until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.search = null;
    target.search_btn = null;
    target.filter = null;
    target.ll = null;
    target.recyclerView = null;
    target.filterRecyclerView = null;
    target.delete = null;
  }
}
