package com.hz.wzsdk.core.ui.base;

import android.os.Bundle;

import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.lanmelor.BaseView;
import com.lanmelor.PluginInjector;
import com.lanmelor.SupportDelegateHost;

/**
 * Base of the SDK's page activities: a BaseActivity whose @FieldMarker presenters are attached
 * on create and detached on destroy, and which hosts a fragment stack.
 */
public class BaseCoreActivity extends BaseActivity implements BaseView {
    private PluginInjector mInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInjector = new PluginInjector(this);
        mInjector.injectPlugins();
    }

    @Override
    protected void onDestroy() {
        if (mInjector != null) {
            mInjector.destroyPlugins();
        }
        super.onDestroy();
    }

    /**
     * The fragment on top of this activity's stack, or null.
     */
    public SupportDelegateHost getActiveFragment() {
        return getTopFragment();
    }
}
