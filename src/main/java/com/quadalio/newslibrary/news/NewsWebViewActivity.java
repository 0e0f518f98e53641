/*
 * Runs a news-reading task inside a WebView: it reads task parameters from the launching intent,
 * restores the URLs already read, loads a home page and counts the article pages the user reads.
 * Each new article URL seen in doUpdateVisitedHistory schedules PendingCountdownTask, which starts
 * the countdown view. A page counts only once both the countdown has finished (readingFinished)
 * and the user has scrolled (userTouched). updateGuideProgress then records the normalized URL,
 * updates the guide text, and may offer the next queued task from pendingTasks. Read URLs are
 * saved as a comma-joined string when the user leaves through saveAndExit.
 */
package com.quadalio.newslibrary.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.quadalio.newslibrary.R;
import com.quadalio.newslibrary.common.ui.CountDownTimerView;
import com.quadalio.newslibrary.util.NavBarLayout;
import com.lanmelor.JsCallback;
import com.lanmelor.WebViewSetup;
import com.lanmelor.ActivityStarter;
import com.lanmelor.UriUtils;
import com.lanmelor.TaskInfo;
import com.lanmelor.UrlFilter;
import com.lanmelor.TaskUtil;
import com.lanmelor.TaskWallNewsStore;
import com.lanmelor.NewsTracker;
import com.lanmelor.TaskRunner;
import com.lanmelor.AppLogger;
import com.lanmelor.DownloadNotifier;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import dialog.ConfirmDialog;
import jsapi.JsBridge;
import statusbar.StatusBarStyler;

public class NewsWebViewActivity extends Activity {
    public Context appContext;
    public String pageStartUrl;
    public CountDownTimerView countDownTimer;
    public String homeUrl;
    public TextView goNextButton;
    public WebView webView;
    public View errorView;
    public NavBarLayout navBar;
    /**
     * Number of distinct article pages to read for the current task; a value of 0 or less turns
     * the guide off through hasGuide.
     */
    public int requiredReadCount;
    /**
     * 首页加载后跳转到的页面 URL
     */
    public String homeRedirectUrl;
    public View guideTipsView;
    public RelativeLayout rootLayout;
    /**
     * Normalized URLs already counted for the current task, filled by loadReadUrls and added to by
     * addReadUrl; it is null until loadReadUrls runs in onCreate.
     */
    public List<String> readUrls;
    public JsBridge jsBridge;
    public WebView popupWebView;
    public Handler mainHandler;
    public View webViewWrapper;
    /**
     * Last non-home URL taken in doUpdateVisitedHistory; it is the page being read and the one
     * recorded when both reading conditions are met.
     */
    public String taskUrl;
    public TaskInfo taskInfo;
    public TextView guideTipsText;
    public String taskParamsJson;
    public boolean jsInterfaceAdded = false;
    /**
     * userTouched and readingFinished must both be true before a page counts; either may become
     * true first, because each handler checks the other flag.
     */
    public boolean userTouched = false;
    public boolean readingFinished = false;
    public boolean hasGuide = true;
    /**
     * 自动完成阅读状态
     */
    public boolean guideFinished = false;
    public boolean firstResume = true;
    public boolean countDownEnabled = true;
    /**
     * Copied from taskInfo.showConfirm; while true and the guide is unfinished, pressing back on
     * the home page opens a confirmation dialog instead of leaving.
     */
    public boolean lastEndPosition = true;

    /**
     * 待进行的任务参数，用于自动进行下一个任务
     */
    public List<String> pendingTasks = new ArrayList<>(0);
    /**
     * 是否正在加载指定 URL
     */
    public boolean loadingHome = false;

    /**
     * 不安全的 URL 集合
     */
    public List<String> unSecurityUrls = new ArrayList<>();

    /**
     * 翻页加载历史URL
     */
    public List<String> loadHistoryUrls = new ArrayList<>();

    /**
     * 当前加载的 URL；该 URL 非最终 URL，可能经历过 Redirect
     */
    public String currentLoadUrl = null;
    /**
     * 延迟启动阅读倒计时
     */
    public PendingCountdownTask delayedTask = new PendingCountdownTask();

