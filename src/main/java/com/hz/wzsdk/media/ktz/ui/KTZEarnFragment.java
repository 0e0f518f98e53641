/*
 * Shows a remote H5 page in a preloaded X5 web view inside a fragment, and handles the page's file
 * picks, full-screen video, image saving and clipboard access. initView obtains and configures the
 * web view and registers a script bridge, initListener installs the chrome and page clients, and
 * onFirstLoadRemoteData shows a loading state and loads the base address, so initView must run
 * before the other two because both use mWebView. The loading state ends when the page finishes,
 * an error callback fires, or a 5-second timer started by loadUrl elapses, whichever comes first.
 * Saving an image checks storage permission, downloads the file, then runs the requested follow-up
 * action.
 */
package com.hz.wzsdk.media.ktz.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.FileDownUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.analyze.AnalyzeBitmapUtil;
import com.hz.wzsdk.common.utils.analyze.AnalyzeCallback;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.H5StyleExitDialog;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.core.web.CustomWebChromeClient;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.media.R;
import com.lanmelor.AdLogger;
import com.lanmelor.WebViewPreloader;
import com.lanmelor.PermissionResultCallback;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanmelor.H5ResourceLoader;
import com.lanmelor.PermissionChecker;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.lanmelor.StatusBarUtils;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KTZEarnFragment extends BaseCoreFragment {
    private final String TAG = "快推赚";
    /**
     * Static final, so the address is read from ContentConfig once, when the class is first
     * initialized; later changes to the config do not reach fragments created afterwards.
     */
    public static final String url = ContentConfig.mBaseFinalBean.getUrlConstants().getKtzUrl();

    private FrameLayout mRoot;
    private FrameLayout mLayout;
    private CustomWebView mWebView;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;

    public boolean isRootWebView = false;
    private boolean mIsReload;
    /**
     * Set only after the first name-resolution failure and never cleared, so each fragment
     * instance retries at most once.
     */
    private boolean mDnsRetried;

    /**
     * One timer per fragment that bounds how long the loading state can stay up; page callbacks
     * cancel it once loading has ended some other way.
     */
    private RxTimerUtils dismissTimer;

    private List<String> denyPermissions = new ArrayList<>();

    private static StringBuffer mParams;

    /**
     * Pending file-chooser callbacks, one for the single-Uri entry point and one for the array
     * entry point; onActivityResult answers whichever is set and then clears it.
     */
    protected ValueCallback<Uri> uploadFile;
    protected ValueCallback<Uri[]> uploadFiles;

    /**
     * Maps an image address to a local file path; a non-empty entry lets saveImageFile run the
     * action at once without downloading again.
     */
    private Map<String, String> mDownloadImage = new HashMap<>();

    /**
     * The full-screen view supplied by the page (for example a playing video) and the callback
     * that must be told when it is dismissed; both are null while nothing is full screen.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    private PermissionRefuseDialog mPermissionRefuseDialog;

    /**
     * The arguments bundle is always empty; the page address comes from the static url field, not
     * from arguments.
     */
    public static KTZEarnFragment newInstance() {
        Bundle args = new Bundle();
        KTZEarnFragment fragment = new KTZEarnFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * Static accessors expose private state by fragment reference; the anonymous clients below
     * read the timer, reload flag, web view and dialog through them.
     */
    public static CustomWebView getWebView(KTZEarnFragment fragment) {
        return fragment.mWebView;
    }

    public static FrameLayout getLayout(KTZEarnFragment fragment) {
        return fragment.mLayout;
    }

    public static IX5WebChromeClient.CustomViewCallback getCustomViewCallback(KTZEarnFragment fragment) {
        return fragment.mCustomViewCallback;
    }

    public static void setCustomViewCallback(KTZEarnFragment fragment, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        fragment.mCustomViewCallback = customViewCallback;
    }

    public static View getCustomView(KTZEarnFragment fragment) {
        return fragment.mCustomView;
    }

    public static void setCustomView(KTZEarnFragment fragment, View customView) {
        fragment.mCustomView = customView;
    }

    public static AnalyzeBitmapUtil getAnalyzeBitmapUtil(KTZEarnFragment fragment) {
        return fragment.mAnalyzeBitmapUtil;
    }

    public static void setDenyPermissions(KTZEarnFragment fragment, List<String> denyPermissions) {
        fragment.denyPermissions = denyPermissions;
    }

    public static boolean isReload(KTZEarnFragment fragment) {
        return fragment.mIsReload;
    }

    public static void setReload(KTZEarnFragment fragment, boolean isReload) {
        fragment.mIsReload = isReload;
    }

    public static PermissionRefuseDialog getPermissionRefuseDialog(KTZEarnFragment fragment) {
        return fragment.mPermissionRefuseDialog;
    }

    public static void setPermissionRefuseDialog(KTZEarnFragment fragment, PermissionRefuseDialog permissionRefuseDialog) {
        fragment.mPermissionRefuseDialog = permissionRefuseDialog;
    }

    public static RxTimerUtils getDismissTimer(KTZEarnFragment fragment) {
        return fragment.dismissTimer;
    }

    public static void triggerReadQrImage(KTZEarnFragment fragment, String path) {
        fragment.readQrImage(path);
    }

    public static void triggerSaveImageFile(KTZEarnFragment fragment, String imageUrl, String action) {
        fragment.saveImageFile(imageUrl, action);
    }

    public static void triggerLoadUrl(KTZEarnFragment fragment) {
        fragment.loadUrl();
    }

    @Override
    public int getLayoutId() {
        // Provides the root container and the fl_video container that initView looks up by id.
        return R.layout.fragment_common_web_only;
    }

    @Override
    public void initData() {
        mAnalyzeBitmapUtil = new AnalyzeBitmapUtil(mContext);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Download requests started by the page are received here and nothing is done with them,
        // so a link that triggers a download starts no transfer.
        mWebView.setDownloadListener(new DownloadListener() {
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
            public void onHideCustomView() {
                // Reverses onShowCustomView: detaches the full-screen view, hides its container,
                // then notifies the engine; an exception from the callback is swallowed so super
                // still runs.
                if (mCustomView == null) return;
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {

                }

                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                Log.e(TAG, "onProgressChanged--->" + newProgress);
            }

            @Override
            public void onShowCustomView(android.view.View view, IX5WebChromeClient.CustomViewCallback callback) {
                // Only one full-screen view is held at a time; a second request is answered at
                // once by reporting it hidden, leaving the current one in place.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                mLayout.bringToFront();
                super.onShowCustomView(view, callback);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Keeps the callback for onActivityResult; returning true tells the engine the app
                // will deliver the result through that callback.
                uploadFiles = valueCallback;
                Log.e(TAG, "onShowFileChooser--->");
                startFileChooser(KTZEarnFragment.this);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Entry point for single-file uploads; it shares the same gallery pick and request
                // code as the array version.
                uploadFile = valueCallback;
                Log.e(TAG, "openFileChooser--->");
                startFileChooser(KTZEarnFragment.this);
            }
        });


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String url) {
                Log.e(TAG, "onLoadResource--->" + url);
                super.onLoadResource(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                Log.e(TAG, "onPageFinished--->" + url);
                // A finished page ends the loading state, cancels the fallback timer so it does
                // nothing later, and hides any error view left from an earlier failure.
                hideLoading(null);
                hideLoading();
                if (getDismissTimer(KTZEarnFragment.this) != null) {
                    getDismissTimer(KTZEarnFragment.this).cancel();
                }
                hideErrorView();

                AdLogger.logError(TAG, "mIsReload=" + isReload(KTZEarnFragment.this));
                // The reload flag is only cleared here; the error view has already been hidden
                // above, so this branch changes nothing but the flag.
                if (isReload(KTZEarnFragment.this)) {
                    hideErrorView();
                    setReload(KTZEarnFragment.this, false);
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

                // Each error callback ends the loading state and cancels the timer; none of them
                // shows an error view.
                hideLoading();
                hideLoading(null);
                if (getDismissTimer(KTZEarnFragment.this) != null) {
                    getDismissTimer(KTZEarnFragment.this).cancel();
                }

                AdLogger.logError(TAG, "onReceivedError:" + webResourceError.getDescription());
                // A failure also ends any reload in progress, so a later onPageFinished will not
                // see the flag set.
                setReload(KTZEarnFragment.this, false);
                // Only the first name-resolution failure of a main-frame page reloads the base
                // address; history is cleared first so back cannot return to the failed entry.
                if ("net::ERR_NAME_NOT_RESOLVED".equals(webResourceError.getDescription())
                        && webResourceRequest.isForMainFrame() && !mDnsRetried) {
                    mDnsRetried = true;
                    getWebView(KTZEarnFragment.this).clearHistory();
                    triggerLoadUrl(KTZEarnFragment.this);
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // HTTP error statuses only end the loading state; the error response itself is
                // still shown by the web view.
                AdLogger.logError(TAG, "onReceivedHttpError");
                hideLoading();
                hideLoading(null);
                if (getDismissTimer(KTZEarnFragment.this) != null) {
                    getDismissTimer(KTZEarnFragment.this).cancel();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // the default handling cancels the load on certificate errors
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // The load-ending steps below run after the default handling, so the loading state
                // clears even when the certificate error stops the page.
                AdLogger.logError(TAG, "onReceivedSslError");
                hideLoading(null);
                hideLoading();
                if (getDismissTimer(KTZEarnFragment.this) != null) {
                    getDismissTimer(KTZEarnFragment.this).cancel();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                Log.e(TAG, "shouldInterceptRequest--->" + url);
                // Image requests are served from local resources when H5ResourceLoader has a copy;
                // otherwise the call falls through to normal network loading. The suffix test is
                // case-sensitive and sees the whole address, so "a.png" matches while "a.PNG" or
                // "a.png?v=2" go to the network.
                if (!TextUtils.isEmpty(url)) {
                    //拦截图片请求
                    if (url.endsWith(".png") || url.endsWith(".jpeg") || url.endsWith(".jpg")) {
                        byte[] localResource = H5ResourceLoader.loadLocalResource(webView.getContext(), url, "img");
                        if (localResource != null) {
                            return new WebResourceResponse("image/*", "utf-8", new ByteArrayInputStream(localResource));
                        }
                    } else if (url.endsWith(".gif")) {
                        byte[] localResource = H5ResourceLoader.loadLocalResource(webView.getContext(), url, "gif");
                        if (localResource != null) {
                            return new WebResourceResponse("image/*", "utf-8", new ByteArrayInputStream(localResource));
                        }
                    }
                }
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Navigation is left to the default handling, so links load inside this same web
                // view.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Older error callback with the same handling as the request-based one above, but
                // without the name-resolution retry.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                AdLogger.logError(TAG, "onReceivedError");
                hideLoading();
                hideLoading(null);
                if (getDismissTimer(KTZEarnFragment.this) != null) {
                    getDismissTimer(KTZEarnFragment.this).cancel();
                }
            }
        });
    }

    /**
     * Installs a long-press handler that decodes a pressed image through AnalyzeBitmapUtil; the
     * result is only logged.
     */
    private void webViewLongClick() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult hitTestResult = getWebView(KTZEarnFragment.this).getHitTestResult();
                // image, image anchor and image-source anchor hit types
                if (hitTestResult.getType() == 5 || hitTestResult.getType() == 6 || hitTestResult.getType() == 8) {
                    String extra = hitTestResult.getExtra();
                    AdLogger.logDebug(TAG, "webViewLongClick:" + extra);
                    getAnalyzeBitmapUtil(KTZEarnFragment.this).analyzeBitmap(extra, new AnalyzeCallback() {
                        @Override
                        public void onAnalyzeFailed() {
                            AdLogger.logDebug(TAG, "onAnalyzeFailed:");
                        }

                        @Override
                        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                            AdLogger.logDebug(TAG, "onAnalyzeSuccess:" + result);
                        }
                    });
                }
                // Returning false leaves the long press unconsumed, so the web view's own
                // long-press behaviour still runs.
                return false;
            }
        });
    }

    private void initWebViewSetting() {

        // Initial scale is a percentage: (int) (100 * 2.2) gives 220, so content starts at 220
        // percent.
        mWebView.setInitialScale((int) (100 * 2.2));//相对于父布局的大小，按百分比初始化加载大小
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        // With wide viewport and overview mode both off, the page lays out at the device width
        // instead of a zoomed-out desktop width.
        webSettings.setUseWideViewPort(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        // Fixed at 100 so the system font-size setting does not rescale page text.
        webSettings.setTextZoom(100);
        // Replaces the engine's default agent string, so the server sees a desktop browser
        // identity rather than a mobile one.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    public void initView() {
        // Steps run in a fixed order: the web view must exist before the bridge and settings are
        // applied, and it is attached to the root last.
        StatusBarUtils.setImmersive(_mActivity);

        Log.e(TAG, "initView--->" + url);
        // Created here so page callbacks can cancel it before loadUrl runs; loadUrl also creates
        // one if it is still null.
        dismissTimer = RxTimerUtils.get();
        mRoot = (FrameLayout) findViewById(R.id.root);
        mLayout = (FrameLayout) findViewById(R.id.fl_video);

        // The web view comes from a shared preloader instead of the layout, which is why it is
        // added to mRoot by code.
        mWebView = WebViewPreloader.getInstance().obtainWebView(mContext);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Page scripts reach JsBridge2 under the global name "android"; the bridge is given both
        // the web view and this fragment.
        mWebView.addJavascriptInterface(new JsBridge2(mWebView, this), "android");

        initWebViewSetting();

        mRoot.addView(mWebView);

    }

    /**
     * Opens the address in whichever external app handles ACTION_VIEW for it; empty or null input
     * does nothing.
     */
    private void outH5(String url2) {
        if (!TextUtils.isEmpty(url2)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUrl = Uri.parse(url2);
            intent.setData(contentUrl);
            startActivity(intent);
        }
    }

    public static void startFileChooser(KTZEarnFragment fragment) {
        fragment.openFileChooseProcessLocal();
    }

    private void openFileChooseProcessLocal() {
        // Request code 1234 is the value onActivityResult checks to route the picked image back to
        // the page.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult --->" + requestCode + "  --  " + resultCode + "  --  " + data);
        // A successful pick with code 1234 sends the picked Uri (null when no data came back) to
        // the pending callback; the array callback gets a one-element array. Cancellation sends
        // null to both; any other result code leaves the callbacks pending.
        if (resultCode == Activity.RESULT_OK) {//正常选取图片
            if (requestCode == 1234) {
                if (uploadFile != null) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                            : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {//取消选择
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
        // Back walks the page history first and asks to leave only when no history remains;
        // returning true always consumes the press.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            showExitDialog();
        }

        return true;
    }

    private void showExitDialog() {
        // The fragment is popped only when the dialog's finish listener fires, so dismissing the
        // dialog another way keeps the page open.
        new H5StyleExitDialog(_mActivity, "OPEN_SHORTVIDEO_PUSHAD_EARN", new H5StyleExitDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                pop();
            }
        }).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate--->" + url);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so its callback cannot touch views after destruction; the
        // web view is then destroyed and nulled, so nothing may call loadUrl or other web view
        // methods after this point.
        super.onDestroy();
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        if (mWebView != null) {
            mWebView.removeAllViews();
            // false keeps disk cache files and clears only the in-memory cache.
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading state shown here is ended by a page callback or by the 5-second timer that
        // loadUrl starts.
        showLoading(null);
        loadUrl();
    }

    private void loadUrl() {
        // Always loads the fixed base address, whatever page is currently shown; the DNS retry
        // relies on this.
        mWebView.loadUrl(url);
        Log.e(TAG, "loadUrl--->" + url);

        // An earlier timer is cancelled so only the newest load's 5-second limit is pending.
        if (dismissTimer != null) {
            dismissTimer.cancel();
        } else {
            dismissTimer = RxTimerUtils.get();
        }

        // After 5000 ms the loading state is hidden even when the page has not finished; no error
        // view is shown in that case.
        dismissTimer.timer(5000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                hideLoading();
                hideLoading(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);
    }

    /**
     * 保存图片到本地
     * @param imageUrl
     */
    public void saveImgLoc(String imageUrl, String action) {
        // When permissions are missing the request runs first and the save follows in
        // onPermissionsResult whatever the outcome, so the download is tried even if access was
        // refused.
        String[] permissions = PermissionUtils.getExternalStoragePermission(mContext);
        if (!PermissionChecker.hasPermissions(mContext, permissions)) {
            PermissionChecker.with(mContext)
                    .permissions(permissions)
                    .callback(new PermissionResultCallback() {
                        @Override
                        public void onPermissionsResult(List<String> denied, boolean isProcess) {
                            triggerSaveImageFile(KTZEarnFragment.this, imageUrl, action);
                        }

                        @Override
                        public void onPermissionsGranted(List<String> denied, boolean isSomeGranted) {
                            // When the callback reports isSomeGranted, the denied list is stored
                            // and a dialog offers to open settings for exactly those permissions.
                            if (isSomeGranted) {
                                setDenyPermissions(KTZEarnFragment.this, denied);
                                setPermissionRefuseDialog(KTZEarnFragment.this, DialogApi.getInstance().showPermissionRefuseDialog((Activity) mContext, "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        getPermissionRefuseDialog(KTZEarnFragment.this).dismiss();
                                        PermissionChecker.jumpToSettings(mContext, denied);
                                    }

                                    @Override
                                    public void onIgnore() {
                                        getPermissionRefuseDialog(KTZEarnFragment.this).dismiss();
                                    }
                                }));
                            }
                        }
                    });
        } else {
            saveImageFile(imageUrl, action);
        }
    }

    private void saveImageFile(String imageUrl, String action) {
        // A known local copy skips the download. Actions: "save" only logs, "wechatscan" opens the
        // external scanner, "readqrimg" decodes the file; any other action does nothing.
        if (!TextUtils.isEmpty(mDownloadImage.get(imageUrl))) {
            if ("save".equals(action)) {
                Log.e(TAG, "图片保存成功--->" + mDownloadImage.get(imageUrl));
            } else if ("wechatscan".equals(action)) {
                toWeChatScanDirect();
            } else if ("readqrimg".equals(action)) {
                readQrImage(mDownloadImage.get(imageUrl));
            }
            return;
        }
        // Downloads into FileDownUtils' download path; failures are only logged, so the page gets
        // no notice that the save failed.
        FileDownUtils.startDownFile(imageUrl, FileDownUtils.getDownPathByName(), new FileDownloadListener() {
            @Override
            public void completed(BaseDownloadTask headers) {
                // The media-scanner broadcast makes the new file visible to gallery apps; the
                // success toast is shown for every action, not only "save".
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(headers.getPath()))));
                ToastUtils.toast("图片保存成功!");
                if ("save".equals(action)) {
                    Log.e(TAG, "图片保存成功--->" + headers.getPath());
                } else if ("wechatscan".equals(action)) {
                    toWeChatScanDirect();
                } else if ("readqrimg".equals(action)) {
                    triggerReadQrImage(KTZEarnFragment.this, headers.getPath());
                }
            }

            @Override
            public void error(BaseDownloadTask headers, Throwable e) {
                Log.e(TAG, "图片保存失败--->" + e);
            }

            @Override
            public void progress(BaseDownloadTask headers, int soFarBytes, int totalBytes) {

            }

            @Override
            public void paused(BaseDownloadTask headers, int soFarBytes, int totalBytes) {
                Log.e(TAG, "图片保存 paused--->" + soFarBytes + " --- " + totalBytes);
            }

            @Override
            public void pending(BaseDownloadTask headers, int soFarBytes, int totalBytes) {
                Log.e(TAG, "图片保存 pending --->" + headers);
            }

            @Override
            public void warn(BaseDownloadTask headers) {
                Log.e(TAG, "图片保存 warn --->" + headers);
            }
        });
    }

    private void readQrImage(String path) {
        // A path with no file behind it returns silently; a decoded result is copied to the
        // clipboard and confirmed with a toast, while a failed decode is only logged.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        mAnalyzeBitmapUtil.analyzeBitmap(path, new AnalyzeCallback() {
            @Override
            public void onAnalyzeFailed() {
                Log.e(TAG, "onAnalyzeFailed:");
            }

            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                Log.e(TAG, "onAnalyzeSuccess:" + result);
                setClipboardData(result);

                ToastUtils.toast("已复制到剪切板!");
            }
        });
    }

    public void toWeChatScanDirect() {
        // Starts the launcher activity of the package named below with the scanner-shortcut extra;
        // NEW_TASK with CLEAR_TOP opens it in its own task and clears activities above it. Any
        // exception, such as the app not being installed, becomes a toast asking the user to open
        // the scanner by hand.
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("调取微信失败，请手动打开微信扫一扫。");
            Log.e("pgaipc669", "" + e);
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setClipboardData(String clipboardData) {
        Log.d("pgaipcjsandroid", " setClipboardData clipboardData--->" + clipboardData);
        ClipboardUtils.copyText(clipboardData);
    }

    @JavascriptInterface
    public String getClipboardData() {
        Log.d("pgaipcjsandroid", " getClipboardData--->");
        // Returns an empty string instead of null when the clipboard is empty, so script callers
        // always receive a string.
        if (!TextUtils.isEmpty(ClipboardUtils.getText())) {
            return ClipboardUtils.getText().toString();
        } else {
            return "";
        }
    }

}
