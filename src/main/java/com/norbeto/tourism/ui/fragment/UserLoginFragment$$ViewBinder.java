/*
 * Wires the password-login layout's views into the fragment's fields. bind finds each id in the
 * source and casts it into the matching field on the target. It gives the login button, both tip
 * texts, the fast-login view and the find-password view a debounced listener that passes each tap
 * to the target's one onClick. unbind nulls the seven view fields so the fragment no longer holds
 * them.
 */
package com.norbeto.tourism.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

public class UserLoginFragment$$ViewBinder<T extends com.norbeto.tourism.ui.fragment.UserLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error naming the quoted field, so every id
    // here must be present in the source layout.
    view = finder.findRequiredView(source, R.id.login_name, "field 'loginName'");
    target.loginName = finder.castView(view, R.id.login_name, "field 'loginName'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    // A second tap delivered before the first has been dispatched and reset is dropped, so a quick
    // double tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // These two views get only a listener, no field, so unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.login_fast, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_find_paw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loginName = null;
    target.loginPassword = null;
    target.rootView = null;
    target.loginBtn = null;
    target.cb = null;
    target.tips1 = null;
    target.tips2 = null;
  }
}