    /**
     * A countdown is scheduled only if more than minIntervalMillis (2000 ms) has passed since the
     * previous history update, so a page reached 1.2 s after the last one gets none.
     */
    public long lastPageTime = 0L;
    public long minIntervalMillis = 2000L;

    /**
     * Created on first use with the looper of the calling thread; every shown caller runs from
     * activity callbacks, view listeners or handler callbacks.
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler();
        }

        return mainHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Ensures the onResume that follows creation only clears this flag and does not open the
        // task panel.
        firstResume = true;
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        appContext = getApplicationContext();

        System.currentTimeMillis();
        setContentView(R.layout.news_task_layout);
        rootLayout = findViewById(R.id.news_root_view);
        navBar = findViewById(R.id.navigation_bar);
        // The newsfeed click is tracked with the current taskUrl, which is still null until an
        // article page has been visited.
        navBar.setNavBarLayoutImpl(new NavBarLayout.NavBarListener() {
            @Override
            public void onNewsfeedClick() {
                NewsTracker.track(appContext, taskUrl, taskInfo.sourceId, "newsfeed");
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        countDownTimer = findViewById(R.id.count_down_timer);
        // When the countdown ends the page is marked as read-by-time; it counts only after a
        // scroll has also been seen.
        countDownTimer.setCountDownTimerImpl(new CountDownTimerView.CountDownListener() {
            @Override
            public void onCountDownFinished() {
                finishReadingTask();
            }
        });

        webView = findViewById(R.id.news_webview);
        errorView = findViewById(R.id.tips_error);
        webViewWrapper = findViewById(R.id.webview_wrapper);

        Intent intent = getIntent();
        // The single task's JSON is parsed first; parseTaskParamsArray may then replace
        // taskParamsJson and taskInfo with the first array entry that has a URL.
        taskParamsJson = intent.getStringExtra("task_params");
        // 初始化参数，并从参数中取阅读计数
        initTaskParams(taskParamsJson);
        parseTaskParamsArray(intent.getStringExtra("task_params_array"));

        // 加载之前阅读内容
        loadReadUrls();
        // 设置引导提示
        setupGuideTips();

        navBar.setNavType(intent.getStringExtra("nav"));

        setupWebView();
        adjustNavBarLayout();

        // On API level 24 the error view is shown, the web content is hidden and nothing is
        // loaded, so homeUrl stays null.
        if (Build.VERSION.SDK_INT == 24) {
            errorView.setVisibility(View.VISIBLE);
            webViewWrapper.setVisibility(View.INVISIBLE);
            return;
        }

        // The URL to open is chosen in this order: taskInfo.url if set, otherwise the intent's
        // "url" extra, otherwise a fixed completion page.
        homeUrl = intent.getStringExtra("url");

        if (!TextUtils.isEmpty(taskInfo.url)) {
            homeUrl = taskInfo.url;
        }
        if (TextUtils.isEmpty(homeUrl)) {
            homeUrl = "https://portal.example/news-sdk/static/news-earning-complete.html";
        }
        Uri.parse(homeUrl).getQueryParameter("tbs_advert");

        webView.loadUrl(homeUrl);
        // The home URL becomes the first entry of the load history.
        loadHistoryUrls.add(homeUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }

        // Every resume after the first refreshes the task panel.
        if (!firstResume) {
            openTaskPanel();
        } else {
            firstResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pending delayed countdowns and panel openings are dropped first, so none of them runs
        // after the WebView is destroyed.
        getMainHandler().removeCallbacksAndMessages(null);
        countDownTimer.cancel();
        loadHistoryUrls.clear();
        unSecurityUrls.clear();
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_MOVE on an article page counts as reading interaction; taps do not count. If
        // the countdown has already ended, this scroll completes the page at once.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!isHomeOrPageUrl(taskUrl)) {
                userTouched = true;
                if (readingFinished) {
                    updateGuideProgress();
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * The JS interface is removed while webView is still non-null, because removeJsInterface uses
     * it; the view is detached from its parent before it is destroyed.
     */
    public final void releaseWebView() {
        removeJsInterface();
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }

