/*
 * Shows a web page in an X5 WebView inside a fragment. initView reads "url" and "params" from the
 * arguments, finds the views, adds the JS bridge and applies the settings. onFirstLoadRemoteData
 * shows loading and calls loadUrl, which adds identity query parameters and starts a 5-second
 * timer that hides loading. The chrome client handles fullscreen views through mLayout and gallery
 * file picks with request code 1234, which onActivityResult hands back to the pending callback.
 * The page client hides loading on finish or error and retries once on a DNS failure; onDestroy
 * cancels the timer and releases the WebView and dialog.
 */
package com.hz.wzsdk.core.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.common.utils.analyze.AnalyzeBitmapUtil;
import com.hz.wzsdk.common.utils.analyze.AnalyzeCallback;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.BottomDialog;
import com.hz.wzsdk.core.ui.dialog.H5StyleExitDialog;
import com.hz.wzsdk.core.web.CustomWebChromeClient;
import com.hz.wzsdk.core.web.CustomWebView;
import com.lanmelor.AdLogger;
import com.lanmelor.AdUserConfig;
import com.lanmelor.EventDispatcher;
import com.lanmelor.JsBridge2;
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

/**
 * <pre>
 * Describe： 打开H5 通过url页面Fragment
 */
public class WebViewFragment extends BaseCoreFragment {

    /**
     * Pending page callback for the single-Uri file chooser path; onActivityResult sets it to null
     * after delivering a value so one pick is never delivered twice.
     */
    protected ValueCallback<Uri> uploadFile;
    /**
     * Pending page callback for the Uri-array file chooser path, set by onShowFileChooser and
     * cleared in onActivityResult in the same way as uploadFile.
     */
    protected ValueCallback<Uri[]> uploadFiles;


    /**
     * Set from outside through setReload; onPageFinished and onReceivedError both reset it to
     * false.
     */
    private boolean mIsReload;
    /**
     * Limits the DNS-failure reload to one per fragment instance; nothing in this class sets it
     * back to false.
     */
    private boolean mDnsRetried;
    private FrameLayout mLayout;
    private String mWebUrl;
    private String mParams;
    private CustomWebView mWebView;
    /**
     * A non-null value means a fullscreen custom view is showing inside mLayout.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * One-shot timer that hides loading 5000 ms after loadUrl when no page callback has done so
     * first.
     */
    private RxTimerUtils dismissTimer;
    private View mSpace;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;
    private BottomDialog mBottomDialog;
    private RelativeLayout mAdContainer;
    private ImageView mIvBack;
    /**
     * When true, the back-text event in onEvent does not pop this fragment.
     */
    public boolean isRootWebView =  false;
    private int mH5Type;

    /**
     * Static accessors let code that holds only a fragment reference read and write its private
     * state and call its private loaders.
     */
    public static CustomWebView getWebView(WebViewFragment webViewFragment) {
        return webViewFragment.mWebView;
    }

    public static boolean isReload(WebViewFragment webViewFragment) {
        return webViewFragment.mIsReload;
    }

    public static View getCustomView(WebViewFragment webViewFragment) {
        return webViewFragment.mCustomView;
    }

    public static AnalyzeBitmapUtil getAnalyzeBitmapUtil(WebViewFragment webViewFragment) {
        return webViewFragment.mAnalyzeBitmapUtil;
    }

    public static void setCustomView(WebViewFragment webViewFragment, View view) {
        webViewFragment.mCustomView = view;
    }

    public static IX5WebChromeClient.CustomViewCallback getCustomViewCallback(WebViewFragment webViewFragment) {
        return webViewFragment.mCustomViewCallback;
    }

    public static void invokeLoadUrl(WebViewFragment webViewFragment) {
        webViewFragment.loadUrl();
    }

    public static RxTimerUtils getDismissTimer(WebViewFragment webViewFragment) {
        return webViewFragment.dismissTimer;
    }

    public static void setCustomViewCallback(WebViewFragment webViewFragment, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        webViewFragment.mCustomViewCallback = customViewCallback;
    }

    public static BottomDialog getBottomDialog(WebViewFragment webViewFragment) {
        return webViewFragment.mBottomDialog;
    }

