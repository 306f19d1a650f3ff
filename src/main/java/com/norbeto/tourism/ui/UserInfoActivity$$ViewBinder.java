/*
 * Wires the profile screen's views into UserInfoActivity. bind finds each required view by id and
 * casts it into the matching activity field. It also attaches a debouncing click listener to
 * change_icon, btn_save and gender_choice_layout, each of which calls the activity's one onClick.
 * unbind nulls every field bind set, so the activity keeps no view references afterwards.
 */
package com.norbeto.tourism.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used in the error findRequiredView raises when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.change_icon, "field 'change_icon' and method 'onClick'");
    target.change_icon = finder.castView(view, R.id.change_icon, "field 'change_icon'");
    // Each listener passes the clicked view on, and onClick tells the three apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_nick_name, "field 'userNickName'");
    target.userNickName = finder.castView(view, R.id.user_nick_name, "field 'userNickName'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.user_email, "field 'userEmail'");
    target.userEmail = finder.castView(view, R.id.user_email, "field 'userEmail'");
    // btn_save gets the same kind of debouncing listener as change_icon, so a rapid double tap
    // starts one save, not two.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gender_choice_layout, "field 'gender_choice_layout' and method 'onClick'");
    target.gender_choice_layout = finder.castView(view, R.id.gender_choice_layout, "field 'gender_choice_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind filled; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.change_icon = null;
    target.userIcon = null;
    target.userName = null;
    target.userNickName = null;
    target.userSex = null;
    target.userPhone = null;
    target.userEmail = null;
    target.btnSave = null;
    target.gender_choice_layout = null;
  }
}
