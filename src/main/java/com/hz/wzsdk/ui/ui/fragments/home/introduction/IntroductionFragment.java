/*
 * Shows the introduction web page inside a fragment, taking its address from ContentConfig and
 * loading it through loadUrl, which appends app, user, channel and token query parameters.
 * initView binds the views, exposes a JsBridge2 object to page script and creates the bottom
 * dialog, and initListener then installs the chrome and page clients on that web view.
 * onFirstLoadRemoteData shows a loading indicator and starts the first load, and the clients hide
 * it when the page finishes or fails. A main-frame DNS failure or HTTP error switches mWebUrl to
 * the configured local introduction page and reloads. File inputs on the page are routed through
 * chooseFile and answered in onActivityResult.
 */
package com.hz.wzsdk.ui.ui.fragments.home.introduction;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.HAesUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.common.utils.analyze.AnalyzeBitmapUtil;
import com.hz.wzsdk.common.utils.analyze.AnalyzeCallback;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.BottomDialog;
import com.hz.wzsdk.core.web.CustomWebChromeClient;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.ui.R;
import com.lanmelor.HzLogger;
import com.lanmelor.AdUserConfig;
import com.lanmelor.JsBridge2;
import com.lanmelor.RequestParams;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class IntroductionFragment extends BaseCoreFragment {

    /**
     * Set only by the newInstance factories; initView reads it to decide whether the toolbar and
     * spacer are shown.
     */
    private boolean mHavTitle;
    private CustomWebView mWebView;
    /**
     * 网页地址
     */
    private String mWebUrl;
    private String mParams;
    //ad
    private RelativeLayout mAdContainer;
    private ImageView mIvBack;
    private View mSpace;
    private CustomToolBar mToolBar;
    /**
     * Pending answers for a page file input, one for each chooser callback style; each is held
     * from the chooser request until onActivityResult answers and clears it.
     */
    protected ValueCallback<Uri> uploadFile;
    protected ValueCallback<Uri[]> uploadFiles;
    private BottomDialog mBottomDialog;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;
    /**
     * When true, a back-text event in onEvent does not pop this fragment.
     */
    public boolean isRootWebView = false;
    /**
     * Set from outside through setIsReload and cleared when a page reaches full progress, finishes
     * or reports an error, so it only lasts for one load attempt.
     */
    private boolean mIsReload;

    /**
     * Creates the fragment without a toolbar; the Bundle carries no values and only satisfies
     * addSupportArguments.
     */
    public static IntroductionFragment newInstance() {

        Bundle args = new Bundle();

        IntroductionFragment fragment = new IntroductionFragment();
        fragment.mHavTitle = false;
        fragment.addSupportArguments(args);
        return fragment;
    }

    public static IntroductionFragment newInstance(boolean isHavTitle) {

        Bundle args = new Bundle();

        IntroductionFragment fragment = new IntroductionFragment();
        fragment.mHavTitle = isHavTitle;
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * These static helpers let other code read or change the private state of a given fragment
     * instance, or trigger a load on it.
     */
    public static boolean isReload(IntroductionFragment introductionFragment) {
        return introductionFragment.mIsReload;
    }

    public static void setIsReload(IntroductionFragment introductionFragment, boolean isReload) {
        introductionFragment.mIsReload = isReload;
    }

    public static BottomDialog getBottomDialog(IntroductionFragment introductionFragment) {
        return introductionFragment.mBottomDialog;
    }

    public static AnalyzeBitmapUtil getAnalyzeBitmapUtil(IntroductionFragment introductionFragment) {
        return introductionFragment.mAnalyzeBitmapUtil;
    }

    public static CustomWebView getWebView(IntroductionFragment introductionFragment) {
        return introductionFragment.mWebView;
    }

    public static String getWebUrl(IntroductionFragment introductionFragment) {
        return introductionFragment.mWebUrl;
    }

    public static void setWebUrl(IntroductionFragment introductionFragment, String webUrl) {
        introductionFragment.mWebUrl = webUrl;
    }

    /**
     * Goes through the private loadUrl, so the query parameters are appended and a non-URL address
     * falls back to the local page.
     */
    public static void openUrl(IntroductionFragment introductionFragment, String url) {
        introductionFragment.loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduction;
    }

    @Override
    public void initData() {
        //这里mWebUrl 可能是本地html 也可能是网络 url，调用处统一调用loadUrl
        mWebUrl = ContentConfig.mBaseFinalBean.getWebUrlConstants().getIntroduction_url();
        mParams = "";

        Log.e("pgaipc661", mWebUrl);

        // Needs a context, so it is built here and not at field declaration.
        mAnalyzeBitmapUtil = new AnalyzeBitmapUtil(getContext());

        if ("show_native_ad".equals(mParams)) { //显示底部信息流广告
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop();
                }
            });
            QuickManager.INSTANCE.showRealTimeInfoFlow(_mActivity, mAdContainer, AdPlaceEnum.PageBottom.getKey(), 1, null, 0, null);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                pop();
            }
        });

        // A link picked in the bottom dialog is loaded in this same web view through openUrl.
        mBottomDialog.setOnOpenWebViewEvent(new BottomDialog.OnOpenWebViewEventListener() {
            @Override
            public void onOpenWebView(String link) {
                openUrl(IntroductionFragment.this, link);
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            }
        });

        mWebView.setWebChromeClient(new CustomWebChromeClient(getContext()) {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                HzLogger.logError("webview===", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                HzLogger.logError("webview===", "onProgressChanged --->" + newProgress);
                // Full progress is treated like a finished load: both loading overloads are
                // hidden, so whichever one showLoading used is cleared, along with any error view.
                if (newProgress == 100) {
                    hideLoading(null);
                    hideLoading();
                    hideErrorView();
                    HzLogger.logError("webview===", "mIsReload=" + mIsReload);
                    if(mIsReload) {
                        hideErrorView();
                        mIsReload = false;
                    }
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Keeps the callback until onActivityResult can answer it with the chosen file.
                uploadFile = valueCallback;
                chooseFile(getActivity());
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                chooseFile(getActivity());
                // Returning true tells the web view this fragment will answer filePathCallback
                // itself, which onActivityResult does.
                return true;
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling the handler stops the load on the certificate error, so the loading
                // indicator is hidden here because no finish callback would clear it.
                sslErrorHandler.cancel();
                hideLoading(null);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideLoading(null);
                hideLoading();
                hideErrorView();
                HzLogger.logError("webview===", "mIsReload=" + mIsReload);
                if(mIsReload) {
                    hideErrorView();
                    mIsReload = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideLoading();
                hideLoading(null);
                HzLogger.logError("webview===", "onReceivedError:" + error.getDescription());
                // A failed load ends any reload attempt marked by setIsReload.
                mIsReload = false;

                // Only a failed host lookup on the main document triggers the fallback; errors on
                // images, scripts or other sub-resources only log.
                if(request.isForMainFrame() && "net::ERR_NAME_NOT_RESOLVED".equals(error.getDescription())){
                    // Clearing history keeps the failed remote address out of back navigation
                    // before the local page is loaded.
                    mWebView.clearHistory();
                    mWebUrl = ContentConfig.mBaseFinalBean.getWebUrlConstants().getLocal_introduction_url();
                    openUrl(IntroductionFragment.this, mWebUrl);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                HzLogger.logError("webview===", "onReceivedHttpError:" + request.getUrl() + "---" + errorResponse.getReasonPhrase());
                hideLoading();
                hideLoading(null);
                String localUrl = ContentConfig.mBaseFinalBean.getWebUrlConstants().getLocal_introduction_url();
                // Skips sub-resource errors, and skips when already on the local page so a failing
                // local page cannot start a reload loop.
                if (!request.isForMainFrame() || TextUtils.equals(mWebUrl, localUrl)) {
                    return;
                }
                // mWebUrl is updated before loading so a later HTTP error sees the local address
                // and stops at the guard above.
                mWebUrl = localUrl;
                openUrl(IntroductionFragment.this, mWebUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                HzLogger.logError("webview===", "onLoadResource=" + url);
            }
        });
    }

    @Override
    public void initView() {
        mSpace = findViewById(R.id.space);
        mWebView = (CustomWebView) findViewById(com.hz.wzsdk.core.R.id.web_view);
        mAdContainer = (RelativeLayout) findViewById(com.hz.wzsdk.core.R.id.ad_container);
        mIvBack = (ImageView) findViewById(com.hz.wzsdk.core.R.id.iv_back);
        // Page script reaches the bridge object under the name "android".
        mWebView.addJavascriptInterface(new JsBridge2(mWebView, this), "android");
        //弹窗
        mBottomDialog = new BottomDialog(getContext());
        //固定字体缩放为100%
        mWebView.getSettings().setTextZoom(100);
        mToolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        // The spacer starts hidden and is only turned on together with a visible toolbar.
        mSpace.setVisibility(View.GONE);

        if (mHavTitle) {
            mToolBar.setVisibility(View.VISIBLE);
            // With the toolbar shown, the spacer appears for every SDK type except 2.
            if (ContentConfig.getWz_sdk_type() != 2) {
                mSpace.setVisibility(View.VISIBLE);
            }
        } else {
            mToolBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the view may already be destroyed; setting it to null afterwards makes a
        // repeated call skip this block.
        if (null != mWebView) {
            mWebView.removeAllViews();
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        if (null != mBottomDialog) {
            mBottomDialog.release();
            mBottomDialog = null;
        }
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // Only String events are handled; any other object is left to the base class.
        if (object instanceof String) {
            String value = (String) object;
            if (TextUtils.equals("recBindStatus", value)) {
                // Forwards the binding status event to page JavaScript through the web view's JS
                // bridge.
                mWebView.getJsAccessEntrace().sendEvent("recBindStatus");
                return;
            }
            // Returns early so this event never reaches the back-text check below.
            if (TextUtils.equals("showRecPopupDialog", value)) {
                return;
            }
            // The back event is matched against the localized back string, so it only pops when
            // the text equals the current resource value and this is not the root web view.
            if (TextUtils.equals(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_text_back), value) && !isRootWebView) {
                pop();
            }
        }
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading shown here is cleared by onProgressChanged, onPageFinished or one of the
        // error callbacks.
        showLoading(null);
        loadUrl(mWebUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);
    }

    private void webViewLongClick() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = mWebView.getHitTestResult();
                int type = result.getType();

                if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.IMAGE_ANCHOR_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    //获取图片的链接
                    String extra = result.getExtra();
                    HzLogger.logInfo("webview===", "webViewLongClick:" + extra);
                    mAnalyzeBitmapUtil.analyzeBitmap(extra, new AnalyzeCallback() {
                        @Override
                        public void onAnalyzeFailed() {
                            HzLogger.logInfo("webview===", "onAnalyzeFailed:");
                        }

                        @Override
                        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                            HzLogger.logInfo("webview===", "onAnalyzeSuccess:" + result);
                            mBottomDialog.show();
                            if (result.startsWith("http")) {
                                mBottomDialog.setType(1);
                                mBottomDialog.setUrl(result);
                                mBottomDialog.setLink(extra);
                            } else {
                                mBottomDialog.setType(2);
                            }
                        }
                    });
                }
                return false;
            }
        });
    }

    private void loadUrl(String url) {
        // A null or empty address is ignored, leaving the current page as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        StringBuilder stringBuilder = new StringBuilder(url);
        if (url.contains("?")) {
            stringBuilder.append("&");
        } else {
            stringBuilder.append("?");
        }
        // Adds seven parameters in a fixed order: appid, uid, name, sdkVerCode, hzToken, cid and
        // levelHide, the last being the level-hide bean as JSON encrypted with the request AES
        // key.
        stringBuilder.append("appid=").append(AdUserConfig.getAppSha1())
                .append("&")
                .append("uid=").append(WZParameterUtils.getUId())
                .append("&")
                .append("name=").append(AppUtils.getAppName())
                .append("&")
                .append("sdkVerCode=").append(AdUserConfig.getAppIdByContext(getContext()))
                .append("&")
                .append("hzToken=").append(AdUserConfig.getToken())
                .append("&")
                .append("cid=").append(AdUserConfig.getChannelIdWithFallback())
                .append("&")
                .append("levelHide=").append(HAesUtils.encrypt(GsonUtils.toJson(QuickManager.INSTANCE.getLevelHideBean()), RequestParams.getAesKey()));

        // 只记录原始地址，避免把 token 写进日志
        HzLogger.log("webview=== load url: " + url);

        // Anything RegexUtils does not accept as a URL is treated as a local page: mWebUrl is
        // replaced by the configured local introduction address and loaded without the appended
        // parameters.
        if (!RegexUtils.isURL(url)) {
            //非网络 url，就是本地 html
            mWebUrl = ContentConfig.mBaseFinalBean.getWebUrlConstants().getLocal_introduction_url();
            url = mWebUrl;

            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl(stringBuilder.toString());
        }
    }

    /**
     * Matched in onActivityResult so results from other requests started by this fragment are
     * ignored.
     */
    private static final int REQUEST_CHOOSE_FILE = 1001;

    /** Lets the user pick a file for the page's upload field; the choice comes back in onActivityResult. */
    private void chooseFile(android.app.Activity activity) {
        // GET_CONTENT with the openable category and any MIME type lets the user pick a file of
        // any kind that can be opened as a stream.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT)
                .addCategory(android.content.Intent.CATEGORY_OPENABLE).setType("*/*");
        startActivityForResult(android.content.Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE_FILE) {
            return;
        }
        // The page waits for an answer to every chooser, so a cancel answers null.
        Uri uri = resultCode == android.app.Activity.RESULT_OK && data != null ? data.getData() : null;
        // A chosen file is wrapped as a one-element array, e.g. a single content Uri becomes
        // {uri}, and a cancel passes null.
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Clearing after answering makes each callback answered once, so the next chooser
            // request starts with a fresh one.
            uploadFiles = null;
        }
        if (uploadFile != null) {
            uploadFile.onReceiveValue(uri);
            uploadFile = null;
        }
    }
}
