/*
 * Looks up each required view of the activity's layout by id and casts it into the matching field,
 * then nulls those same fields on unbind so the activity holds no views afterwards.
 */
package com.norbeto.tourism.ui.guangwushan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;
import com.norbeto.tourism.view.MainRecyclerView;
import com.norbeto.tourism.view.banner.BannerView;

public class DrunkInSCActivity$$ViewBinder<T extends DrunkInSCActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, naming the field from the description string;
   * binding stops there, leaving earlier fields already set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_banner_view, "field 'mBannerView'");
    target.mBannerView = finder.<BannerView>castView(view, R.id.main_banner_view, "field 'mBannerView'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.<MainRecyclerView>castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
    target.title_bar_layout = finder.<RelativeLayout>castView(view, R.id.title_bar_layout, "field 'title_bar_layout'");
    view = finder.findRequiredView(source, R.id.title_bar_title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title_bar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'left'");
    target.left = finder.<ImageView>castView(view, R.id.title_bar_left, "field 'left'");
  }

  /**
   * Must clear every field that bind sets, so each new binding needs its null here too.
   */
  @Override public void unbind(T target) {
    target.mBannerView = null;
    target.recyclerView = null;
    target.title_bar_layout = null;
    target.title = null;
    target.left = null;
  }
}
