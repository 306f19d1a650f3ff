package com.norbeto.tourism.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Reads and taps a list of templated blocks (MainAdapter, FindAdapter) in tests. */
public final class Blocks {

    /** Lays the list out at its full height, then names each block: title, item count, first text of its first item. */
    public static String shown(RecyclerView list) {
        // An unspecified height lets the list lay out every block at once, so each block has a
        // view holder to find. A bounded height would leave blocks off-screen without one.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        List<String> blocks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView inner = inner(list, i);
            // When the inner list is empty, getChildAt(0) is null and the first text reads as
            // "null".
            blocks.add(firstText(list.findViewHolderForAdapterPosition(i).itemView) + ":" + inner.getAdapter().getItemCount()
                    + ":" + firstText(inner.getChildAt(0)));
        }
        return blocks.toString();
    }

    /** The view of an item of a block (as last laid out by shown). */
    public static View item(RecyclerView list, int block, int item) {
        return inner(list, block).findViewHolderForAdapterPosition(item).itemView;
    }

    /** Taps an item of a block; returns the screen it opens and its title. */
    public static String tap(RecyclerView list, int block, int item) {
        // The click must start an activity; otherwise next is null and the line below throws
        // NullPointerException.
        item(list, block, item).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The greedy pattern strips everything up to the last dot, e.g.
        // "a.b.WebViewCommonActivity" becomes "WebViewCommonActivity".
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("title");
    }

    private static RecyclerView inner(RecyclerView list, int block) {
        // The first RecyclerView found inside the block's view is taken as its inner list.
        return find(list.findViewHolderForAdapterPosition(block).itemView, RecyclerView.class);
    }

    private static String firstText(View view) {
        TextView text = find(view, TextView.class);
        return text == null ? null : text.getText().toString();
    }

    /**
     * The search is depth-first in child order, and the view itself counts; null comes back when
     * nothing matches or the view is null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
