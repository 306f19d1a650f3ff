/*
 * Fills ScenicVideoActivity's player view, player layout and text view from the inflated layout in
 * bind, and clears them in unbind. Each lookup asks the finder for a required view by id and casts
 * it to the field's type; the quoted text names the field in the finder's error.
 */
package com.norbeto.tourism.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class ScenicVideoActivity$$ViewBinder<T extends com.norbeto.tourism.ui.ScenicVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = finder.castView(view, R.id.video_layout, "field 'mVideoLayout'");
    view = finder.findRequiredView(source, R.id.video_content, "field 'mVideoContent'");
    target.mVideoContent = finder.castView(view, R.id.video_content, "field 'mVideoContent'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the three fields are null, so the activity must not touch them past this point.
    target.mVideoView = null;
    target.mVideoLayout = null;
    target.mVideoContent = null;
  }
}
