/*
 * Caches child views by id in a SparseArray stored as the parent view's tag, so repeat lookups for
 * the same parent and id skip findViewById.
 */
package com.norbeto.tourism.util;

import android.util.SparseArray;
import android.view.View;

public  class ViewHolder {


    public static <T extends View> T get(View view, int id) {
        // The tag must be empty or this SparseArray; any other tag object makes this cast throw
        // ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
