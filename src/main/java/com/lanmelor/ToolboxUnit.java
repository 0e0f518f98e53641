package com.lanmelor;

import android.content.Context;

/** A web page's toolbox (ToolboxController): its context, and the data (the toolbar holder) and extra it keeps. */
public interface ToolboxUnit extends ToolboxComponent {
    Context getContext();

    Object getData();

    Object setData(Object data);

    Object getExtra();

    Object setExtra(Object extra);
}
