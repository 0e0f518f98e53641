/*
 * Hosts a full-screen web page inside a fragment and links it to native features. initView takes a
 * web view from WebViewPreloader, registers a JavaScript bridge and applies settings. initListener
 * then attaches clients that handle the fullscreen video layer, file picking, serving images from
 * local copies, and the loading and error state. onFirstLoadRemoteData shows a loading overlay and
 * calls loadUrl; a five-second timer or the page callbacks dismiss it. Saving an image asks for
 * storage permission, downloads the file, then reports, opens a scanner in another app, or decodes
 * a QR code into the clipboard.
 */
package com.hz.wzsdk.media.littlered.ui;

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
import com.lanmelor.StatusBarUtils;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanmelor.HzLogger;
import com.lanmelor.JsBridge2;
import com.lanmelor.PermissionHelper;
import com.lanmelor.PermissionResultCallback;
import com.lanmelor.H5ResourceLoader;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：小红书赚钱
 */
public class LittleRedEarnFragment extends BaseCoreFragment {

    private final String TAG = "小红书赚";
    /**
     * Read once when the class is initialised, so later changes to the config object are not seen
     * here; both the first load and the DNS retry load this same address.
     */
    public static final String url = ContentConfig.mBaseFinalBean.getUrlConstants().getLittleRedUrl();
    private CustomWebView mWebView;
    /**
     * Pending upload callback for the older single-Uri file chooser; set when the page asks for a
     * file and nulled in onActivityResult, so a result is delivered at most once.
     */
    protected ValueCallback<Uri> uploadFile;
    /**
     * Array-form counterpart of uploadFile, with the same set-then-consume rule.
     */
    protected ValueCallback<Uri[]> uploadFiles;

    public boolean isRootWebView = false;
    private FrameLayout mLayout;
    private FrameLayout mRoot;
    /**
     * Non-null exactly while a fullscreen view from the page is showing; onShowCustomView and
     * onHideCustomView both test it before acting.
     */
    private View mCustomView;
    /**
     * Kept so onHideCustomView can tell the page the fullscreen view was dismissed.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;

    private List<String> denyPermissions = new ArrayList<>();
    private static StringBuffer mParams;
    private PermissionRefuseDialog mPermissionRefuseDialog;
    /**
     * Shared by loadUrl and every page and error callback; cancelling it once the page answers
     * stops the five-second fallback from firing later.
     */
    private RxTimerUtils dismissTimer;
    /**
     * Cleared by onPageFinished and by the request-based onReceivedError.
     */
    private boolean mIsReload;
    /**
     * Once true it stays true for the fragment's life, so the DNS retry in onReceivedError runs at
     * most once.
     */
    private boolean mDnsRetried;
    /**
     * Maps a remote image address to a local path; saveImageFile reuses a non-empty entry instead
     * of downloading again.
     */
    private Map<String, String> mDownloadImage = new HashMap<>();

    public static LittleRedEarnFragment newInstance() {
        Bundle args = new Bundle();
        LittleRedEarnFragment fragment = new LittleRedEarnFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_web_only;
    }

    /**
     * Called from initView after the web view is obtained and before it is attached. JavaScript
     * must be on for the bridge registered as "android" to work. Wide viewport together with
     * overview mode fits the page to the screen width, and text zoom fixed at 100 keeps the system
     * font scale from resizing page text.
     */
    private void initWebViewSetting() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(false);
        webSetting.setCacheMode(-1);
        webSetting.setBlockNetworkImage(false);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setTextZoom(100);
        webSetting.setBlockNetworkImage(false);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    public void initView() {
        StatusBarUtils.setImmersive(_mActivity);
        Log.e(TAG, "initView--->" + url);
        dismissTimer = RxTimerUtils.get();
        mRoot = (FrameLayout) findViewById(R.id.root);
        mLayout = (FrameLayout) findViewById(R.id.fl_video);
        // The web view comes from the preloader rather than from the layout, so it is configured
        // here and added to mRoot by hand afterwards.
        mWebView = WebViewPreloader.getInstance().obtainWebView(mContext);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Page scripts reach this bridge as window.android; the bridge object is given this
        // fragment as well as the web view.
        mWebView.addJavascriptInterface(new JsBridge2(mWebView, this), "android");
        initWebViewSetting();
        mRoot.addView(mWebView);
    }

