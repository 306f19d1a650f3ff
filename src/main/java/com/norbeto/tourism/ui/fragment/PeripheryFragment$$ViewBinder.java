/*
 * Binds the fragment's list and progress views by id onto its recyclerView and progressLayout
 * fields, and clears both fields again on unbind.
 */
package com.norbeto.tourism.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norbeto.tourism.R;
import com.norbeto.tourism.widget.ProgressLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PeripheryFragment$$ViewBinder<T extends PeripheryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is the label ButterKnife uses in its error when no view with this
        // id is found.
        view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, R.id.progress, "field 'progressLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.progressLayout = null;
    }
}
