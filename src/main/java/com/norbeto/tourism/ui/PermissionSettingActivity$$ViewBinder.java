/*
 * Binds PermissionSettingActivity's four status TextViews from the view tree in source, and sends
 * clicks on four row containers to the activity's one onClick method. The text fields stay null
 * until bind has run, and unbind sets them back to null.
 */
package com.norbeto.tourism.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

public class PermissionSettingActivity$$ViewBinder<T extends PermissionSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if R.id.camera_permission_desc is not in source, and the quoted
    // string names the field in that error. castView casts the found view to the field's TextView
    // type.
    target.camera_permission_desc = finder.castView(finder.findRequiredView(source, R.id.camera_permission_desc, "field 'camera_permission_desc'"), R.id.camera_permission_desc, "field 'camera_permission_desc'");
    target.location_permission_desc = finder.castView(finder.findRequiredView(source, R.id.location_permission_desc, "field 'location_permission_desc'"), R.id.location_permission_desc, "field 'location_permission_desc'");
    target.install_package_permission_desc = finder.castView(finder.findRequiredView(source, R.id.install_package_permission_desc, "field 'install_package_permission_desc'"), R.id.install_package_permission_desc, "field 'install_package_permission_desc'");
    target.read_permission_desc = finder.castView(finder.findRequiredView(source, R.id.read_permission_desc, "field 'read_permission_desc'"), R.id.read_permission_desc, "field 'read_permission_desc'");
    // One local is reused for all four rows because each listener captures target, not the view.
    View view;
    view = finder.findRequiredView(source, R.id.camera_permission_ll, "method 'onClick'");
    // A DebouncingOnClickListener suppresses a second click that arrives right after the first, so
    // a quick double tap does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same target.onClick, and that method tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_permission_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.install_package_permission_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.read_permission_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the click listeners set in bind stay on their views.
    target.camera_permission_desc = null;
    target.location_permission_desc = null;
    target.install_package_permission_desc = null;
    target.read_permission_desc = null;
  }
}
