/*
 * A dialog about cancelling a collected item, which inserts the given content into a formatted
 * message. It lets the user tick a checkbox whose state is stored under the preference key
 * "isCancelCollectQuick". The dialog cannot be cancelled by back press or an outside tap, and its
 * go button opens the "PRODUCT_APP" function before dismissing. The views are found in initData,
 * and initViews then attaches listeners to them, so initData must run first.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 取消收藏对话框
 */
public class CancelCollectDialog extends AdDialog {
    public TextView tvCollect;
    public CheckBox checkBox;
    public ColourTextView tvPop;
    public TextView btnGo;

    /**
     * This value is substituted into the hzwz_text_cancel_collect_content format string when the
     * text is filled in initData.
     */
    public String content;

    public CancelCollectDialog(Activity activity, String content) {
        super(activity);
        this.content = content;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The dialog is centred and sized with a 0.85 factor.
        setDialogSize(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_cancel_collect;
    }

    @Override
    public void initViews() {
        // Every checked-state change, whether from a direct tap on the box or from the label
        // below, writes the new state to preferences.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> saveCheckState(buttonView, isChecked));
        tvPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling here also fires the checked-change listener above. Both paths store the
                // same value under the same key, so the preference ends up matching the box.
                checkBox.setChecked(!checkBox.isChecked());
                SPUtils.put("isCancelCollectQuick", checkBox.isChecked());
            }
        });
        btnGo.setOnClickListener(v -> onGoClick(v));
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void initData() {
        checkBox = findViewById(R.id.cbox_argee);
        tvPop = findViewById(R.id.tv_ctv_pop);
        btnGo = findViewById(R.id.btn_go);
        tvCollect = findViewById(R.id.tv_collect);
        // If the format string has no placeholder, the content is simply not shown.
        tvCollect.setText(String.format(ResUtils.getString(R.string.hzwz_text_cancel_collect_content), content));
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    private void onGoClick(View v) {
        // The function is started before dismiss, using the dialog's context reference.
        QuickManager.INSTANCE.startWithAndroid(context.get(), "PRODUCT_APP");
        dismiss();
    }

    public static void saveCheckState(CompoundButton buttonView, boolean isChecked) {
        SPUtils.put("isCancelCollectQuick", isChecked);
    }
}
