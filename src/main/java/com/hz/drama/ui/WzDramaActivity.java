package com.hz.drama.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.hz.drama.ui.fragment.theater.DramaTheaterFragment;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;

/**
 * The drama home (short-drama list). It hosts the drama pages in its container, the theater first;
 * the launcher opens it with the push "param" extra.
 */
public class WzDramaActivity extends BaseCoreActivity {
    protected int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState == null) {
            loadRootFragment(containerId, new DramaTheaterFragment());
        }
    }
}
