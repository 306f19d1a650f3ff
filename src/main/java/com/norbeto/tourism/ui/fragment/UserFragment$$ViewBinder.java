/*
 * Binds UserFragment's view fields and click handling to a layout. bind looks up each view by
 * resource id through the supplied Finder and casts it into the matching field of the target. Most
 * of those views also get a debouncing listener that forwards clicks to target.onClick. unbind
 * undoes only the field half, by nulling every field that bind assigned. bind needs a source in
 * which these ids already exist, and unbind belongs after those views are gone.
 */
package com.norbeto.tourism.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbeto.tourism.R;

/**
 * The type bound lets T be any UserFragment subclass, so the same binder fills the inherited
 * package-visible fields and calls the inherited onClick.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from source, and the quoted description, such
     * as "field 'titleBarLayout'", names the member in that error. A missing id later in the list
     * therefore leaves the target partly bound.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found View to the field's declared type, FrameLayout here, so a
        // view of another type fails at bind time rather than on first use.
        target.titleBarLayout = finder.castView(finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'"), R.id.titleBarLayout, "field 'titleBarLayout'");
        // One lookup serves both the field and the listener, which is why the description names
        // both members. The local variable view is reused for each such pair below.
        View view = finder.findRequiredView(source, R.id.my_order_layout, "field 'my_order_layout' and method 'onClick'");
        target.my_order_layout = finder.castView(view, R.id.my_order_layout, "field 'my_order_layout'");
        // DebouncingOnClickListener drops a click that arrives before an earlier one has been
        // re-enabled on the main thread, so a fast double tap reaches onClick once. Every listener
        // here calls the same target.onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_travels_layout, "field 'my_travels_layout' and method 'onClick'");
        target.my_travels_layout = finder.castView(view, R.id.my_travels_layout, "field 'my_travels_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_address_layout, "field 'my_address_layout' and method 'onClick'");
        target.my_address_layout = finder.castView(view, R.id.my_address_layout, "field 'my_address_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.find_password_layout, "field 'find_password_layout' and method 'onClick'");
        target.find_password_layout = finder.castView(view, R.id.find_password_layout, "field 'find_password_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_info_layout, "field 'my_info_layout' and method 'onClick'");
        target.my_info_layout = finder.castView(view, R.id.my_info_layout, "field 'my_info_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.clear_cache_layout, "field 'clear_cache_layout' and method 'onClick'");
        target.clear_cache_layout = finder.castView(view, R.id.clear_cache_layout, "field 'clear_cache_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.version_info_layout, "field 'version_info_layout' and method 'onClick'");
        target.version_info_layout = finder.castView(view, R.id.version_info_layout, "field 'version_info_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // version_info is bound as a field only and gets no listener, unlike version_info_layout
        // just above it.
        target.version_info = finder.castView(finder.findRequiredView(source, R.id.version_info, "field 'version_info'"), R.id.version_info, "field 'version_info'");
        view = finder.findRequiredView(source, R.id.services_phone_layout, "field 'services_phone_layout' and method 'onClick'");
        target.services_phone_layout = finder.castView(view, R.id.services_phone_layout, "field 'services_phone_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.about_layout, "field 'about_layout' and method 'onClick'");
        target.about_layout = finder.castView(view, R.id.about_layout, "field 'about_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.exit_layout, "field 'exit_layout' and method 'onClick'");
        target.exit_layout = finder.castView(view, R.id.exit_layout, "field 'exit_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.icon_rl, "field 'icon_rl' and method 'onClick'");
        target.icon_rl = finder.castView(view, R.id.icon_rl, "field 'icon_rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four views are read or written by the fragment but never clicked, so they are
        // bound without listeners.
        target.buy_info = finder.castView(finder.findRequiredView(source, R.id.buy_info, "field 'buy_info'"), R.id.buy_info, "field 'buy_info'");
        target.sever_phone_num = finder.castView(finder.findRequiredView(source, R.id.sever_phone_num, "field 'sever_phone_num'"), R.id.sever_phone_num, "field 'sever_phone_num'");
        target.userIcon = finder.castView(finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'"), R.id.user_icon, "field 'userIcon'");
        target.userName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        ((View) finder.findRequiredView(source, R.id.yhxy, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The five click-only views (yhxy, privacy, zhuxiao, feedback, permission_setting)
            // have no field, so unbind has nothing to clear for them. Each still throws at bind
            // time if its id is absent.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.privacy, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.zhuxiao, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.feedback, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.permission_setting, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears each of the 17 fields assigned in bind, so the fragment stops referencing the old
     * views. The listeners set in bind stay attached to those views.
     */
    @Override
    public void unbind(T target) {
        target.titleBarLayout = null;
        target.my_order_layout = null;
        target.my_travels_layout = null;
        target.my_address_layout = null;
        target.find_password_layout = null;
        target.my_info_layout = null;
        target.clear_cache_layout = null;
        target.version_info_layout = null;
        target.version_info = null;
        target.services_phone_layout = null;
        target.about_layout = null;
        target.exit_layout = null;
        target.icon_rl = null;
        target.buy_info = null;
        target.sever_phone_num = null;
        target.userIcon = null;
        target.userName = null;
    }
}
