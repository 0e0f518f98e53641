/*
 * Click handler that opens the named sub page through a new NovelJsBridge built on the owner's
 * context. When that context is null, the click does nothing.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;

public class SubPageClickListener implements View.OnClickListener {
    public final SubPageHost owner;
    public final String pageName;

    public SubPageClickListener(SubPageHost owner, String pageName) {
        this.owner = owner;
        this.pageName = pageName;
    }

    @Override
    public void onClick(View view) {
        Context context = owner.context;
        if (context != null) {
            NovelJsBridge bridge = new NovelJsBridge(context, null);
            bridge.openSubPage(pageName);
        }
    }
}