    @Override
    public void initData() {
        // The decoder created here is used by readQrImage and webViewLongClick, so both rely on
        // initData having run first.
        mAnalyzeBitmapUtil = new AnalyzeBitmapUtil(mContext);
    }

    @Override
    public void initListener() {
        super.initListener();
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });
        mWebView.setWebChromeClient(new CustomWebChromeClient(getContext()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e(TAG, "onProgressChanged--->" + newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the web view the answer comes later; onActivityResult
                // delivers it through the stored callback.
                uploadFiles = filePathCallback;
                Log.e(TAG, "onShowFileChooser--->");
                openFileChooseProcessLocal();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                // Older chooser entry point; it shares the same picker and request code as
                // onShowFileChooser.
                uploadFile = filePathCallback;
                Log.e(TAG, "openFileChooser--->");
                openFileChooseProcessLocal();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e(TAG, "onConsoleMessage--->" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onHideCustomView() {
                // 退出全屏
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                // An exception from the page's callback is swallowed so the layout cleanup above
                // stays done and super still runs.
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // 进入全屏
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                // mLayout shares a parent with the web view, and bringToFront draws the video
                // container above it.
                mLayout.bringToFront();
                super.onShowCustomView(view, callback);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String url) {
                Log.e(TAG, "onLoadResource--->" + url);
                super.onLoadResource(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Log.e(TAG, "onPageStarted--->" + url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // A finished page ends loading in three ways: both loading variants are hidden,
                // the fallback timer is cancelled, and any error view is removed.
                super.onPageFinished(webView, url);
                Log.e(TAG, "onPageFinished--->" + url);
                hideLoading(null);
                hideLoading();
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
                hideErrorView();
                HzLogger.logError(TAG, "mIsReload=" + mIsReload);
                if (mIsReload) {
                    hideErrorView();
                    mIsReload = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e(TAG, "shouldInterceptRequest--->" + url);
                if (!TextUtils.isEmpty(url)) {
                    if (url.endsWith(".png") || url.endsWith(".jpeg") || url.endsWith(".jpg")) {
                        byte[] imgBytes = H5ResourceLoader.loadLocalResource(view.getContext(), url, "img");
                        if (imgBytes != null) {
                            return new WebResourceResponse("image/*", "utf-8", new ByteArrayInputStream(imgBytes));
                        }
                    } else if (url.endsWith(".gif")) {
                        byte[] imgBytes = H5ResourceLoader.loadLocalResource(view.getContext(), url, "gif");
                        if (imgBytes != null) {
                            return new WebResourceResponse("image/*", "utf-8", new ByteArrayInputStream(imgBytes));
                        }
                    }
                }
                // No local copy, or not an image address: the request goes through the default
                // path.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                hideLoading();
                hideLoading(null);
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
                HzLogger.logError(TAG, "onReceivedError:" + error.getDescription());
                mIsReload = false;
                // A retry happens only for a main-frame request whose description is the
                // DNS-failure text, and only once. clearHistory drops the failed entry so back
                // does not return to it, and loadUrl restarts the fallback timer.
                if (!mDnsRetried && request.isForMainFrame() && "net::ERR_NAME_NOT_RESOLVED".equals(error.getDescription())) {
                    mDnsRetried = true;
                    mWebView.clearHistory();
                    loadUrl();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                HzLogger.logError(TAG, "onReceivedError");
                hideLoading();
                hideLoading(null);
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                HzLogger.logError(TAG, "onReceivedSslError");
                // After a certificate error the load is cancelled, and the overlay is dismissed so
                // the user is not left waiting for the timer.
                sslErrorHandler.cancel();
                hideLoading(null);
                hideLoading();
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                HzLogger.logError(TAG, "onReceivedHttpError");
                hideLoading();
                hideLoading(null);
                if (dismissTimer != null) {
                    dismissTimer.cancel();
                }
            }

        });
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The overlay is shown before loading starts. It ends at the first of page finished, an
        // error callback, or the five-second timer.
        showLoading(null);
        loadUrl();
    }

    /**
     * Any running timer is cancelled before a new one starts, so a retry gets a full five seconds.
     * Example: a DNS retry at 2 s forces the overlay off at 7 s at the latest.
     */
    private void loadUrl() {
        mWebView.loadUrl(url);
        Log.e(TAG, "loadUrl--->" + url);
        if (dismissTimer != null) {
            dismissTimer.cancel();
        } else {
            dismissTimer = RxTimerUtils.get();
        }
        // After 5000 ms both loading variants are hidden whether or not the page has answered.
        dismissTimer.timer(5000L, new RxTimerUtils.OnRxTimer() {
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

    /**
     * Passes the address to whatever app handles ACTION_VIEW; an empty or null address does
     * nothing. If no app handles it, startActivity throws ActivityNotFoundException, which is not
     * caught here.
     */
    private void outH5(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * Starts an explicit component in another app with a scanner-shortcut extra. Any exception,
     * including that app being absent, is caught, and the user is told by toast to open the
     * scanner by hand.
     */
    public void toWeChatScanDirect() {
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
            Log.e("pgaipc669", e + "");
            e.printStackTrace();
        }
    }

    /**
     * Opens the gallery image picker; request code 1234 is the value onActivityResult checks.
     */
    private void openFileChooseProcessLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1234);
    }

    /**
     * RESULT_OK with code 1234 delivers the picked Uri, and RESULT_CANCELED delivers null; both
     * paths then null the callbacks. Example: the user backs out of the picker, uploadFiles
     * receives null, and the page's file input resets so it can be opened again. Any other result
     * code, or RESULT_OK with another request code, leaves the callbacks pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult --->" + requestCode + "  --  " + resultCode + "  --  " + data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1234) {
                if (null != uploadFile) {
                    // With no Intent data the legacy callback gets null, and the array callback
                    // below gets an array holding one null.
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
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
    public boolean onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            showExitDialog();
        }
        return true;
    }

    private void showExitDialog() {
        // The dialog's onFinish pops this fragment; the string key is passed to the dialog as is.
        new H5StyleExitDialog(_mActivity, "OPEN_LITTLE_RED_EARN", new H5StyleExitDialog.OnFinishListener() {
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
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
    }

    @JavascriptInterface
    public String getClipboardData() {
        Log.d("pgaipcjsandroid", " getClipboardData--->");
        return !TextUtils.isEmpty(ClipboardUtils.getText()) ? ClipboardUtils.getText().toString() : "";
    }

    @JavascriptInterface
    public void setClipboardData(String clipboardData) {
        Log.d("pgaipcjsandroid", " setClipboardData clipboardData--->" + clipboardData);
        ClipboardUtils.copyText(clipboardData);
    }

    /**
     * type chooses what happens once the file is local: "save", "wechatscan" or "readqrimg". Any
     * other value still downloads but does nothing more. Without storage permission the work waits
     * for the permission request.
     */
    public void saveImgLoc(final String imgPath, final String type) {
        String[] needPermissions = PermissionUtils.getExternalStoragePermission(mContext);
        if (!PermissionHelper.hasPermissions(mContext, needPermissions)) {
            PermissionHelper.with(mContext)
                    .request(needPermissions)
                    .callback(new PermissionResultCallback() {
                        @Override
                        public void onPermissionsResult(List<String> results, boolean hasDenied) {
                            // saveImageFile is called here whatever the permission outcome; denial
                            // is handled separately in onPermissionsGranted.
                            saveImageFile(imgPath, type);
                        }

                        @Override
                        public void onPermissionsGranted(List<String> grantedPermissions, boolean hasDenied) {
                            // When some permission was denied, a refuse dialog offers to open
                            // settings or to ignore.
                            if (hasDenied) {
                                denyPermissions = grantedPermissions;
                                mPermissionRefuseDialog = DialogApi.getInstance()
                                        .showPermissionRefuseDialog((Activity) mContext, "请打开文件读写权限，否则将无法使用此功能！",
                                                new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                                    @Override
                                                    public void onConfer() {
                                                        mPermissionRefuseDialog.dismiss();
                                                        // Opens the app's permission settings through
                                                        // PermissionHelper with the list this callback
                                                        // received.
                                                        PermissionHelper.openSettings(mContext, grantedPermissions);
                                                    }

                                                    @Override
                                                    public void onIgnore() {
                                                        mPermissionRefuseDialog.dismiss();
                                                    }
                                                });
                            }
                        }
                    });
        } else {
            saveImageFile(imgPath, type);
        }
    }

    private void saveImageFile(final String imgPath, final String type) {
        // Cache hit: "save" only logs, without the toast shown after a fresh download;
        // "wechatscan" launches the scanner; "readqrimg" decodes the cached path.
        if (!TextUtils.isEmpty(mDownloadImage.get(imgPath))) {
            if ("save".equals(type)) {
                Log.e(TAG, "图片保存成功--->" + mDownloadImage.get(imgPath));
            } else if ("wechatscan".equals(type)) {
                toWeChatScanDirect();
            } else if ("readqrimg".equals(type)) {
                readQrImage(mDownloadImage.get(imgPath));
            }
            return;
        }
        // The target path comes from FileDownUtils; completed then reads the real location back
        // from the task.
        String downPath = FileDownUtils.getDownPathByName();
        FileDownUtils.startDownFile(imgPath, downPath, new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e(TAG, "图片保存 pending --->" + task);
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e(TAG, "图片保存 paused--->" + soFarBytes + " --- " + totalBytes);
            }

            @Override
            public void completed(BaseDownloadTask task) {
                // A media-scan broadcast is sent for every type, before branching, so the image
                // shows up in the gallery even when it was only downloaded for decoding.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
                if ("save".equals(type)) {
                    ToastUtils.toast("图片保存成功!");
                    Log.e(TAG, "图片保存成功--->" + task.getPath());
                } else if ("wechatscan".equals(type)) {
                    toWeChatScanDirect();
                } else if ("readqrimg".equals(type)) {
                    readQrImage(task.getPath());
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                // A failed download is only logged; the user sees no toast and no follow-up action
                // runs.
                Log.e(TAG, "图片保存失败--->" + e);
            }

            @Override
            public void warn(BaseDownloadTask task) {
                Log.e(TAG, "图片保存 warn --->" + task);
            }
        });
    }

    /**
     * 读取二维码图片
     */
    private void readQrImage(String imgPath) {
        // A missing file returns silently, with no toast.
        File file = new File(imgPath);
        if (!file.exists())
            return;
        mAnalyzeBitmapUtil.analyzeBitmap(imgPath, new AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                Log.e(TAG, "onAnalyzeSuccess:" + result);
                // The decoded text replaces the clipboard content, then the user is told by toast.
                setClipboardData(result);
                ToastUtils.toast("已复制到剪切板!");
            }

            @Override
            public void onAnalyzeFailed() {
                Log.e(TAG, "onAnalyzeFailed:");
            }
        });
    }

    /**
     * The listener returns false, so the long press still reaches the web view's default handling;
     * the decode result is only logged.
     */
    private void webViewLongClick() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                // image, image anchor or image source anchor
                if (hitTestResult.getType() == 5 || hitTestResult.getType() == 6 || hitTestResult.getType() == 8) {
                    // For these hit types getExtra gives the image's address, which is passed to
                    // the decoder unchanged.
                    String extra = hitTestResult.getExtra();
                    HzLogger.logDebug(TAG, "webViewLongClick:" + extra);
                    mAnalyzeBitmapUtil.analyzeBitmap(extra, new AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                            HzLogger.logDebug(TAG, "onAnalyzeSuccess:" + result);
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            HzLogger.logDebug(TAG, "onAnalyzeFailed:");
                        }
                    });
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The immersive status bar is applied again for the screen underneath.
        StatusBarUtils.setImmersive(_mActivity);
        super.onDestroy();
        // The timer is cancelled first so its callback cannot run against a destroyed view.
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        // Children are removed and history cleared before destroy, and the field is nulled
        // afterwards. The false argument to clearCache leaves disk cache files in place.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
