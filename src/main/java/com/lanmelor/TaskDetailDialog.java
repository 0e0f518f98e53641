/*
 * Builds and shows a dialog describing a task's steps, with the app name and reward name colored
 * red. createDialog runs from the constructor but does nothing while the activity is null or
 * finishing, so show retries it. dismissDialog cancels the same Dialog instance and keeps it for
 * reuse.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.drabevia.sdk.mduisdk.R;

public class TaskDetailDialog {
    public Activity activity;
    public Dialog dialog;
    public View contentView;
    public String appName;
    public String rewardName;
    public TextView taskDesc;
    public TextView rewardDesc;

    public TaskDetailDialog(Activity activity, String appName, String rewardName) {
        this.activity = activity;
        this.appName = appName;
        this.rewardName = rewardName;
        createDialog();
    }

    public void show() {
        // Repeated quick taps return here before any dialog work.
        if (PackageFilter.isFastClick()) {
            return;
        }
        if (dialog == null) {
            createDialog();
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public final void createDialog() {
        // Also returns when a dialog already exists, so repeated calls never inflate the layout
        // twice.
        if (activity == null || activity.isFinishing() || dialog != null) {
            return;
        }
        dialog = new Dialog(this.activity, R.style.mdTaskDialog);
        contentView = activity.getLayoutInflater().inflate(R.layout.mdtec_ui_task_detail_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        contentView.findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel keeps the dialog object, so show can display it again without rebuilding.
                dismissDialog();
            }
        });
        taskDesc = contentView.findViewById(R.id.tv_task_desc);
        rewardDesc = contentView.findViewById(R.id.tv_reward_desc);
        String text1 = "2、下载安装后，点击体验" + this.appName + "";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // Example: the fixed prefix is 12 characters, so appName "Foo" gives index 12 and end 15,
        // the text length. An empty name gives end equal to index, so no span is set.
        int index = text1.indexOf(this.appName);
        int end = index + this.appName.length();
        // The app name ends the text, so its end may equal the text length
        if (index >= 0 && end > index && end <= text1.length()) {
            spannableString.setSpan(foregroundColorSpan, index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        taskDesc.setText(spannableString);

        String text2 = "3、返回列表页，即可获得奖励" + this.rewardName;
        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(text2);
        // Same check as above; this prefix is 14 characters, so a 3-character reward name spans 14
        // to 17.
        int index2 = text2.indexOf(this.rewardName);
        int end2 = index2 + this.rewardName.length();
        if (index2 >= 0 && end2 > index2 && end2 <= text2.length()) {
            // The span object from the first text is reused here; SPAN_EXCLUSIVE_INCLUSIVE makes
            // text appended at the span's end take the red color too.
            spannableString2.setSpan(foregroundColorSpan, index2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        rewardDesc.setText(spannableString2);
    }
}
