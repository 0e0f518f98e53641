package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.net.Uri;
import android.view.Gravity;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.ui.R;

/**
 * The whole picture-and-text teaching material of a newcomer task (URI-encoded HTML); "go earn"
 * closes it and hands on to the task.
 */
public class GraphicContentDialog extends BaseDialog {

    public GraphicContentDialog(Activity activity, String content, final NoviceTeachDialog.CloseListener closeListener) {
        super(activity);
        setContentView(R.layout.dialog_novice_picture_teach);
        setWindowLayout(Gravity.CENTER, 1.0);
        CustomWebView webView = findViewById(R.id.web_view);
        webView.loadDataWithBaseURL(null, Uri.decode(content), "text/html", "UTF-8", null);
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_go_earn).setOnClickListener(v -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }
}
