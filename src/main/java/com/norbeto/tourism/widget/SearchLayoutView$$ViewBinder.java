/*
 * Binds a SearchLayoutView to its inflated layout. bind finds the search field, the clear button
 * and the search button by id and stores each in the target's fields. It also gives both buttons a
 * debouncing listener that calls the target's onClick, which then switches on the view id. unbind
 * nulls the same three fields.
 */
package com.norbeto.tourism.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

public class SearchLayoutView$$ViewBinder<T extends SearchLayoutView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.edtSerach = finder.castView(finder.findRequiredView(source, R.id.search, "field 'edtSerach'"), R.id.search, "field 'edtSerach'");
    View view;
    // One lookup serves both the field and the click listener, so the stored button and the one
    // that reports clicks are the same view.
    view = finder.findRequiredView(source, R.id.ibtn_clear, "field 'ibtnClear' and method 'onClick'");
    target.ibtnClear = finder.castView(view, R.id.ibtn_clear, "field 'ibtnClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtSerach = null;
    target.ibtnClear = null;
    target.searchBtn = null;
  }
}
