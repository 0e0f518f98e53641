/*
 * Static helpers for a novel-reading feature of an Android app. Most of them report statistics:
 * each sender fills an "ext" map with ids and passes it, under a fixed event id, to sendStatEvent.
 * sendStatEvent wraps the fields in a JSON body and hands it to one lazily created UbcAnalytics
 * instance. Other helpers build result JSON for web bridge calls, build per-cuid preference keys
 * and scheme URIs, move work onto the main thread or background executors, adjust view margins and
 * reach the novel event bus. The only shared state is the static analytics fields, created on
 * first use.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.util.Base64Encoder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.common.util.base.ActivityUtils;
import app.core.lifecycle.monitor.BaseLifecycleMonitor;
import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;
import novel.sdk.core.report.event.constants.ActionType;

/**
 * The class is abstract and has only static members, so it is used through its methods and never
 * instantiated.
 */
public abstract class CursorUtils {
	/**
	 * Created on the first getEventManager call and reused afterwards; every stat and JSON event
	 * sender reports through it.
	 */
	public static UbcAnalytics eventManager;
	/**
	 * If this is still null, the first flow call copies eventManager into it, so by default both
	 * fields point to the same instance.
	 */
	public static UbcAnalytics cachedEventManager;
	public static ShelfHelperBase defaultHelper;

	/**
	 * Returns silently when any argument is null. The intent targets cls itself and carries the
	 * class name and the bundle as extras.
	 */
	public static void startDelegateActivity(Context context, Bundle bundle, Class cls) {
		if (context == null) {
			return;
		}
		if (bundle == null) {
			return;
		}
		if (cls == null) {
			return;
		}
		Intent intent = new Intent(context, cls);
		intent.putExtra("extra_delegation_name", cls.getName());
		intent.putExtra("extra_params", bundle);
		// No new-task flag is set, so the context passed in should be an Activity; the platform
		// does not allow starting an activity this way from other contexts.
		context.startActivity(intent);
	}

	public static void doNothing() {
	}

	public static void doNothingVoid() {
	}

	public static String emptyValue() {
		return "";
	}

	public static boolean isEnabled() {
		return true;
	}

	/**
	 * Starts a flow for flowId on cachedEventManager, filling that field from getEventManager
	 * first if it is null.
	 */
	public static FlowReporter fetchCachedResource(String flowId) {
		if (cachedEventManager == null) {
			cachedEventManager = getEventManager();
		}
		return cachedEventManager.startFlow(flowId);
	}

	public static FlowReporter fetchResource(String flowIdOrCode) {
		if (cachedEventManager == null) {
			cachedEventManager = getEventManager();
		}
		// Same lazy fill as fetchCachedResource, but the flow is started through startFlowWithCode
		// with a fixed second argument of 4.
		return cachedEventManager.startFlowWithCode(flowIdOrCode, 4);
	}

	/**
	 * Lazy creation: the first call builds the instance and later calls return that same object.
	 */
	public static UbcAnalytics getEventManager() {
		if (eventManager == null) {
			eventManager = new UbcAnalytics();
		}
		return eventManager;
	}

	/**
	 * Each of the five string fields goes into the body only when TextUtils.isEmpty is false, so
	 * null and "" are both left out. For example, type "click", page null, source "", from
	 * "shelf", value "1" and map {gid=12} give
	 * {"type":"click","from":"shelf","value":"1","ext":{"gid":"12"}}. Any exception is logged and
	 * swallowed, so the event is simply not sent.
	 */
	public static void sendStatEvent(String event, String type, String page, String source, String from, String value, Map<String, String> map) {
		try {
			JSONObject cBody = new JSONObject();
			if (!TextUtils.isEmpty(type)) {
				cBody.put("type", type);
			}
			if (!TextUtils.isEmpty(page)) {
				cBody.put("page", page);
			}
			if (!TextUtils.isEmpty(source)) {
				cBody.put("source", source);
			}
			if (!TextUtils.isEmpty(from)) {
				cBody.put("from", from);
			}
			if (!TextUtils.isEmpty(value)) {
				cBody.put("value", value);
			}
			if (map != null && !map.isEmpty()) {
				JSONObject eventJson = null;
				if (!map.isEmpty()) {
					try {
						// If the map cannot be converted, the error is logged and "ext" is left
						// out, but the rest of the body is still reported.
						eventJson = new JSONObject(map);
					} catch (Exception e) {
						Logger3.logError(e.toString());
						eventJson = null;
					}
				}
				if (eventJson != null) {
					cBody.put("ext", eventJson);
				}
			}
			UbcAnalytics manager = getEventManager();
			manager.reportEvent(event, cBody);
		} catch (Exception e) {
			String errStr = e.toString();
			Logger3.logError(errStr);
		}
	}

