/*
 * Binds the registration fragment's view fields to views in its layout and routes clicks on four
 * of them to the fragment's single onClick method. bind resolves each id through the finder, casts
 * the view to the declared field type, and for clickable views attaches a
 * DebouncingOnClickListener so a quick burst of taps yields one onClick call. unbind clears the
 * seven view fields that bind set, so it belongs after bind, once the views are no longer used.
 */
package com.norbeto.tourism.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

public class UserRegistFragment$$ViewBinder<T extends UserRegistFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the exception findRequiredView raises
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.register_name, "field 'registerName'");
    target.registerName = finder.castView(view, R.id.register_name, "field 'registerName'");
    view = finder.findRequiredView(source, R.id.register_get_code, "field 'registerGetCode' and method 'onClick'");
    target.registerGetCode = finder.castView(view, R.id.register_get_code, "field 'registerGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
    target.registerCode = finder.castView(view, R.id.register_code, "field 'registerCode'");
    view = finder.findRequiredView(source, R.id.register_password, "field 'registerPassword'");
    target.registerPassword = finder.castView(view, R.id.register_password, "field 'registerPassword'");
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
    // The register button only needs a click listener, so no field is assigned and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.registerName = null;
    target.registerGetCode = null;
    target.registerCode = null;
    target.registerPassword = null;
    target.cb = null;
    target.tips1 = null;
    target.tips2 = null;
  }
}
