package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;

/**
 * Lets the user pick where to share (WeChat friends, moments, QQ, QQ zone, copied link, QR code); the chosen share
 * media type (BaseFinalBean ShareMediaType) goes to the callback, closing to onCancel.
 */
public class ShareDialog extends BaseDialog {
    private ShareTypeListener callback;

    public interface ShareTypeListener {
        void onShareTypeSelected(int shareType);

        void onCancel();
    }

    public ShareDialog(Activity activity, String title, String desc) {
        super(activity);
        LinearLayout card = DialogViews.card(activity, title, desc);
        final int[] types = {
                ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(),
                ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle(),
                ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq(),
                ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone(),
                ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_url(),
                ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qrcode()};
        Button[] row1 = DialogViews.buttons(card, "微信", "朋友圈", "QQ");
        Button[] row2 = DialogViews.buttons(card, "QQ空间", "复制链接", "二维码");
        Button[] buttons = {row1[0], row1[1], row1[2], row2[0], row2[1], row2[2]};
        for (int i = 0; i < buttons.length; i++) {
            final int type = types[i];
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (callback != null) {
                        callback.onShareTypeSelected(type);
                    }
                }
            });
        }
        DialogViews.buttons(card, "取消")[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        setContentView(card);
        setWindowParams(Gravity.BOTTOM, 1.0);
    }

    public void setCallback(ShareTypeListener listener) {
        callback = listener;
    }
}
