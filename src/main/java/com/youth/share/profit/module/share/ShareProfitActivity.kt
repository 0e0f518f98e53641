/*
 * Shows the share page in a WebView. The page's URL comes from ShareProfitConstants, and the
 * activity first checks that the URL and the share path were set up. onCreate runs
 * initialIntentData first, which reads the full_screen_v2 query flag to choose between a visible
 * header with a white status bar and an edge-to-edge layout. It then runs initialDetailsView,
 * which wires the loading view's retry, the WebView clients and the JS bridge, and loads the
 * processed URL. The page title fills the header title, each finished page updates the loading
 * view, and the bridge's "closeWindow" call finishes the activity.
 */
package com.youth.share.profit.module.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.youth.share.base.constants.ShareProfitConstants
import com.youth.share.base.helper.ShareProfitJsInterface
import com.youth.share.base.helper.ShareProfitUrlHelper
import com.youth.share.base.helper.ShareProfitWebHelper
import com.youth.share.base.logger.ShareProfitLogger
import com.youth.share.base.network.ShareProfitNetworkManager
import com.youth.share.base.ui.widget.ShareProfitLoadingView
import com.youth.share.profit.R

class ShareProfitActivity : Activity() {

    /**
     * Tag passed to every log call in this class.
     */
    private val classTarget: String = javaClass.simpleName

    /**
     * A null constant becomes an empty string, which initialIntentData treats as an SDK that was
     * not initialized.
     */
    private var webViewUrl: String = ShareProfitConstants.shareProfitViewUrl ?: ""

    private var loadingView: ShareProfitLoadingView? = null
    private var headerView: RelativeLayout? = null
    private var titleView: TextView? = null
    private var containerView: WebView? = null

    /**
     * Created on first access, which is the addJavascriptInterface call in initialWebView, and
     * reused by onResume. The callback handles only "closeWindow" and ignores every other method
     * name.
     */
    private val shareProfitJsInterface: ShareProfitJsInterface by lazy {
        ShareProfitJsInterface(this) { method, _ ->
            if ("closeWindow" == method) {
                // 网页请求关闭窗口
                finish()
            }
        }
    }

    private var resumeTime = 0L

    /**
     * Starts true so the onResume that follows onCreate does not notify the bridge; only later
     * resumes do.
     */
    @Volatile
    private var firstResume = true

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.youth_activity_share_profit)
        initialIntentData()
        initialDetailsView()
    }

    private fun changeStatusBarColor(fullScreen: Boolean) {
        // statusBarColor only takes effect while the window draws the system bar backgrounds, so
        // this flag is added in both branches.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (fullScreen) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            window.statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParams = window.attributes
                // On Android P and later, this lets full-screen content extend into the display
                // cutout along the short edges.
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = layoutParams
            }
        } else {
            window.statusBarColor = Color.WHITE
        }
    }

    private fun initialDetailsView() {
        loadingView = findViewById(R.id.shareProfitLoading)
        // Shows state 128 before any load. Each retry reprocesses the original URL and reloads
        // only when the result is neither null nor empty.
        loadingView?.insertLoadingState(128)
        loadingView?.insertRetryAction {
            ShareProfitUrlHelper.handleShareProfitViewUrl(webViewUrl)?.let {
                if (it.isNotEmpty()) {
                    containerView?.loadUrl(it)
                }
            }
        }
        containerView = findViewById(R.id.shareProfitContainer)
        // containerView must be assigned first, because initialWebView configures it through safe
        // calls.
        initialWebView()
    }

    private fun initialIntentData() {
        if (webViewUrl.isEmpty()) {
            ShareProfitLogger.e(classTarget, "未获取到分享页地址，请确认是否正确初始化分享赚SDK。")
            finish()
        }
        // At least one of wxApi or shareProfitCallback must be set for sharing to complete.
        if (ShareProfitConstants.wxApi == null && ShareProfitConstants.shareProfitCallback == null) {
            ShareProfitLogger.e(classTarget, "分享链路不完整，请确认是否正确初始化分享赚SDK")
            finish()
        }
        headerView = findViewById(R.id.shareProfitHeader)
        findViewById<ImageView>(R.id.shareProfitBack)?.setOnClickListener { finish() }
        titleView = findViewById(R.id.shareProfitTitle)

        val webViewUri = Uri.parse(webViewUrl)
        // For example, "...?full_screen_v2=1" hides the header and makes the status bar
        // transparent. A missing parameter or any other value keeps the header and gives a white
        // status bar.
        val fullScreen = "1" == webViewUri.getQueryParameter("full_screen_v2")
        if (fullScreen) {
            headerView?.visibility = View.GONE
            changeStatusBarColor(true)
        } else {
            headerView?.visibility = View.VISIBLE
            changeStatusBarColor(false)
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private fun initialWebView() {
        containerView?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)

                // A null or empty title leaves the previous header text in place.
                if (!title.isNullOrEmpty()) {
                    titleView?.text = title
                }
            }
        }

        containerView?.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                ShareProfitLogger.e(classTarget, "分享赚主页开始加载: Url=$url")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                ShareProfitLogger.e(classTarget, "分享赚主页加载完成: Url=$url")
                // Runs for every finished page, including pages reached later by navigation, not
                // only the first load.
                loadingView?.insertLoadingState(130)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)

                ShareProfitLogger.e(classTarget, "分享赚主页加载异常: Code=${error?.errorCode}, Request=${request?.url}")
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any certificate error aborts that load instead of proceeding.
                handler?.cancel()
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                ShareProfitLogger.e(classTarget, "ShouldInterceptRequest: Request=${request?.url}")
                // Only logs the request, then defers to the default handling so the WebView loads
                // it itself.
                return super.shouldInterceptRequest(view, request)
            }
        }

        ShareProfitWebHelper.initialWebViewSettings(containerView)
        // Page scripts reach the bridge object under the name "youthShareProfit".
        containerView?.addJavascriptInterface(shareProfitJsInterface, "youthShareProfit")
        val url = ShareProfitUrlHelper.handleShareProfitViewUrl(webViewUrl)
        if (!url.isNullOrEmpty()) {
            containerView?.loadUrl(url)
        } else {
            // When the processed URL is null or empty, no load is attempted and the loading view
            // shows state 129.
            loadingView?.insertLoadingState(129)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        containerView?.destroy()
        // Clearing the reference turns later safe calls, such as those in onKeyDown, into no-ops.
        containerView = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first walks the WebView history. Only when there is none does the default back
        // handling run.
        return if (keyCode == KeyEvent.KEYCODE_BACK && containerView?.canGoBack() == true) {
            containerView?.goBack()
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            shareProfitJsInterface.activityResume(containerView)
        }
        resumeTime = System.currentTimeMillis()
        firstResume = false
    }

    companion object {
        fun startShareProfitActivity(context: Context, token: String) {
            // The token is stored as the "token" network parameter before the activity starts, and
            // it is also attached as the "Token" extra.
            ShareProfitNetworkManager.insertNetworkSpecialParam("token", token)
            val intent = Intent(context, ShareProfitActivity::class.java)
            intent.putExtra("Token", token)
            context.startActivity(intent)
        }
    }
}