        removePopupWebView();
    }

    @Override
    public void onBackPressed() {

        // A finished guide exits straight away. On an article page, back returns home. At home the
        // activity leaves without asking when confirmation is off, the guide is finished or there
        // is no guide; otherwise the dialog is shown.
        if (hasGuide && guideFinished) {
            saveAndExit();
            return;
        }

        if (goBackToHome()) return;

        if (!lastEndPosition || guideFinished || !hasGuide) {
            saveAndExit();
            return;
        }
        showConfirmDialog();
    }

    /**
     * Returns true when it started loading home; the history is cleared first, so the article
     * pages are not kept in the WebView back stack.
     */
    public final boolean goBackToHome() {
        if (!isHomeOrPageUrl(webView.getUrl())) {
            webView.clearHistory();
            webView.loadUrl(homeUrl);

            return true;
        }
        return false;
    }

    /**
     * True for the configured home URL or the URL that the home load redirected to, which
     * onPageStarted stores in homeRedirectUrl.
     */
    public final boolean isHomeOrPageUrl(String url) {
        return UrlFilter.urlEquals(homeUrl, url) || UrlFilter.urlEquals(homeRedirectUrl, url);
    }

    public void loadSecurityDenyPage(String url) {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("AGS.NewsWebViewActivity", "LoadSecurityDenyPageUrl" + ", url=" + url
                    + "; mLoadHistoryUrls.contains(url)=" + loadHistoryUrls.contains(url)
                    + "; mUnSecurityUrls.contains(url)=" + unSecurityUrls.contains(url));
        }
        // Any pending or running countdown is stopped, and the guide is hidden.
        hideGuideTips();
        // The URL moves from the load history into the unsafe list without creating duplicates.
        if (loadHistoryUrls.contains(url)) {
            loadHistoryUrls.remove(url);
        }
        if (!unSecurityUrls.contains(url)) {
            unSecurityUrls.add(url);
        }

        // The warning page is loaded only if it is not already showing, so repeated calls do not
        // reload it.
        if (!"https://cdn.portal.example/frontend/static/warning.html".equals(webView.getUrl())) {
            webView.loadUrl("https://cdn.portal.example/frontend/static/warning.html");
        }
    }

    public final void setupWebView() {
        addJsInterface();
        WebViewSetup.setup(this, webView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // loadingHome is set by loadNextTask; the first history update after that clears
                // the history, so back cannot reach the previous task's pages.
                if (loadingHome) {
                    loadingHome = false;
                    webView.clearHistory();
                }
                super.doUpdateVisitedHistory(view, url, isReload);

                if (hasGuide) {
                    // While the guide is unfinished and the URL changed, there are two cases. An
                    // article page becomes taskUrl and, if unread, gets a countdown; returning
                    // home resets the reading state. Once the guide is finished, any URL change
                    // opens the task panel instead.
                    if (!guideFinished && !TextUtils.equals(taskUrl, url)) {
                        if (!isHomeOrPageUrl(url)) {
                            taskUrl = url;
                            normalizeUrl(url);
                            if (!isReadUrl(url)) {
                                // 未读过的页面，延迟启动阅读倒计时
                                int size = readUrls.size();
                                // The delay depends on how many pages are already read and is
                                // rounded up to whole seconds; for example, 2.3 s becomes 3000 ms.
                                int delayMillis = (int) (Math.ceil(taskInfo.getDelaySeconds(size)) * 1000.0);
                                if (System.currentTimeMillis() - lastPageTime > minIntervalMillis) {
                                    scheduleDelayedTask(delayMillis);
                                }
                                // The format arguments are the required count, the total count,
                                // the read count and the required count again, in the order the
                                // string resource expects.
                                guideTipsText.setText(formatHtml(getResources().getString(R.string.news_guide_deep_reading), requiredReadCount, taskInfo.totalCount, readUrls.size(), requiredReadCount));
                            } else if (guideTipsView != null) {
                                guideTipsText.setText(getResources().getString(R.string.news_guide_have_read));
                            }
                        } else {
                            // 回到首页，重置阅读状态
                            resetReadingState();
                            guideTipsText.setText(formatHtml(getResources().getString(R.string.news_guide_deep_reading), requiredReadCount, taskInfo.totalCount, readUrls.size(), requiredReadCount));
                        }
                    } else if (!TextUtils.equals(taskUrl, url)) {
                        openTaskPanel();
                    }
                }

                // The page notification is sent once per distinct URL, compared against the
                // previous pageStartUrl.
                if (!UrlFilter.urlEquals(pageStartUrl, url)) {
                    pageStartUrl = url;
                    DownloadNotifier.notifyPage(appContext, taskInfo.sourceId, taskInfo.sourceName, url);
                }

                // Updated on every history change, including those that scheduled nothing, so a
                // fast chain of redirects keeps pushing the debounce window forward.
                lastPageTime = System.currentTimeMillis();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // When a load begun from homeUrl arrives at a different URL, that URL is kept as
                // homeRedirectUrl, so the redirected home page is still treated as home.
                if (UrlFilter.urlEquals(homeUrl, view.getOriginalUrl()) && !UrlFilter.urlEquals(homeRedirectUrl, url)) {
                    homeRedirectUrl = url;
                }
                // Any new page start stops the running countdown; reading time restarts only
                // through a new schedule.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Only article pages whose URL matches the last link seen by
                // shouldOverrideUrlLoading are tracked and added to the load history.
                if (!isHomeOrPageUrl(url) && TextUtils.equals(url, currentLoadUrl)) {
                    NewsTracker.record(url, NewsWebViewActivity.this);
                    loadHistoryUrls.add(url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Custom schemes handled by UrlFilter are consumed. HTTP URLs are remembered in
                // currentLoadUrl and left to the default handling. Every other scheme is blocked.
                if (UrlFilter.handleCustomScheme(appContext, url)) {
                    return true;
                }

                if (UrlFilter.isHttpUrl(url)) {
                    currentLoadUrl = url;
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Downloads are handed to ActivityStarter and announced with a short toast.
                ActivityStarter.startDownload(appContext, url, contentDisposition, mimeType);
                Toast.makeText(appContext, "下载中...", Toast.LENGTH_SHORT).show();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onCloseWindow(WebView view) {
                removePopupWebView();

                super.onCloseWindow(view);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                if (AppLogger.isDebugEnabled()) {
                    AppLogger.debug("AGS.NewsWebViewActivity", "onCreateWindow");
                }
                removePopupWebView();
                popupWebView = new WebView(appContext);
                WebViewSetup.setup(appContext, popupWebView);
                popupWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (UrlFilter.handleCustomScheme(appContext, url)) {
                            return true;
                        }
                        // 弹出窗口中的链接在主 WebView 中打开
                        if (UrlFilter.isHttpUrl(url)) {
                            webView.loadUrl(url);
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                });

                rootLayout.addView(popupWebView);
                popupWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView view) {
                        removePopupWebView();
                    }
                });

                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(popupWebView);
                resultMsg.sendToTarget();

                return true;
            }
        });
    }

    public final void showConfirmDialog() {
        View ll = LayoutInflater.from(this).inflate(R.layout.news_confirm_view, null);
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContentView(ll);
        ll.findViewById(R.id.continue_reading).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ll.findViewById(R.id.exit_reading).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                saveAndExit();
            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // The dialog width is set after show() to 75% of the display width; for example, a 1080 px
        // display gives 810 px.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.75);
        dialogWindow.setAttributes(attributes);
    }

    /**
     * The bridge is registered under "aggregatenews_api" only while it has no callback, so
     * repeated calls do not register it again; jsInterfaceAdded tells removeJsInterface to
     * unregister it.
     */
    public final void addJsInterface() {
        if (jsBridge == null) {
            jsBridge = new JsBridge(this);
        }
        if (jsBridge.getCallback() == null) {
            jsBridge.setCallback(new JsApiListener());
            webView.addJavascriptInterface(jsBridge, "aggregatenews_api");
            if (AppLogger.isDebugEnabled()) {
                AppLogger.debug("AGS.NewsWebViewActivity", "JSApiListener is null, add js api");
            }
        }
        jsInterfaceAdded = true;
    }

    /**
     * Callbacks reached from page JavaScript through JsBridge; getParamsJson returns the JSON of
     * the current task, which changes after loadNextTask.
     */
    public class JsApiListener implements JsCallback {

        @Override
        public String getParamsJson() {
            return taskParamsJson;
        }

        @Override
        public void evaluateJs(final String script) {
            if (webView == null || webView == null) {
                return;
            }

            // The script is posted to the WebView, so evaluation runs on the view's thread
            // whatever thread the call came from.
            webView.post(new Runnable() {
                @Override
                @RequiresApi(
                        api = 19
                )
                public void run() {
                    // Checked again because the WebView may be released between posting and
                    // running.
                    if (webView != null) {
                        webView.evaluateJavascript(script, null);
                    }
                }
            });
        }

        @Override
        public void close() {
            finish();
        }

        @Override
        public void onBack() {
            // The back handling is passed to TaskRunner.runOnMain instead of being called directly
            // from the bridge.
            TaskRunner.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }

        @Override
        public void reload() {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * The URL is compared in normalized form, so pages that differ only in a "t=" digits parameter
     * count as the same page.
     */
    public final boolean isReadUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String newUrl = normalizeUrl(url);
        return readUrls.contains(newUrl);
    }


    /**
     * Only when a guide exists is the stub inflated. If fewer pages are read than required,
     * progress is shown. If the count is reached with no queued tasks, the guide is finished. If
     * the count is reached with queued tasks, the next button is shown and guideFinished is left
     * unchanged.
     */
    public final void setupGuideTips() {
        if (hasGuide) {
            guideTipsView = ((ViewStub) findViewById(R.id.guide_tips)).inflate();
            guideTipsView.setVisibility(View.GONE);
            guideTipsText = guideTipsView.findViewById(R.id.guide_tips_text);
            // Loads the bundled font from assets for the guide text.
            Typeface typeface = Typeface.createFromAsset(appContext.getAssets(), "Task-DIN-Bold-min.ttf");
            guideTipsText.setTypeface(typeface);
            goNextButton = guideTipsView.findViewById(R.id.go_next);
            goNextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goNextButton.setVisibility(View.GONE);
                    loadNextTask();
                }
            });

            guideTipsView.setVisibility(View.VISIBLE);

            if (readUrls.size() < requiredReadCount) {
                guideTipsText.setText(formatHtml(getResources().getString(R.string.news_guide_deep_reading), requiredReadCount, taskInfo.totalCount, readUrls.size(), requiredReadCount));
                goNextButton.setVisibility(View.GONE);
                guideFinished = false;
            } else if (pendingTasks.size() == 0) {
                guideTipsText.setText(R.string.news_guide_deep_reading_finished);
                goNextButton.setVisibility(View.GONE);
                guideFinished = true;

            } else {
                guideTipsText.setText(R.string.news_guide_deep_reading_finished_current);
                goNextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void openTaskPanel() {
        // The task type is passed as a one-element string array, together with the root layout.
        TaskUtil.loadCreditData(appContext, new String[]{String.valueOf(taskInfo.taskType)}, rootLayout);
    }

    /**
     * 延迟 1 秒打开任务面板
     */
    public final void triggerOpenTaskPanelDelayed() {
        // Runs on the main handler, so onDestroy's removeCallbacksAndMessages cancels it if it is
        // still pending.
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openTaskPanel();
            }
        }, 1000L);
    }

    public final void hideGuideTips() {
        cancelDelayedTask();
        countDownTimer.cancel();
        if (guideTipsView != null) {
            guideTipsView.setVisibility(View.GONE);
        }
    }

    public final void initTaskParams(String taskParameters) {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("AGS.NewsWebViewActivity", "initNewsParams: js =" + taskParamsJson);
        }
        // The example below traces how the settings are derived: a read count of 3 enables the
        // guide. A read count of 0 disables it, and then back at home exits without a dialog.
        taskInfo = new TaskInfo(taskParameters);
        requiredReadCount = taskInfo.getReadCount();
        hasGuide = requiredReadCount > 0;
        countDownEnabled = taskInfo.countDownEnabled;
        lastEndPosition = taskInfo.showConfirm;
    }

    public final void saveAndExit() {
        // 保存阅读记录
        StringBuffer buffer = new StringBuffer();
        for (String url : readUrls) {
            buffer.append(url);
            buffer.append(",");
        }
        TaskWallNewsStore.getInstance().saveNewsRead(this, taskInfo.newsId, buffer.toString());
        // Calls the superclass method directly to finish, bypassing this class's own back-press
        // logic.
        super.onBackPressed();
    }

    public final String normalizeUrl(String url) {
        // Removes every "t=" followed by digits; for example, "x?id=5&t=123" becomes "x?id=5&".
        String newUrl = url.replaceAll("t=[0-9]*", "");
        return newUrl;
    }

    /**
     * Only entries whose TaskInfo has a URL are kept. The first becomes the current task and is
     * removed from the queue, and the rest wait for the next button. Malformed JSON leaves the
     * queue empty and the single task in place.
     */
    public final void parseTaskParamsArray(String paramsArray) {
        if (TextUtils.isEmpty(paramsArray)) return;
        try {
            JSONArray array = new JSONArray(paramsArray);
            for (int i = 0; i < array.length(); i++) {
                String taskParams = array.getString(i);
                if (!TextUtils.isEmpty(new TaskInfo(taskParams).url)) {
                    pendingTasks.add(taskParams);
                }
            }

            if (pendingTasks.size() > 0) {
                taskParamsJson = pendingTasks.get(0);
                initTaskParams(taskParamsJson);
                // remove(Object) removes the first equal string, which is the entry just taken.
                pendingTasks.remove(taskParamsJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void addReadUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        String key = normalizeUrl(url);
        // No duplicate check is made here; the only shown caller checks isReadUrl first.
        readUrls.add(key);
    }

    public final void loadReadUrls() {
        // Expired records are checked before the saved list is read.
        TaskWallNewsStore.getInstance().checkNewsExpiry(this);
        String urls = TaskWallNewsStore.getInstance().getNewsReadList(this, taskInfo.newsId);
        readUrls = new ArrayList<>(0);
        if (!TextUtils.isEmpty(urls)) {
            String[] array = urls.split(",");
            for (String item : array) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                // Duplicates in the stored string are dropped, so each URL appears once.
                if (!readUrls.contains(item)) {
                    readUrls.add(item);
                }
            }
        }
    }

    public final void loadNextTask() {
        // pendingTasks must be non-empty here; this is only reached from the next button, which is
        // shown only when tasks remain.
        taskParamsJson = pendingTasks.get(0);
        initTaskParams(taskParamsJson);
        pendingTasks.remove(taskParamsJson);

        if (!TextUtils.isEmpty(taskInfo.url)) {
            homeUrl = taskInfo.url;
        } else {
            homeUrl = "https://portal.example/news-sdk/static/news-earning-complete.html";
        }
        // The flag makes the next history update clear the back stack. The read list is emptied,
        // because the new task counts its pages from zero.
        loadingHome = true;
        webView.loadUrl(homeUrl);
        if (readUrls != null) readUrls.clear();
        guideFinished = false;
        loadHistoryUrls.add(homeUrl);
    }

    public final Spanned formatHtml(String format, Object... args) {
        // The arguments are formatted first and the result is then parsed as HTML, so resource
        // strings can carry markup around the numbers.
        return Html.fromHtml(String.format(format, args));
    }

    public final void resetReadingState() {
        readingFinished = false;
        userTouched = false;
        // Both reading conditions are cleared and the countdown is stopped, so a page has to be
        // scrolled and timed again from the start.
        countDownTimer.cancel();
    }

    public final void finishReadingTask() {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.debug("AGS.NewsWebViewActivity", "finish reading task");
        }
        // Marks the time condition as met; the page is completed now only if a scroll was already
        // seen, otherwise on the next scroll.
        readingFinished = true;
        if (userTouched) {
            updateGuideProgress();
        }
    }

    public final void startCountDown(long delayMillis) {
        // Both flags are reset before timing starts. The countdown always runs, but the timer view
        // is shown only when countDownEnabled is true.
        resetReadingState();
        if (countDownEnabled) {
            countDownTimer.show();
        }
        countDownTimer.startCountDown(delayMillis);
    }

    public final void cancelDelayedTask() {
        getMainHandler().removeCallbacks(delayedTask);
    }

    /**
     * The given delay is the length of the countdown; the countdown itself starts after a fixed
     * 1500 ms. For example, a 5 s delay gives a 5000 ms countdown that starts 1.5 s after the
     * navigation.
     */
    public final void scheduleDelayedTask(long delayMillis) {
        cancelDelayedTask();
        delayedTask.setDelayMillis(delayMillis);
        getMainHandler().postDelayed(delayedTask, 1500L);
    }

    public final void removePopupWebView() {
        if (popupWebView != null) {
            // The popup is detached from its parent before it is destroyed, and the field is
            // cleared so a later call does nothing.
            if (popupWebView.getParent() != null) {
                ((ViewGroup) popupWebView.getParent()).removeView(popupWebView);
            }
            popupWebView.destroy();
            popupWebView = null;
        }
    }

    public final void removeJsInterface() {
        // The flag is guarded, so the interface is removed at most once per registration.
        if (!jsInterfaceAdded) {
            return;
        }
        jsInterfaceAdded = false;
        webView.removeJavascriptInterface("aggregatenews_api");
    }

    // 调整导航栏边距和状态栏颜色
    public final void adjustNavBarLayout() {
        // The top margin equals the status bar height, because onCreate made the status bar
        // translucent and content draws beneath it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navBar.getLayoutParams();
        params.topMargin = UriUtils.getStatusBarHeight(this);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dip_10);
        navBar.setLayoutParams(params);
        StatusBarStyler.applyStatusBarStyle(getWindow(), R.color.white_color);
    }

    public final void updateGuideProgress() {
        // Nothing happens when the guide is disabled, because the tips view is never inflated
        // then.
        if (guideTipsView == null) {
            return;
        }
        // 用户滑动过页面并且阅读计时结束
        if (userTouched && readingFinished) {
            // 页面 URL 未被记录，执行添加
            if (!isReadUrl(taskUrl)) {
                addReadUrl(taskUrl);
                Resources resources = getResources();

                // The required count of 0 or less is checked first. For example, with 3 required
                // and 2 already read, adding this page makes 3, so the completion branch runs,
                // notifyStart is sent and the panel opens after 1 s.
                if (requiredReadCount <= 0 || readUrls.size() < requiredReadCount) {
                    // 显示阅读量进度
                    guideTipsText.setText(formatHtml(resources.getString(R.string.news_guide_deep_reading), requiredReadCount, taskInfo.totalCount, readUrls.size(), requiredReadCount));
                    goNextButton.setVisibility(View.GONE);
                    guideFinished = false;

                } else {
                    // 阅读量达到要求
                    DownloadNotifier.notifyStart(appContext, taskInfo.sourceId, taskInfo.sourceName);

                    if (pendingTasks.size() == 0) {
                        guideTipsText.setText(R.string.news_guide_deep_reading_finished);
                        guideFinished = true;
                        goNextButton.setVisibility(View.GONE);
                    } else {
                        guideTipsText.setText(R.string.news_guide_deep_reading_finished_current);
                        goNextButton.setVisibility(View.VISIBLE);
                        guideFinished = false;
                    }
                    // 打开任务面板
                    triggerOpenTaskPanelDelayed();
                }
                // The flags are reset only after a new page is added; an already-read page keeps
                // them set.
                userTouched = false;
                readingFinished = false;
            }
        }
    }

    /**
     * A single reusable instance, so removeCallbacks in cancelDelayedTask can cancel a pending
     * start by identity.
     */
    public class PendingCountdownTask implements Runnable {

        public long timeMillis;

        public void setDelayMillis(long delayMillis) {
            this.timeMillis = delayMillis;
        }

        @Override
        public void run() {
            startCountDown(timeMillis);
        }
    }
}
