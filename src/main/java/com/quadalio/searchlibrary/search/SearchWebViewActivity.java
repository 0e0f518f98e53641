/*
 * Hosts a full-screen WebView that opens a search result URL taken from the launching intent and,
 * when the guide parameters turn deep reading on, counts pages the user has read. The count needs
 * a finished countdown and a scroll. Navigation drives everything through the WebViewClient.
 * doUpdateVisitedHistory records stats, updates the host label and schedules a delayed countdown
 * through DelayedCountdownStarter. ReadingCountdown fills the progress bar and calls
 * onDeepReadingTimeout, and touch moves in dispatchTouchEvent merge with that timeout in
 * updateGuideProgress. Shared flags (userScrolling, deepReadingPending, keywordDialogShowing) tie
 * these steps and the keyword dialog timer together. Back handling walks web history, skipping
 * back past the warning page to a URL in mLoadHistoryUrls, and asks before leaving an unfinished
 * deep read.
 */
package com.quadalio.searchlibrary.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import statusbar.StatusBarStyler;

import com.quadalio.searchlibrary.R;
import com.lanmelor.SearchJsManager;
import com.lanmelor.UrlFilter;
import com.lanmelor.JsApiCallback;
import com.lanmelor.AppLogger;
import com.lanmelor.UriUtils;
import com.lanmelor.ExtraInfoProvider;
import com.lanmelor.ServerConfig2;
import com.lanmelor.GuideParams;
import com.lanmelor.WebViewSetup;
import com.lanmelor.SearchStats;
import com.lanmelor.KeywordsDialogManager;
import com.lanmelor.PageTracker;

import jsbridge.SearchJsApi;

import java.util.ArrayList;
import java.util.List;

import download.FileDownloader;

/**
 * Acts as the click listener for its own navigation bar buttons; onClick tells them apart by
 * reference, so each button field must be assigned before a click can arrive.
 */
public class SearchWebViewActivity extends Activity implements View.OnClickListener {

    /**
     * Log tag for the debug calls; initJsApi passes the same text as a literal.
     */
    private static final String TAG = "AGS.SearchWebViewActivity";
    
    /**
     * 聚合搜索中使用的 js api 名称
     */
    private static final String JS_API_NAME = "aggregatesearch_api";
    
    /**
     * Request code for SearchFeedbackActivity; onActivityResult reacts only to results carrying
     * this code.
     */
    private static final int FEEKBACK_REQUEST_CODE = 22;
    /**
     * 等待激励，等待页面跳转的时间
     */
    private static final int WAIT_DURATION = 1500;

    /**
     * 安全认证页地址
     */
    private static final String SECURITY_URL = "https://cdn.searchsafety.example/frontend/static/warning.html";
    
    /**
     * Wired in onCreate; copyLinkButton stays null unless ServerConfig2.isDemoApp is true, which
     * onClick tolerates because a real clicked view never equals null.
     */
    public View backButton, cancelButton, copyLinkButton, navigationBar;
    
    public TextView hostText;
    
    public ImageView feedbackButton;
    
    /**
     * 阅读前引导语框
     */
    public View guideTipsView;
    
    /**
     * 阅读前引导语
     */
    public TextView guideTipsText;
    
    /**
     * 阅读奖励倒计时组件
     */
    public View readingTimerView;
    /**
     * 阅读时间奖励提示tips
     */
    public TextView readingRewardTips;

    /**
     * 阅读奖励进度条
     */
    public ProgressBar readingProgressBar;

    /**
     * 阅读奖励倒计时任务
     */
    public ReadingCountdown countdownTimer;
    
    /**
     * Set in initWebView and nulled by destroyWebView once detached; the JS listener callbacks
     * check it for null before use.
     */
    public WebView webView;
    
    /**
     * 关键词
     */
    public String keyword;

    public WebChromeClient chromeClient;

    /**
     * Captured in onCreate before initWebView, which needs it for FileDownloader, the stats calls
     * and the script lookup.
     */
    public Context appContext;
    
    /**
     * Wall-clock millis when currentUrl became current; doUpdateVisitedHistory and
     * finishWithRecord subtract it from now, e.g. 12000 after twelve seconds on a page.
     */
    public long startTime = 0;
    /**
     * 原始的url
     */
    public String originalUrl;
    
    /**
     * 当前页面访问的url
     */
    public String currentUrl;
    
    /**
     * 所在位置是否注册了 js api
     */
    public boolean jsApiRegistered = false;
    
    /**
     * Created lazily by getHandler; use that method rather than this field directly.
     */
    public Handler handler;

