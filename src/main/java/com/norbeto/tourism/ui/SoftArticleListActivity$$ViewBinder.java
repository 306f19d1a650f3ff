/*
 * Binds SoftArticleListActivity's views and click handling through ButterKnife's Finder, then
 * clears the fields again. bind looks up each view by id, casts it into the matching field and,
 * for the three clickable ids, attaches a listener that forwards to the activity's single onClick.
 * unbind nulls the five fields.
 */
package com.norbeto.tourism.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

public class SoftArticleListActivity$$ViewBinder<T extends SoftArticleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragmentViewPager, "field 'fragmentViewPager'");
    target.fragmentViewPager = finder.castView(view, R.id.fragmentViewPager, "field 'fragmentViewPager'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = finder.findRequiredView(source, R.id.title_left_btn, "field 'titleLeftBtn' and method 'onClick'");
    target.titleLeftBtn = finder.castView(view, R.id.title_left_btn, "field 'titleLeftBtn'");
    // DebouncingOnClickListener suppresses a rapid repeat click before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right_btn, "field 'titleRightBtn' and method 'onClick'");
    target.titleRightBtn = finder.castView(view, R.id.title_right_btn, "field 'titleRightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.titleBarLayout, "field 'titleBarLayout'");
    // This id is looked up only to attach its listener, so it has no field to cast or clear.
    view = finder.findRequiredView(source, R.id.titleBar_leftButton, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.fragmentViewPager = null;
    target.titleLeftBtn = null;
    target.titleRightBtn = null;
    target.titleBar = null;
    target.titleBarLayout = null;
  }
}
