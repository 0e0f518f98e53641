/*
 * Hosts one web page in a CustomWebView built on the Tencent WebView classes. The URL given to
 * newInstance is loaded on the first remote-data load behind a loading indicator, and the page
 * client hides that indicator when the page finishes or any error arrives. The URL is also kept in
 * a static field shared by every instance, and a main-frame DNS failure replaces it with a local
 * introduction URL and loads that instead. Page scripts reach native code through a JsBridge2
 * registered as "android". File-upload requests from the page go to a system chooser, whose result
 * is handed back to the waiting callback in onActivityResult.
 */
package com.hz.wzsdk.ui.ui.fragments.home.introduction;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.analyze.AnalyzeBitmapUtil;
import com.hz.wzsdk.common.utils.analyze.AnalyzeCallback;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.web.CustomWebChromeClient;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.ui.R;
import com.lanmelor.HzLogger;
import com.lanmelor.JsBridge2;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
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

public class H5VideoPlayFragment extends BaseCoreFragment {
    /**
     * When true, the localized "back" text event in onEvent leaves this fragment on the stack
     * instead of popping it.
     */
    public boolean isRootWebView = false;
    private CustomWebView mWebView;
    /**
     * Static, so one value is shared by all instances; newInstance and the DNS fallback overwrite
     * it, and onFirstLoadRemoteData uses it only when mInitialUrl is null.
     */
    private static String mWebUrl;
    /**
     * Per-instance copy of the newInstance URL, so creating a later instance with another URL does
     * not change what this one loads.
     */
    private String mInitialUrl;
    private String mParams;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;
    /**
     * Raised only through setIsReload; onPageFinished and onReceivedError both set it back to
     * false.
     */
    private boolean mIsReload;
    /**
     * Pending answer for the single-file chooser; it and uploadFiles are each held until
     * onActivityResult answers and nulls them.
     */
    protected  ValueCallback<Uri> uploadFile;
    protected  ValueCallback<Uri[]> uploadFiles;

    private CustomToolBar mToolBar;

    private View mSpace;
    private RelativeLayout mAdContainer;
    private ImageView mIvBack;

    public static void setWebUrl(String webUrl) {
        H5VideoPlayFragment.mWebUrl = webUrl;
    }

    /**
     * These static helpers take the instance explicitly; the anonymous listeners below call them
     * with H5VideoPlayFragment.this.
     */
    public static void loadUrlFor(H5VideoPlayFragment tabIntroductionFragment, String url) {
        tabIntroductionFragment.loadUrl(url);
    }

    public static CustomWebView getWebView(H5VideoPlayFragment tabIntroductionFragment) {
        return tabIntroductionFragment.mWebView;
    }


    public static AnalyzeBitmapUtil getAnalyzeBitmapUtil(H5VideoPlayFragment tabIntroductionFragment) {
        return tabIntroductionFragment.mAnalyzeBitmapUtil;
    }

    public static void setIsReload( H5VideoPlayFragment fragment, boolean isReload) {
        fragment.mIsReload = isReload;
    }

    private void loadUrl(String mUrl) {
        // A null or empty URL is skipped, so the WebView is never asked to load it.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<WebView1> load url: ");
        stringBuilder.append(mUrl.toString());
        HzLogger.logInfo(stringBuilder.toString());
        // mWebView is assigned in initView, so this must not run before initView.
        mWebView.loadUrl(mUrl);
    }

    public static boolean isReload(H5VideoPlayFragment fragment) {
        return fragment.mIsReload;
    }

    public static H5VideoPlayFragment newInstance(String url) {
        // The bundle stays empty; the URL travels in mInitialUrl and the static mWebUrl instead.
        Bundle args = new Bundle();
        mWebUrl = url;
        H5VideoPlayFragment fragment = new H5VideoPlayFragment();
        fragment.mInitialUrl = url;
        fragment.addSupportArguments(args);
        return fragment;
    }

    public static String getWebUrl() {
        return mWebUrl;
    }

