/*
 * Drives a timed app-task flow. startInit runs doInit on a background executor; doInit posts a
 * device and host-app profile to the init endpoint and stores the returned URLs, switches, token
 * and flags in AppPrefs and in static fields. loadAdList fetches the task list, keeps AdTask
 * copies in adTasks and hands AdData copies to the listener on the main thread. reportAdEvents
 * stamps startTime, posts tracking events and opens the task deeplink. openTask later adds the
 * elapsed seconds to a stored daily total and, once that total reaches the task duration, asks the
 * server to confirm through TaskFinishCallback. Tasks must be loaded before reportAdEvents or
 * openTask can find them by id.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drabevia.sdk.mduisdk.AsoWebViewActivity;
import com.drabevia.sdk.mduisdk.ad.AdData;
import com.drabevia.sdk.mduisdk.ad.AdTask;
import com.tencent.smtt.sdk.QbSdk;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdTaskModel{
	public Context context;
	public List<AdTask> adTasks = new ArrayList<>();
	/**
	 * Wall-clock millis when the current task was opened; -1 means no task is being timed, and
	 * openTask puts it back to -1 after each check.
	 */
	public long startTime = -1;
	/**
	 * Set on the first loadAdList call, so the Alipay access request is sent once per model
	 * instance.
	 */
	public boolean sdkInitialized;
	public boolean isInit;
	/**
	 * Main-looper handler shared by all instances, created lazily by whichever of startInit,
	 * postStringCallback or postTaskList runs first.
	 */
	public static Handler handler;
	/**
	 * Set from the init response: true when the plaintext flag in data is 0, which includes a
	 * missing key because optInt returns 0.
	 */
	public static boolean isAllowPlaintext;
	/**
	 * True only when init data carries isDisDownloadX5 equal to 1.
	 */
	public static boolean isDisDownloadX5;

	/**
	 * Static accessor that lets the callback classes reach the context stored by startInit.
	 */
	public static Context getContext(AdTaskModel model){
		return model.context;
	}

	/**
	 * Reports failure unless reportAdEvents has set startTime and the id is in the loaded task
	 * list.
	 */
	public void openTask(AdData task, StringCallback callback){
		if(startTime == -1){
			callback.onFailure("未开始任务");
			return;
		}
		AdTask adTask = findTaskById(task.getId());
		if(adTask == null){
			callback.onFailure("任务为空");
			return;
		}

		String today = DeviceIdUtil.getToday();
		String cuid = AppPrefs.getInstance(context).getString(PrefKeys.cuidKey);
		// The key holds the day, task id and cuid, so time adds up across several sessions on the
		// same day and starts again from zero on a new day.
		String saveKey = "openTask-" + today + "-" + adTask.getId() + "-" + cuid;
		long duration = AppPrefs.getInstance(context).getLong(saveKey);
		// Elapsed whole seconds since reportAdEvents; for example, a stored 20 plus 15 elapsed
		// gives 35, which passes a 30-second task and triggers the server check.
		long addTime = (System.currentTimeMillis() - startTime) / 1000;
		duration += addTime;
		if(duration >= adTask.getDuration()){
			// The total is saved before the server check, and the finish callbacks remove this key
			// only once the task is confirmed.
			AppPrefs.getInstance(context).putLong(saveKey, duration);
			AdHttpManager.checkTaskFinished(context, adTask.getId(), new TaskFinishCallback(AdTaskModel.this, callback, adTask, saveKey));
		}else{
			AppPrefs.getInstance(context).putLong(saveKey, duration);
			callback.onFailure("体验时长不够：" + duration);
		}
		// Cleared on both paths, so each reportAdEvents call allows one openTask measurement.
		startTime = -1;
	}

	public void reportAdEvents(final Context context, AdData task){
		// The timer starts before the lookup, so it is set even when the id is unknown.
		startTime = System.currentTimeMillis();
		AdTask adTask = findTaskById(task.getId());
		if(adTask == null){
			return;
		}
		// Events go out in the order display, apply and click; the deeplink is then opened, and
		// open is sent last.
		AdHttpManager.postTb618Monitor(context, adTask.getId(), "display", null);
		AdHttpManager.submitApply(context, adTask.getId(), adTask.getLogo(), adTask.getName());
		AdHttpManager.postTb618Monitor(context, adTask.getId(), "click", null);
		// 打开目标App
		PackageFilter.openBrowser(context, adTask.getDeeplink());

		AdHttpManager.postTb618Monitor(context, adTask.getId(), "open", null);
	}

	/**
	 * Delivers the string through onError on the main thread; a null callback is ignored.
	 */
	public final void postStringCallback(final AdListener2 callback, final String data){
		if(callback == null){
			return;
		}
		if(handler == null){
			handler = new Handler(Looper.getMainLooper());
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(data);
			}
		});
	}

	/**
	 * Delivers the parsed list to onAdsLoaded on the main thread.
	 */
	public final void postTaskList(final AdListener2 callback, final List<AdData> data){
		if(callback == null){
			return;
		}
		if(handler == null){
			handler = new Handler(Looper.getMainLooper());
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onAdsLoaded(data);
			}
		});
	}

	public void startInit(final Context context, final HttpCallback2 initCallback){
		this.context = context;
		// Init runs off the caller's thread. The AdManager and ApiRequests flags are set before
		// doInit builds its request, and refreshTasks is called only after doInit returns.
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if(PackageFilter.isPackageInstalled(context, PrefKeys.getMdPackageName())){
					AdManager.isEnabled = true;
					ApiRequests.secureMode = true;
				}
				doInit(context, initCallback, "");
				TaskManager3.getInstance().refreshTasks(context);

			}
		});
		if(handler == null){
			handler = new Handler(Looper.getMainLooper());
		}
		//如果isChannelSet为true,则提示使用测试环境
		if(AdManager.isChannelSet){
			ToastUtils2.show(context,"测试环境，请联系开发者！！！");
		}
	}

	/**
	 * Returns without calling initCallback when context is null; sip is sent as given, and
	 * startInit passes an empty string.
	 */
	public final void doInit(final Context context, final HttpCallback2 initCallback, String sip){
		if(context == null){
			AppLogger3.error("MdAdModel", "init context == null");
			return;
		}
		Map<String,String> initParams = new HashMap<>();
		initParams.put("appids", AppPrefs.getInstance(context).getString(PrefKeys.appIdsKey));
		initParams.put("cuid", AppPrefs.getInstance(context).getString(PrefKeys.cuidKey));
		initParams.put("deviceName", DeviceIdUtil.getDeviceName());
		initParams.put(PackageFilter.getImeiKey(), DeviceIdUtil.getImei(context));
		initParams.put("oaid",DeviceIdUtil.getOaid(context));
		initParams.put("vmid",DeviceIdUtil.getVmid(context));
		initParams.put("package", context.getPackageName());
		initParams.put("cmid", AppPrefs.getInstance(context).getString(PrefKeys.cmidKey));

		initParams.put("havesim", "" + DeviceIdUtil.isSimAvailable(context));
		initParams.put("tbsSdkVersion", ""+QbSdk.getTbsSdkVersion());
		initParams.put("x5Version",""+QbSdk.getTbsVersion(context));

		initParams.put("ip", DeviceIdUtil.getIp(context));
		initParams.put("sip", sip);
		initParams.put("apiLevel", "" + Build.VERSION.SDK_INT);

		initParams.put("serialno", DeviceIdUtil.getSerialNo());
		int orientation = context.getResources().getConfiguration().orientation;
		initParams.put("so", "" + orientation);
		initParams.put("mac", DeviceIdUtil.getMacAddress(context));

		initParams.put("wifi", DeviceIdUtil.getWifiInfo(context));
		initParams.put("wifiMac", DeviceIdUtil.getWifiMac(context));
		initParams.put("isroot", "" + (DeviceIdUtil.isRooted() ? 1 : 0));
		initParams.put("time", "" + System.currentTimeMillis());
		initParams.put("connectionType", "" + DeviceIdUtil.getConnectionType(context));
		initParams.put("operatorType", "" + DeviceIdUtil.getOperatorType(context));
		initParams.put("operatorTypeStr", DeviceIdUtil.getOperatorTypeStr(context));
		initParams.put("screenWidth", "" + DeviceIdUtil.getScreenWidth(context));
		initParams.put("screenHeight", "" + DeviceIdUtil.getScreenHeight(context));
		initParams.put("density", "" + DeviceIdUtil.getDensity(context));
		initParams.put("userAgent", DeviceIdUtil.getUserAgent(context));
		// 设备型号等参数
		initParams.put("extra", buildDeviceJson(context).toString());
		//	宿主App信息
		initParams.put("cpackage", context.getPackageName());
		initParams.put("csha", PackageFilter.getSignatureSha1(context));
		initParams.put("cextra", AppPrefs.getInstance(context).getString(PrefKeys.cextraKey));

		String currentMid = DeviceIdUtil.getMid(context, 0);
		String lastMid = DeviceIdUtil.getMid(context, 1);
		String imei = DeviceIdUtil.getImei(context);


		// The currentMid array keeps all three values in fixed order, empty ones included, while
		// the lastMid array below keeps only the non-empty ones in the order current, last, imei.
		JSONArray jsonArray1 = new JSONArray();
		jsonArray1.put(currentMid);
		jsonArray1.put(imei);
		jsonArray1.put(lastMid);


		JSONArray jsonArray2 = new JSONArray();
		if(!TextUtils.isEmpty(currentMid)){
			jsonArray2.put(currentMid);
		}

		if(!TextUtils.isEmpty(lastMid)){
			jsonArray2.put(lastMid);
		}

		if(!TextUtils.isEmpty(imei)){
			jsonArray2.put(imei);
		}


		JSONObject jsonObject1 = new JSONObject();


		try {
			jsonObject1.put("currentMid", jsonArray1);
			jsonObject1.put("lastMid", jsonArray2);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON of both arrays is encoded by ParamEncoder and then URL-encoded for the form
		// body.
		initParams.put("mid_extra", URLEncoder.encode(ParamEncoder.encode(jsonObject1.toString())));
		initParams.put("version", AdManager.tbsVersion);
		initParams.put("packageName", DeviceIdUtil.getPackageName(context));
		initParams.put("bright", ""+ DeviceIdUtil.getBrightness(context));
		initParams.put("power",String.valueOf(DeviceIdUtil.getBatteryLevel(context)));

		//增加机型，系统版本等字段
		String brand = Build.BRAND;
		initParams.put("os_name", OsUtils.getOsName(brand));
		initParams.put("os_version", OsUtils.getOsVersion(brand));
		if(OsUtils.isHarmonyOs()){
			initParams.put("HarmonyOS_version", OsUtils.getHarmonyVersion());
		}
		// The Android id is sent under both the androdid and androidid keys.
		initParams.put("androdid",DeviceIdUtil.getAndroidId(context));
		initParams.put("androidid",DeviceIdUtil.getAndroidId(context));

		HttpUtil2.httpPost(ApiRequests.getAppInitUrl(), initParams, "init", new HttpCallback2() {
			@Override
			public void onSuccess(String response) {
				// An empty response calls neither initCallback method.
				if(TextUtils.isEmpty(response)){
					return;
				}
				try {
					JSONObject resultObj = new JSONObject(response);
					// getJSONObject throws when data is missing, which jumps to the JSONException
					// branch and onFailure before any preference is written.
					JSONObject dataObj = resultObj.getJSONObject("data");
					//保存cfg地址等
					AppPrefs.getInstance(context).putString(PrefKeys.cpaH5Url, URLDecoder.decode(""+resultObj.optString("cpah5_url")));
					AppPrefs.getInstance(context).putString(PrefKeys.configUrlKey, URLDecoder.decode(""+resultObj.optString(PrefKeys.configUrlKey)));
					AppPrefs.getInstance(context).putString(PrefKeys.newsUrlKey, URLDecoder.decode(""+resultObj.optString("news_url")));

					AppPrefs.getInstance(context).putString(PrefKeys.h5UrlKey, URLDecoder.decode(""+resultObj.optString(PrefKeys.h5UrlKey)));

					AppPrefs.getInstance(context).putInt(PrefKeys.taskSwitchKey, resultObj.optInt(PrefKeys.taskSwitchKey));

					// mid is stored only when the top-level mid flag is 1; otherwise the
					// previously stored value stays.
					boolean isEnable = resultObj.optInt(PrefKeys.midEnabledKey) == 1;
					if(isEnable){
						String mid = dataObj.optString("mid");
						AppPrefs.getInstance(context).putString(PrefKeys.midKey, mid);
					}


					Log.e("devlog123", URLDecoder.decode("" + resultObj.optString(PrefKeys.payloadKey)));
					AppPrefs.getInstance(context).putString(PrefKeys.payloadKey, URLDecoder.decode("" + resultObj.optString(PrefKeys.payloadKey)));

					int taskLimit = dataObj.optInt(PrefKeys.taskLimitKey);
					AppLogger3.info("MdAdModel", "dataObj.optInt(ClassConfig.MDTEC_ME):" + dataObj.optInt(PrefKeys.plaintextKey));
					//判断是否允许纯文本输出
					isAllowPlaintext = dataObj.optInt(PrefKeys.plaintextKey) == 0;
					AppLogger3.info("MdAdModel", "isAllowPlaintext:" + isAllowPlaintext);
					try{
						AppLogger3.error("devlog","dataObj.optInt(\"isDisDownloadX5\"):"+dataObj.optInt("isDisDownloadX5"));
						isDisDownloadX5 = dataObj.optInt("isDisDownloadX5") == 1;
					}catch (Exception e){
						e.printStackTrace();
					}

					AppPrefs.getInstance(context).putInt(PrefKeys.taskLimitKey, taskLimit);
					String wechatAppId = resultObj.optString("wechatAppid");
					if(!TextUtils.isEmpty(wechatAppId)){
						AppPrefs.getInstance(context).putString(PrefKeys.wechatAppIdKey, wechatAppId);
					}

					try {
						JSONObject mUrls = resultObj.optJSONObject("enter_urls");
						if (mUrls != null) {
							// Each key of enter_urls is stored URL-decoded under enterUrlPrefix
							// plus the key; an exception stops the loop but keeps entries already
							// written.
							for (Iterator iterator = mUrls.keys(); iterator.hasNext(); ) {
								String key = (String) iterator.next();
								mUrls.getString(key);
								AppPrefs.getInstance(context).putString(PrefKeys.enterUrlPrefix + key, URLDecoder.decode(""+mUrls.optString(key)));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try{
						JSONObject x5Sign = resultObj.optJSONObject("enter_x5");
						AppLogger3.info("MdAdModel","enter_x5:"+x5Sign);
						if(x5Sign != null){
							for(Iterator iterator = x5Sign.keys(); iterator.hasNext();){
								String key = (String)iterator.next();
								int value = x5Sign.optInt(key);
								// Each enter_x5 key is stored as an int under enterX5Prefix plus
								// the key.
								AppPrefs.getInstance(context).putInt(PrefKeys.enterX5Prefix + key,value);
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}

					String token = dataObj.optString("token");
					AppPrefs.getInstance(context).putString("token", dataObj.optString("token"));
					// Marks AdManager initialized after the token is saved but before the log
					// config is read and the caller is notified.
					AdManager.getInstance(context).initialized = true;

					try {
						// log_config is URL-decoded and then decrypted with CryptoKeys.secretKey;
						// any failure here only skips the remote log settings.
						String s = ParamEncoder.decrypt(CryptoKeys.secretKey, URLDecoder.decode(dataObj.optString("log_config")));
						Log.i("MdAdModel", "logConfig:" + s);
						JSONObject suJsonObject = new JSONObject(s);
						AppLogger3.remoteLogTags = suJsonObject.optString("tags");
						AppLogger3.remoteLogTag = suJsonObject.optString("url");
					} catch (Exception e) {
						e.printStackTrace();
					}

					AppLogger3.info("MdAdModel", "mdsdk init:" + response);
					//回调结束
					if(initCallback != null){
						// Receives the token, which is empty when data has none.
						initCallback.onSuccess(token);
					}

					// Runs only after a successful parse, and only after the caller has been
					// notified.
					AdHttpManager.initAdPackages(context);

				} catch (JSONException e) {
					e.printStackTrace();
					AppLogger3.error("devlog","MdAdModel init JSONException:"+e.getMessage());
					if(initCallback != null){
						initCallback.onFailure(e.getMessage());
					}
				}
			}



			@Override
			public void onFailure(String ex) {
				if(initCallback != null){
					initCallback.onFailure(ex);
				}
			}
		});
	}

	public void loadAdList(Context context, final AdListener2 callback){
		// Only the first call sends the Alipay access request; every call reports the entry and
		// fetches the list.
		if(!sdkInitialized){
			sdkInitialized = true;
			AdHttpManager.doAlipayAccess(context);
		}
		AdHttpManager.reportLastEnter(context, "dataOpen");
		String accessUrl = ApiRequests.getAdsUrl(context);
		HttpUtil2.httpGetWithQuery(accessUrl, "getAdListAsync", new HttpCallback2() {
			@Override
			public void onSuccess(String response) {
				AppLogger3.error("devlog", "response:"+response);
				if(TextUtils.isEmpty(response)){
					postStringCallback(callback, "");
					return;
				}
				List<AdData> list = new ArrayList<>();
				List<AdTask> tasks = new ArrayList<>();
				try {
					JSONObject jsonObject = new JSONObject(response);
					// getJSONArray throws if data is missing, which is reported through onError;
					// an empty array yields an empty list and clears adTasks.
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					if(jsonArray != null && jsonArray.length() > 0){
						int count = jsonArray.length();
						for(int i = 0;i < count;i++){
							JSONObject data = (JSONObject)jsonArray.get(i);
							AdData item = new AdData();
							AdTask task = new AdTask();

							// The id is read as an int and turned into a string, so a missing id
							// becomes "0"; AdData and AdTask get the same id so findTaskById can
							// map a listed item back to its deeplink.
							item.setId(""+data.optInt("id"));
							item.setDescription(data.optString("description"));
							item.setName(data.optString("name"));
							item.setLogo(data.optString("logo"));
							item.setPrice(data.optString("price"));
							item.setPriceNumber(DeviceIdUtil.parsePriceNumber(data.optString("price")));
							item.setDuration(data.optInt("duration"));

							task.setId(""+data.optInt("id"));
							task.setDescription(data.optString("description"));
							task.setName(data.optString("name"));
							task.setLogo(data.optString("logo"));
							task.setDuration(data.optInt("duration"));
							task.setPrice(data.optString("price"));
							task.setDeeplink(data.optString("deeplink"));
							task.setSceneCode(data.optString("scene_code"));

							list.add(item);
							tasks.add(task);
						}
					}
					// The task list is replaced whole, and only after every element has parsed.
					adTasks = tasks;
					postTaskList(callback, list);
				} catch (JSONException e) {
					postStringCallback(callback, e.getLocalizedMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String ex) {
				postStringCallback(callback, ex);
			}
		});
	}

	public void openRewardVideo(Activity context,String adId){
		// adId is appended as given, and the common params are added by ApiRequests.appendParams.
		String url = "http://video.rewards.example/#/rewardvideo?me=0&adid="+adId;
		Map<String,String> params = ApiRequests.getCommonParams(context);
		AsoWebViewActivity.open(context, ApiRequests.appendParams(url,params),"激励视频任务");
	}


	/**
	 * Linear search where the first match wins on duplicate ids; id must be non-null.
	 */
	public AdTask findTaskById(String id){
		for(AdTask adTask: adTasks){
			if(id.equals(adTask.getId())){
				return adTask;
			}
		}
		return null;
	}


	/**
	 * If a put throws, the fields already added are kept and the partial object is returned.
	 */
	public JSONObject buildDeviceJson(Context context){
		JSONObject object = new JSONObject();
		try {
			object.put("bright",""+DeviceIdUtil.getBrightness(context));
			object.put("connectionType",DeviceIdUtil.getConnectionType(context));
			object.put("operatorType",DeviceIdUtil.getOperatorType(context));
			object.put("screenWidth",DeviceIdUtil.getScreenWidth(context));
			object.put("screenHeight",DeviceIdUtil.getScreenHeight(context));
			object.put("density",DeviceIdUtil.getDensity(context));
			object.put("userAgent",DeviceIdUtil.getUserAgent(context));
			object.put("vendor",DeviceIdUtil.getVendor());
			object.put("model", Build.MODEL);
			object.put("osVersion",Build.VERSION.RELEASE);
			object.put("power",String.valueOf(DeviceIdUtil.getBatteryLevel(context)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

}