    /**
     * 用户是否在滚动ing
     */
    public boolean userScrolling = false;
    
    /**
     * 深度阅读调度任务正在处理的flag
     */
    public boolean deepReadingPending = false;
    
    /**
     * 是否是深度阅读模式
     */
    public boolean isDeepReading = false;
    
    /**
     * 是否完成了一次阅读
     */
    public boolean readingFinished = false;
    
    /**
     * 搜索指导参数
     */
    public GuideParams guideParams;
    
    /**
     * 基础阅读次数
     */
    public long baseReadingCount;
    /**
     * 激励阅读总次数
     */
    public long totalReadingCount;
    public SearchJsApi jsApiBridge;
    /**
     * Copied from guideParams in initGuideParams; when false, doUpdateVisitedHistory skips
     * injecting the script.
     */
    public boolean jsInjectEnabled = true;
    /**
     * When true, a back press during an unfinished deep read closes without the confirm dialog.
     */
    public boolean disableUnfinishNotice = false;
    /**
     * 已读列表
     */
    public List<String> readingUrls = null;
    
	/**
	 * URLs passed to loadSecurityDenyPage, kept without duplicates and cleared in onDestroy.
	 */
	public List<String> mUnSecurityUrls = new ArrayList<String>();
    
    //统计阅读历史安全页
    public List<String> mLoadHistoryUrls = new ArrayList<String>();
    
    /**
     * Last http(s) URL let through by shouldOverrideUrlLoading; onPageStarted compares the
     * starting URL with it to tell link-driven loads from others.
     */
    public String mSecurityCheckUrl =null;
    /**
     * 等待跳转任务
     */
    public DelayedCountdownStarter delayedStarter = new DelayedCountdownStarter(); 
    
    /**
     * 是否需要显示关键词弹窗
     */
    public boolean showKeywordsDialog = true;
    
    /**
     * 是否处于关键词弹窗的检测间隔内
     */
    public boolean keywordDialogShowing = false;

    /**
     * Sees every touch before the child views do. A move marks the user as scrolling and, if a
     * countdown has already expired, counts the page at once. During the keyword detection window
     * a move pauses the dialog timer, and lifting the finger restarts it with the full delay. The
     * event is always passed on, so WebView scrolling is unaffected.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                userScrolling = true;
                if (deepReadingPending) {
                    updateGuideProgress();
                }
                if (keywordDialogShowing) {
                    cancelKeywordDialogTask();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (keywordDialogShowing) {
                    startKeywordDialogTask();
                }
                break;    
                
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Creates the bridge once and adds the interface only while the bridge has no listener, so
     * repeated calls do not register it twice. jsApiRegistered is set either way, which lets
     * removeJsApi know it must unregister. Requires webView to be found first.
     */
    public final void initJsApi() {
        if (jsApiBridge == null) {
            jsApiBridge = new SearchJsApi(getApplicationContext());        
        }
        if (jsApiBridge.getListener() == null) {
            jsApiBridge.setListener(new JsApiListener());
            //注册 js api
            webView.addJavascriptInterface(jsApiBridge, JS_API_NAME);
            if (AppLogger.isDebugEnabled()) AppLogger.debug("AGS.SearchWebViewActivity", "JSApiListener is null, add js api");
        } 
        jsApiRegistered = true;
    }
    
    /**
     * Guarded by jsApiRegistered, so a second call, or one before registration, does nothing;
     * destroyWebView calls it while webView is still set.
     */
    public final void removeJsApi() {
        if (!jsApiRegistered) {
            return ;
        }
        jsApiRegistered = false;
        webView.removeJavascriptInterface(JS_API_NAME);
    }
    