	public static void sendAdStat(String from, String type, String page, String source, String value, String adMould, String adType) {
		String adsource;
		// String concatenation turns the account id into text; a null object would become the text
		// "null".
		String bookId = "" + NovelUtility.getLastAccountId();
		String cid = NovelUtility.getLoginCid();

		// The ad record is looked up by this book id and cid. Its content becomes "adsource", and
		// the value is null when there is no record.
		StatRecord record = NovelAdRepository.INSTANCE.findAdByIdAndType(bookId, cid);
		if (record != null) {
			adsource = record.content;
		} else {
			adsource = null;
		}
		Map<String, String> adInfo = new HashMap<>();
		adInfo.put("adsource", adsource);
		adInfo.put("admould", adMould);
		adInfo.put("adtype", adType);
		adInfo.put("adjili", "");
		adInfo.put("bookid", bookId);
		adInfo.put("cid", cid);
		adInfo.put("cpid", null);
		sendStatEvent("819", type, page, source, from, value, adInfo);
	}

	/**
	 * Uses the same event id 819 as sendAdStat, but bookId, cid and cpid come from the caller and
	 * no ad record lookup is made.
	 */
	public static void sendAdStatWithCpid(String from, String type, String page, String source, String value, String adMould, String adType, String bookId, String cid, String cpid) {
		Map<String, String> adInfo = new HashMap<>();
		adInfo.put("admould", adMould);
		adInfo.put("adtype", adType);
		adInfo.put("bookid", bookId);
		adInfo.put("cid", cid);
		adInfo.put("cpid", cpid);
		sendStatEvent("819", type, page, source, from, value, adInfo);
	}

	/**
	 * Event 753, with "gid" taken from the last account id and "cid" from the login cid.
	 */
	public static void sendStatSimple(String from, String type, String page, String source, String value) {
		String bookId = "" + NovelUtility.getLastAccountId();
		String cid = NovelUtility.getLoginCid();
		Map<String, String> gid = new HashMap<>();
		gid.put("gid", bookId);
		gid.put("cid", cid);
		sendStatEvent("753", type, page, source, from, value, gid);
	}

	/**
	 * Event 753, like sendStatSimple, but the caller supplies gid and cid.
	 */
	public static void sendStatWithGidCid(String from, String type, String page, String source, String value, String gidPrefix, String cidPrefix) {
		Map<String, String> ext = new HashMap<>();
		ext.put("gid", gidPrefix);
		ext.put("cid", cidPrefix);
		sendStatEvent("753", type, page, source, from, value, ext);
	}

	/**
	 * Same gid and cid lookup as sendStatSimple, but under event id 1146.
	 */
	public static void sendStatWithBookIds(String from, String type, String page, String source, String value) {
		String bookId = "" + NovelUtility.getLastAccountId();
		String cid = NovelUtility.getLoginCid();
		Map<String, String> adInfo = new HashMap<>();
		adInfo.put("gid", bookId);
		adInfo.put("cid", cid);
		sendStatEvent("1146", type, page, source, from, value, adInfo);
	}

	/**
	 * Event 1053, with caller-supplied gid and cid.
	 */
	public static void sendListStat(String from, String type, String page, String source, String value, String gidPrefix, String cidPrefix) {
		Map<String, String> ext = new HashMap<>();
		ext.put("gid", gidPrefix);
		ext.put("cid", cidPrefix);
		sendStatEvent("1053", type, page, source, from, value, ext);
	}

