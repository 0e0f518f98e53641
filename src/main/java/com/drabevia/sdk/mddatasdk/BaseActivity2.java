/*
 * A base activity for screens that host a WebView. It tints the status bar from a stored color,
 * sets up the WebView, routes the page's file-upload requests to the system image picker, and runs
 * JavaScript on the UI thread. For uploads, onShowFileChooser stores the page's callback and
 * openImageChooser starts the picker with CHOOSE_REQUEST_CODE. onActivityResult then hands the
 * chosen Uri, or null on cancel, to each stored callback and clears it. runJsAction and
 * runJsActionWithCallback post a JsCallRunnable or JsCallbackRunnable through runOnUiThread,
 * because WebView script calls must happen on the UI thread.
 */
package com.drabevia.sdk.mddatasdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmelor.DebugLog;
import com.lanmelor.DeviceInfo3;
import com.lanmelor.ImageUtils3;
import com.lanmelor.PreferenceStore;
import com.lanmelor.AdTestConfig;

/*项目内的基类*/
public class BaseActivity2 extends AppCompatActivity {
    /**
     * Receives the string result of a script run by runJsActionWithCallback, or "0" when posting
     * the runnable throws.
     */
    public interface ResultListener {
        void onResult(String result);
    }

    /**
     * Pending WebView upload callbacks; each one is called at most once and then set to null, so a
     * later picker result never reaches a callback the page has already been given.
     */
    protected ValueCallback<Uri> uploadCallbackSingle;
    protected ValueCallback<Uri[]> uploadCallbackMultiple;

    /**
     * 设置状态栏字体及图标颜色，vivo 机型不做处理
     *
     * @param darkIcon 是否把状态栏字体及图标颜色设置为深色 //true为黑色
     */
    public void setLightStatusBar(boolean darkIcon) {
        // The manufacturer is lowercased before the check, so "VIVO" or "Vivo" also returns early
        // and leaves the status bar as it is.
        String brand = DeviceInfo3.getManufacturer().toLowerCase();
        Log.e("brach:", brand);
        if ("vivo".equals(brand)) {
            return;
        } else {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                // Reads the current flags and changes only the light-status-bar bit, so any other
                // system UI flags already set are kept.
                int vis = decorView.getSystemUiVisibility();
                if (darkIcon) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_REQUEST_CODE) {
                try {
                    // Decodes the picked image with sampling and inserts it into MediaStore, so
                    // the page gets a Uri for the resized copy; if a step throws, the catch falls
                    // back to the picker's own Uri, and if data is null the result stays null.
                    Bitmap bitmap2 = ImageUtils3.decodeSampledBitmap(ImageUtils3.getRealPathFromUri(this, data.getData()));
                    Uri tUri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap2, null, null));
                    result = tUri;
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.error("dev", "onActivityResult CHOOSE_REQUEST_CODE Exception:" + e.getMessage());
                    if (data != null && resultCode == RESULT_OK)
                        result = data.getData();
                }
                // Both callbacks receive the same result; the multiple-file callback gets it as a
                // one-element array.
                if (uploadCallbackSingle != null) {
                    uploadCallbackSingle.onReceiveValue(result);
                    uploadCallbackSingle = null;
                }
                if (uploadCallbackMultiple != null) {
                    uploadCallbackMultiple.onReceiveValue(new Uri[]{result});
                    uploadCallbackMultiple = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadCallbackSingle != null) {
                uploadCallbackSingle.onReceiveValue(null);
                uploadCallbackSingle = null;
            }
            if (uploadCallbackMultiple != null) {
                uploadCallbackMultiple.onReceiveValue(null);
                uploadCallbackMultiple = null;
            }
        } // end if resultCode == RESULT_OK
    }

    private static final int CHOOSE_REQUEST_CODE = 36865;//选择图片请求码

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationContext();
        try {
            // An empty stored color falls back to white, which suits the dark icons set just
            // before; a malformed color string makes Color.parseColor throw, and the catch leaves
            // the status bar color unchanged.
            String color = PreferenceStore.getInstance(this).getString(AdTestConfig.bgColorKey);
            String resColor;
            DebugLog.error("dev", "color222:" + color);
            setLightStatusBar(true);
            if (TextUtils.isEmpty(color)) {
                resColor = "#ffffff";
            } else {
                resColor = color;
            }
            getWindow().setStatusBarColor(Color.parseColor(resColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onWebViewReady() {
    }

    //打开相册选择图片
    public void openImageChooser() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the picker to content that can be
        // opened as a stream; the choice comes back in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Choose"), CHOOSE_REQUEST_CODE);
    }

    public void initWebSettings(WebView webView, final ProgressBar progressBar) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        // A text zoom of 100 keeps page text at its own size whatever the system font scale, and
        // LOAD_NO_CACHE below makes every load fetch from the network.
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(false);


        // Removes any Java objects registered under these names, so page scripts cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");


        //android 5.0以上默认不支持Mixed Content
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // A null progressBar is allowed; at 100 the bar is hidden, otherwise it is shown
                // with the current percentage.
                if (null != progressBar) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            // 网页请求选择文件时回调，打开图片选择器
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the activity owns filePathCallback and will
                // answer it later; fileChooserParams is ignored, so the picker always asks for a
                // single image.
                uploadCallbackMultiple = filePathCallback;
                openImageChooser();
                return true;
            }
        });

    }

    /**
     * 运行js代码
     *
     * @param webView
     * @param action  js代码
     */
    public void runJsAction(WebView webView, String action) {
        // A null WebView or an empty script does nothing, and in that case no listener is ever
        // called.
        if (null != webView && !TextUtils.isEmpty(action)) {
            DebugLog.info("BaseActivity", "callH5Action action:" + action);
            try {
                runOnUiThread(new JsCallRunnable(this, webView, action));
            } catch (Exception e) {
                DebugLog.error("dev", "callH5Action Exception:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 运行js代码，并返回一个结果给回调
     *
     * @param webView
     * @param action  js代码
     * @param listener 结果返回的监听
     */
    public void runJsActionWithCallback(WebView webView, String action, ResultListener listener) {
        if (null != webView && !TextUtils.isEmpty(action)) {
            DebugLog.info("BaseActivity", "callH5Action action:" + action);
            try {
                // On success the listener is called later from JsCallbackResponse with the
                // script's result; if posting throws, the catch below calls it with "0".
                runOnUiThread(new JsCallbackRunnable(this, webView, action, listener));
            } catch (Exception e) {
                DebugLog.error("dev", "callH5Action Exception:" + e.getMessage());
                e.printStackTrace();
                if(listener!=null) {
                    listener.onResult("0");
                }
            }
        }
    }
}
