package com.lanvotia.react_native.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.wzsdk.core.ui.base.QuickFragment;
import com.hz.wzsdk.ui.R;

/**
 * Host of a React Native page (a module name and its launch options, e.g. "home": "DailyPage").
 * The React bundle of those pages does not ship with this app, so the page shows its name and
 * that it is unavailable.
 */
public class ReactFragment extends QuickFragment {
    private static final String KEY_MODULE = "module";
    private static final String KEY_OPTIONS = "options";

    public static ReactFragment newInstance(String moduleName, Bundle launchOptions) {
        ReactFragment fragment = new ReactFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MODULE, moduleName);
        args.putBundle(KEY_OPTIONS, launchOptions);
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wz_layout_container;
    }

    @Override
    public void initView() {
        Bundle args = getSupportArguments();
        Bundle options = args == null ? null : args.getBundle(KEY_OPTIONS);
        String page = options == null ? null : options.getString("home");
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText((page == null ? (args == null ? "" : args.getString(KEY_MODULE)) : page) + "\n页面暂不可用");
        FrameLayout container = findViewById(R.id.fl_container);
        container.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
