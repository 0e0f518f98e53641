package com.hz.wzsdk.core.bll.quick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;
import com.hz.wzsdk.ui.ui.fragments.AdMainFragment;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;

/**
 * The earn SDK's host activity (QuickManager's base and single activity): it shows the main page
 * (MainFragment, AdMainFragment in the ad-SDK build) as its root, starts the ad processor's preloads, then runs the quick action it was started with (extras
 * QuickManager.KEY_FUNC_OPT and KEY_FUNC_PARAM). A "popPage" event takes the top page off, or
 * leaves when only the root is left.
 */
public class QuickBasisActivity extends BaseCoreActivity {
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        // the ad processor's preloads (info-flow, draw and reward video ads) load for this host's pages
        QuickManager.INSTANCE.preloadAd(this);
        if (savedInstanceState == null) {
            // The ad-SDK build (wz_sdk_type 3) has its own main page (WzQuickProcessor switches its tabs).
            loadRootFragment(containerId, ContentConfig.getWz_sdk_type() == 3 ? new AdMainFragment() : new MainFragment());
            runQuickAction();
        }
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        runQuickAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the system settings a task opened (OPEN_NOTIFICATION): QuickManager reports it
        QuickManager.INSTANCE.onResume();
    }

    private void runQuickAction() {
        String funcOpt = getIntent().getStringExtra(QuickManager.KEY_FUNC_OPT);
        if (!TextUtils.isEmpty(funcOpt)) {
            String funcParam = getIntent().getStringExtra(QuickManager.KEY_FUNC_PARAM);
            QuickManager.INSTANCE.startWithAndroid(this, funcOpt, funcParam == null ? "" : funcParam);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if ("popPage".equals(event)) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                pop();
            } else {
                finish();
            }
        }
    }
}
