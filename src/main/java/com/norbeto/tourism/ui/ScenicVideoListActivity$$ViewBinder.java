/*
 * Fills ScenicVideoListActivity's tab group, tab underline, underline row, pager, player layout
 * and player from the inflated layout in bind, and clears them all in unbind. Each lookup asks the
 * finder for a required view by id and casts it to the field's type; the quoted text names the
 * field in the finder's error.
 */
package com.norbeto.tourism.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class ScenicVideoListActivity$$ViewBinder<T extends com.norbeto.tourism.ui.ScenicVideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabButtonLayout, "field 'tabButtonLayout'");
    target.tabButtonLayout = finder.castView(view, R.id.tabButtonLayout, "field 'tabButtonLayout'");
    view = finder.findRequiredView(source, R.id.tab_line, "field 'tabLine'");
    // No cast is needed here because the underline field is a plain View.
    target.tabLine = view;
    view = finder.findRequiredView(source, R.id.lineLayout, "field 'lineLayout'");
    target.lineLayout = finder.castView(view, R.id.lineLayout, "field 'lineLayout'");
    view = finder.findRequiredView(source, R.id.fragmentViewPager, "field 'fragmentViewPager'");
    target.fragmentViewPager = finder.castView(view, R.id.fragmentViewPager, "field 'fragmentViewPager'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = finder.castView(view, R.id.video_layout, "field 'mVideoLayout'");
    view = finder.findRequiredView(source, R.id.ijkplayer, "field 'playerView'");
    target.playerView = finder.castView(view, R.id.ijkplayer, "field 'playerView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind all six fields are null, so the activity must not use them past this point.
    target.tabButtonLayout = null;
    target.tabLine = null;
    target.lineLayout = null;
    target.fragmentViewPager = null;
    target.mVideoLayout = null;
    target.playerView = null;
  }
}