    /**
     * The bundle should carry the "url" and "params" keys that initView reads; missing keys leave
     * those fields null.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        final WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.addSupportArguments(bundle);
        return webViewFragment;

    }

    /**
     * Packs url and params under the keys that initView reads back.
     */
    public static WebViewFragment newInstance(String url, String params) {
        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("params", params);
        final WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.addSupportArguments(bundle);
        return webViewFragment;

    }

    public static void setWebUrl(WebViewFragment webViewFragment, String webUrl) {
        webViewFragment.mWebUrl = webUrl;
    }

    public static FrameLayout getLayout(WebViewFragment webViewFragment) {
        return webViewFragment.mLayout;
    }


    /**
     * Starts the gallery pick only; the result reaches the page only if uploadFile or uploadFiles
     * is already set when onActivityResult runs.
     */
    public static void invokeOpenFileChooser(WebViewFragment webViewFragment) {
        webViewFragment.openFileChooseProcessLocal();
    }

    public static void setReload(WebViewFragment webViewFragment, boolean isReload) {
        webViewFragment.mIsReload = isReload;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    @Override
    public void initData() {

        //界面参数带有hasSpace=1时显示状态栏占位
        if (ContentConfig.getWz_sdk_type() != 2 && !TextUtils.isEmpty(mParams) && mParams.contains("hasSpace=1")) {
            // hasSpace is found by substring, so "a=1&hasSpace=1" matches, and so does
            // "hasSpace=10". SDK type 2 always hides the placeholder.
            mSpace.setVisibility(View.VISIBLE);
        } else {
            mSpace.setVisibility(View.GONE);
        }

        // Created here because the long-press QR handler calls it.
        mAnalyzeBitmapUtil = new AnalyzeBitmapUtil(getContext());

        // Only the presence of the text matters, so "show_native_ad=0" also shows the back button
        // and the ad.
        if(!TextUtils.isEmpty(mParams) && mParams.contains("show_native_ad")){
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                }
            });
            //底部信息流
            QuickManager.INSTANCE.showRealTimeInfoFlow(_mActivity, mAdContainer, AdPlaceEnum.PageBottom.getKey(), 1, null,0, null);

        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // The bottom dialog can ask to open a scanned link; the link replaces mWebUrl and loadUrl
        // adds the query parameters again.
        mBottomDialog.setOnOpenWebViewEvent(new BottomDialog.OnOpenWebViewEvent() {
            @Override
            public void onOpenWebView(String url) {

                mWebUrl = url;
                loadUrl();
            }
        });

        mWebView.setDownloadListener(new DownloadListener(){

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });

