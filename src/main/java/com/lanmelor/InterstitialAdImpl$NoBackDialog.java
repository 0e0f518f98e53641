/*
 * Dialog tied to an InterstitialAdImpl whose back-key handler is empty, so pressing back never
 * dismisses it.
 */
package com.lanmelor;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义不可返回的 Dialog。
 * <p>重写返回键逻辑，阻止用户通过返回键关闭广告弹窗。</p>
 */
public final class InterstitialAdImpl$NoBackDialog extends Dialog {

    public final InterstitialAdImpl impl;

    public InterstitialAdImpl$NoBackDialog(InterstitialAdImpl impl, Context context) {
        super(context);
        this.impl = impl;
    }

    @Override
    public final void onBackPressed() {
        // 禁用返回按钮
    }
}
