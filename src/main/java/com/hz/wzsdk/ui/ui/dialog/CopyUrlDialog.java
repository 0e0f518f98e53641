/*
 * Fetches a URL from ContactServiceManager when onShow runs, shows it underlined, and lets the
 * user copy it to the clipboard. loadContactInfo's success callback stores the URL in the url
 * field and fills urlView. The copy button reads that same field, so until a fetch succeeds it
 * only shows a toast saying no link is available yet. initData places a banner ad into
 * bannerLayout.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.lanmelor.ContactServiceManager;

/**
 * 复制链接dialog
 */

public class CopyUrlDialog extends AdDialog {
    public RoundFrameLayout bannerLayout;
    public TextView urlView;

    public TextView copyButton;
    public String url;

    public CopyUrlDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85);

    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_copy_url;
    }

    @Override
    public void initViews() {
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // url stays null until a request succeeds. A failed or empty response leaves the
                // previous value untouched, so copying uses whatever URL was fetched last.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.toast("暂未获取到链接");
                } else {
                    ClipboardUtils.copyText(url);
                    ToastUtils.toast("复制成功");
                }
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        loadContactInfo(6);
    }

    @Override
    public void initData() {
        urlView = findViewById(R.id.tv_url);
        copyButton = findViewById(R.id.tv_copy_url);
        bannerLayout = findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(),
                bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0,
                null);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    public void loadContactInfo(int key) {
        ContactServiceManager.getInstance().requestServiceConfig(key, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onError(String reason) {
                ToastUtils.toast("此功能研发中，尽请期待");
            }

            @Override
            public void onSuccess(ContactServiceBean model) {
                // A null model or an empty URL is handled like a request error: it shows the same
                // toast and leaves url and urlView unchanged.
                if (model == null || TextUtils.isEmpty(model.getUrl())) {
                    ToastUtils.toast("此功能研发中，尽请期待");
                } else {
                    url = model.getUrl();
                    urlView.setText(url);
                    // setFlags replaces all the paint flags with just the underline flag, so
                    // anti-aliasing is turned back on right after.
                    urlView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    urlView.getPaint().setAntiAlias(true);
                }
            }
        });
    }
}
