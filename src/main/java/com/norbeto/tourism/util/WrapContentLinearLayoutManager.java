/*
 * A vertical LinearLayoutManager with only the context constructor, adding nothing to the base
 * class.
 */
package com.norbeto.tourism.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表的线性布局管理器（高度随内容）
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
