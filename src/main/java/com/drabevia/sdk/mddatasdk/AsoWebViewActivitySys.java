package com.drabevia.sdk.mddatasdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.drabevia.sdk.mddatasdk.common.OutsideLinkInfo;
import com.drabevia.sdk.mddatasdk.customview.TitleBar;
import com.lanmelor.BuildConfig;
import com.lanmelor.AppUtils3;
import com.lanmelor.StringCallback;
import com.lanmelor.ConfirmListener;
import com.lanmelor.DebugLog;
import com.lanmelor.DeviceInfo3;
import com.lanmelor.HttpsManager;
import com.lanmelor.JsBridge;
import com.lanmelor.TaskListener;
import com.lanmelor.PreferenceStore;
import com.lanmelor.RewardDialog;
import com.lanmelor.ReportConstants;
import com.lanmelor.TaskInfo2;
import com.lanmelor.TaskManager5;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Class description: 打开webview页面
 */
public class AsoWebViewActivitySys extends BaseActivity2{
	public static boolean debugMode;
	private Context appContext;
	private Activity activity;
	private WebView webView;
	private TitleBar titleBar;
	private ProgressBar progressBar;
	private Intent intent;
	private JsBridge bridge;
	private boolean outsideLinkMode;
	private WebView secondWebView;
	private WebView thirdWebView;
	private OutsideLinkInfo outsideLinkInfo;
	private boolean checkNetValid;
	private ImageView leftFingerView;
	private ImageView rightFingerView;
	private boolean isNew;
	private Handler handler;
	private String url;
	int touchDownY = 0;
	int touchDownX = 0;


