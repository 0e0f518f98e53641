package com.lanmelor;

import android.content.Context;

/** A view's host whose links open store sub-pages (SubPageClickListener); context is null once it is gone. */
public class SubPageHost {
    public Context context;
}
