/*
 * A LinearLayout with only the two standard constructors added, so it lays out its children just
 * as LinearLayout does.
 */
package com.norbeto.tourism.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearRecyclerView extends LinearLayout {
    public LinearRecyclerView(Context context) {
        super(context);
    }

    public LinearRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }


}