	/**
	 * Event 1024. The lastType argument is stored under the "cpid" key.
	 */
	public static void sendBookStat(String from, String type, String page, String source, String value, String bookId, String cid, String lastType) {
		Map<String, String> ext = new HashMap<>();
		ext.put("bookid", bookId);
		ext.put("cid", cid);
		ext.put("cpid", lastType);
		sendStatEvent("1024", type, page, source, from, value, ext);
	}

	/**
	 * Event 780. The "comefrom" value is read from AnalyticsTracker at the time of the call.
	 */
	public static void sendComefromStat(String from, String type, String page, String source, String value, String gidPrefix, String cidPrefix) {
		Map<String, String> ext = new HashMap<>();
		ext.put("gid", gidPrefix);
		ext.put("cid", cidPrefix);
		String comefrom = AnalyticsTracker.getComefrom();
		ext.put("comefrom", comefrom);
		sendStatEvent("780", type, page, source, from, value, ext);
	}

	/**
	 * Event 1022. Empty ids are left out of the map. If all three are empty, the map is empty and
	 * sendStatEvent adds no "ext" at all.
	 */
	public static void sendOptionalStat(String from, String type, String page, String source, String value, String bookId, String cid, String lastType) {
		Map<String, String> ext = new HashMap<>();
		if (!TextUtils.isEmpty(bookId)) {
			ext.put("bookid", bookId);
		}
		if (!TextUtils.isEmpty(cid)) {
			ext.put("cid", cid);
		}
		if (!TextUtils.isEmpty(lastType)) {
			ext.put("cpid", lastType);
		}
		sendStatEvent("1022", type, page, source, from, value, ext);
	}

	public static void sendStatWithPage(
		ActionType source, PageId pageId,
		ElementId elementId,
		String type, String page, String pageSource,
		String from, String value, String triggerSource) {
	}

	/**
	 * Event 580, with gid and cid filled from the account the same way as sendStatSimple.
	 */
	public static void sendGidStat(String from, String type, String page, String source, String value) {
		String bookId = "" + NovelUtility.getLastAccountId();
		String cid = NovelUtility.getLoginCid();
		Map<String, String> pageSource = new HashMap<>();
		pageSource.put("gid", bookId);
		pageSource.put("cid", cid);
		sendStatEvent("580", type, page, source, from, value, pageSource);
	}

	/**
	 * Works like sendStatEvent, but ext is already a string. It is stored as a JSON string value,
	 * not as a nested object, so JSON text passed here arrives quoted.
	 */
	public static void sendJsonEvent(String event, String type, String page, String source, String from, String value, String ext) {
		try {
			JSONObject cBody = new JSONObject();
			if (!TextUtils.isEmpty(type)) {
				cBody.put("type", type);
			}
			if (!TextUtils.isEmpty(page)) {
				cBody.put("page", page);
			}
			if (!TextUtils.isEmpty(source)) {
				cBody.put("source", source);
			}
			if (!TextUtils.isEmpty(from)) {
				cBody.put("from", from);
			}
			if (!TextUtils.isEmpty(value)) {
				cBody.put("value", value);
			}
			if (!TextUtils.isEmpty(ext)) {
				cBody.put("ext", ext);
			}
			UbcAnalytics manager = getEventManager();
			manager.reportEvent(event, cBody);
		} catch (Exception e) {
			String errStr = e.toString();
			Logger3.logError(errStr);
		}
	}

	/**
	 * Event 1764. The boolean is sent as "1" or "0", and browserVersion goes under the
	 * "saveContent" key.
	 */
	public static void sendGenuineStat(String from, String type, String page, String source, String value, String gidPrefix, boolean isGenuine, String browserVersion) {
		NovelUtility.getLastAccountId();
		NovelUtility.getLoginCid();
		Map<String, String> ext = new HashMap<>();
		ext.put("gid", gidPrefix);
		String isGenuineStr = isGenuine ? "1" : "0";
		ext.put("isGenuine", isGenuineStr);
		ext.put("saveContent", browserVersion);
		sendStatEvent("1764", type, page, source, from, value, ext);
	}

