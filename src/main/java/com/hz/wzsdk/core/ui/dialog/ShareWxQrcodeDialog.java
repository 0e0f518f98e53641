package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.R;

/**
 * Shows the QR code of a share link, for sharing by a WeChat scan when the app may not hand the
 * link to WeChat directly.
 */
public class ShareWxQrcodeDialog extends BaseDialog {
    private Bitmap qrcodeBitmap;

    public ShareWxQrcodeDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(true);
    }

    public void setQrcodeBitmap(Bitmap bitmap) {
        this.qrcodeBitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_wx_qrcode);
        setWindowParams(Gravity.CENTER, 0.85f);
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(qrcodeBitmap);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }
}
