/*
 * Shows a card that hosts a light browser view, built into the inflated layout's content container
 * with its own error view, loading view and web client. The card also serves as the guide
 * activity's callback: on resume it reads a callback name from the default shared preferences and
 * posts a delayed callback to the page's web view, and on back press it can show a toast and post
 * a PayEvent. setCallbackName loads the given string into the browser. The close button gets its
 * click handling only through setOnCloseListener.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.CursorUtils;
import com.lanmelor.DelayedCallback;
import com.lanmelor.NovelJsBridge;
import com.lanmelor.NovelUtils;
import com.lanmelor.NovelWebViewClient;
import com.lanmelor.PayEvent;
import com.lanmelor.ReaderEvent;
import com.lanmelor.ChargeRetryClickListener;
import com.lanmelor.ServiceLocator;
import com.lanmelor.VipChargeClickListener;
import com.lanmelor.ViewPreDrawListener;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * <p/>
 * 说明:小说vip包月气泡
 * <p/>
 */
public class NovelVipChargeView extends RelativeCardView implements NovelFloatGuideActivity.GuideCallback {

    public NovelLightBrowserWebViewWarpper webViewWrapper;
    public String callbackName;
    public NovelLightBrowserView browserView;
    public ImageView closeButton;
    public boolean needShowCloseToast;

    public NovelVipChargeView(Context context) {
        this(context, null);
    }

    public NovelVipChargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelVipChargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout's children directly to this card, which
        // initViews relies on: its findViewById lookups would return null if they ran before this.
        inflater.inflate(R.layout.novel_vip_charge_layout, this, true);
        initViews();
    }

    // Static accessors for the view's fields
    public static String accessCallbackName(NovelVipChargeView view) {
        return view.callbackName;
    }

    public static NovelLightBrowserWebViewWarpper accessWebViewWrapper(NovelVipChargeView view) {
        return view.webViewWrapper;
    }

    public static ImageView accessCloseButton(NovelVipChargeView view) {
        return view.closeButton;
    }

    public static NovelLightBrowserView accessBrowserView(NovelVipChargeView view) {
        return view.browserView;
    }

    /**
     * Builds the browser view and registers it with the content container; when the card is laid
     * out, the pre-draw listener gets both the card and that container.
     */
    public final void initViews() {
        closeButton = (ImageView) findViewById(R.id.vip_charge_close);
        closeButton.setImageDrawable(NovelUtils.getSkinDrawable(R.drawable.novel_vip_charge_close));
        ViewGroup contentView = (ViewGroup) findViewById(R.id.vip_charge_content);
        browserView = new NovelLightBrowserView(getContext(), 2);
        webViewWrapper = browserView.getLightBrowserWebViewWarpper();
        NovelNetworkErrorView errorView = new NovelNetworkErrorView(getContext());
        // The error type is picked once here, so later changes to the pending-events state do not
        // update an error view that already exists.
        errorView.setErrorType(ServiceLocator.hasPendingEvents() ? 2 : 0);
        errorView.setTextButtonClickListener(new ChargeRetryClickListener(this));
        browserView.setErrorView(errorView);
        browserView.setLoadingView(createLoadingView());
        browserView.setExternalWebViewClient(new ChargeWebClient());

        ReaderEvent ce = webViewWrapper.getReaderEvent();
        NovelJsBridge novelJsBridge = new NovelJsBridge(getContext(), webViewWrapper.getReaderEvent());
        // The JavaScript bridge is registered only when the wrapper's event exposes a web view;
        // otherwise the page runs without the bridge.
        if (ce.webView != null) {
            ce.webView.addJavascriptInterface(novelJsBridge, "Bdbox_android_novel");
        }
        contentView.addView(browserView);
        getViewTreeObserver().addOnPreDrawListener(new ViewPreDrawListener(this, contentView));
    }

    public final View createLoadingView() {
        LoadingView loadingView = new LoadingView(getContext());
        loadingView.setMsg(R.string.novel_loading);
        return loadingView;
    }

    @Override
    public void onBackPressed(Activity activity) {
        // The flag is false until setNeedShowCloseToast sets it, so by default a back press does
        // nothing here.
        if (needShowCloseToast) {
            ToastHelper.makeText(AppContext.getAppContext(), R.string.novel_download_list_toast_uncheck)
                    .show(false);
            CursorUtils.postEvent(new PayEvent());
        }
    }

    @Override
    public void onResume(Activity activity) {
        // The name comes from preferences on every resume, not from the callbackName field; a
        // missing key yields an empty string.
        SharedPreferences sharePreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String callbackName = sharePreferences.getString("key_vip_callback_name", "");
        if (webViewWrapper != null) {
            ReaderEvent ce = webViewWrapper.getReaderEvent();
            DelayedCallback delayedCallback = new DelayedCallback(this, callbackName);
            if (ce.webView != null) {
                // The callback runs 300 ms after resume on the web view's thread; if there is no
                // web view, nothing is posted.
                ce.webView.postDelayed(delayedCallback, 300);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    /**
     * Stores the name and also loads that string as a URL. browserView is created in the
     * constructor, so the load happens whenever construction has finished.
     */
    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
        if (browserView != null) {
            browserView.loadUrl(callbackName);
        }
    }


    public void setNeedShowCloseToast(boolean needShowCloseToast) {
        this.needShowCloseToast = needShowCloseToast;
    }

    /**
     * A null listener is ignored, so this cannot clear an existing handler; the given listener is
     * wrapped in VipChargeClickListener rather than set directly.
     */
    public void setOnCloseListener(OnClickListener onClickListener) {
        if (closeButton != null && onClickListener != null) {
            closeButton.setOnClickListener(new VipChargeClickListener(this, onClickListener));
        }
    }

    public static class ChargeWebClient extends NovelWebViewClient {

        @Override
        public void onPageStarted(ReaderEvent webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(ReaderEvent webView, String s) {
            super.onPageFinished(webView, s);
        }

        /**
         * Always reports the URL as handled and loads it into the same web view, so links stay
         * inside the card; with no web view, the navigation is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(ReaderEvent webView, String s) {
            if (webView.webView != null) {
                webView.webView.loadUrl(s);
            }
            return true;
        }
    }


}