	private boolean specialUser;
	@Override
	public void onBackPressed() {
		try {
			if (thirdWebView != null && thirdWebView.getVisibility()==View.VISIBLE) {
				if (thirdWebView.canGoBack()) {
					Log.i("AsoWeb", "webview3.canGoBack()");
					if(outsideLinkInfo != null && outsideLinkInfo.jsBackEnabled){

						runJsActionWithCallback(secondWebView, "onBackPressed()", new ResultListener() {
							@Override
							public void onResult(String res) {
								Log.i("hyw","onBackPressed res:"+res);
								if(!TextUtils.isEmpty(res)){
									thirdWebView.goBack();
								}else {
									finish();
								}
							}
						});

					}else{
						thirdWebView.goBack();
					}

					return;
				}
			} else if (webView != null && webView.canGoBack()) {
				Log.i("AsoWeb", "mWebView.canGoBack()");
				if(outsideLinkInfo != null && outsideLinkInfo.jsBackEnabled){

					runJsActionWithCallback(secondWebView, "onBackPressed()", new ResultListener() {
						@Override
						public void onResult(String res) {
							Log.i("hyw","onBackPressed res:"+res);
							if(!TextUtils.isEmpty(res)){
								webView.goBack();
							}else {
								finish();
							}
						}
					});

				}else{
					webView.goBack();
				}
				return;
			}
			if (secondWebView != null && secondWebView.getVisibility()==View.VISIBLE) {
				runJsActionWithCallback(secondWebView, "onBackPressed()", new ResultListener() {
					@Override
					public void onResult(String res) {
						Log.i("hyw","onBackPressed res:"+res);
						if(!TextUtils.isEmpty(res) && !res.equals("null")){
							showRewardDialog(res);

						}else {
							finish();
						}

					}
				});

			} else {
				runJsActionWithCallback(webView, "onBackPressed()", new ResultListener() {
					@Override
					public void onResult(String res) {
						Log.i("hyw","onBackPressed res:"+res);
						if("1".equals(res)){
							return ;
						}

						if(webView !=null && webView.canGoBack()){
							webView.goBack();
						}else {
							AsoWebViewActivitySys.super.onBackPressed();
						}

					}
				});

			}
		}catch (Exception e){
			Log.e("hyw","onback Exception:"+e.getMessage());
		}
	}

	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		TaskMonitor.pendingCount++;
		this.activity = this;
		intent = getIntent();
		try {

			outsideLinkInfo = (OutsideLinkInfo) getIntent().getSerializableExtra("OutsideLinkInfo");
			initViews();
			initOutsideLinkView();
			configureWebView(webView);
			initBridge(webView);
			webView.addJavascriptInterface(bridge, "midong");
			if(outsideLinkInfo!=null){
				configureWebView(secondWebView);
				secondWebView.addJavascriptInterface(bridge, "midong");
				configureWebView(thirdWebView);
				thirdWebView.addJavascriptInterface(bridge, "midong");
			}


		} catch (Exception e) {
			e.printStackTrace();
			Log.e("AsoWeb","onCreate Exception : " + e.getMessage());
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("AsoWeb","onDestroy()");

		try {
			String userType = PreferenceStore.getInstance(this).getString(ReportConstants.KEY_USER_TYPE);
			if("1066".equals(userType) || "1067".equals(userType)){

				if(outsideLinkInfo != null){
					if(bridge.newsTaskResult != Integer.valueOf(outsideLinkInfo.id)){
						TaskListener listener = BuildConfig.getInstance(appContext).getTaskListener();
						if (listener != null) {
							listener.onPageClose(Integer.valueOf(outsideLinkInfo.id), "pageClose");
						}
					}

				}

			}
			if(--TaskMonitor.pendingCount <=0){
				TaskMonitor.pendingCount = 0;
				TaskMonitor.submitPending = false;
			}
			ViewParent parent =  webView.getParent();
			if (parent != null) {
				((ViewGroup)parent).removeView(webView);
			}
			webView.removeJavascriptInterface("midong");
			webView.stopLoading();
			webView.clearHistory();
			webView.removeAllViews();
			webView.destroy();
			webView =null;

			if(secondWebView!=null){
				if (parent != null) {
					((ViewGroup)parent).removeView(secondWebView);
				}
				secondWebView.removeJavascriptInterface("midong");
				secondWebView.stopLoading();
				secondWebView.clearHistory();
				secondWebView.removeAllViews();
				secondWebView.destroy();
				secondWebView =null;
			}
			if(thirdWebView!=null){
				if (parent != null) {
					((ViewGroup)parent).removeView(thirdWebView);
				}
				thirdWebView.removeJavascriptInterface("midong");
				thirdWebView.stopLoading();
				thirdWebView.clearHistory();
				thirdWebView.removeAllViews();
				thirdWebView.destroy();
				thirdWebView = null;
			}
			handler.removeCallbacksAndMessages(null);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		try {
			super.onResume();
			runJsAction(webView, "refreshPage()");
			if(outsideLinkInfo != null){
				runJsAction(secondWebView, "refreshPage()");
			}

			bridge.getCookie("https://www.baidu.com/?tn=62095104_23_oem_dg");

			TaskInfo2 task = TaskManager5.getCurrentTask();
			if(task!=null && !TextUtils.isEmpty(task.getMonitorMsg())){
				runJsAction(webView, "receiveCpaMonitorMsg('"+ task.getMonitorMsgText() + "')");
			}

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					TaskInfo2 taskInfo2 = TaskManager5.getCurrentTask();
					if(taskInfo2!=null && taskInfo2.isTimeEnough()){// 当前任务已完成时重置为新任务
						if (task != null) {
							task.setDuration(task.getDuration());
						}
						TaskManager5.setCurrentTask(appContext, new TaskInfo2());
					}
					if(task!=null && !TextUtils.isEmpty(task.getMonitorMsg())) {
						runJsAction(webView, "receiveCpaMonitorMsg('" + task.getMonitorMsgText()  + "')");
					}

				}
			},2000);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		runJsAction(webView, "onStop()");
		if(outsideLinkInfo != null){
			runJsAction(secondWebView, "onStop()");
		}
	}


	private void initOutsideLinkView() {
		isNew = getIntent().getBooleanExtra("isNew",false);
		handler = new Handler();
		String userType = PreferenceStore.getInstance(this).getString(ReportConstants.KEY_USER_TYPE);
		if("1066".equals(userType) || "1067".equals(userType)){
			this.specialUser = true;
		}
		String outlinkJson = getIntent().getStringExtra("OutsideLinkInfoJson");
		if(outsideLinkInfo != null){
			outsideLinkMode = true;
			titleBar.setKKZFeedbackListenr(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    if(!AppUtils3.isFastClick()){
						openWebView(activity, "https://feedback.example/#feedback","建议反馈");
                    }

				}
			});
			secondWebView.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(outsideLinkInfo.urlPrefix)){
				if(BuildConfig.isReady){
					secondWebView.loadUrl("http://news1.example/#/news-earn2?data=" + URLEncoder.encode(outlinkJson)+ "&isNew="+(isNew ? 1:0));
				}else {
					secondWebView.loadUrl("https://news2.example/#/news-earn2?data=" + URLEncoder.encode(outlinkJson)+ "&isNew="+(isNew ? 1:0));
				}
			}else {
				secondWebView.loadUrl(outsideLinkInfo.urlPrefix +  URLEncoder.encode(outlinkJson));
			}

			titleBar.setCloseListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					runJsActionWithCallback(secondWebView, "onBackPressed()", new ResultListener() {
						@Override
						public void onResult(String res) {
							Log.i("hyw","onBackPressed res:"+res);
							if(!TextUtils.isEmpty(res) && !res.equals("null")){
								showRewardDialog(res);

							}else {
								finish();
							}
						}
					});
				}
			});




		}
	}
	
	private void initTitleBar() {
		titleBar = findViewById(R.id.titlebar);
		titleBar.setBackPressListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleBar.setTitleText(intent.getStringExtra(ReportConstants.EXTRA_TITLE));
		titleBar.setKKZFeedbackListenr(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if(!AppUtils3.isFastClick()){
                    runJsAction(webView, "showFeedbackDialog()");
                }

            }
		});
		titleBar.setDebugACtion(new TitleBar.DebugActionListener() {
		});

	}

	
	private void initViews() {
		setContentView(R.layout.mdtec_data_activity_webview_tbs2);
		initTitleBar();
		progressBar = findViewById(R.id.progressBar1);//常规进度条
		webView = findViewById(R.id.webview);//主网页
		initWebSettings(webView,progressBar);

		if(outsideLinkInfo!=null){
			secondWebView=findViewById(R.id.webview2);//二级页面
			initWebSettings(secondWebView,progressBar);
			thirdWebView=findViewById(R.id.webview3);
			initWebSettings(thirdWebView,progressBar);
		}
		leftFingerView = (ImageView) findViewById(R.id.iv_finger);
		rightFingerView = (ImageView) findViewById(R.id.iv_finger2);

		if(DeviceInfo3.isSpecialDevice(appContext)){
			onWebViewReady();
		}else {
			webView.loadUrl(loadStartUrl());
		}

	}
	public String loadStartUrl(){
		String url = intent.getStringExtra(ReportConstants.EXTRA_URL);
		Log.e("AsoWeb","AsoWeb url:" +url);
		HttpsManager.getHost2(url);
		HttpsManager.postAntiNews(appContext,url,"",new StringCallback() {
			@Override
			public void onSuccess(String response) {

				Log.i("AsoWeb","postAntiNews onSuccess:" +response );
				if(thirdWebView!=null){
					thirdWebView.loadUrl(response);
				}else if(webView!=null){
					webView.loadUrl(response);
				}

			}

			@Override
			public void onFailure(String errorMsg) {
				Log.i("AsoWeb","postAntiNews onFailure:" +errorMsg );
			}
		});
		return url;
	}

	private static String escapeJs(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| ":/.?=&-_#,;@".indexOf(c) >= 0) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

    public boolean handleCustomUrl(WebView view, String url)  {
        if(!url.startsWith("http")) {
            AppUtils3.openUrlInNewTask(appContext,url);
            return true;
        }
        return false;
    }

	private void postPageMessage(String url, String title){
		if(outsideLinkMode && !debugMode){
			return;
		}
		HttpsManager.postAntiNews(appContext,url,title,new StringCallback() {
			@Override
			public void onSuccess(String response) {

				Log.i("AsoWeb","postAntiNews onSuccess:" +response );
				if(thirdWebView!=null){
					thirdWebView.loadUrl(response);
				}else if(webView!=null){
					webView.loadUrl(response);
				}

			}

			@Override
			public void onFailure(String errorMsg) {
				Log.i("AsoWeb","postAntiNews onFailure:" +errorMsg );
			}
		});
	}

	
	private void configureWebView(WebView view) {
		view.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (outsideLinkInfo != null) {
					view.loadUrl("javascript:window.midong.onHtml('<head>'+"
							+ "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
				} 
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				Log.e("AsoWeb","shouldOverrideUrlLoading url:" +url);

				runJsAction(AsoWebViewActivitySys.this.webView, "shouldOverrideUrlLoading('"+escapeJs(url)+"')");
				if(outsideLinkInfo!=null){
					runJsAction(secondWebView, "shouldOverrideUrlLoading('"+escapeJs(url)+"')");
				}

				Uri uri = Uri.parse(url);
				try {

					if (uri.getScheme().equals("mdtec")) {

						if ("newDetailPageClose".equals(uri.getHost())) {
							AsoWebViewActivitySys.this.url = uri.getQueryParameter("listPageUrl");
							AsoWebViewActivitySys.this.webView.loadUrl(AsoWebViewActivitySys.this.url);
							AsoWebViewActivitySys.this.webView.clearHistory();
						}else if (url.contains("jumpNewPage")) {
						} else if (url.contains("finishPage")) {
							finish();
						} else if ( url.contains("onBackHome")) {
							onBackPressed();
						} else if ( url.contains("openMiniProgram")) {
						}else if ("capItemClick".equals(uri.getHost())) {
							if(AppUtils3.isUsageAccessSettingsAvailable(activity)) {
								if(!AppUtils3.hasRecentUsageStats(activity)) {
									AppUtils3.openUsageAccessSettings(activity);
								}
							}
						}
						return true;
					}

					if (!url.contains("mqqapi://microapp/open?") && url.contains("m.q.qq.com")){
						AsoWebViewActivitySys.this.webView.loadUrl(url);
						return true;
					}

					if(!url.startsWith("http")) {
						AppUtils3.openUrlInNewTask(appContext,url);
						return true;
					}
					return handleCustomUrl(webView, url);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("AsoWeb","shouldOverrideUrlLoadingImpl Exception:" +e.getMessage());
					return handleCustomUrl(webView, url);
				}
			}
            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
		});
		view.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(final WebView view, int newProgress) {
				try {
					Log.i("AsoWeb","newProgress:" +newProgress);
					Log.i("AsoWeb","onProgressChanged2 isCheckNetValid:" +checkNetValid);
					if (!checkNetValid) {
						if (outsideLinkInfo != null) {
							runJsAction(secondWebView, "onProgressChanged2('"+ escapeJs(view.getUrl()) + "','" + newProgress + "','"+ escapeJs(view.getTitle()) + "')");
						}
						runJsAction(webView, "onProgressChanged2('"+ escapeJs(view.getUrl()) + "','" + newProgress + "','"+ escapeJs(view.getTitle()) + "')");
					}
					if(progressBar!=null) {
						//进度条刷新
						if (newProgress >= 100) {

							Log.i("AsoWeb","newProgress:" +newProgress+ "    url:" + view.getUrl());
							progressBar.setVisibility(View.GONE);
							checkNetValid = false;
						} else {
							progressBar.setVisibility(View.VISIBLE);
							progressBar.setProgress(newProgress);
							if (!checkNetValid) {
								checkNetValid = true;
								postPageMessage(webView.getUrl(), view.getTitle());
							}

						}
					}
					 
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
		    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,FileChooserParams fileChooserParams) {
		        uploadCallbackMultiple = filePathCallback;
		        openImageChooser();
		        return true;
		    }
		});
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = (int) event.getY();
                        touchDownX = (int) event.getX();
                        DebugLog.info("AsoWeb", "ACTION_DOWN");
                        if(outsideLinkInfo != null){
                            runJsAction(secondWebView, "actionDown("+touchDownX+","+touchDownY+")");
                        }


                        break;
                    case MotionEvent.ACTION_UP:
                        DebugLog.info("AsoWeb", "ACTION_UP");
                        int upY = (int) event.getY();
                        int upX = (int) event.getX();
                        runJsAction(webView, "actionUp("+upX+","+upY+")");

                        if (Math.abs(event.getY() - touchDownY) > 20 || Math.abs(event.getX() - touchDownX) > 20) {
                            //移动距离
                            if(outsideLinkInfo != null){
                                runJsAction(secondWebView, "actionMove()");
                            }

                            runJsAction(webView, "actionMove()");
                        }else {

                            if(outsideLinkInfo != null){
                                runJsAction(secondWebView, "actionClick()");
                            }

                            runJsAction(webView, "actionClick()");
                        }
                        clickCount = 0;


                        break;
                    case MotionEvent.ACTION_MOVE:
                        clickCount ++;
                        break;
				}
				return false;
			}
		});
	}
	

	public static void openWebView(Activity activity, String url, String title) {
		Intent intent = new Intent(activity, AsoWebViewActivitySys.class);
		intent.putExtra(ReportConstants.EXTRA_URL, url);
		intent.putExtra(ReportConstants.EXTRA_TITLE, title);
		activity.startActivity(intent);
	}

	public static void openOutsideLink(Activity activity, OutsideLinkInfo item, String outlinkJson) {
		Intent intent = new Intent(activity, AsoWebViewActivitySys.class);
		intent.putExtra(ReportConstants.EXTRA_URL, item.url);
		intent.putExtra(ReportConstants.EXTRA_TITLE, item.title);
		intent.putExtra("OutsideLinkInfo", item);
		intent.putExtra("OutsideLinkInfoJson", outlinkJson);
		activity.startActivity(intent);
	}

	public static void openNewOutsideLink(Activity activity, OutsideLinkInfo item, String outlinkJson, boolean isNew) {
		Intent intent = new Intent(activity, AsoWebViewActivitySys.class);
		intent.putExtra(ReportConstants.EXTRA_URL, item.url);
		intent.putExtra(ReportConstants.EXTRA_TITLE, item.title);
		intent.putExtra("OutsideLinkInfo", item);
		intent.putExtra("OutsideLinkInfoJson", outlinkJson);
		intent.putExtra("isNew",isNew);
		activity.startActivity(intent);
	}

	private void initBridge(WebView webView) {
		if(bridge == null){
			JsBridge.TaskCallback listener = new JsBridge.TaskCallback() {
				@Override
				public void onOutsideTaskOpen(OutsideLinkInfo item, String outlinkJson) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							launchOutsideLink(item,outlinkJson);
						}
					});
				}
				@Override
				public void onOutsideTaskClosed() {
				}

				@Override
				public void onNewsPageClosed(){
					finish();
				}

				@Override
				public void onOutlinkPageChanged(boolean outlinkMode){//离开或进入站外页面
					AsoWebViewActivitySys.this.outsideLinkMode = outlinkMode;
				}
			};
			bridge = new JsBridge(activity,webView,secondWebView,thirdWebView,leftFingerView,rightFingerView,titleBar,listener);
		}
	}

	private void launchOutsideLink(OutsideLinkInfo item, String outlinkJson){
		Intent intent = new Intent(this, AsoWebViewActivitySys.class);
		intent.putExtra(ReportConstants.EXTRA_URL, item.url);
		intent.putExtra(ReportConstants.EXTRA_TITLE, item.title);
		intent.putExtra("OutsideLinkInfo", item);
		intent.putExtra("OutsideLinkInfoJson", outlinkJson);
		startActivity(intent);
	}

	private int clickCount = 0;
	private String rewardTip = "1~2个视频";
	private void showRewardDialog(String res){
		if(outsideLinkInfo != null){
			String rewardText = outsideLinkInfo.rewardText;//任务奖励提示
			String tip = "还需阅读"+res+"篇可获得奖励\n"+outsideLinkInfo.rewardText+"，是否继续领取";
			if(isNew){
				rewardText = rewardTip;
				tip = "还需阅读"+res+"篇可抵扣\n"+rewardTip+"，是否继续领取";
			}else if(specialUser){
				tip = "还需阅读"+res+"篇可获得奖励\n"+"，是否继续领取";
			}

			new RewardDialog(activity,res , rewardText,tip,new ConfirmListener() {
				@Override
				public void onConfirm() {

					finish();
				}
				@Override
				public void onCancel() {
				}
			}).show();
		}

	}
}
