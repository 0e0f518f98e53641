/*
 * Hosts a web page inside a fragment. The arguments give a page type, a base URL and a suffix
 * string. initView takes a possibly cached web view from WebViewPreloader (keyed by URL plus
 * type), attaches a JsBridge2 and adds the view to the root layout. onFirstLoadRemoteData then
 * starts a load unless the view is tagged "fromCache", and the loading indicator is hidden by page
 * or error callbacks or by a five-second timer. File-chooser requests go to an image picker
 * answered in onActivityResult, full-screen custom views go to an overlay layout, and onDestroy
 * tears the web view down and posts a closing event.
 */
package com.hz.wzsdk.nodes.common.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.analyze.AnalyzeBitmapUtil;
import com.hz.wzsdk.common.utils.analyze.AnalyzeCallback;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.BottomDialog;
import com.hz.wzsdk.core.web.CustomWebChromeClient;
import com.hz.wzsdk.core.web.CustomWebView;
import com.lanmelor.EventDispatcher;
import com.lanmelor.HzLogger;
import com.lanmelor.JsBridge2;
import com.lanmelor.WebViewPreloader;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CommonWebFragment extends BaseCoreFragment {

    /**
     * Created in initView and set to null in onDestroy; among the handlers, only onDestroy and the
     * MineInfo branch of onEvent check it for null.
     */
    private CustomWebView mWebView;
    /**
     * Overlay container (R.id.fl_video) that holds at most one full-screen custom view and is made
     * visible only while that view is attached.
     */
    private FrameLayout mLayout;
    private FrameLayout mRoot;
    /**
     * Base address; it can be replaced by the bottom dialog's listener, by setWebUrl, or by the
     * domain substitution in loadUrl.
     */
    private String mWebUrl;
    /**
     * A non-null value means the overlay is occupied, and onShowCustomView refuses any second view
     * while it is set.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    private String mParams;
    /**
     * Passed to JsBridge2 and made part of the preload cache key, so the same URL with different
     * types gets different cached views.
     */
    private int mH5Type;

    /**
     * One timer shared by every load; each loadUrl cancels it and starts it again, so only the
     * latest countdown is live.
     */
    private RxTimerUtils dismissTimer;
    /**
     * Written only through setReload; onPageFinished hides the error view and clears it, and a
     * main-page error clears it as well.
     */
    private boolean mIsReload;

    /**
     * When true, the back-text event in onEvent does not pop this fragment.
     */
    public boolean isRootWebView = false;

    private BottomDialog mBottomDialog;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;
    /**
     * Cleared at the start of each non-empty load and set by the HTTP error callback through
     * setHasError.
     */
    private boolean hasError;
    /**
     * Limits the host-resolution retry in onReceivedError to one per fragment instance, because
     * nothing resets it.
     */
    private boolean mNameNotResolvedRetried;

    /**
     * The argument keys must match the ones initView reads back.
     */
    public static CommonWebFragment newInstance(int h5Type, String url, String param) {
        Bundle args = new Bundle();
        args.putInt("h5Type", h5Type);
        args.putString("url", url);
        args.putString("params", param);
        CommonWebFragment fragment = new CommonWebFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain R.id.root and R.id.fl_video, which initView casts to
        // FrameLayout.
        return R.layout.fragment_common_web_only;
    }

    @Override
    public void initData() {
        // Used by the long-press image analysis to decode image contents.
        mAnalyzeBitmapUtil = new AnalyzeBitmapUtil(getContext());
    }

    @Override
    public void initListener() {
        super.initListener();
        // mBottomDialog and mWebView are created in initView, so this method must run after
        // initView or these calls fail.
        mBottomDialog.setOnOpenWebViewEvent(new BottomDialog.OnOpenWebViewListener() {
            @Override
            public void onOpenWebView(String url) {
                // A link chosen in the dialog replaces the base URL and reloads it with the same
                // suffix and a fresh timer.
                mWebUrl = url;
                loadUrl();
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });

        mWebView.setWebChromeClient(new CustomWebChromeClient(getContext()) {

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // The single-file callback is kept on the fragment and answered later in
                // onActivityResult.
                uploadFile = valueCallback;
                openFileChooseProcess(CommonWebFragment.this);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true keeps the callback pending for onActivityResult; both callback
                // kinds share one picker request code.
                uploadFiles = filePathCallback;
                openFileChooseProcess(CommonWebFragment.this);
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e(TAG, "onConsoleMessage--->" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);

            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);

                Log.e(TAG, "onProgressChanged--->" + newProgress);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Only one custom view is allowed; a second request is dismissed at once through
                // its own callback.
                if (mCustomView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;


                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = customViewCallback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);//最顶层显示
                // Raises the overlay above its siblings in the parent, so the web view cannot
                // cover it.
                mLayout.bringToFront();
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                // A hide request with no view showing does nothing, so the callback is not fired
                // twice.
                if (mCustomView == null)
                    return;
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                // Exceptions from the callback are swallowed, so the cleanup above stands and
                // super still runs.
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {

                }

                super.onHideCustomView();

            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String url) {

                super.onLoadResource(webView, url);
                Log.e(TAG, "onLoadResource--->" + url);
            }


            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Both hideLoading overloads are called here and on every error path, and the
                // fallback timer is cancelled so it doesn't fire after the page is done.
                hideLoading(null);
                hideLoading();
                if (dismissTimer != null)
                    dismissTimer.cancel();
                // The error view is hidden on every finish; the reload branch repeats this and
                // clears the reload flag.
                hideErrorView();
                HzLogger.logError(TAG, "onPageFinished mIsReload=" + mIsReload);
                if (isReload(CommonWebFragment.this)) {
                    hideErrorView();
                    setReload(CommonWebFragment.this, false);

                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Log.e(TAG, "onPageStarted--->" + url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                hideLoading();
                hideLoading(null);
                if (dismissTimer != null)
                    dismissTimer.cancel();
                HzLogger.logError(TAG, "onReceivedError:" + webResourceError.getDescription());
                // Any error clears the reload flag, so a later finish does not go through the
                // reload branch.
                setReload(CommonWebFragment.this, false);
                // Retries only a main-frame host-resolution failure, and only once: the first
                // failure sets the flag, clears history and calls loadUrl again, while a repeat or
                // a subresource failure is just logged.
                if ("net::ERR_NAME_NOT_RESOLVED".equals(webResourceError.getDescription()) && webResourceRequest.isForMainFrame() && !mNameNotResolvedRetried) {
                    mNameNotResolvedRetried = true;
                    getWebView(CommonWebFragment.this).clearHistory();
                    loadUrl();
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // Status errors only set hasError and hide loading; they leave the error view and
                // the reload flag unchanged.
                HzLogger.logError(TAG, "onReceivedHttpError--->" + webResourceRequest.getUrl().toString() + "----" + webResourceResponse.getStatusCode());

                hideLoading();
                hideLoading(null);
                setHasError(CommonWebFragment.this, true);

                if (dismissTimer != null)
                    dismissTimer.cancel();


            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                HzLogger.logError(TAG, "onReceivedSslError");
                // Cancelling the handler abandons the request that failed certificate checks, so
                // that page is not shown.
                sslErrorHandler.cancel();
                hideLoading(null);
                hideLoading();
                if (dismissTimer != null)
                    dismissTimer.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                if (!TextUtils.isEmpty(url) && url.startsWith("weixin://")) { //如果是跳转微信，则特殊处理
                    Intent intent;
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, webResourceRequest.getUrl());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toast("请检查是否安装微信");
                    }
                }


                // Every other URL gets the client's default handling.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // This older error callback only logs and hides loading; unlike the request-based
                // one above, it does not retry.
                HzLogger.logError(TAG, "onReceivedError--->" + description);

                hideLoading();
                hideLoading(null);
                if (dismissTimer != null)
                    dismissTimer.cancel();


            }
        });
    }

    private void initWebViewSetting() {
        // Starts the page at 220 percent scale; with the wide viewport and overview mode off,
        // layout follows the view's width.
        mWebView.setInitialScale(220);

        WebSettings settings = mWebView.getSettings();
        // 设置js可用
        settings.setJavaScriptEnabled(true);
        //让WebView支持DOM storage API
        settings.setDomStorageEnabled(true);
        //支持自动加载图片
        settings.setLoadsImagesAutomatically(true);

        //设置编码
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(false);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // 不支持缩放
        settings.setSupportZoom(false);
        // 隐藏缩放按钮
        settings.setBuiltInZoomControls(false);
        // 禁止多窗口
        settings.setSupportMultipleWindows(false);
        /// 设置字体为不缩放
        settings.setTextZoom(100);
        // Replaces the default user agent with a fixed desktop-browser string, so servers that
        // branch on the user agent see that instead of the device's.
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        /// 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(false);

        settings.setBlockNetworkImage(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    private void loadUrl() {
        // A null or empty URL loads nothing: the timer is cancelled, loading is hidden, and
        // hasError stays as it was.
        if (TextUtils.isEmpty(mWebUrl)) {
            if (dismissTimer != null)
                dismissTimer.cancel();
            hideLoading();
            hideLoading(null);
            return;
        }
        hasError = false;
        StringBuilder loadUrl = new StringBuilder(mWebUrl);
        try {
            if (!TextUtils.isEmpty(mParams)) {
                loadUrl.append(mParams);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


        HzLogger.logDebug(TAG, "<WebView> load url: " + loadUrl);

        // The URL check tests mWebUrl alone, not the string with the suffix appended.
        if (RegexUtils.isURL(mWebUrl)) {
            mWebView.loadUrl(loadUrl.toString());
        } else {

            // 非网络地址时，将活动域名替换为本地活动域名后重新加载
            if (mWebUrl.contains(ContentConfig.mBaseFinalBean.getUrlConstants().getActivity_domain_h5())) {
                mWebUrl = mWebUrl.replace(ContentConfig.mBaseFinalBean.getUrlConstants().getActivity_domain_h5(),
                        ContentConfig.mBaseFinalBean.getUrlConstants().getLocal_activity_domain_h5());
                loadUrl();
            }
            hideLoading();
            hideLoading(null);
        }

        // In the recursive case, the outer call cancels and restarts the timer that the inner call
        // set, which leaves a single countdown.
        dismissTimer.cancel();
        dismissTimer.timer(5 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                //关闭加载
                hideLoading();
                hideLoading(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void initView() {
        // Without arguments, the URL and params stay null and the type stays 0.
        Bundle bundle = getSupportArguments();
        if (bundle != null) {
            mH5Type = bundle.getInt("h5Type");
            mWebUrl = bundle.getString("url");
            mParams = bundle.getString("params");
        }

        // The timer must exist before any load, because loadUrl calls it without a null check.
        dismissTimer = RxTimerUtils.get();

        mRoot = (FrameLayout) findViewById(R.id.root);
        mLayout = (FrameLayout) findViewById(R.id.fl_video);

        mBottomDialog = new BottomDialog(getContext());

        mWebView = WebViewPreloader.getInstance().findCachedOrObtainWebView(mContext, mWebUrl + "h5Type" + mH5Type);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        JsBridge2 jsBridge = new JsBridge2(mWebView, this, mH5Type);
        // A URL containing "fromMine=1" anywhere flags the bridge.
        if (!TextUtils.isEmpty(mWebUrl) && mWebUrl.contains("fromMine=1")) {
            jsBridge.setFromMine(1);
        }
        // The bridge is exposed to page scripts as the global object "android".
        mWebView.addJavascriptInterface(jsBridge, "android");
        initWebViewSetting();
        // A cached view may still sit in an old parent. Clearing that parent (which also drops any
        // siblings) lets addView accept it without the "child already has a parent" exception.
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeAllViews();
        }
        mRoot.addView(mWebView);
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // A view tagged "fromCache" keeps its current content; no loading indicator, load or timer
        // is started for it.
        if (!"fromCache".equals(mWebView.getTag())) {
            showLoading(null);
            loadUrl();
        }
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    /**
     * These static accessors give code that holds a fragment reference read and write access to
     * its private state; the inner listeners also use them.
     */
    public static CustomWebView getWebView(CommonWebFragment commonWebFragment) {
        return commonWebFragment.mWebView;
    }

    public static boolean isReload(CommonWebFragment commonWebFragment) {
        return commonWebFragment.mIsReload;
    }

    public static View getCustomView(CommonWebFragment commonWebFragment) {
        return commonWebFragment.mCustomView;
    }

    public static void openFileChooseProcess(CommonWebFragment commonWebFragment) {
        commonWebFragment.openFileChooseProcessLocal();
    }

    public static AnalyzeBitmapUtil getAnalyzeBitmapUtil(CommonWebFragment commonWebFragment) {
        return commonWebFragment.mAnalyzeBitmapUtil;
    }

    public static void setHasError(CommonWebFragment commonWebFragment, boolean b) {
        commonWebFragment.hasError = b;
    }

    public static IX5WebChromeClient.CustomViewCallback getCustomViewCallback(CommonWebFragment commonWebFragment) {
        return commonWebFragment.mCustomViewCallback;
    }

    public static void setWebUrl(CommonWebFragment commonWebFragment, String s) {
        commonWebFragment.mWebUrl = s;
    }

    public static RxTimerUtils getDismissTimer(CommonWebFragment commonWebFragment) {
        return commonWebFragment.dismissTimer;
    }

    public static void setCustomView(CommonWebFragment commonWebFragment, View view) {
        commonWebFragment.mCustomView = view;
    }

    public static BottomDialog getBottomDialog(CommonWebFragment commonWebFragment) {
        return commonWebFragment.mBottomDialog;
    }

    public static void setReload(CommonWebFragment commonWebFragment, boolean b) {
        commonWebFragment.mIsReload = b;
    }

    public static FrameLayout getLayout(CommonWebFragment commonWebFragment) {
        return commonWebFragment.mLayout;
    }

    /**
     * Runs the same loadUrl, including the timer reset; to change the page, call setWebUrl first.
     */
    public static void triggerLoadUrl(CommonWebFragment commonWebFragment) {
        commonWebFragment.loadUrl();
    }

    public static void setCustomViewCallback(CommonWebFragment commonWebFragment, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        commonWebFragment.mCustomViewCallback = customViewCallback;
    }


    /**
     * Pending chooser callbacks; each is set to null once answered, so onReceiveValue is not
     * called twice on it.
     */
    protected ValueCallback<Uri> uploadFile;

    protected ValueCallback<Uri[]> uploadFiles;
    /**
     * Request code that onActivityResult matches on a successful pick.
     */
    private static final int FILE_CHOOSER_HTML5_REQUEST_CODE = 1234;

    private void openFileChooseProcessLocal() {
        // The picker is limited to external images, whatever accept type the page asked for.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, FILE_CHOOSER_HTML5_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, "onActivityResult --->" + requestCode + "  --  " + resultCode + "  --  " + intent);

        // On success, the result is null only when the intent is null. In that case the multi-file
        // callback receives a one-element array holding null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_CHOOSER_HTML5_REQUEST_CODE) {
                if (uploadFile != null) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }

                if (uploadFiles != null) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }

            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * 返回键监听：网页可后退时先在网页内后退
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before it is destroyed, and clearCache(false)
        // clears only the in-memory cache, not cached files on disk.
        super.onDestroy();
        if (dismissTimer != null)
            dismissTimer.cancel();
        // This event is posted on every destroy, whether or not a page ever loaded.
        EventDispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getH5_had_closed());
        if (mWebView != null) {
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeAllViews();
            }
            mWebView.removeAllViews();
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }

        if (mBottomDialog != null) {
            mBottomDialog.release();
            mBottomDialog = null;
        }

        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    private void webViewLongClick() {
        // Returning false lets the default long-press handling continue while the analysis runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult hitTestResult = getWebView(CommonWebFragment.this).getHitTestResult();
                // 5: 图片, 6: 图片链接, 8: 带链接的图片
                if (hitTestResult.getType() == 5 || hitTestResult.getType() == 6 || hitTestResult.getType() == 8) {

                    String imageUrl = hitTestResult.getExtra();
                    HzLogger.logInfo(TAG, "webViewLongClick:" + imageUrl);
                    // Analysis runs with a callback. Data starting with "http" shows dialog type 1
                    // with the decoded link and the image URL as its name; any other data shows
                    // type 2; a failure is only logged.
                    getAnalyzeBitmapUtil(CommonWebFragment.this).analyzeBitmap(imageUrl, new AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap bitmap, String data) {
                            HzLogger.logInfo(TAG, "onAnalyzeSuccess:" + data);

                            // The dialog is shown before its type and fields are set.
                            getBottomDialog(CommonWebFragment.this).show();
                            if (data.startsWith("http")) {
                                getBottomDialog(CommonWebFragment.this).setDialogType(1);
                                getBottomDialog(CommonWebFragment.this).setImageUrl(data);
                                getBottomDialog(CommonWebFragment.this).setImageName(imageUrl);
                            } else {
                                getBottomDialog(CommonWebFragment.this).setDialogType(2);
                            }

                        }

                        @Override
                        public void onAnalyzeFailed() {
                            HzLogger.logInfo(TAG, "onAnalyzeFailed:");
                        }
                    });
                }
                return false;
            }
        });
    }

    @Override
    public void onEvent(Object eventBusModel) {
        super.onEvent(eventBusModel);
        if (eventBusModel instanceof String) {
            String eventName = (String) eventBusModel;
            // The binding-status event is passed to the page as a JS event of the same name.
            if (TextUtils.equals("recBindStatus", eventName)) {//推荐人绑定状态更新
                mWebView.getJsAccessEntrace().dispatchEvent("recBindStatus");
                return;
            }
            // This event is consumed here with no action, before the back check runs.
            if (TextUtils.equals("showRecPopupDialog", eventName)) {
                return;
            }
            // The match is against a localized string resource, so the event must carry the text
            // for the current locale.
            if (TextUtils.equals(ResUtils.getString(R.string.hzwz_text_back), eventName) && !isRootWebView) {
                pop();
            }
        } else if (eventBusModel instanceof MineInfo) {
            if (mWebView != null) {
                // A MineInfo event makes the page run its global updateUserInfo(); the returned
                // value is ignored.
                mWebView.evaluateJavascript("javascript:updateUserInfo()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });

            }
        }
    }
}
