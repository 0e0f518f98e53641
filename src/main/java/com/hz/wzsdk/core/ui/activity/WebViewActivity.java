/*
 * Shows a web page in an in-app browser screen whose URL, title and options come from the
 * launching Intent extras "url", "title", "jumpFinish" and "showBanner". On create it builds the
 * views, registers a JsBridge2 object under the JavaScript name "android", installs page, chrome
 * and download clients, then loads the URL with query parameters added by loadUrl. Page callbacks
 * drive a loading view and an error view, and the mIsReload flag ties the refresh button to those
 * callbacks so a finished reload hides the error view. File chooser requests from the page wait in
 * uploadFile or uploadFiles until onActivityResult answers them, and non-http links are handed to
 * other apps through ACTION_VIEW intents. Static accessors give the anonymous listeners, and any
 * code holding the activity, access to its private state.
 */
package com.hz.wzsdk.core.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.common.utils.analyze.AnalyzeBitmapUtil;
import com.hz.wzsdk.common.utils.analyze.AnalyzeCallback;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.BottomDialog;
import com.hz.wzsdk.core.web.CustomWebChromeClient;
import com.hz.wzsdk.core.web.CustomWebView;
import com.lanmelor.AdLogger;
import com.lanmelor.AdUserConfig;
import com.lanmelor.JsBridge2;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewActivity extends BaseActivity {

    private View mViewMarg;
    private CustomWebView mWebView;
    private JsBridge2 jsApi;
    /**
     * Pending callbacks of the page's file chooser, set when the page asks for a file and then
     * answered and cleared in onActivityResult, so each is answered at most once.
     */
    protected ValueCallback<Uri> uploadFile;
    protected ValueCallback<Uri[]> uploadFiles;

    /**
     * True from a refresh-button reload until its page finishes or fails; while it is true,
     * onPageStarted does not show the loading view, because onBtnRefreshClick already did.
     */
    private boolean mIsReload;
    /**
     * Whether the screen closes after a link is handed to another app; it defaults to true when
     * the "jumpFinish" extra is absent.
     */
    private boolean mJumpFinish = true;
    private String mWebUrl;
    private String title;
    private BottomDialog mBottomDialog;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;
    private CustomToolBar mToolbar;
    private FrameLayout bannerLayout;
    private boolean showBanner;

    /**
     * Marks the first onResume, which follows onCreate, so the page's onPageResume hook runs only
     * on later returns to the screen.
     */
    private boolean isFirst = true;

    private void initView() {
        mViewMarg = findViewById(R.id.view_marg);
        mWebView = findViewById(R.id.web_view);
        bannerLayout = findViewById(R.id.bannerLayout);
        //Android与JS交互
        jsApi = new JsBridge2(mWebView, this);
        // Registered before the first loadUrl so scripts on the first page can already reach the
        // bridge as window.android.
        mWebView.addJavascriptInterface(jsApi, "android");
        mWebUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        mJumpFinish = getIntent().getBooleanExtra("jumpFinish", true);
        showBanner = getIntent().getBooleanExtra("showBanner", false);

        // For URLs containing "feishu." the banner is suppressed even when requested, and the app
        // status becomes LESSON_DETAIL until onDestroy sets it back to IDLE.
        if (!TextUtils.isEmpty(mWebUrl) && mWebUrl.contains("feishu.")) {
            showBanner = false;
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.LESSON_DETAIL);
        }

        mToolbar = findViewById(R.id.title);
        mToolbar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView iv_back_icon) {
                // Toolbar back steps back through the page history first and closes the screen
                // only when there is no history, the same as the hardware back key in onKeyDown.
                if (getWebView(WebViewActivity.this) != null && getWebView(WebViewActivity.this).canGoBack()) {
                    getWebView(WebViewActivity.this).goBack();
                } else {
                    finish();
                }
            }
        });

        // With no title, both the toolbar and the margin view above the page are hidden, so the
        // page fills the screen.
        if (TextUtils.isEmpty(title)) {
            mToolbar.setVisibility(View.GONE);
            mViewMarg.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            mViewMarg.setVisibility(View.VISIBLE);
            mToolbar.setTitle(title);
        }

        mAnalyzeBitmapUtil = new AnalyzeBitmapUtil(this);
        mBottomDialog = new BottomDialog(this);
        mBottomDialog.setOnOpenWebViewEvent(new BottomDialog.OnOpenWebViewEvent() {
            @Override
            public void onOpenWebView(String url) {
                // Links picked in the bottom dialog go through loadUrl, so they get the same query
                // parameters as the first page.
                openWebUrl(WebViewActivity.this, getWebView(WebViewActivity.this), url);
            }
        });

        // Clients are installed before the first load so that its start, finish and error
        // callbacks already drive the loading and error views.
        initListener();

        // mWebUrl must be non-null here, because loadUrl builds its StringBuilder directly from
        // it.
        loadUrl(mWebView, mWebUrl);
        if (showBanner) {
            loadBanner();
        }
    }

    private void loadBanner() {
        // Places the bottom-of-screen banner into bannerLayout; onDestroy removes it under the
        // same showBanner condition.
        QuickManager.INSTANCE.showBannerAd(this, bannerLayout, AdPlaceEnum.ScreenBottom.getKey(), 0, null);

    }

    /**
     * Adds '?' or '&' depending on whether the URL already has a query, then appid, uid, name,
     * sdkVerCode and hzToken, each in its own try so one failing value does not stop the load. uid
     * and hzToken are added only when isOwnHost holds. Example: the relative "page?x=1" gets
     * "&appid=...&" and the rest, then the web_main base is put in front of it. For a foreign host
     * the built URL ends in '&', since hzToken is skipped.
     */
    private void loadUrl(CustomWebView webView, String webUrl) {
        StringBuilder url = new StringBuilder(webUrl);
        boolean ownHost = isOwnHost(webUrl);
        if (webUrl.contains("?")) {
            url.append("&");
        } else {
            url.append("?");
        }
        if (!TextUtils.isEmpty(AdUserConfig.getAppSha1())) {
            // The value is parsed as an int, so it must hold a decimal integer string; this step
            // is not inside any of the try blocks.
            url.append("appid=").append(Integer.parseInt(AdUserConfig.getAppSha1())).append("&");
        }
        try {
            String uid = WZParameterUtils.getUId();
            if (ownHost && !TextUtils.isEmpty(uid)) {
                url.append("uid=").append(uid).append("&");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            url.append("name=").append(AppUtils.getAppName()).append("&");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            url.append("sdkVerCode=").append(AdUserConfig.getAppIdByContext(this)).append("&");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (ownHost) {
                url.append("hzToken=").append(AdUserConfig.getToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs the URL as it was passed in, without the added parameters.
        AdLogger.logInfo("<WebView> load url: " + webUrl);
        if (webUrl.contains("http://") || webUrl.contains("https://")) {
            webView.loadUrl(url.toString());
        } else {
            webView.loadUrl(ContentConfig.mBaseFinalBean.getWebUrlConstants().getWeb_main() + url.toString());
        }
    }

    /**
     * Decides whether the user id and token may be added. Relative URLs count as own and are not
     * parsed. Absolute URLs count as own only when their host matches the web_main host, ignoring
     * case. A missing host or a parse failure counts as foreign. Example: "task/list" returns true
     * at once.
     */
    private boolean isOwnHost(String webUrl) {
        if (!(webUrl.contains("http://") || webUrl.contains("https://"))) {
            return true;
        }
        try {
            String host = Uri.parse(webUrl).getHost();
            String mainHost = Uri.parse(ContentConfig.mBaseFinalBean.getWebUrlConstants().getWeb_main()).getHost();
            return host != null && host.equalsIgnoreCase(mainHost);
        } catch (Exception e) {
            return false;
        }
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    private void webViewLongClick() {
        mWebView.setOnLongClickListener(v -> {
            final WebView.HitTestResult hitTestResult = getWebView(WebViewActivity.this).getHitTestResult();
            if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                //获取从TestResult中得到图片的url
                String extra = hitTestResult.getExtra();
                AdLogger.logDebug("test", "webViewLongClick:" + extra);

                getAnalyzeBitmapUtil(WebViewActivity.this).analyzeBitmap(extra, new AnalyzeCallback() {
                    @Override
                    public void onAnalyzeFailed() {
                        AdLogger.logDebug("test", "onAnalyzeFailed:");
                    }

                    @Override
                    public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                        AdLogger.logDebug("test", "onAnalyzeSuccess:" + result);
                        getBottomDialog(WebViewActivity.this).show();
                        if (result.startsWith("http")) {
                            getBottomDialog(WebViewActivity.this).setType(1);
                            getBottomDialog(WebViewActivity.this).setImageUrl(result);
                            getBottomDialog(WebViewActivity.this).setImagePath(extra);
                        } else {
                            getBottomDialog(WebViewActivity.this).setType(2);

                        }
                    }
                });
            }

            return false;
        });
    }

    /**
     * Handles string events sent to the base activity. "recBindStatus" is passed on to the page's
     * JavaScript function of that name, and an event equal to the back-text resource string closes
     * the screen. Other objects only reach super.
     */
    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof String) {
            String key = (String) object;
            if (TextUtils.equals("recBindStatus", key)) {
                mWebView.getJsAccessEntrace().callJsMethod("recBindStatus");
            } else if (TextUtils.equals("showRecPopupDialog", key)) {
                // not handled on this page
            } else if (TextUtils.equals(ResUtils.getString(R.string.hzwz_text_back), key)) {
                finish();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

            }
        });
        mWebView.setWebChromeClient(new CustomWebChromeClient(this) {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console messages are written to the error log under the tag "webview",
                // whatever their level.
                AdLogger.logError("webview", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                AdLogger.logDebug("test", "openFileChooser 4:" + filePathCallback.toString());
                // Stores the callback and returns true, which tells the view that the chooser is
                // handled and the callback will be answered later in onActivityResult.
                uploadFiles = filePathCallback;
                chooseFile(WebViewActivity.this);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                AdLogger.logDebug("test", "openFileChooser 3");
                // Single-file variant of the same flow, answered later with one Uri instead of an
                // array.
                uploadFile = uploadMsg;
                chooseFile(WebViewActivity.this);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideLoading();
                AdLogger.logError("123===", "mIsReload=" + mIsReload);

                // A finished reload clears the error view and ends reload mode; ordinary loads
                // only hide the loading view.
                if (mIsReload) {
                    hideErrorView(null);
                    mIsReload = false;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // Skipped during a refresh because onBtnRefreshClick already showed the loading
                // view.
                if (!mIsReload) {
                    showLoading();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Errors from sub-resources such as images are ignored, so only a failed main
                // document replaces the page with the error view.
                if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
                    return;
                }
                hideLoading();

                AdLogger.logError("123===", "onReceivedError:" + webResourceError.toString());

                // Clears reload mode so that a failed refresh keeps the error view up instead of
                // having onPageFinished hide it.
                mIsReload = false;
                showErrorView(null);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);

                // The load is cancelled on any certificate error and the loading view is hidden;
                // no error view is shown in this case.
                sslErrorHandler.cancel();
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();


                if (!TextUtils.isEmpty(url) && url.startsWith("weixin://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, webResourceRequest.getUrl());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        if (isJumpFinish(WebViewActivity.this)) {
                            finish();
                        }
                        return true;
                    } catch (Exception e) {
                        // When no app takes the intent, a toast is shown and control falls through
                        // to the default handling below.
                        e.printStackTrace();
                        ToastUtils.toast("请检查是否安装微信");
                    }
                } else if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                    try {
                        String can_open_url = url;
                        if (can_open_url.contains("?")) {
                            can_open_url += "&from=hzzt";
                        } else {
                            can_open_url += "?from=hzzt";
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(can_open_url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        if (isJumpFinish(WebViewActivity.this)) {
                            finish();
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.toast("请检查是否安装应用");
                    }
                }
                // http and https links, and external links that failed to open, keep the default
                // behaviour.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

        });
    }

    /** Lets the user pick a file for the page's upload field; the choice comes back in onActivityResult (request 0). */
    private void chooseFile(Activity activity) {
        // Accepts any MIME type from openable sources and uses request code 0, which
        // onActivityResult checks for.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the chosen Uri, or null when no data came back, goes to whichever callback is
        // pending; the array callback gets a one-element array, which may hold null.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 0) {
                if (null != uploadFile) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (Activity.RESULT_CANCELED == resultCode) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    public void onBtnRefreshClick() {
        // Reload mode is set before reloading so onPageStarted skips its own loading view and
        // onPageFinished hides the error view.
        showLoading();
        mIsReload = true;
        mWebView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();
    }

    @Override
    public void onDestroy() {
        // Resets the app status to IDLE on every exit, which also undoes the LESSON_DETAIL status
        // set for "feishu." pages.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);

        if (mWebView != null) {
            // Child views are removed before destroy and the field is set to null, so later
            // callers such as onKeyDown see null and skip the web view.
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (mBottomDialog != null) {
            mBottomDialog.release();
            mBottomDialog = null;
        }
        // showBanner still holds the decision made in initView, so the banner is destroyed only
        // when one was requested.
        if (showBanner) {
            QuickManager.INSTANCE.destroyBanner(bannerLayout);
        }
        super.onDestroy();
    }

    /**
     * These static helpers take the activity as an argument and reach its private state;
     * openWebUrl loads with the same added parameters as the first page.
     */
    public static void openWebUrl(WebViewActivity activity, CustomWebView webView, String url) {
        activity.loadUrl(webView, url);
    }

    public static CustomWebView getWebView(WebViewActivity activity) {
        return activity.mWebView;
    }

    public static boolean isJumpFinish(WebViewActivity activity) {
        return activity.mJumpFinish;
    }

    public static boolean isReload(WebViewActivity activity) {
        return activity.mIsReload;
    }

    public static void setReload(WebViewActivity activity, boolean reload) {
        activity.mIsReload = reload;
    }

    public static BottomDialog getBottomDialog(WebViewActivity activity) {
        return activity.mBottomDialog;
    }

    public static AnalyzeBitmapUtil getAnalyzeBitmapUtil(WebViewActivity activity) {
        return activity.mAnalyzeBitmapUtil;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按键是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the page history first; only when there is no history does the
            // key fall through to the default handling.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Later resumes call the page's onPageResume function through the bridge, so the page
        // learns that the screen is visible again.
        if (!isFirst) {
            if (jsApi != null) {
                jsApi.evaluateJavascript2("javascript:onPageResume()");
            }
        } else {
            isFirst = false;
        }
    }
}