    /**
     * onCreate makes the status bar translucent, so the bar would sit under it. The top margin
     * adds the status bar height to dip_13_5, e.g. a 72 px bar plus 40 px gives 112 px.
     */
    public final void adjustNavigationBar() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
        int statusBarHeight = UriUtils.getStatusBarHeight(this);
        int topMargin = getResources().getDimensionPixelSize(R.dimen.dip_13_5);
        params.topMargin = statusBarHeight + topMargin;
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dip_10);
        navigationBar.setLayoutParams(params);  
        StatusBarStyler.applyStatusBarStyle(getWindow(), R.color.white_color);
    }

    /**
     * Needs appContext and the content view to be set, as onCreate does first. Registers the JS
     * bridge before WebViewSetup configures the view, then installs the client that drives page
     * tracking and the reading countdown.
     */
    public final void initWebView() {
        webView = (WebView) findViewById(R.id.search_engine_webview);
        initJsApi();
        WebViewSetup.setup(this, webView);
        
        webView.setWebViewClient(new WebViewClient(){


            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (AppLogger.isDebugEnabled()) AppLogger.debug(TAG, "doUpdateVisitedHistory, url=" + url);
                if(jsInjectEnabled) {
                    injectJsSdk(view);
                }
                if (!TextUtils.equals(currentUrl, url)) {
                    // Closes out time on the previous page; skipped for the first URL, while
                    // currentUrl is still null.
                    if (!TextUtils.isEmpty(currentUrl)) {
                        SearchStats.recordDuration(appContext, currentUrl, System.currentTimeMillis() - startTime);
                    }
                    SearchStats.recordVisitedUrl(appContext, url);
                    startTime = System.currentTimeMillis();
                    currentUrl = url;
                    // The warning page is never read or timed: guide state is reset, and the host
                    // label and countdown are left as they are.
                    if(!TextUtils.isEmpty(url) && url.startsWith(SECURITY_URL)) {
                        resetGuideState();
                        return;
                    }
                    hostText.setText(UrlFilter.extractHost(url));
                    // Only while deep reading still needs pages; once readingFinished is true,
                    // later pages start no countdown.
                    if (isDeepReading && !readingFinished) {
                        //深阅读模式下，开启计时任务
                        int urlCount = readingUrls.size();
						// The delay comes from guideParams for the number of pages counted so far;
						// e.g. 4.2 seconds is rounded up to 5, giving a 5000 ms countdown.
						double readingTime = guideParams.getDelaySeconds(urlCount);
                        //毫秒数
                        int duration = (int) (Math.ceil(readingTime) * 1000);
                        // Timing begins only after WAIT_DURATION; another URL change within that
                        // wait replaces the pending start instead of adding a second one.
                        postCountdownStart(duration);
                        // The tips text is set here only when the box first appears;
                        // updateGuideProgress rewrites it afterwards.
                        if (guideTipsView.getVisibility() != View.VISIBLE) {
                            guideTipsView.setVisibility(View.VISIBLE);
                            SearchStats.onDragPosition(appContext, currentUrl);
                            if (baseReadingCount == 0) {
                                //不存在基础阅读，从一开始就是深度阅读，显示 非引导式引导文案
                                int delay = (int) Math.ceil(guideParams.getDelaySeconds(0));
                                guideTipsText.setText(String.format(getResources().getString(R.string.search_guide_deep_reading_0), delay));
                            } else {
                                //depend on base reading.
                                long localCount = totalReadingCount - baseReadingCount + urlCount;
                                if (localCount >= totalReadingCount) {
                                    localCount = totalReadingCount -1;
                                }
                                guideTipsText.setText(formatHtmlText(getResources().getString(
                                        R.string.search_guide_deep_reading), 
                                        totalReadingCount, 
                                        localCount));
                            }
                        }   
                    } else {
                        // 非深度阅读时不做处理
                        if (guideTipsView != null) {
                        }
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Any new load stops the running countdown and hides the timer, so leaving a page
                // early means no count for it; a pending delayed start is not touched here.
                cancelReadingTimer();
                
                boolean currentUrlEqualsOrigin = TextUtils.equals(originalUrl, url);
                // Records the page only when its load follows an http(s) link that
                // shouldOverrideUrlLoading let through, and it is not the start URL, which
                // onCreate already added. goBackSkippingWarning stops at these URLs.
                if (!currentUrlEqualsOrigin && TextUtils.equals(url,mSecurityCheckUrl)) {
                    PageTracker.trackPage(url, SearchWebViewActivity.this);
                    mLoadHistoryUrls.add(url);
                }
                if (AppLogger.isDebugEnabled()){
                	AppLogger.debug(TAG, "onPageStarted="+url+";" +
                			" isCheckUrl="+TextUtils.equals(mSecurityCheckUrl,url)+"; " +
                			"mLoadHistoryUrls.contains(url)="+mLoadHistoryUrls.contains(url)+"；" +
                			"mUnSecurityUrls.contains(url)="+mUnSecurityUrls.contains(url));
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
                super.onReceivedLoginRequest(view, realm, account, args);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            // Custom schemes handled by UrlFilter, and every other non-http URL, return true, so
            // the WebView does not load them. http(s) URLs are remembered in mSecurityCheckUrl and
            // loaded normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (AppLogger.isDebugEnabled()) {
                	AppLogger.debug(TAG, "shouldOverrideUrlLoading, url=" + url +
                		"; mLoadHistoryUrls.contains(url)="+mLoadHistoryUrls.contains(url)+"；" +
                			"mUnSecurityUrls.contains(url)="+mUnSecurityUrls.contains(url));
                }
                if (UrlFilter.handleCustomScheme(appContext, url)) {
                    return true;
                }
                if (UrlFilter.isHttpUrl(url)) {
                	mSecurityCheckUrl = url;
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });

        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }
        };
        webView.setWebChromeClient(chromeClient);
        // Downloads a page starts are handed to FileDownloader with the application context.
        webView.setDownloadListener(new FileDownloader(appContext));
    }

    //注册JS SDK
	public final void injectJsSdk(WebView webView) {
		// Script text comes from the shared SearchJsManager; nothing is evaluated when it is empty
		// or null, and the returned value is only logged.
		String scriptContainer = SearchJsManager.getInstance().getJsContent(appContext);
		if (!TextUtils.isEmpty(scriptContainer)) {
			webView.evaluateJavascript("javascript:" + scriptContainer.toString(), new ValueCallback<String>() {

				@Override
				public void onReceiveValue(String value) {
					if (AppLogger.isDebugEnabled())
						AppLogger.debug(TAG, "js sdk " + value);
				}
			});
		}
	}

    /**
     * Window features must be requested before super.onCreate and setContentView. The translucent
     * status bar is why adjustNavigationBar adds its height. initGuideParams must run before
     * initWebView, because the history callback reads isDeepReading and guideParams. The
     * deep-reading views are inflated after loadUrl, but WebView callbacks arrive on the main
     * thread after onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.search_engine_layout);

        findViewById(R.id.search_webview_wrapper);
        navigationBar = findViewById(R.id.navigation_bar);
        navigationBar.setOnTouchListener(null);
        backButton = findViewById(R.id.ic_aggregate_back);
        backButton.setOnClickListener(this);

        cancelButton = findViewById(R.id.ic_aggregate_cancel);
        cancelButton.setOnClickListener(this);
        hostText = (TextView) findViewById(R.id.ic_aggregate_url_host);
        feedbackButton = (ImageView) findViewById(R.id.search_feedback_button);
        feedbackButton.setOnClickListener(this); 
        //初始化 引导参数
        //深度阅读需要的UI元素会在 isDeepReading=true 的时候初始化
        readingUrls  = new ArrayList<String>(0);
        Intent intent = getIntent();

        keyword = intent.getStringExtra("keyword");
        initGuideParams(keyword);
        adjustNavigationBar();
        initWebView();
        originalUrl = intent.getStringExtra("url");
        webView.loadUrl(originalUrl);
        // The start URL counts as recorded history, so going back past the warning page can stop
        // at it.
        mLoadHistoryUrls.add(originalUrl);
        cancelButton.setVisibility(guideParams.showCloseIcon ? View.VISIBLE : View.GONE);
        feedbackButton.setVisibility(guideParams.showFeedbackButton ? View.VISIBLE : View.GONE);
        if (isDeepReading) {
            initGuideTips();
            initReadingTimer();
            registerKeywordsDialogListener();
        }
        // The copy link button exists in the layout for all builds, but it is shown and wired only
        // in the demo app; otherwise its field stays null.
        if (ServerConfig2.isDemoApp(appContext)) {
            //测试模式可以见到复制链接按钮
            copyLinkButton = findViewById(R.id.ic_copy_link);
            copyLinkButton.setVisibility(View.VISIBLE);
            copyLinkButton.setOnClickListener(this);
        }
    }

    /**
     * ViewStub.inflate removes the stub from the layout, so a second call would find null; only
     * onCreate calls this, in deep reading mode. The text uses a font loaded from the app assets.
     */
    public final void initGuideTips() {
        ViewStub guideTipsStub = (ViewStub) findViewById(R.id.guide_tips);
        guideTipsView = guideTipsStub.inflate();
        guideTipsView.setVisibility(View.GONE);
        guideTipsText = (TextView) guideTipsView.findViewById(R.id.guide_tips_text) ;
        Typeface tf = Typeface.createFromAsset(appContext.getAssets(), "DIN-Bold-min.ttf");
        guideTipsText.setTypeface(tf);
    }

    /**
     * Same one-shot stub inflation; showReadingTimer also calls it when the timer was not already
     * inflated in onCreate.
     */
    public final void initReadingTimer() {
        ViewStub readingTimerStub = (ViewStub) findViewById(R.id.reading_timer);
        readingTimerView = readingTimerStub.inflate();
        readingTimerView.setVisibility(View.GONE);
        readingRewardTips = (TextView) readingTimerView.findViewById(R.id.reading_reward_tips);
        readingProgressBar = (ProgressBar) readingTimerView.findViewById(R.id.reading_progressBar);
    }
    
    /**
     * 初始化深度阅读参数配置
     * @param currentKeyWords 当前关键词
     */
    public final void initGuideParams(String currentKeyWords) {
        guideParams = GuideParams.createDefault();
        guideParams.prefetchNeighbors = currentKeyWords;
        
        baseReadingCount = guideParams.baseReadingCount;
        totalReadingCount = guideParams.totalReadingCount;
        isDeepReading = guideParams.isDeepReading();
        jsInjectEnabled = guideParams.jsInjectEnabled;
        disableUnfinishNotice = guideParams.disableUnfinishNotice;
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug(TAG, "initGuideParams: keyword =" + 
                    currentKeyWords + "\n" +
                    "isDeepReading=" + isDeepReading);
        }
    }
    
    /**
     * Called when ReadingCountdown finishes. Setting deepReadingPending means the page is counted
     * either now, if the user has scrolled since the last count, or on the next move in
     * dispatchTouchEvent. Each count clears both flags, so one countdown yields at most one count.
     */
    public final void onDeepReadingTimeout() {
        if (AppLogger.isDebugEnabled()) AppLogger.debug(TAG, "deep reading task");
        //提交 计数任务，与 触屏滑动事件合并，如果短时间内连续触发多次，则只处理一次
        deepReadingPending = true;
        if (userScrolling) {
            updateGuideProgress();
        }   
        hideReadingTimer();
    }

    /**
     * Counts currentUrl only once both a finished countdown and a scroll have been seen, then
     * refreshes the tips text. Returns early when the tips view was never inflated, that is,
     * outside deep reading.
     */
    public final void updateGuideProgress() {
        if (guideTipsView == null) {
            return;
        }
        if (userScrolling && deepReadingPending ) {
            //当前可以更新阅读进度
            readingUrls.add(currentUrl);
            SearchStats.recordSearchUrl(appContext, currentUrl);
            Resources resources = getResources();
            LinearLayout.LayoutParams guideTipsLayoutParams = (LinearLayout.LayoutParams) guideTipsText.getLayoutParams();
            final long size = readingUrls.size();
            // Below baseReadingCount the progress text is shown; reaching it, or a base of 0,
            // shows the finished text. E.g. with base 3, counts one and two show progress and the
            // third finishes.
            if(size < baseReadingCount && baseReadingCount != 0) {
                //未达成深度阅读条件：显示引导文案
                int bottomPadding = resources.getDimensionPixelSize(R.dimen.dip_17);
                guideTipsView.setPadding(bottomPadding, 0, 0, 0);
                int marginLeft = resources.getDimensionPixelSize(R.dimen.dip_8);
                guideTipsLayoutParams.setMargins(marginLeft,0,0,0);
                long localCount = totalReadingCount - baseReadingCount + size;
                if (localCount >= totalReadingCount) {
                    localCount = totalReadingCount -1;
                }
                guideTipsText.setText(formatHtmlText(resources.getString(
                        R.string.search_guide_deep_reading), 
                        totalReadingCount, 
                        localCount));
                readingFinished = false;
            } else {
                 // 达成深度阅读条件：显示完成文案
                guideTipsView.setPadding(0, 5, 0,5);
                guideTipsLayoutParams.setMargins(0,0,0,0);
                guideTipsText.setText(R.string.search_guide_deep_reading_finished);
                readingFinished = true;
                // Clearing the list restarts the page count, which also sets the delay for the
                // next countdown back to the one for zero pages.
                readingUrls.clear();
            }
            guideTipsText.setLayoutParams(guideTipsLayoutParams);
            // Clearing both flags means the next count needs a fresh countdown and a fresh scroll.
            userScrolling = false;
            deepReadingPending = false;
            // The dialog check uses the list size after this update, which is 0 right after
            // reading finishes.
            checkShowKeywordsDialog();
        }
    }

    
    /**
     * 启动倒计时
     * @param duration 倒计时时长 ms
     */
    public final void startReadingCountdown(long duration) {
        // Only one timer ticks at a time, because any earlier one is cancelled before the new one
        // starts.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new ReadingCountdown(duration);
        countdownTimer.start();
        // The timer view is shown only when guideParams.showReadingTimer is set; the countdown
        // runs either way.
        if (guideParams.showReadingTimer) {
            showReadingTimer();
        }
    }

    public final void cancelReadingTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        hideReadingTimer();
    }

    /**
     * Null-checked because the timer view exists only after initReadingTimer.
     */
    public final void hideReadingTimer() {
        if (readingTimerView != null) {
            readingTimerView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Inflates the timer lazily when deep reading did not already do so. The reward line appears
     * only for a positive deepReadingTimer, formatted into the deep_reading_timer_tips string.
     */
    public final void showReadingTimer() {
        if (readingTimerView == null) {
            initReadingTimer();
        }
        readingTimerView.setVisibility(View.VISIBLE);
        if (guideParams.deepReadingTimer > 0) {
            readingRewardTips.setVisibility(View.VISIBLE);
            readingRewardTips.setText(String.format(getResources().getString(R.string.deep_reading_timer_tips),
                    guideParams.deepReadingTimer));
        } else {
            readingRewardTips.setVisibility(View.GONE);
        }
    }
    
    /**
     * At most one delayed start is pending, since the previous one is removed first. The same
     * DelayedCountdownStarter instance is reused, so its duration is overwritten. E.g. a 5000 ms
     * request starts timing 1500 ms later and finishes about 6500 ms after the call.
     */
    public final void postCountdownStart(long duration) {
        cancelPendingCountdownStart();
        //WAIT_DURATION 等待跳转，不进行计时，提高计时准确度
        delayedStarter.setPendingDuration(duration);
        getHandler().postDelayed(delayedStarter, WAIT_DURATION);
    }
    
    /**
     * 取消延迟启动
     */
    public final void cancelPendingCountdownStart() {
        // Works because postCountdownStart posts this same runnable instance on this same handler.
        getHandler().removeCallbacks(delayedStarter);
    }

    /**
     * 重置引导状态
     */
	public final void resetGuideState() {
        //停止倒计时，隐藏引导框
		cancelPendingCountdownStart();
		// Stops both the waiting start and any running countdown, so no timeout fires after the
		// warning page or destruction; the tips box is hidden only if it was inflated.
		cancelReadingTimer();
        if (guideTipsView != null) {
            guideTipsView.setVisibility(View.GONE);
        }
	}
    
    /**
     * Ticks every 50 ms to move the progress bar and calls back into the activity on finish; as an
     * inner class it reads the activity's fields directly.
     */
    public class ReadingCountdown extends CountDownTimer {
        
        public long durationMs ;

        /**
         *
         * @param millisInFuture The milliseconds to countdown
         */
        public ReadingCountdown(long millisInFuture) {
            super(millisInFuture, 50);
            durationMs = millisInFuture;
        }

        @Override
        public void onFinish() {
            //计时完成 显示提示
            onDeepReadingTimeout();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Progress is the elapsed share as a percent: with 5000 ms total and 1250 ms left, (1
            // - 0.25) * 100 = 75.
            float updateProgress = (1 - (float) millisUntilFinished / durationMs ) * 100;
            if (readingProgressBar != null) {
                readingProgressBar.setProgress((int)updateProgress, true);
            }
        }
    }

    
    //创建一个可以延迟启动的调度任务，并且记住调度时长..
    public class DelayedCountdownStarter implements Runnable {

        /**
         * Duration that run passes to startReadingCountdown; set by postCountdownStart just before
         * posting.
         */
        public long pendingDurationMs ; 
        
        public DelayedCountdownStarter() {}

        public void setPendingDuration(long duration) {
            this.pendingDurationMs = duration;
        }
        @Override
        public void run() {
            startReadingCountdown(pendingDurationMs);
        }
    }
    
    /**
     * Fills the format arguments first and then parses the result as HTML, so markup in the string
     * resource is rendered as spans.
     */
    public final Spanned formatHtmlText(String text ,Object... args) {
        return Html.fromHtml(String.format(text, args));
    }
    
	/**
	 * Created on first use, bound to the looper of the calling thread; both posting and removal go
	 * through this one handler, which removeCallbacks needs in order to find the posted runnable.
	 */
	public Handler getHandler() {
		if (handler == null) {
			handler = new Handler();
		}
		return handler;
	}



    /**
     * Back follows the same rules as the system back key; the close icon skips web history and the
     * confirm dialog and leaves straight after recording time.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == cancelButton) {
            finishWithRecord();
        } else if (v == copyLinkButton) {
            copyCurrentUrl();
        } else if (v == feedbackButton) {
            openFeedback();
        }
    }
    
    /**
     * Sends the current page, keyword, trace id and close-icon flag; the result comes back in
     * onActivityResult under FEEKBACK_REQUEST_CODE.
     */
    public final void openFeedback() {
        Intent feedbackIntent= new Intent(appContext,SearchFeedbackActivity.class);
        feedbackIntent.putExtra("url", currentUrl);
        feedbackIntent.putExtra("keyword", guideParams.prefetchNeighbors);
        feedbackIntent.putExtra("trace_id", guideParams.traceId);
        feedbackIntent.putExtra("show_close_icon", guideParams.showCloseIcon);
        startActivityForResult(feedbackIntent,FEEKBACK_REQUEST_CODE);
    }
    /**
     * 复制当前网址链接
     */
    public final void copyCurrentUrl() {
        // Copies the WebView's own current URL, which can differ from currentUrl; any failure is
        // printed and otherwise ignored.
        try{
            String url = webView.getUrl();
            ClipboardManager  cmb = (ClipboardManager  ) getSystemService(CLIPBOARD_SERVICE);
            ClipData  clip = ClipData.newPlainText("Label",url);
            cmb.setPrimaryClip(clip);
            Toast.makeText(appContext, "网址已复制", Toast.LENGTH_SHORT).show();
        }catch(Exception e){
          e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful feedback result is inspected; an action extra of 11 closes this page
        // as well, and any other value keeps it open.
        if (requestCode == FEEKBACK_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            if (data.getIntExtra("action", 0) == 11){
                finish();
            }
        }
    }
    
    /**
     * 关闭的时候上报阅读时长
     */
    public final void finishWithRecord() {
        SearchStats.recordDuration(appContext, currentUrl, System.currentTimeMillis() - startTime);
        super.onBackPressed();
    }
    
    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        if (!guideParams.skipWebBack && handleBackNavigation()) {
            return;
        }
        if (isDeepReading && !ExtraInfoProvider.isFinishReading() && !disableUnfinishNotice) {
            showConfirmExitDialog();
        } else {
            finishWithRecord();
        }
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug(TAG, "onBack: " +
                            "isDeepReading=" + isDeepReading
                            + "; SearchVariables.isFinishReading()=" +
                            ExtraInfoProvider.isFinishReading()
                            + "; isDisableUnFinishNotice=" + disableUnfinishNotice);
        }
    }

    /**
     * Returns true when it navigated back inside the WebView. From the warning page it goes back
     * through goBackSkippingWarning, which passes over entries not recorded in mLoadHistoryUrls,
     * such as a URL that loadSecurityDenyPage removed.
     */
    public final boolean handleBackNavigation() {
        if (!webView.canGoBack()) {
            return false;
        }
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        WebHistoryItem currentItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex());
        String currentUrl = currentItem.getUrl();
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.startsWith(SECURITY_URL)) {
            goBackSkippingWarning();
            return true;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
    
    /**
     * 确认离开的弹窗
     */
    public final void showConfirmExitDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.search_confirm_view,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final Dialog dialog = builder.create();
        
        dialogView.findViewById(R.id.continue_reading).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            dialog.dismiss();
            
            }
        });

        dialogView.findViewById(R.id.exit_reading).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishWithRecord();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75  
        window.setAttributes(p);     //设置生效
    }

    @Override
    public void onDestroy() {
    	mLoadHistoryUrls.clear();
    	mUnSecurityUrls.clear();
        destroyWebView();
        resetGuideState(); //销毁的时候应该清除所有任务
        KeywordsDialogManager.getInstance().release();
        super.onDestroy();
    }

    /**
     * Unregisters the JS interface first, while webView is still set. The WebView is destroyed and
     * nulled only if it still has a parent; a later call finds it null and does nothing.
     */
    public final void destroyWebView() {
        removeJsApi();
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
                webView.destroy();
                webView = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * Receives calls from the page script through the bridge. Evaluation is posted onto the
     * WebView, so it runs on the UI thread whichever thread makes the call.
     */
    public class JsApiListener implements JsApiCallback {

        @Override
        public void onJsClose() {
            //关闭当前页面
            finish();
        }

        @Override
        public void onJsEvaluate(final String script) {
            if (webView != null && webView != null) {
                webView.post(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.evaluateJavascript(script, null);
                        }
                    }
                });
            }
        }

        @Override
        public void onJsReload() {
            if (webView != null) {
                webView.reload();
            }
        }
    }
    /**
     * 从安全页后退，直到回到历史安全路径中的页面
     */
    public final void goBackSkippingWarning() {
        if (webView.canGoBack()) {
            webView.goBack();
            WebHistoryItem item = webView.copyBackForwardList().getCurrentItem();
            if (item != null) {
            	String originalUrl = item.getOriginalUrl();
                String backUrl = item.getUrl();
                if (AppLogger.isDebugEnabled()){
                	AppLogger.debug(TAG, "webViewGoBackSecurityUrl, url=" + backUrl+" "+mLoadHistoryUrls.contains(backUrl)+
                			"\noriginalUrl="+originalUrl+" "+mLoadHistoryUrls.contains(originalUrl));
                }
                //如果url不为空，并且在历史url安全路径里面，则不再后退
                if(!TextUtils.isEmpty(backUrl) && mLoadHistoryUrls.contains(backUrl)) {
                	return;
                }
            }
            goBackSkippingWarning();
        }
    }


    /**
     * 加载非法URL提示页
     * @param url 非法 url
     */
	public void loadSecurityDenyPage(String url) {
		if (AppLogger.isDebugEnabled()){
			AppLogger.debug(TAG, "LoadSecurityDenyPageUrl, url="+ url + "; " + "mLoadHistoryUrls.contains(url)="+mLoadHistoryUrls.contains(url)+"; " +
				"mUnSecurityUrls.contains(url)="+mUnSecurityUrls.contains(url));
		}
	    resetGuideState();
		if(mLoadHistoryUrls.contains(url)) {
			mLoadHistoryUrls.remove(url);
		}
		if (!mUnSecurityUrls.contains(url)) {
			mUnSecurityUrls.add(url);
		}
		
		if (!SECURITY_URL.equals(webView.getUrl())) {
			webView.loadUrl(SECURITY_URL);
		}
	}   
	
    
    /**
     * 注册弹窗监听，主要包含以下方法：
     * <br>{@linkplain KeywordsDialogManager.KeywordsDialogListener#onKeywordSelected(String) 选中关键词}
     * <br>{@linkplain KeywordsDialogManager.KeywordsDialogListener#onDialogShown() 展示弹窗}
     * <br>{@linkplain KeywordsDialogManager.KeywordsDialogListener#onDismiss(boolean) 弹窗取消}
     */
    public final void registerKeywordsDialogListener() {
        KeywordsDialogManager.getInstance().setActivity(this);
        KeywordsDialogManager.getInstance().setKeywordsDialogListener(new KeywordsDialogManager.KeywordsDialogListener() {
            @Override
            public void onKeywordSelected(final String url) {
                webView.postDelayed(new Runnable() {
                    public void run() {
                        webView.loadUrl(url);
                    }
                }, 50);
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.debug(TAG, "KeywordsDialogListener, loadKeywordUrl, url=" + url);
                }
            }

            @Override
            public void onDialogShown() {
                keywordDialogShowing = false;
            }

            @Override
            public void onDismiss(boolean showDialog) {
                showKeywordsDialog = showDialog;
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.debug(TAG, "KeywordsDialogListener, setShowDialog, showDialog=" + showDialog);
                }
            }
        });
    }

    /**
     * 启动获取关键词弹窗的倒计时任务
     */
    public final void startKeywordDialogTask() {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug(TAG, "startKeywordDialogTask");
        }
        long delay = (long) (guideParams.delaySeconds *1000);
        
        KeywordsDialogManager.getInstance().startCountDownTimer(delay);
    }

    /**
     * 在启动关键词弹窗任务前，判断条件满足，则启动任务 {@linkplain #startKeywordDialogTask()}
     * 在滑动事件之后检查，判断条件包括：
     * <li>后台配置展示的阅读条数
     * <li>关键词弹窗是否已取消，不再展示
     */
    public final void checkShowKeywordsDialog() {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug(TAG, "checkIfShowKeywordsDialog = " + guideParams.onDragPosition
                + "; isShowKeyWordsDialog=" + showKeywordsDialog);
        }

        // 由業務配置控制展示的條數
        List<Long> dragPositions = guideParams.onDragPosition;
        boolean isNullData = dragPositions == null || dragPositions.size() == 0;
        if (!isNullData && showKeywordsDialog) {
            long dragTimes = readingUrls.size();
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug(TAG, "reading size = " + dragTimes + ", contains " + guideParams.onDragPosition.contains(dragTimes));
            }
            if (guideParams.onDragPosition.contains(dragTimes) && guideParams.delaySeconds>0) {
                //关闭弹窗延迟时间>0 才启动定时器
                keywordDialogShowing = true;
                startKeywordDialogTask();
            } else {
                keywordDialogShowing = false;
            }
        } else {
            keywordDialogShowing = false;
        }
    }

    /**
     * 取消关键词弹窗任务
     */
    public final void cancelKeywordDialogTask() {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug(TAG, "cancelKeywordDialogTask");
        }
        KeywordsDialogManager.getInstance().cancelCountDownTimer();
    }

}
