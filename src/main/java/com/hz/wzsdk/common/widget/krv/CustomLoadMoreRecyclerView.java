package com.hz.wzsdk.common.widget.krv;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list view of the paged record layouts (a BaseRecyclerView).
 */
public class CustomLoadMoreRecyclerView extends BaseRecyclerView {

    public CustomLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public CustomLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
