package com.hz.wzsdk.core.bll.quick;

import android.app.Activity;
import android.os.Bundle;

import com.hz.wzsdk.core.ui.base.QuickFragment;

/**
 * The router of React pages (QuickManager.initReactProcessor): it opens a React page by its type
 * and makes React fragments for hosts.
 */
public abstract class ReactProcessor {
    public QuickMainFragment mainFragment;
    public Class<? extends Activity> activityCls;

    public abstract void openReactPage(String reactType, String params);

    public abstract QuickFragment createFragment(String pageReactTag, Bundle bundle);
}
