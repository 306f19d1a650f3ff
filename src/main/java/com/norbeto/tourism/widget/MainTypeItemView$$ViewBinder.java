/*
 * Binds MainTypeItemView's mViewPager and mViewPagerIndicator to the views with ids viewPager and
 * indicator, failing if either is absent. unbind sets both back to null.
 */
package com.norbeto.tourism.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;

public class MainTypeItemView$$ViewBinder<T extends MainTypeItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mViewPagerIndicator'");
    target.mViewPagerIndicator = finder.castView(view, R.id.indicator, "field 'mViewPagerIndicator'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mViewPagerIndicator = null;
  }
}