	/**
	 * Null or already-closed cursors are skipped. A failure while closing is printed, not thrown,
	 * so callers can use this in cleanup paths.
	 */
	public static void closeCursorQuietly(Cursor cursor) {
		try {
			if (cursor == null || cursor.isClosed()) {
				return;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With no proxy, the result is built without an adapter. Otherwise the proxy is wrapped in a
	 * WebViewBridgeAdapter. The request is taken from requestInfo when that is non-null, else it
	 * is null.
	 */
	public static JSONObject buildParamsJson(CacheEntryListener proxy, RequestInfo requestInfo, int status) {
		InterceptRequest interceptRequest = null;
		if (proxy == null) {
			return PluginResults.buildResultWithRequest(null, requestInfo == null ? null : requestInfo.request, status);
		}
		WebViewBridgeAdapter intentAdapter = new WebViewBridgeAdapter(proxy);
		if (requestInfo != null) {
			interceptRequest = requestInfo.request;
		}
		return PluginResults.buildResultWithRequest(intentAdapter, interceptRequest, status);
	}

	/** Makes the JS bridge of a novel web page (NovelJsBridge sets it). */
	public static BridgeFactory bridgeFactory;

	/** Logs a bridge call that cannot be answered. */
	public static void logWarn(String callbackId, String message) {
		Log.w("NovelBridge", callbackId + ": " + message);
	}

	/** Sends the result to the page callback of the bridge call; returns it. */
	public static JSONObject sendResponse(CacheEntryListener listener, RequestInfo call, JSONObject result) {
		// A callback is passed on only when the listener is a ProviderAdapter. For any other
		// listener the result is built with a null callback.
		InterceptCallback callback = listener instanceof ProviderAdapter ? ((ProviderAdapter) listener).source : null;
		return PluginResults.respond(callback, call == null ? null : call.request, result);
	}

	/**
	 * Builds a result carrying only the status code, with no adapter.
	 */
	public static JSONObject buildEventJson(int status) {
		return PluginResults.buildResult(null, status);
	}

	/**
	 * Follows the same null handling as buildParamsJson, but carries a JSON object instead of a
	 * status.
	 */
	public static JSONObject buildEventJsonWithObject(CacheEntryListener proxy, RequestInfo requestInfo, JSONObject object) {
		InterceptRequest interceptRequest = null;
		if (proxy == null) {
			return PluginResults.buildResultWithObject(null, requestInfo == null ? null : requestInfo.request, object);
		}
		if (requestInfo != null) {
			interceptRequest = requestInfo.request;
		}
		return PluginResults.buildResultWithObject(new WebViewBridgeAdapter(proxy), interceptRequest, object);
	}

	/**
	 * Keys the stored value by NovelUtility.getCuid, so each cuid gets its own preference entry.
	 * The other key getters below follow the same pattern.
	 */
	public static String getEconomicXKey() {
		String cuid = NovelUtility.getCuid();
		return LogUtil.concat("key_novel_book_shelf_economic_x_", cuid);
	}

	public static String getEconomicYKey() {
		String cuid = NovelUtility.getCuid();
		return LogUtil.concat("key_novel_book_shelf_economic_y_", cuid);
	}

	/**
	 * Flag 64 is PackageManager.GET_SIGNATURES. Any exception, including the one thrown for a
	 * package that is not installed, makes the result false.
	 */
	@LintSuppression("PackageManagerGetSignatures")
	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			if (context == null || context.getPackageManager() == null) {
				return false;
			}
			context.getPackageManager().getPackageInfo(packageName, 64);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * If the charset is unsupported or the lookup fails, the bytes are encoded with the platform
	 * default charset. text must be non-null, because the fallback calls getBytes on it again
	 * outside any try.
	 */
	public static byte[] getBytesWithCharset(String text, String charset) {
		try {
			return text.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return text.getBytes();
		} catch (Exception e) {
			e.printStackTrace();
			return text.getBytes();
		}
	}

	public static Activity getCurrentActivity() {
		return ActivityUtils.getTopActivity();
	}

	/**
	 * A null active network means no connection. A network that is still connecting counts as
	 * connected.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context == null) {
			return false;
		}
		NetworkInfo info = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null ? info.isConnectedOrConnecting() : false;
	}

	/**
	 * True only when the path is non-empty, the file exists and FileUtils.isReadable accepts it.
	 */
	public static boolean isExistingFile(String path) {
		boolean result = false;
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				result = FileUtils.isReadable(file);
			}
		}
		return result;
	}

	/**
	 * Returns the Handler result, which is false when the runnable could not be queued on the main
	 * looper.
	 */
	public static boolean postDelayedMain(Runnable action, long delay) {
		return ActivityUtils.mainHandler.postDelayed(action, delay);
	}

	/**
	 * Only the two named templates are forwarded, each to the matching constant of the same name.
	 * Any other value leaves the title as it is.
	 */
	public static void applyTitleTemplate(TitleBarHolder titleBar, int titleIndex, NovelActionBar.a template) {
		if (template == NovelActionBar.a.BALCK_TITLE_TEMPLATE) {
			BaseLifecycleMonitor.setTitleTemplate(titleBar.title, titleIndex, BdActionBar.a.BALCK_TITLE_TEMPLATE);
		} else if (template == NovelActionBar.a.WHITE_TITLE_TEMPLATE) {
			BaseLifecycleMonitor.setTitleTemplate(titleBar.title, titleIndex, BdActionBar.a.WHITE_TITLE_TEMPLATE);
		}
	}

	/**
	 * Uses the delayed executor with a delay of 0, so the task is queued right away under the
	 * given label and priority.
	 */
	public static void postTask(Runnable task, String label, int priority) {
		StatsReporter.executeDelayed(task, label, priority, 0L);
	}

	/**
	 * A null task is logged and dropped. ThreadConfig.init runs before the single-thread flag is
	 * read on every call.
	 */
	public static void executeTask(Runnable task, String label) {
		if (task == null) {
			Log.w("ExecutorUtilsExt", "received a null task ");
			return;
		}
		ThreadConfig.init();
		if (ThreadConfig.singleThreadEnabled.get()) {
			// In single-thread mode the task is scheduled with zero delay on the single-thread
			// scheduler and never reaches the serial io executor.
			ExecutorManager2.getInstance().singleThreadScheduler.schedule(task, 0L, TimeUnit.MILLISECONDS);
			return;
		}
		// Otherwise it runs on the serial io executor.
		TaskExecutor.getInstance().executeSerialIo(task);
	}

	/**
	 * A null task is ignored instead of being posted.
	 */
	public static void postToMainThread(Runnable task) {
		if (task == null) {
			return;
		}
		ActivityUtils.post(task);
	}

	public static final byte[] base64Encode(byte[] data) {
		return Base64Encoder.encode(data);
	}

	public static String getShelfCacheKey() {
		return LogUtil.concat("key_shelf_cache_data_", NovelUtility.getCuid());
	}

	public static String getDialogTimesKey() {
		return LogUtil.concat("key_novel_book_shelf_dialog_times_", NovelUtility.getCuid());
	}

	public static String getDialogLastTimeKey() {
		return LogUtil.concat("key_novel_book_shelf_dialog_last_time_", NovelUtility.getCuid());
	}

	public static String getShelfServerTimeKey() {
		return LogUtil.concat("key_shelf_server_time_stamp_", NovelUtility.getCuid());
	}

	// Halves the RGB channels and keeps alpha unchanged.
	public static ColorMatrixColorFilter createGrayColorFilter() {
		// Example: an opaque pixel (200, 100, 50, 255) becomes (100, 50, 25, 255). All offsets in
		// the last column are zero.
		return new ColorMatrixColorFilter(new float[]{0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
	}

	public static void openUri(String uriString, Uri uri) {
		UriHandler.open(uriString, uri);
	}

	public static void handleUri(Uri uri, String host) {
		UriHandler.handle(uri, host);
	}

	public static void dispatchIntent(Context context, String packageName, Intent intent) {
		SchemeRouter.routeIntent(context, packageName, intent);
	}

	/**
	 * The adjuster runs later through the view's message queue, not during this call. A null view
	 * is ignored.
	 */
	public static void postViewRunnable(View view) {
		if (view != null) {
			view.post(new HomeTopMarginAdjuster(view));
		}
	}

	public static void setTopMargin(View view, int topMargin) {
		if (view != null) {
			ViewGroup.MarginLayoutParams margin = getMarginParams(view);
			if (margin != null) {
				// Setting the params again after changing the margin makes the view pick up the
				// new value and lay itself out again.
				margin.topMargin = topMargin;
				view.setLayoutParams(margin);
			}
		}
	}

	/**
	 * There are three cases. Existing MarginLayoutParams are returned as the same object, so
	 * changes apply directly. Missing params get a new match-parent by wrap-content object that is
	 * not yet attached, so the caller must set it, as setTopMargin does. Other params are copied
	 * into margin params and attached to the view at once.
	 */
	public static ViewGroup.MarginLayoutParams getMarginParams(View view) {
		ViewGroup.MarginLayoutParams margin = null;
		if (view == null) {
			return null;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params instanceof ViewGroup.MarginLayoutParams) {
			margin = (ViewGroup.MarginLayoutParams) params;
		} else if (params == null) {
			margin = new ViewGroup.MarginLayoutParams(-1, -2);
		} else {
			margin = new ViewGroup.MarginLayoutParams(params);
			view.setLayoutParams(margin);
		}
		return margin;
	}

	public static ShelfHelper createHelper() {
		return new ShelfHelper();
	}

	public static void openReaderWithBook(ReadStartParams params) {
		if (params == null) {
			return;
		}
		// Copies the book fields into JSON. The whole JSON text becomes the "param" query value of
		// an app scheme URI with host "novel" and path "openReader".
		JsonBuilder params2 = new JsonBuilder();
		params2.put("author", params.author);
		params2.put("image", params.image);
		params2.put("slog", params.slog);
		params2.put("bookname", params.bookName);
		params2.put("cid", params.cid);
		params2.put("free", params.free);
		params2.put("gid", params.gid);
		params2.put("updateTime", params.updateTime);
		JSONObject json = params2.json;
		String uri;
		if (TextUtils.isEmpty("openReader")) {
			uri = "";
		} else {
			// URLEncoder escapes the JSON for the query. For example, {"gid":"1"} becomes
			// %7B%22gid%22%3A%221%22%7D.
			String fullUrl = String.format("%s://%s/%s?%s=%s", "baiduboxapp", "novel", "openReader", "param", URLEncoder.encode(json.toString()));
			StringBuilder sb = new StringBuilder(fullUrl);
			if (!TextUtils.isEmpty(null)) {
				sb.append("&").append("callback").append("=").append((String)null);
			}
			uri = sb.toString();
		}
		AdNavigator.openUrlInReader(uri);
	}

	/**
	 * Stack traces are printed only when AppContext.DEBUG is set.
	 */
	public static void printIfDebug(Exception e) {
		if (AppContext.DEBUG) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when requestInfo or its params are null. A missing or malformed "param" value
	 * makes the JSONObject constructor throw, which is logged and also returns null.
	 */
	public static JSONObject parseParamJson(RequestInfo requestInfo) {
		if (requestInfo == null) {
			return null;
		}
		HashMap<String, String> params = requestInfo.getParams();
		if (params == null) {
			return null;
		}
		try {
			String paramValue = params.get("param");
			return new JSONObject(paramValue);
		} catch (Exception e) {
			Logger3.logException(e);
			return null;
		}
	}

	// Merges the given entries into the "ubcParams" object of the url's encoded "param" JSON.
	public static String appendUbcParams(String url, Map<String, String> params) {
		int idxStart = url.indexOf("?param=") + 7;
		String prefix = url.substring(0, idxStart);
		String suffix = url.substring(idxStart);
		String decodeSuffix = Uri.decode(suffix);
		String result = null;
		try {
			JSONObject jsonObject = new JSONObject(decodeSuffix);
			// If the decoded JSON has no "ubcParams" object, a new one is created.
			JSONObject ubcParams = jsonObject.optJSONObject("ubcParams");
			if (ubcParams == null) {
				ubcParams = new JSONObject();
			}
			// Incoming entries overwrite any keys with the same name already in ubcParams.
			Iterator<String> iterator = params.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = params.get(key);
				ubcParams.put(key, value);
			}
			jsonObject.put("ubcParams", ubcParams);
			// The whole updated JSON is re-encoded, so the prefix stays untouched and only the
			// param value changes.
			String newSuffix = Uri.encode(jsonObject.toString());
			result = prefix + newSuffix;
		} catch (Exception e) {
			// On any failure, including a null params map, the warning is logged and null is
			// returned instead of the original url.
			Logger3.logWarn("NovelPageSchemeHelper", e.toString());
		}
		return result;
	}

	public static void putMapToIntent(Map<String, String> map, Intent intent) {
		SchemeRouter.putMapExtras(map, intent);
	}

	public static void putMapToIntentAlt(Map<String, String> map, Intent intent) {
		SchemeRouter.putNextScheme(map, intent);
	}

	/**
	 * A positive delay posts with that delay. Zero or a negative delay posts at once through
	 * ActivityUtils.post.
	 */
	public static void postDelayedOnMain(Runnable runnable, long delay) {
		if (delay > 0L) {
			ActivityUtils.mainHandler.postDelayed(runnable, delay);
		} else {
			ActivityUtils.post(runnable);
		}
	}

	// Ensures the "RxDeprecate_" prefix and caps the length of the resulting name.
	public static String prefixRxDeprecate(String name) {
		// Examples: "Load" becomes "RxDeprecate_Load", "RxDeprecate_Load" is kept as it is, and
		// null becomes "RxDeprecate".
		String result;
		if (name != null) {
			if (!name.startsWith("RxDeprecate_")) {
				name = LogUtil.concat("RxDeprecate_", name);
			}
			result = name;
		} else {
			result = null;
		}
		if (result == null) {
			result = "RxDeprecate";
		}
		if (result.length() > 256) {
			result = result.substring(0, 255);
		}
		return result;
	}

	/** Posts the event on the novel event bus to the listeners of its type. */
	public static void postEvent(Object event) {
		InstanceProvider.getInstance().eventBus.post(event);
	}

	/**
	 * Removes the subscriber from the same shared bus that registerEventHandler and postEvent use.
	 */
	public static void unregisterEventHandler(Object subscriber) {
		RxBus bus = InstanceProvider.getInstance().eventBus;
		bus.unregister(subscriber);
	}

	/**
	 * Registers the listener for eventType under the subscriber object, passing a fixed third
	 * argument of 1.
	 */
	public static <T> void registerEventHandler(Object subscriber, Class eventType, EventListener<T> listener) {
		RxBus bus = InstanceProvider.getInstance().eventBus;
		bus.register(subscriber, eventType, 1, listener);
	}

	/**
	 * The request is taken from requestInfo when present, else null. It is passed with the
	 * defaults to SchemeRouter.getStayValue.
	 */
	public static String buildParamsString(RequestInfo requestInfo, HashMap<String, String> defaultParams) {
		InterceptRequest interceptRequest = null;
		if (requestInfo != null) {
			interceptRequest = requestInfo.request;
		}
		return SchemeRouter.getStayValue(interceptRequest, defaultParams);
	}

	/** A bridge call that ends without an answer: logged with its page and callback ids. */
	public static void finishCallback(String webViewId, String callbackId) {
		logWarn(callbackId, "finished without result, webview " + webViewId);
	}
}
