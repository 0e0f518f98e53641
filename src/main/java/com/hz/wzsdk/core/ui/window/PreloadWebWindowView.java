package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.web.CustomWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Loads a web page in an invisible 1x1 window so that its resources are cached before the page
 * opens; when it has loaded the window goes away and the callback is told.
 */
public class PreloadWebWindowView extends BaseWindow {
    private final String url;
    private final UiApi.PreloadCallback callback;

    public PreloadWebWindowView(Activity activity, String url, int h5Type, UiApi.PreloadCallback callback) {
        super(activity);
        this.url = url;
        this.callback = callback;
    }

    @Override
    public int getLayout() {
        return R.layout.wz_layout_container;
    }

    @Override
    public void initView() {
        CustomWebView webView = new CustomWebView(mContext);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                remove();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        ((FrameLayout) mFloatView.findViewById(R.id.fl_container)).addView(webView, new FrameLayout.LayoutParams(1, 1));
        mFloatView.setVisibility(View.INVISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public void initData() {
    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {
        layoutParams.width = 1;
        layoutParams.height = 1;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }
}