    /*
     * @Description:长按事件
     * @Param: []
     * @return: void
     */
    private void webViewLongClick(){
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = getWebView(H5VideoPlayFragment.this).getHitTestResult();
                // Only the three image hit types are handled; for them getExtra returns the image
                // URL, which is analyzed and the result only logged.
                if(result.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                        || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                    //获取图片链接
                    String picUrl = result.getExtra();
                    HzLogger.logInfo("test", "webViewLongClick:" + picUrl);
                    getAnalyzeBitmapUtil(H5VideoPlayFragment.this).analyzeBitmap(picUrl, new AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                            HzLogger.logInfo("test", "onAnalyzeSuccess:" + result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            HzLogger.logInfo("test", "onAnalyzeFailed:");
                        }
                    });
                }
                // Returning false leaves the long press unconsumed, so the WebView's own
                // long-press handling still runs.
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduction;
    }

    @Override
    public void initData() {
        mParams = "";
        mToolBar.setVisibility(View.VISIBLE);
        // The toolbar back button pops this fragment; mToolBar comes from initView.
        mToolBar.setOnBackClickListener(v -> {
            pop();
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The listener body is empty, so a download link starts nothing.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
            }
        });
        mWebView.setWebChromeClient(new CustomWebChromeClient(getContext()) {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every console message is logged at error level, whatever its level on the page.
                HzLogger.logError("webview", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app will answer filePathCallback,
                // which onActivityResult does, with null on cancel.
                uploadFiles =filePathCallback;
                chooseFile(getActivity());
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadFile = valueCallback;
                chooseFile(getActivity());
            }

        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both hideLoading forms are called, matching the showLoading(null) in
                // onFirstLoadRemoteData.
                hideLoading(null);
                hideLoading();
                hideErrorView();
                HzLogger.logError("123===", "mIsReload=" + isReload(H5VideoPlayFragment.this));
                // The reload flag is cleared once the page finishes, so the next load starts with
                // false.
                if (isReload(H5VideoPlayFragment.this)) {
                    hideErrorView();
                    setIsReload(H5VideoPlayFragment.this,false);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                hideLoading();
                hideLoading(null);
                HzLogger.logError("123===", "onReceivedError:" + webResourceError.getDescription());
                // The reload flag is cleared on any error, main frame or subresource.
                setIsReload(H5VideoPlayFragment.this,false);
                // Only a main-frame request whose error text is exactly
                // "net::ERR_NAME_NOT_RESOLVED" takes the fallback; for example a remote host that
                // cannot be resolved loads local_introduction_url instead. History is cleared so
                // back does not return to the failed page, and setWebUrl changes the shared static
                // URL for every instance.
                if(webResourceRequest != null && webResourceRequest.isForMainFrame()
                        && "net::ERR_NAME_NOT_RESOLVED".equals(webResourceError.getDescription())) {
                    getWebView(H5VideoPlayFragment.this).clearHistory();
                    setWebUrl(ContentConfig.mBaseFinalBean.getWebUrlConstants().getLocal_introduction_url());
                    loadUrlFor(H5VideoPlayFragment.this, getWebUrl());
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // HTTP error statuses only hide the loading indicator; the error page itself stays
                // shown.
                hideLoading();
                hideLoading(null);

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // cancel refuses the page with the certificate error, so that load stops rather
                // than proceeding.
                sslErrorHandler.cancel();
                hideLoading(null);
                hideLoading();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Defers to the default, so links load inside this same WebView.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });
    }

    @Override
    public void initView() {
        mSpace = findViewById(R.id.space);
        mSpace.setVisibility(View.GONE);
        //sdk类型不为2时显示顶部占位
        if(ContentConfig.getWz_sdk_type() != 2) {
            mSpace.setVisibility(View.VISIBLE);
        }
        mWebView = (CustomWebView) findViewById(com.hz.wzsdk.core.R.id.web_view);
        mAdContainer = (RelativeLayout) findViewById(com.hz.wzsdk.core.R.id.ad_container);
        mIvBack = (ImageView) findViewById(com.hz.wzsdk.core.R.id.iv_back);
        // Scripts see this bridge as window.android; an interface added here applies to pages
        // loaded afterwards, which is why it is set before the first loadUrl.
        mWebView.addJavascriptInterface(new JsBridge2(mWebView, this), "android");
        WebSettings webSettings = mWebView.getSettings();
        //固定字体缩放比例为100%
        webSettings.setTextZoom(100);
        mToolBar = (CustomToolBar) findViewById(R.id.tool_bar);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onDestroy() {
        // super runs first, then the WebView is emptied, its in-memory cache (false excludes disk
        // files) and history cleared, destroyed, and nulled so later null checks see it gone.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Only String events are handled: "recBindStatus" calls the page's JS function of that
        // name, "showRecPopupDialog" does nothing, and the localized back text pops unless
        // isRootWebView is set.
        if (event instanceof String) {
            String type = (String) event;
            if (TextUtils.equals("recBindStatus", type)) {
                mWebView.getJsAccessEntrace().quickCallJs("recBindStatus");
            } else if(TextUtils.equals("showRecPopupDialog", type)){

            }else if(TextUtils.equals(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_text_back), type)){
                if (!isRootWebView) {
                    pop();
                }
            }
        }
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The indicator shown here is hidden by onPageFinished or by one of the error callbacks.
        showLoading(null);
        // The instance URL wins; the shared static URL is used only when newInstance was bypassed
        // and mInitialUrl is null.
        loadUrl(mInitialUrl != null ? mInitialUrl : mWebUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
    }

    /**
     * Request code that onActivityResult checks to pick out the chooser's result from others.
     */
    private static final int REQUEST_CHOOSE_FILE = 1001;

    /** Lets the user pick a file for the page's upload field; the choice comes back in onActivityResult. */
    private void chooseFile(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT)
                .addCategory(android.content.Intent.CATEGORY_OPENABLE).setType("*/*");
        startActivityForResult(android.content.Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to super and never touch the upload callbacks.
        if (requestCode != REQUEST_CHOOSE_FILE) {
            return;
        }
        // The page waits for an answer to every chooser, so a cancel answers null.
        Uri uri = resultCode == android.app.Activity.RESULT_OK && data != null ? data.getData() : null;
        // For example, a cancel gives a resultCode other than RESULT_OK, so uri is null and
        // uploadFiles receives null rather than an empty array.
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(uri == null ? null : new Uri[]{uri});
            uploadFiles = null;
        }
        // Each callback is nulled after it answers, so a later result cannot reach a chooser that
        // was already answered.
        if (uploadFile != null) {
            uploadFile.onReceiveValue(uri);
            uploadFile = null;
        }
    }
}
