/*
 * Wires the views of a phone-and-code login layout into the fragment's fields. bind looks up each
 * view by id in the given source and casts it into the matching field on the target. It gives the
 * get-code button, both tip texts, the login button and the label a debounced listener that passes
 * every tap to the target's single onClick, which then switches on the view id. unbind clears the
 * six view fields so the target no longer holds the views.
 */
package com.norbeto.tourism.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

public class UserLoginFastFragment$$ViewBinder<T extends com.norbeto.tourism.ui.fragment.UserLoginFastFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing from the source, findRequiredView fails with an error naming the quoted
    // field, so every id listed here must exist in the layout; the description text only feeds
    // that message.
    view = finder.findRequiredView(source, R.id.login_fast_name, "field 'loginFastName'");
    target.loginFastName = finder.castView(view, R.id.login_fast_name, "field 'loginFastName'");
    view = finder.findRequiredView(source, R.id.login_fast_get_code, "field 'loginFastGetCode' and method 'onClick'");
    target.loginFastGetCode = finder.castView(view, R.id.login_fast_get_code, "field 'loginFastGetCode'");
    // The debouncing listener drops a second tap that arrives before the first has been dispatched
    // and reset, so a quick double tap on get-code reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_fast_code, "field 'loginFastCode'");
    target.loginFastCode = finder.castView(view, R.id.login_fast_code, "field 'loginFastCode'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tips1, "field 'tips1' and method 'onClick'");
    target.tips1 = finder.castView(view, R.id.tips1, "field 'tips1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tips2, "field 'tips2' and method 'onClick'");
    target.tips2 = finder.castView(view, R.id.tips2, "field 'tips2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button and the label get only a listener and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.login_fast_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_fast_lable, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loginFastName = null;
    target.loginFastGetCode = null;
    target.loginFastCode = null;
    target.cb = null;
    target.tips1 = null;
    target.tips2 = null;
  }
}
