/*
 * Binds the seven view fields of a GenderChoiceDialog to views looked up by id in the source, and
 * sends clicks on the male, famale, cancel and confirm views to the dialog's one onClick(View),
 * which tells them apart by id. unbind clears the same fields.
 */
package com.norbeto.tourism.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

public class GenderChoiceDialog$$ViewBinder<T extends GenderChoiceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists, and the quoted text names the field
    // in that error, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.ll, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.male, "field 'male' and method 'onClick'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on a row or button reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.famale, "field 'famale' and method 'onClick'");
    target.famale = finder.castView(view, R.id.famale, "field 'famale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.male_icon, "field 'male_icon'");
    target.male_icon = finder.castView(view, R.id.male_icon, "field 'male_icon'");
    view = finder.findRequiredView(source, R.id.famale_icon, "field 'famale_icon'");
    target.famale_icon = finder.castView(view, R.id.famale_icon, "field 'famale_icon'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls the same seven fields that bind sets; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.linearLayout = null;
    target.male = null;
    target.famale = null;
    target.male_icon = null;
    target.famale_icon = null;
    target.cancel = null;
    target.confirm = null;
  }
}
