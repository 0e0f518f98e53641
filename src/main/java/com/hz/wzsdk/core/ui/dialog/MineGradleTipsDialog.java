package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.hz.wzsdk.core.R;

/**
 * Explains the user's level (the text the server gives with the level name).
 */
public class MineGradleTipsDialog extends AdDialog {
    private final String levelDesc;

    public MineGradleTipsDialog(Activity activity, String levelDesc) {
        super(activity);
        this.levelDesc = levelDesc;
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_mine_gradle_tips;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_content)).setText(levelDesc);
    }

    @Override
    public void initData() {
    }
}
