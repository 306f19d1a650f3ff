/*
 * Fills a MainFragment's view fields and click handling from an inflated layout, using
 * ButterKnife's ViewBinder contract. bind looks up each required view by resource id in the given
 * source, casts it to the field's type and stores it on the target. It also attaches a debouncing
 * click listener to the location, scan and search-row views, and each listener forwards to
 * target.onClick. unbind clears the same fields, so the fragment stops holding references to views
 * it no longer shows.
 */
package com.norbeto.tourism.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails instead of returning null when
    // an id is missing, and the text argument names the field or method in that failure message.
    View view;
    view = finder.findRequiredView(source, R.id.main_search_layout, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, R.id.main_search_layout, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    // The location view is both a field and a click source, so this one looked-up view gets the
    // cast and also the listener below.
    view = finder.findRequiredView(source, R.id.location, "field 'mLocation' and method 'onClick'");
    target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.loading_layout, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, R.id.main_banner_view, "field 'mBannerView'");
    target.mBannerView = finder.castView(view, R.id.main_banner_view, "field 'mBannerView'");
    view = finder.findRequiredView(source, R.id.type_view, "field 'typeView'");
    target.typeView = finder.castView(view, R.id.type_view, "field 'typeView'");
    view = finder.findRequiredView(source, R.id.notice_view, "field 'noticeView'");
    target.noticeView = finder.castView(view, R.id.notice_view, "field 'noticeView'");
    view = finder.findRequiredView(source, R.id.weather_view, "field 'mWeatherView'");
    target.mWeatherView = finder.castView(view, R.id.weather_view, "field 'mWeatherView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mMyScrollView'");
    target.mMyScrollView = finder.castView(view, R.id.scrollView, "field 'mMyScrollView'");
    // mHeaderView is a plain View field, so no cast is needed.
    view = finder.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
    target.mHeaderView = view;
    // capture_scan and main_search_layout_ll have no field; only their click listener is set.
    view = finder.findRequiredView(source, R.id.capture_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_search_layout_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each field set in bind. The click listeners already attached to the views are left in
   * place.
   */
  @Override
  public void unbind(T target) {
    target.mSearchLayout = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLocation = null;
    target.mProgressLayout = null;
    target.mBannerView = null;
    target.typeView = null;
    target.noticeView = null;
    target.mWeatherView = null;
    target.mMyScrollView = null;
    target.mHeaderView = null;
  }
}
