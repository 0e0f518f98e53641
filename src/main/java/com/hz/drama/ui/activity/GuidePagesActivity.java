package com.hz.drama.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.hz.drama.ui.activity.preference.LikeCategoryFragment;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;

/**
 * The first-run guide of the drama app: the user picks the categories they like
 * (LikeCategoryFragment), which marks the guide done and opens the drama home.
 */
public class GuidePagesActivity extends BaseCoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        int containerId = View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState == null) {
            loadRootFragment(containerId, new LikeCategoryFragment());
        }
    }
}
