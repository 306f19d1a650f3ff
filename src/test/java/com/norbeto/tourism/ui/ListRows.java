/*
 * Helpers that read and tap TextViews inside the rows a RecyclerView currently has attached as
 * children, so only rows laid out right now are seen. texts runs pending main-looper work before
 * reading, and click runs it after tapping so that the tap's effects are in place.
 */
package com.norbeto.tourism.ui;

import static org.junit.Assert.fail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Reads and taps the rows a RecyclerView shows now. */
public final class ListRows {

    public static List<String> texts(RecyclerView list, int textId) {
        // Runs pending main-thread tasks so that posted adapter updates are laid out before the
        // rows are read.
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // Rows without that view, such as headers or footers, are skipped.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    public static void click(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(textId);
            // The first row whose text matches exactly is the one tapped.
            if (label != null && text.equals(label.getText().toString())) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // If no attached row matches, the test fails.
        fail("no row " + text);
    }
}