        mWebView.setWebChromeClient(new CustomWebChromeClient(getContext()) {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e(TAG, "onConsoleMessage--->" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // Saves the callback before opening the picker. Returning true tells the web view that
            // this fragment will deliver the result.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> 
            filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
            openFileChooseProcessLocal();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String
                    acceptType, String capture) {
                uploadFile = uploadMsg;
                openFileChooseProcessLocal();
            }


            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Only one fullscreen view can show at a time; a second request is dismissed at
                // once through its own callback.
                if (mCustomView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = customViewCallback;
                // mLayout overlays the page; bringToFront keeps the video above the WebView.
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                mLayout.bringToFront();
                super.onShowCustomView(view, customViewCallback);
            }


            @Override
            public void onHideCustomView() {


                // The null check makes a repeated hide call do nothing.
                if (mCustomView == null) {   //不是全屏播放状态
                    return;
                }

                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                // Any exception from the player callback is swallowed so the teardown above still
                // counts as done.
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                    //Ignored
                }
                super.onHideCustomView();
            }
        });

        mWebView.setWebViewClient(new WebViewClient(){


            // Cancels the fallback timer so it cannot fire after the page has loaded, and clears
            // the error view and reload flag.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading(null);
                hideLoading();
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
                hideErrorView();

                AdLogger.logError(TAG, "mIsReload=" + mIsReload);
                if (mIsReload) {
                    hideErrorView();
                    mIsReload = false;
                }
            }


            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                hideLoading();
                hideLoading(null);
                if(dismissTimer != null){
                    dismissTimer.cancel();
                }
                AdLogger.logError(TAG, "onReceivedError:" + webResourceError.getDescription());
                mIsReload = false;
                

                // Retries only for a main-frame DNS failure and only once. Clearing history before
                // loadUrl rebuilds and reloads the full URL.
                if ("net::ERR_NAME_NOT_RESOLVED".equals(webResourceError.getDescription())
                        && webResourceRequest.isForMainFrame() && !mDnsRetried) {
                    mDnsRetried = true;
                    getWebView(WebViewFragment.this).clearHistory();
                    loadUrl();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {

                AdLogger.logError(TAG, "onReceivedHttpError");
                hideLoading();
                hideLoading(null);
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load on any certificate error; loading is then
                // hidden because no finish callback follows.
                super.onReceivedSslError(view, handler, error);
                AdLogger.logError(TAG, "onReceivedSslError");
                //证书有问题时不继续加载
                handler.cancel();
                hideLoading(null);
                hideLoading();
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                AdLogger.logError(TAG, "onReceivedError");
                hideLoading();
                hideLoading(null);
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }
        });
    }

    @Override
    public void initView() {
        // initData uses mParams, mSpace, mIvBack and mAdContainer, so this method must run before
        // it.
        final Bundle bundle = getSupportArguments();
        if (bundle != null) {
            mWebUrl = bundle.getString(
                    "url");
            mParams = bundle.getString(
                    "params");
        }
        mSpace = findViewById(R.id.status_bar_space);
        dismissTimer = RxTimerUtils.get();
        mLayout = findViewById(R.id.fl_video);
        mAdContainer = findViewById(R.id.ad_container);
        mIvBack = findViewById(R.id.iv_back);
        mBottomDialog = new BottomDialog(getContext());
        mWebView = findViewById(R.id.web_view);
        // Hardware layer rendering for the WebView.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Page script reaches the bridge as the global "android" object; the bridge gets both the
        // view and this fragment.
        mWebView.addJavascriptInterface(new JsBridge2(mWebView, this), "android");
        initWebViewSetting();
    }


    private void initWebViewSetting() {
        // Starts the page at 220 percent scale.
        mWebView.setInitialScale(220);
        final WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true); // 加载图片
        settings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setUseWideViewPort(false); // 将图片调整到适合webview的大小
        settings.setAllowFileAccess(true); // 可以读取文件缓存(manifest生效)
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(false); // 不支持多窗口
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(false); // 缩放至屏幕的大小
        settings.setBlockNetworkImage(false); // 如果不设置WebView则不会加载图片
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染优先级
    }

    private void loadUrl() {
        if (TextUtils.isEmpty(mWebUrl)) {
            if (dismissTimer != null) {
                dismissTimer.cancel();
            }
            hideLoading();
            hideLoading(null);
            return;
        }
        final StringBuilder stringBuilder = new StringBuilder(mWebUrl);
        try {
            if (mWebUrl.contains("?")) {
                stringBuilder.append("&");
            } else {
                stringBuilder.append("?");
            }
            stringBuilder.append("appid=");
            // The app value is parsed as an int. If parsing or any later step throws, the builder
            // keeps what it had so far and the load still goes ahead.
            stringBuilder.append(Integer.parseInt(AdUserConfig.getAppSha1()));
            stringBuilder.append("&");
            stringBuilder.append("uid=");
            stringBuilder.append(WZParameterUtils.getUId());
            stringBuilder.append("&");
            stringBuilder.append("name=");
            stringBuilder.append(AppUtils.getAppName());
            stringBuilder.append("&");
            stringBuilder.append("sdkVerCode=");
            stringBuilder.append(AdUserConfig.getAppIdByContext(getContext()));
            stringBuilder.append("&");
            stringBuilder.append("hzToken="+AdUserConfig.getToken());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AdLogger.logInfo("<WebView> load url: " + stringBuilder);
        // Only a well-formed URL is loaded with the added parameters. Otherwise, a URL holding the
        // activity H5 domain is rewritten to the local domain and loadUrl runs again. The
        // recursive call checks the rewritten URL from the start.
        if (RegexUtils.isURL(mWebUrl)) {
            mWebView.loadUrl(stringBuilder.toString());
        } else {
            if (mWebUrl.contains(ContentConfig.mBaseFinalBean.
                    getUrlConstants().getActivity_domain_h5())) {
                mWebUrl = mWebUrl.replace(ContentConfig.mBaseFinalBean.
                        getUrlConstants().getActivity_domain_h5(), ContentConfig.mBaseFinalBean.
                        getUrlConstants().getLocal_activity_domain_h5());
                loadUrl();
            }
            // Loading is hidden when nothing was loaded here, including when the domain did not
            // match and no page loads at all.
            hideLoading();
            hideLoading(null);
        }

        // Cancelling first keeps a single timer running even after the recursive call above
        // started one.
        dismissTimer.cancel();
        dismissTimer.timer(5000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void onComplete() {
            }

            @Override
            public void doNext(long number) {
                hideLoading();
                hideLoading(null);
            }
        });
    }

    /**
     * 长按图片时识别其中的二维码
     */
    private void webViewLongClick() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only image hit types are read; getExtra then holds the image URL that is passed
                // on for QR analysis.
                WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    final String imageUrl = hitTestResult.getExtra();
                    AdLogger.logDebug(TAG, "webViewLongClick:" + imageUrl);
                    mAnalyzeBitmapUtil.analyzeBitmap(imageUrl, new AnalyzeCallback() {
                        @Override
                        public void onAnalyzeFailed() {
                            AdLogger.logDebug(TAG, "onAnalyzeFailed:");
                        }

                        @Override
                        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                            AdLogger.logDebug(TAG, "onAnalyzeSuccess:" + result);
                            // A result starting with "http" opens the dialog in link mode with the
                            // scanned text and the image URL; any other text uses mode 2.
                            mBottomDialog.show();
                            if (result.startsWith("http")) {
                                mBottomDialog.setShowType(1);
                                mBottomDialog.setScanResult(result);
                                mBottomDialog.setImageUrl(imageUrl);
                            } else {
                                mBottomDialog.setShowType(2);
                            }
                        }
                    });
                }
                // Returning false leaves the long press to the web view's own handling.
                return false;
            }
        });
    }

    /**
     * Launches an Activity that you can use to select an image on the device
     * to upload.
     */
    private void openFileChooseProcessLocal() {
        // Picks from external image media only; request code 1234 must match the check in
        // onActivityResult.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, 1234);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, "onActivityResult --->" + requestCode + "  --  " + resultCode + "  --  " + intent);
        // Result codes other than OK and CANCELED leave both callbacks pending.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1234) {
                if (uploadFile != null) {
                    // On the OK path the Uri comes from intent data, and it is null when no intent
                    // came back.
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
            // A cancelled pick delivers null so the page's file input is released.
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

    @Override
    public boolean onBackPressedSupport() {
        // Back first walks the WebView history. Only at its start does the promote-URL exit dialog
        // or the default back handling run.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // For the game promote page the dialog decides whether to leave, and back is reported as
        // handled either way.
        if (!TextUtils.isEmpty(mWebUrl) && mWebUrl.contains(ContentConfig.mBaseFinalBean.getUrlConstants().getGamePromoteUrl())) {
            new H5StyleExitDialog(_mActivity, "", new H5StyleExitDialog.OnExitListener() {
                @Override
                public void onFinish() {
                    pop();
                }
            }).show();
            return true;
        }
        return super.onBackPressedSupport();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so it cannot call hideLoading after the fragment is gone.
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        // Announces that the H5 page has closed before the WebView is torn down.
        EventDispatcher.getInstance().postEvent(ContentConfig.mBaseFinalBean.getEventBusTag().getH5_had_closed());
        if (mWebView != null) {
            // Child views and history are cleared before destroy; the field is then set to null.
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
        // Releases the bottom info-flow ad that initData may have started.
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    /**
     * 拿到事件通知
     *
     * @param event
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Only String events are handled: "recBindStatus" goes on to page script, and the
        // back-text event pops unless this is the root web view.
        if (event instanceof String) {
            final String action = (String) event;
            if(TextUtils.equals("recBindStatus", action)){
                mWebView.getJsAccessEntrace().sendEvent("recBindStatus");
            }else if(TextUtils.equals("showRecPopupDialog", action)){
            }else if(TextUtils.equals(ResUtils.getString(R.string.hzwz_text_back),action)){
                if(!isRootWebView) {
                    pop();
                }
            }
        }
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // Loading is hidden later by the page callbacks, the 5-second timer, or at once by loadUrl
        // when the URL is empty.
        showLoading(null);
        loadUrl();
    }
}
