/*
 * Wires the find-password screen's views into UserFindPasswordActivity. bind looks up each
 * required view by id, casts it into the activity's field, and routes both buttons to the
 * activity's single onClick. unbind clears those fields again.
 */
package com.norbeto.tourism.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

public class UserFindPasswordActivity$$ViewBinder<T extends UserFindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks this id,
    // so a missing view shows up at bind time rather than later.
    view = finder.findRequiredView(source, R.id.find_name, "field 'findName'");
    target.findName = finder.castView(view, R.id.find_name, "field 'findName'");
    view = finder.findRequiredView(source, R.id.find_get_code, "field 'findGetCode' and method 'onClick'");
    target.findGetCode = finder.castView(view, R.id.find_get_code, "field 'findGetCode'");
    // The debouncing listener drops further clicks until the main thread catches up, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.find_code, "field 'findCode'");
    target.findCode = finder.castView(view, R.id.find_code, "field 'findCode'");
    view = finder.findRequiredView(source, R.id.find_password, "field 'findPassword'");
    target.findPassword = finder.castView(view, R.id.find_password, "field 'findPassword'");
    view = finder.findRequiredView(source, R.id.find_password_again, "field 'findPasswordAgain'");
    target.findPasswordAgain = finder.castView(view, R.id.find_password_again, "field 'findPasswordAgain'");
    // find_btn gets only a listener and no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.find_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.findName = null;
    target.findGetCode = null;
    target.findCode = null;
    target.findPassword = null;
    target.findPasswordAgain = null;
  }
}
