/*
 * Looks up the seven required views of the search layout, stores each in its SearchActivity field,
 * and nulls them all on unbind. Several fields take ids with other names: editText comes from
 * search, search_ll from search_history_layout, searchhis from search_his_gridview and delete from
 * delete_history.
 */
package com.norbeto.tourism.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the quoted field name when an id is missing, and castView converts
   * the view to the field's type. A layout change must therefore keep these ids and view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'editText'");
    target.editText = finder.castView(view, R.id.search, "field 'editText'");
    view = finder.findRequiredView(source, R.id.search_history_layout, "field 'search_ll'");
    target.search_ll = finder.castView(view, R.id.search_history_layout, "field 'search_ll'");
    view = finder.findRequiredView(source, R.id.search_his_gridview, "field 'searchhis'");
    target.searchhis = finder.castView(view, R.id.search_his_gridview, "field 'searchhis'");
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.delete_history, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete_history, "field 'delete'");
  }

  /**
   * Nulling every field drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.search_ll = null;
    target.searchhis = null;
    target.category = null;
    target.line = null;
    target.cancel = null;
    target.delete = null;
  }
}
